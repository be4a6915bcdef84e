/*
 * Static string helpers that append encoded query parameters and join a base url with a path.
 */
package net.brironor.bao.uitls;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 拼接请求地址
 */
public class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * 在url后追加参数，值做 UTF-8 编码："a.htm" + {x=1} 得到 "a.htm?x=1"，已有参数时用 "&" 连接。
     * A null value is sent as an empty string.
     */
    public static String builderUrl(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url == null ? "" : url);
        // Any '?' already present means parameters go after existing ones.
        boolean hasQuery = builder.indexOf("?") >= 0;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!hasQuery) {
                builder.append('?');
                hasQuery = true;
            } else if (builder.charAt(builder.length() - 1) != '?' && builder.charAt(builder.length() - 1) != '&') {
                builder.append('&');
            }
            Object value = entry.getValue();
            // Both key and value are encoded; URLEncoder turns a space into '+'.
            builder.append(encode(entry.getKey())).append('=').append(encode(value == null ? "" : String.valueOf(value)));
        }
        return builder.toString();
    }

    /**
     * If encoding fails, the raw text is returned unencoded.
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * 域名和路径拼成完整地址，两者之间只保留一个 "/"：
     * "http://a.example/" + "/json/1.htm" 得到 "http://a.example/json/1.htm"。
     * 路径本身已是完整地址（http/https）时原样返回。
     */
    public static String combineRequestUrl(String baseUrl, String path) {
        if (TextUtils.isEmpty(path)) {
            return baseUrl;
        }
        // An empty base cannot be joined, so the path is used on its own.
        if (path.startsWith("http://") || path.startsWith("https://") || TextUtils.isEmpty(baseUrl)) {
            return path;
        }
        boolean baseSlash = baseUrl.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return baseUrl + path.substring(1);
        } else if (baseSlash || pathSlash) {
            return baseUrl + path;
        }
        return baseUrl + "/" + path;
    }
}
