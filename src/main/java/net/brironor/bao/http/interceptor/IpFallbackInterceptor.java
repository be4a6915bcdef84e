/*
 * Routes requests for hosts accepted by UrlUtils through DnsManager's secure URL, and falls back
 * to an IP-based URL when that attempt does not succeed. Requests for other hosts, or sent before
 * privacy consent, get at most the URL swap and no fallback. Otherwise the secure URL is tried
 * first unless its host is listed in failedHosts; an https response is kept as it is, and an http
 * one only when its code counts as successful. After a failed or skipped attempt,
 * createHttpResponse sends the request to the IP-based URL with the original Host header, and a
 * successful result records the host in failedHosts.
 */
package net.brironor.bao.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brironor.bao.http.HttpLogger;
import net.brironor.bao.uitls.PrivacyHelper;
import net.brironor.bao.uitls.UrlUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.DnsManager;

public class IpFallbackInterceptor implements Interceptor {

    /**
     * Shared by all instances and threads; the synchronized list covers single calls, and the
     * check-then-add below also holds its lock so that a host is stored only once.
     */
    private static List<String> failedHosts = Collections.synchronizedList(new ArrayList<>());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request reqeust = chain.request();
        HttpUrl httpUrl = reqeust.url();
        try {
            reqeust = reqeust.newBuilder()
                    .url(httpUrl)
                    .build();
            String host = httpUrl.host();
            if (!UrlUtils.isZhibo8Host(host)) {
                return chain.proceed(reqeust);
            }

            HttpUrl newUrl = DnsManager.getSecureHttpUrl(httpUrl);
            if (!PrivacyHelper.isAgreePrivacy()) {
                return chain.proceed(
                        reqeust.newBuilder()
                                .url(newUrl)
                                .build()
                );
            }

            if (!failedHosts.contains(newUrl.host())) {
                Response response;
                // 正常访问
                try {
                    response = chain.proceed(
                            reqeust.newBuilder()
                                    .url(newUrl)
                                    .build()
                    );
                    // https直接返回，http需状态码成功才返回
                    if (response != null) {
                        // Any https response ends here whatever its status code; only http
                        // responses are judged by their code.
                        if (TextUtils.equals(newUrl.scheme(), "https")) {
                            // 直接放行
                            return response;
                        } else if (TextUtils.equals(newUrl.scheme(), "http")) {
                            if (UrlUtils.isSuccessful(response.code())) {
                                return response;
                            }
                            // The unsuccessful http response is closed to release it before the
                            // IP-based attempt.
                            response.close();
                        }
                    }
                } catch (Exception e) {
                    // A request other than GET that failed on its way may have run on the server
                    // already, so it is not sent again.
                    if (e instanceof IOException && !TextUtils.equals(reqeust.method(), "GET")) {
                        throw e;
                    }
                    // Cancellation, recognised by the message Canceled, is not logged; other
                    // failures are logged, and the IP path follows.
                    if (!TextUtils.equals(e.getMessage(), "Canceled")) {
                        HttpLogger.log(0, reqeust, e);
                    }
                    e.printStackTrace();
                }
            }
            // Reached when the secure host is already listed, when the normal attempt threw a
            // non-IO error or failed as a GET, when an http response was unsuccessful, or when no
            // response came back.
            HttpUrl httpsUrl = DnsManager.getInstance().getIp(newUrl);

            Response response = createHttpResponse(chain, reqeust, host, httpsUrl);

            // Only a successful IP-based response records the host; an unsuccessful one is still
            // returned to the caller.
            if (response.isSuccessful()) {
                synchronized (failedHosts) {
                    if (!failedHosts.contains(host)) {
                        failedHosts.add(host);
                    }
                }
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.equals(e.getMessage(), "Canceled")) {
                HttpLogger.log(0, reqeust, e);
            }
            // Non-GET IOExceptions, including one rethrown by the inner catch, propagate after
            // logging, so the request is not sent a second time.
            if (e instanceof IOException && !TextUtils.equals(reqeust.method(), "GET")) {
                throw (IOException) e;
            }
        }
        // Any other exception in the paths above, including from the first proceed, ends with one
        // plain attempt at the original URL.
        return chain.proceed(reqeust);
    }

    /**
     * Keeps the original host in the Host header while the URL points at the address from
     * DnsManager, so the server can still tell which site is meant; header replaces any Host
     * header already set.
     */
    public Response createHttpResponse(Chain chain, Request request, String host, HttpUrl httpUrl) throws Exception {
        Request.Builder builder = request.newBuilder();
        builder.url(httpUrl);
        builder.header("Host", host);
        return chain.proceed(builder.build());
    }
}
