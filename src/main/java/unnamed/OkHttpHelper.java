/*
 * A lazily created singleton wraps one OkHttpClient. get() returns a builder that turns a url and
 * tag into a RequestCall, whose execute enqueues the request and routes results to a
 * FileResponseCallback. initClient creates the instance with double-checked locking, and
 * getInstance delegates with null, so whichever runs first fixes the client. execute reports
 * onBefore first, then either an error or the saved file. In onResponse the body is closed after
 * dispatch. cancelTag matches by tag equality across queued and running calls.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的 OkHttp 请求工具（用于下载升级安装包）
 * <p>
 * 用法：OkHttpHelper.get().url(url).tag(tag).build().execute(callback)，请求在 OkHttp 的线程池里异步执行，
 * 回调由 callback 切到主线程；OkHttpHelper.getInstance().cancelTag(tag) 取消同一 tag 的请求。
 */
public class OkHttpHelper {

    /**
     * 没有设置请求 id 时回调里收到的 id
     */
    private static final int DEFAULT_ID = 0;

    /**
     * volatile so a thread that sees a non-null reference also sees a fully constructed instance.
     */
    private static volatile OkHttpHelper mInstance;

    private final OkHttpClient mOkHttpClient;

    /**
     * A null client falls back to a default OkHttpClient, which is how getInstance works without
     * prior setup.
     */
    private OkHttpHelper(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        } else {
            mOkHttpClient = okHttpClient;
        }
    }

    /**
     * 用指定的 client 初始化，只有第一次调用生效
     */
    public static OkHttpHelper initClient(OkHttpClient okHttpClient) {
        // The unlocked check skips synchronization once the instance exists. The inner check stops
        // two racing threads from both creating one.
        if (mInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpHelper(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    /**
     * 未初始化时使用默认的 OkHttpClient
     */
    public static OkHttpHelper getInstance() {
        return initClient(null);
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * 取消 tag 相同的排队中和执行中的请求
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // equals is called on the argument, so tag must not be null.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // Running calls are cancelled too. Such a call then ends in onFailure or in the isCanceled
        // check in execute, and both paths reach onError.
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * GET 请求构建
     */
    public static class GetBuilder {
        private String url;
        private Object tag;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestCall build() {
            // Request.Builder.url throws if url is null or not a valid http(s) URL, so build fails
            // before anything is sent.
            Request request = new Request.Builder()
                    .url(url)
                    .tag(tag)
                    .get()
                    .build();
            // Every request built here carries DEFAULT_ID, so callbacks receive id 0.
            return new RequestCall(request, DEFAULT_ID);
        }
    }

    /**
     * 一次待执行的请求
     */
    public static class RequestCall {
        private final Request request;
        private final int id;

        RequestCall(Request request, int id) {
            this.request = request;
            this.id = id;
        }

        /**
         * 异步执行，响应体交给 callback 处理
         */
        public void execute(final FileResponseCallback callback) {
            // onBefore is dispatched before the call is created. It runs at once if execute was
            // called on the main thread; otherwise it is posted.
            callback.dispatchBefore(request, id);
            // getInstance creates the default client if initClient was never called.
            Call call = getInstance().mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.dispatchError(call, e, id);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A call cancelled after its response arrived is reported as an error
                        // instead of being saved.
                        if (call.isCanceled()) {
                            callback.dispatchError(call, new IOException("Canceled!"), id);
                            return;
                        }
                        if (!response.isSuccessful()) {
                            // Non-2xx codes become errors: a 404 gives "request failed, response's
                            // code is : 404".
                            callback.dispatchError(call, new IOException("request failed, response's code is : " + response.code()), id);
                            return;
                        }
                        // The file is written right here on the OkHttp worker thread, before the
                        // finally block closes the body.
                        callback.dispatchResponse(call, response, id);
                    } finally {
                        // The finally block closes the body after every branch, including the
                        // early returns, releasing the connection.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            });
        }
    }
}
