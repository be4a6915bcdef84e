/*
 * A WebView set up by init in every constructor. init turns on JavaScript, DOM storage, wide
 * viewport and overview mode, and installs a WebViewClient that lets a caller's listener take over
 * link navigations. Both shouldOverrideUrlLoading variants funnel into the string form, so the
 * listener logic lives in one place. destroyView is the teardown to call when the hosting page
 * ends.
 */
package net.talnemex.bao.common.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开启 JavaScript、DOM 存储并自适应屏幕宽度的 WebView。页面内的链接跳转先交给
 * WebViewClientListener 处理，返回 STATUS_TRUE 表示已处理，否则由 WebView 自己加载。
 */
public class BaseWebView extends WebView {

    private WebViewClientListener webViewClientListener;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null listener, or any result other than STATUS_TRUE, falls through to the
                // default handling.
                if (webViewClientListener != null
                        && webViewClientListener.shouldOverrideUrlLoading(view, url) == LoadingWebStatus.STATUS_TRUE) {
                    return true;
                }
                // The base WebViewClient returns false here, so the WebView loads the address
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The request's URL is turned into a string so the listener check above
                    // handles this variant too.
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Passing null removes the listener and restores default loading for every link.
     */
    public void setWebViewClientListen(WebViewClientListener listener) {
        this.webViewClientListener = listener;
    }

    /**
     * 页面销毁时调用：从父布局移除，停止加载并释放 WebView
     */
    public void destroyView() {
        // The view is removed from its parent before destroy, and destroy comes last; after it,
        // this view must not be used again.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        stopLoading();
        removeAllViews();
        destroy();
    }

    /**
     * 链接跳转的处理结果
     */
    public enum LoadingWebStatus {
        /**
         * 已处理，WebView 不再加载该地址
         */
        STATUS_TRUE
    }

    public interface WebViewClientListener {
        LoadingWebStatus shouldOverrideUrlLoading(WebView view, String url);
    }
}
