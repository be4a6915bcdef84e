/*
 * Writes a diagnostic record of an HTTP request to the http log. The record holds the URL without
 * parameters as a key line, the full URL, response code, method and headers, and off the main
 * thread also the resolved server address. 404 responses and cancelled or interrupted calls are
 * dropped before anything is built.
 */
package net.brironor.bao.http;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import java.net.InetAddress;

import net.brironor.bao.db.LogHelper;
import net.brironor.bao.uitls.PermissionUtils;
import net.brironor.bao.uitls.UrlUtils;

import okhttp3.HttpUrl;
import okhttp3.Request;

import unnamed.AppContext;

public class HttpLogger {

    public static void log(int code, Request request, Throwable throwable) {
        if (code == 404) {
            return;
        }
        if (throwable != null) {
            String msg = throwable.getMessage();
            // A cancelled call is recognised only by its exception message being exactly
            // "Canceled".
            if (TextUtils.equals(msg, "Canceled") || throwable instanceof InterruptedException) {
                return;
            }
        }

        if (request == null) return;

        StringBuilder content = new StringBuilder();
        HttpUrl url = request.url();
        content.append(UrlUtils.removeUrlParameter(url.toString()) + "@@\n");
        content.append("完整URL：" + url.toString() + "\n");
        // A code of 0 is shown as blank, so a failure before any response is logged with an empty
        // code.
        content.append("响应Code：" + (code == 0 ? "" : code) + "\n");
        content.append("请求方式：" + request.method() + "\n");
        content.append("头部信息（headers）：" + request.headers().toString() + "\n");
        // Resolving the host is a blocking DNS lookup, so it is done only off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            content.append("请求IP：" + getIp(Uri.parse(url.toString()).getHost()) + "\n");
        }

        String error = throwable != null ? throwable.toString() : "";

        LogHelper.http(content.toString(), "", error);
    }

    /**
     * Returns the InetAddress text form, or an empty string when the permission check fails or
     * resolution throws.
     */
    public static String getIp(String host) {
        try {
            if (!PermissionUtils.checkPermission(AppContext.getContext(), Manifest.permission.INTERNET))
                return "";

            return InetAddress.getByName(host).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
