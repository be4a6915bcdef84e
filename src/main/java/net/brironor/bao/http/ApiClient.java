/*
 * Builds one shared Retrofit stack for the promote API service in the private constructor. It has
 * an OkHttp client using the SSL socket factory and hostname verifier from HttpsUtils, a Retrofit
 * instance with Gson conversion and RxJava2 call adaptation, and the service proxy built from it;
 * afterwards all three are only read through getters.
 */
package net.brironor.bao.http;

import net.talnemex.bao.common.http.HttpsUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.PromoteApiService;

public class ApiClient {

    public static ApiClient INSTANCE = new ApiClient();

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private PromoteApiService apiService;

    private ApiClient() {
        okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(HttpsUtils.getSSLSocketFactory())
                .hostnameVerifier(HttpsUtils.getHostnameVerifier())
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://a.static.example/")
                .build();
        // The proxy is built once here, so every caller of getApiService shares it and its calls
        // resolve against the base URL set above.
        apiService = retrofit.create(PromoteApiService.class);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public PromoteApiService getApiService() {
        return apiService;
    }
}
