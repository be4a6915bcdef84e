/*
 * Singleton that shares one OkHttpClient across Retrofit instances, one per registered service
 * interface. mappingUrlClass must be called for a service before create, or create throws. The
 * first registration also builds the shared client with its interceptors, cookie jar and TLS
 * setup, and later ones reuse it with their own base URL. execute runs an Observable on the io
 * scheduler and delivers results on the Android main thread.
 */
package net.brironor.bao.http;

import android.content.pm.ApplicationInfo;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

import net.brironor.bao.http.interceptor.EncryptInterceptor;
import net.brironor.bao.http.interceptor.IpFallbackInterceptor;
import net.brironor.bao.http.interceptor.ParamsInterceptor;
import net.talnemex.bao.common.http.HttpsUtils;

import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AppContext;
import unnamed.AppCookieJar;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HttpManager {

    /**
     * Static and built lazily in generateRetrofit; it stays null until the first registration,
     * which getOkHttpClient and clearCookie rely on having happened.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Service interface to its Retrofit; the first URL registered for a class is the one kept.
     */
    private ArrayMap<Class, Retrofit> retrofitByClass = new ArrayMap<>();
    /**
     * Records the latest class registered for each URL; nothing in this class reads it back.
     */
    private ArrayMap<String, Class> serviceClassByUrl = new ArrayMap<>();
    private ParamsInterceptor paramsInterceptor;
    private EncryptInterceptor headerInterceptor;
    private IpFallbackInterceptor retryInterceptor;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return HttpManager.InstanceHolder.instance;
    }

    /**
     * Builds the shared client on the first call and returns a new Retrofit bound to urlKey on
     * every call; Retrofit rejects a base URL whose path does not end in a slash.
     */
    public Retrofit generateRetrofit(String urlKey) {
        if (okHttpClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            boolean debuggable = (AppContext.getContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // Full request and response bodies are logged only in debuggable builds.
            loggingInterceptor.setLevel(debuggable
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            paramsInterceptor = new ParamsInterceptor(AppContext.getContext());
            headerInterceptor = new EncryptInterceptor();
            retryInterceptor = new IpFallbackInterceptor();
            AppCookieJar cookieJar = new AppCookieJar();

            // Interceptors run in the order added: the IP fallback interceptor wraps the rest, so
            // calls it makes through the chain pass through them again. Logging sits before the
            // parameter and encryption interceptors, so it sees the request before they change it;
            // reordering changes what is logged.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                    .addInterceptor(retryInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(paramsInterceptor)
                    .addInterceptor(headerInterceptor)
                    .cookieJar(cookieJar)
                    .sslSocketFactory(HttpsUtils.getSSLSocketFactory())
                    .hostnameVerifier(HttpsUtils.getHostnameVerifier())
                    .build();
        }

        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(urlKey)
                .build();
    }

    /**
     * Throws for a null class or one never passed to mappingUrlClass; each call makes a new proxy
     * from the stored Retrofit.
     */
    public <T> T create(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        if (retrofitByClass.get(service) == null) {
            throw new RuntimeException("not find service retrofit");
        }
        return retrofitByClass.get(service).create(service);
    }

    public void mappingUrlClass(String url, Class serviceClass) {
        this.serviceClassByUrl.put(url, serviceClass);
        // Only the first URL for a class builds a Retrofit; mapping the same class to another URL
        // later keeps the old base URL.
        if (retrofitByClass.get(serviceClass) == null) {
            Retrofit retrofit = generateRetrofit(url);
            retrofitByClass.put(serviceClass, retrofit);
        }
    }

    /**
     * Always returns null; results arrive only through the subscriber, on the main thread.
     */
    public static <T> T execute(Observable<T> observable, Observer<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return null;
    }

    public void clearCookie() {
        // Needs a service registered first so the shared client exists; the cast relies on the
        // AppCookieJar set in generateRetrofit.
        CookieJar cookieJar = okHttpClient.cookieJar();
        if (cookieJar != null) {
            ((AppCookieJar) cookieJar).clear();
        }
    }

    public ParamsInterceptor getParamsInterceptor() {
        return paramsInterceptor;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, made thread-safe by
     * class initialisation.
     */
    private static class InstanceHolder {
        private static HttpManager instance = new HttpManager();

    }

}
