package net.brironor.bao.uitls;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Cookie;
import retrofit2.HttpException;

/**
 * Url 相关的判断与解析
 */
public class UrlUtils {

    /**
     * The app's own domains: the api/cdn hosts that DnsManager pre-resolves, the web page hosts
     * UrlRouter knows, and the api hosts the requests name with https. A host matches when it is
     * one of them or a sub-domain of one.
     */
    private static final String[] OWN_DOMAINS = {"cdn.example", "portal.example", "mirror.example",
            "service.example", "comment-cdn.example", "cdn-host.example", "stats.example"};

    private UrlUtils() {
    }

    /**
     * 取url中的参数，例如 "a.htm?x=1&y=%E4%B8%80#top" 得到 {x=1, y=一}。没有参数时返回空map。
     */
    public static HashMap<String, String> getUrlParameter(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int index = pair.indexOf('=');
            String key = index >= 0 ? pair.substring(0, index) : pair;
            String value = index >= 0 ? pair.substring(index + 1) : "";
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            // A malformed escape keeps the raw text.
            return text;
        }
    }

    /**
     * 去掉url中的参数："a/b.htm?x=1" 得到 "a/b.htm"
     */
    public static String removeUrlParameter(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * 是否是自己的域名
     */
    public static boolean isZhibo8Host(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String lowerHost = host.toLowerCase();
        for (String domain : OWN_DOMAINS) {
            if (lowerHost.equals(domain) || lowerHost.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是自己域名下的链接
     */
    public static boolean isZhibo8Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            return isZhibo8Host(Uri.parse(url).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否是 http 404 错误
     */
    public static boolean is404Exception(Throwable throwable) {
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 404;
    }

    /**
     * http 状态码是否成功（2xx）
     */
    public static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * cookie 是否已过期
     */
    public static boolean isCookieExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }
}
