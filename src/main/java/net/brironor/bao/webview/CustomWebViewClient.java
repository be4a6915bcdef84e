/*
 * Decides how a WebView handles navigations and subresource loads. shouldOverrideUrlLoading sends
 * phone-type and non-HTTP links to outside apps and leaves foreign HTTP links to WebView unless
 * interceptAllUrls is set. Otherwise it tries UrlRouter's native page first, then loads in place
 * or in a new WebActivity. shouldInterceptRequest refetches GET requests for the UrlUtils host
 * through the shared OkHttp client and hands the body back to WebView, stepping aside for package
 * downloads, failures and whenever openNewWindow is set. A single PageFinishedListener, set
 * through setOnWebLoadListener, is told when each page finishes.
 */
package net.brironor.bao.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.http.HttpManager;
import unnamed.NetworkUtils;
import net.brironor.bao.uitls.UrlUtils;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.CollectionUtils;
import unnamed.UrlRouter;

/**
 * 自定义WebViewClient
 */
public class CustomWebViewClient extends WebViewClient {

    /**
     * Matched as case-sensitive prefixes by isToPhoneDefaultApp, so "tel:123" matches but
     * "TEL:123" falls through to the generic non-HTTP branch.
     */
    public static final String[] PHONE_SCHEMES = new String[]{"tel:", "sms:", "market:", "mailto:"};

    /**
     * The only listener notified from onPageFinished; each setOnWebLoadListener call replaces it,
     * and null turns notification off.
     */
    private PageFinishedListener pageFinishedListener;

    // 是否接管所有 http 链接，而不仅是本应用的链接
    private boolean interceptAllUrls;

    private boolean forceLocalLoad = false;

    /**
     * Passed into each WebParameter built here, and when true shouldInterceptRequest never
     * refetches anything.
     */
    private boolean openNewWindow = false;

    /**
     * Leaves every flag false, so only URLs passing the UrlUtils check are intercepted.
     */
    public CustomWebViewClient() {

    }

    public CustomWebViewClient(boolean interceptAllUrls) {
        this.interceptAllUrls = interceptAllUrls;
    }

    public CustomWebViewClient(boolean interceptAllUrls, boolean forceLocalLoad) {
        this.interceptAllUrls = interceptAllUrls;
        this.forceLocalLoad = forceLocalLoad;
    }

    public CustomWebViewClient(boolean interceptAllUrls, boolean forceLocalLoad, boolean openNewWindow) {
        this.interceptAllUrls = interceptAllUrls;
        this.forceLocalLoad = forceLocalLoad;
        this.openNewWindow = openNewWindow;
    }

    /**
     * Every branch except the super call returns true, which tells WebView not to load the url
     * itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Context context = view.getContext();
        if (isToPhoneDefaultApp(url)) {
            // 打开phone默认app,比如打电话等
            startPhoneDefaultActivity(context, url);
            return true;
        }
        // Any scheme not covered above goes to whatever activity handles ACTION_VIEW; if none does
        // or startActivity throws, the exception is dropped and the link is still consumed because
        // true is returned.
        if (!NetworkUtils.isHttpUrl(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        // Foreign links get WebView's default handling only when interceptAllUrls is off; app
        // URLs, and every HTTP URL when it is on, go to the native router first and load in a web
        // view only if no native page opened.
        if (!interceptAllUrls && !UrlUtils.isZhibo8Url(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (!openLocalPage(context, url)) {
            // web_target is read from the URL's query: _blank opens a new WebActivity, and _self
            // keeps the page in this WebView even when all URLs are intercepted outside a
            // WebActivity.
            HashMap<String, String> params = UrlUtils.getUrlParameter(url);

            if (params.containsKey("web_target") && TextUtils.equals(params.get("web_target"), "_blank")) {
                // 带有参数 web_target==_blank 时，新建 WebActivity 打开页面

                WebParameter parameter = new WebParameter(url, openNewWindow);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_parameter", parameter);
                // NEW_TASK lets the activity start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (interceptAllUrls && !(context instanceof WebActivity)) {
                // 新建 WebActivity 打开页面
                // 带有参数 web_target==_self 时在当前 webView 中打开

                if (params.containsKey("web_target") && TextUtils.equals(params.get("web_target"), "_self")) {
                    view.loadUrl(url);
                } else {
                    WebParameter parameter = new WebParameter(url, openNewWindow);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", parameter);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (!"about:blank".equals(url)) {
                view.loadUrl(url);
            }
        }
        return true;
    }

    /**
     * shouldOverrideUrlLoading treats a true result as handled and then skips loading the URL in a
     * web view.
     */
    public boolean openLocalPage(Context context, String url) {
        return UrlRouter.openLocalPage(context, url);
    }

    public boolean openLocalPage(Context context, String url, String title) {
        return UrlRouter.openLocalPage(context, url, title);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != pageFinishedListener) {
            pageFinishedListener.onPageFinishEd();
        }
    }

    /**
     * WebResourceRequest and this overload exist from API 21; earlier versions never call it.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request == null) {
            return super.shouldInterceptRequest(view, request);
        }
        Uri uri = request.getUrl();
        // Only requests whose host passes the UrlUtils host check are refetched; everything else,
        // and every request while openNewWindow is true, uses WebView's own loading.
        if (openNewWindow || uri == null || !UrlUtils.isZhibo8Host(uri.getHost())) {
            return super.shouldInterceptRequest(view, request);
        }
        String scheme = uri.getScheme().trim();
        String method = request.getMethod();
        Map<String, String> headerMap = request.getRequestHeaders();
        // Only GETs are replayed, because WebResourceRequest exposes no body that could be sent
        // again.
        if ((scheme.equalsIgnoreCase("http")
                || scheme.equalsIgnoreCase("https"))
                && method.equalsIgnoreCase("get")) {

            Response response = null;
            try {
                Request.Builder requestBuilder = new Request.Builder()
                        .url(uri.toString());
                // Copies WebView's request headers onto the OkHttp request so the server sees the
                // same header set as it would from WebView.
                if (!CollectionUtils.isEmpty(headerMap)) {
                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                        requestBuilder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                response = HttpManager.getOkHttpClient().newCall(requestBuilder.build()).execute();

                // The type is checked before the status, so
                // application/vnd.android.package-archive and application/octet-stream replies are
                // closed and left to WebView, which then requests them again itself.
                MediaType mediaType = response.body().contentType();
                if (mediaType != null) {
                    String type = mediaType.type(); // 返回 application
                    if (TextUtils.equals(type, "application")) {
                        String subType = mediaType.subtype(); // 返回 vnd.android.package-archive 或 octet-stream
                        if (TextUtils.equals(subType, "vnd.android.package-archive")
                                || TextUtils.equals(subType, "octet-stream")) {
                            // 返回apk，交给系统处理
                            response.close();
                            return super.shouldInterceptRequest(view, request);
                        }
                    }
                }

                if (response.isSuccessful()) {
                    Headers headers = response.headers();
                    String mimeType = CustomWebViewClient.getHttpMimeType(headers.get("Content-Type"));
                    // For "text/html; charset=utf-8" mimeType becomes "text/html" and encoding
                    // "UTF-8"; a reply with no charset gives null.
                    String encoding = mediaType != null && mediaType.charset() != null ? mediaType.charset().name() : null;
                    // The open body stream is handed to WebView, which reads it, so the response
                    // is not closed on this path.
                    InputStream inputStream = response.body().byteStream();

                    String reason = response.message();
                    // WebResourceResponse rejects an empty reason phrase, and OkHttp gives an
                    // empty message for HTTP/2 replies, so "OK" is filled in.
                    if (TextUtils.isEmpty(reason)) {
                        reason = "OK";
                    }

                    // 通过response网络Header初始化WebResourceResponse的Header
                    Map<String, String> responseHeaders = new HashMap<>();
                    // A header name repeated in the response keeps only its last value, since each
                    // put replaces the previous one.
                    for (String key : headers.toMultimap().keySet()) {
                        for (String value : headers.toMultimap().get(key)) {
                            responseHeaders.put(key, value);
                        }
                    }

                    return new WebResourceResponse(mimeType, encoding, response.code(), reason, responseHeaders, inputStream);
                }
                // Non-2xx replies are closed and fall through, so WebView repeats the request
                // itself.
                response.close();

            } catch (Exception e) {
                // Network or parsing failures are logged and likewise fall back to WebView loading
                // the request.
                e.printStackTrace();
                if (response != null) {
                    response.close();
                }
            }
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // 证书校验失败时取消加载
        sslErrorHandler.cancel();
    }

    /**
     * Keeps the untrimmed text before the first ';': "application/json; charset=utf-8" gives
     * "application/json", a value without ';' comes back whole, and null or empty gives "".
     */
    public static String getHttpMimeType(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return "";
        }
        // 格式：application/json; charset=utf-8
        String mimeType = "";
        String[] mimeTypeArray = contentType.split(";");
        if (mimeTypeArray != null && mimeTypeArray.length >= 1) {
            mimeType = mimeTypeArray[0];
        }
        return mimeType;
    }

    /**
     * 是否是拨电话、发短信、打开应用市场、发邮件
     */
    public boolean isToPhoneDefaultApp(String url) {
        for (int i = 0; i < PHONE_SCHEMES.length; i++) {
            if (url.startsWith(PHONE_SCHEMES[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开 phone 默认应用
     */
    public void startPhoneDefaultActivity(Context context, String url) {
        try {
            // NEW_TASK allows a non-Activity context; if no app handles the scheme,
            // ActivityNotFoundException is ignored and nothing opens.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public void setOnWebLoadListener(PageFinishedListener l) {
        this.pageFinishedListener = l;
    }

    public interface PageFinishedListener {
        void onPageFinishEd();
    }
}
