/*
 * Applies a WebSettingsConfig to a WebView and tears a WebView down. initWebViewSettings copies
 * the config's flags into WebSettings and turns on JavaScript, DOM storage and autoplay regardless
 * of config, while its one-argument form uses the config defaults. destroyWebView detaches and
 * destroys a view at the end of its life. WebSettingsConfig is a chainable holder whose setters
 * return the same object.
 */
package net.brironor.bao.webview;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.AppUtils;

/**
 * WebView 设置与销毁工具
 * <p/>
 */
public class WebViewUtils {

    /**
     * Defaults: overview mode, form saving, zoom, app cache and automatic windows on, images
     * shown, LOAD_DEFAULT caching and WebView's own user agent.
     */
    public static void initWebViewSettings(WebView webView) {

        initWebViewSettings(webView, new WebSettingsConfig());
    }

    public static void initWebViewSettings(WebView webView, WebSettingsConfig settingsConfig) {

        // Remote debugging is switched on only for a debug build, and only from API 19, where the
        // static call exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (AppUtils.isApkInDebug(webView.getContext())) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings webSettings = webView.getSettings();
        // 设置是否显示页面整体内容（适应屏幕），
        webSettings.setLoadWithOverviewMode(settingsConfig.isLoadWithOverviewMode());
        // 保存表单数据
        webSettings.setSaveFormData(settingsConfig.isSaveFormData());
        // 是否支持缩放
        webSettings.setSupportZoom(settingsConfig.isSupportZoom());
        //显示缩放按钮
        webSettings.setBuiltInZoomControls(settingsConfig.isSupportZoom());
        // 隐藏缩放控件，只能使用双指捏合手势缩放
        webSettings.setDisplayZoomControls(!settingsConfig.isSupportZoom());
        // 支持缓存网页数据
        webSettings.setAppCacheEnabled(settingsConfig.isAppCacheEnabled());
        webSettings.setCacheMode(settingsConfig.getCacheMode());
        // 是否支持双击放大：
        webSettings.setUseWideViewPort(settingsConfig.isSupportZoom());
        webSettings.setJavaScriptEnabled(true);// 启用javaScript

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);// 无需用户手势即可播放音频或视频
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(settingsConfig.canOpenWindowsAutomatically);

        // 设置无图模式
        webSettings.setBlockNetworkImage(settingsConfig.isBlockNetworkImage());

        webSettings.setDomStorageEnabled(true);// 启用localStorage

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTP subresources load inside HTTPS pages; earlier versions keep
            // WebView's default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A null or empty user agent keeps WebView's default string.
        if (!TextUtils.isEmpty(settingsConfig.getUseragent())) {
            webSettings.setUserAgentString(settingsConfig.getUseragent());
        }

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

    }

    /**
     * Null is ignored. The view leaves its parent before destroy so it is no longer in the layout
     * when destroyed; a parent that is not a ViewGroup, or any other exception, is swallowed and
     * leaves destroy uncalled.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Fluent builder, as in new
     * WebSettingsConfig().setSupportZoom(false).setCacheMode(WebSettings.LOAD_NO_CACHE).
     */
    public static class WebSettingsConfig {
        private boolean loadWithOverviewMode = true;//  设置是否显示页面整体内容（适应屏幕）
        private boolean saveFormData = true;// 保存表单数据
        private boolean supportZoom = true;// 是否支持缩放
        private boolean appCacheEnabled = true;// 支持缓存网页数据
        // 是否支持多窗口
        private boolean supportMultipleWindows = true;
        private boolean canOpenWindowsAutomatically = true;// 是否支持自动打开多个窗口
        private boolean blockNetworkImage = false;// 是否启用无图模式
        private String userAgent;
        private String url;
        /**
         * Handed straight to WebSettings.setCacheMode, so it is expected to be one of the
         * WebSettings LOAD_* constants.
         */
        private int cacheMode = WebSettings.LOAD_DEFAULT;

        /**
         * 设置是否显示页面整体内容（适应屏幕）
         */
        public WebSettingsConfig setLoadWithOverviewMode(boolean overviewMode) {
            loadWithOverviewMode = overviewMode;
            return this;
        }

        public WebSettingsConfig setSaveFormData(boolean value) {
            saveFormData = value;
            return this;
        }

        /**
         * 是否支持缩放
         */
        public WebSettingsConfig setSupportZoom(boolean value) {
            supportZoom = value;
            return this;
        }

        public WebSettingsConfig setAppCacheEnabled(boolean value) {
            appCacheEnabled = value;
            return this;
        }

        /**
         * 是否支持多窗口
         */
        public WebSettingsConfig setSupportMultipleWindows(boolean value) {
            supportMultipleWindows = value;
            return this;
        }

        /**
         * 是否支持自动打开多个窗口
         */
        public WebSettingsConfig setCanOpenWindowsAutomatically(boolean value) {
            canOpenWindowsAutomatically = value;
            return this;
        }

        /**
         * 是否启用无图模式
         */
        public WebSettingsConfig setBlockNetworkImage(boolean value) {
            blockNetworkImage = value;
            return this;
        }

        public WebSettingsConfig setUseragent(String ua) {
            userAgent = ua;
            return this;
        }

        public WebSettingsConfig setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebSettingsConfig setCacheMode(int cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public boolean isLoadWithOverviewMode() {
            return loadWithOverviewMode;
        }

        public boolean isSaveFormData() {
            return saveFormData;
        }

        public boolean isSupportZoom() {
            return supportZoom;
        }

        public boolean isAppCacheEnabled() {
            return appCacheEnabled;
        }

        public boolean isSupportMultipleWindows() {
            return supportMultipleWindows;
        }

        public boolean isCanOpenWindowsAutomatically() {
            return canOpenWindowsAutomatically;
        }

        public boolean isBlockNetworkImage() {
            return blockNetworkImage;
        }

        public String getUseragent() {
            return userAgent;
        }

        public int getCacheMode() {
            return cacheMode;
        }
    }

}
