/*
 * Rewrites requests carrying the header encrypt set to "true" into signed form POSTs, and leaves
 * all other requests unchanged. intercept calls generateGuessPostRequest, which gathers the query
 * parameters of a GET or the form fields of any other method. It then adds a timestamp in seconds,
 * builds a sorted key=value string and stores the MD5 from getGuessMd5 as sign. addFormParams
 * writes the map into a new form body, and intercept swaps in ParamsInterceptor's escaped
 * User-Agent.
 */
package net.brironor.bao.http.interceptor;

import android.text.TextUtils;
import android.zhibo8.secret.Zhibo8SecretUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.uitls.UrlUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.AppContext;
import unnamed.ConfigManager;

/**
 * 加密拦截器
 */
public class EncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the exact value "true" turns signing on; a missing header or any other value lets
        // the request pass through as it is.
        boolean isEncrypt = TextUtils.equals(request.header("encrypt"), "true");
        if (isEncrypt) {
            request = generateGuessPostRequest(request)
                    .newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", ParamsInterceptor.getUserAgent()).build();
        }
        return chain.proceed(request);
    }


    private HashMap<String, String> getGetParams(Request request) {
        HashMap<String, String> listParams = new HashMap<>();
        HttpUrl url = request.url();
        for (int i = 0; i < url.queryParameterNames().size(); i++) {
            listParams.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        return listParams;
    }

    private HashMap<String, String> getPostParams(Request request) {
        HashMap<String, String> params = new HashMap<>();
        RequestBody postBody = request.body();
        // Bodies other than FormBody, such as JSON or multipart, contribute no fields, so only the
        // timestamp gets signed and sent.
        if (postBody instanceof FormBody) {
            FormBody fb = ((FormBody) postBody);
            for (int i = 0; i < fb.size(); i++) {
                params.put(fb.name(i), fb.value(i));
            }
        }
        return params;
    }

    public Request generateGuessPostRequest(Request request) {
        String url = UrlUtils.removeUrlParameter(request.url().url().toString());
        HashMap<String, String> params;
        if (TextUtils.equals("GET", request.method())) {
            params = getGetParams(request);
        } else {
            params = getPostParams(request);
        }
        // The new builder starts from the URL alone, so headers of the incoming request, including
        // encrypt, are not copied, and the method always becomes POST.
        Request.Builder requestBuilder = new Request.Builder().url(url);
        FormBody.Builder builder = new FormBody.Builder();

        long timeStamp = ConfigManager.getStandCurrentTime();
        // Milliseconds are cut down to whole seconds, and a time field already present in the
        // request is overwritten.
        params.put("time", String.valueOf(timeStamp / 1000));

        List<String> list = new ArrayList<>();
        list.addAll(params.keySet());
        Collections.sort(list);  //按参数名排序
        StringBuilder sb = new StringBuilder();

        for (String str : list) {
            // Null values are stored as empty and, like empty values, left out of the signed
            // string; addFormParams drops them too, so the sent fields match the signed ones. For
            // example a=1, an empty b and time=1000 sign "a=1&time=1000&key=".
            if (params.get(str) == null) {
                params.put(str, "");
                continue;
            }
            if (!TextUtils.isEmpty(params.get(str))) {
                sb.append(str).append("=").append(params.get(str)).append("&");
            }
        }
        sb.append("key=");
        String md5 = Zhibo8SecretUtils.getGuessMd5(
                AppContext.getContext(),
                sb.toString()
        );
        // sign is added only after the string is built, so it is never part of its own input.
        params.put("sign", md5);
        addFormParams(builder, params);
        requestBuilder.post(builder.build());
        return requestBuilder.build();
    }

    /**
     * Null or empty keys and values are skipped, which covers the entries blanked in the signing
     * loop; a null or empty map leaves the builder untouched.
     */
    protected void addFormParams(FormBody.Builder builder, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.add(key, value);
                }
            }
        }
    }


}
