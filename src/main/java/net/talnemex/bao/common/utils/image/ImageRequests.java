/*
 * Returns Glide's RequestManager after a one-time setup that routes Glide's URL loading through an
 * OkHttp client with a progress-reporting network interceptor.
 */
package net.talnemex.bao.common.utils.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片请求入口。第一次使用时把 Glide 的网络加载换成 OkHttp，并给每个响应体包上
 * ProgressResponseBody，按地址向 ImageProgressListeners 中登记的监听报告下载进度。
 */
public class ImageRequests {

    /**
     * Volatile so the unlocked first check sees a true written by another thread; the second check
     * inside the lock stops two threads from both replacing the loader.
     */
    private static volatile boolean registered;

    public static RequestManager with(Context context) {
        registerProgressLoader(context);
        return Glide.with(context);
    }

    private static void registerProgressLoader(Context context) {
        if (registered) {
            return;
        }
        synchronized (ImageRequests.class) {
            if (registered) {
                return;
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Response response = chain.proceed(request);
                            // Responses without a body are passed through unwrapped.
                            if (response.body() == null) {
                                return response;
                            }
                            // Progress is keyed by the full request URL string, so a listener must
                            // be registered under exactly that string.
                            return response.newBuilder()
                                    .body(new ProgressResponseBody(request.url().toString(), response.body()))
                                    .build();
                        }
                    })
                    .build();
            Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.OkHttpLoaderFactory(client));
            // Set only after replace returns, so if the setup throws, the next call tries again.
            registered = true;
        }
    }
}
