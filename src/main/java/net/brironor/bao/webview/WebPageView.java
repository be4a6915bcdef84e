/*
 * Connects a supplied WebView, SwipeRefreshLayout, ProgressBar and fullscreen container into one
 * web page host. initWebViewData must run first, through onWebActivityCreate or
 * onWebFragmentCreate, because most other methods use the fields it sets. It rewrites the URL with
 * night=0 and applies the WebParameter settings. It installs the client from createWebViewClient
 * and a WebPageChromeClient that calls back here for progress and fullscreen video. It exposes
 * JsBridge to page scripts and then loads the HTML or the URL. onWebDestroy destroys the view and
 * nulls it. After that, only the methods that check webView for null do nothing safely.
 */
package net.brironor.bao.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.UrlBuilder;
import unnamed.NetworkUtils;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.cookie.persistence.SerializableCookie;

import okhttp3.Call;
import okhttp3.Cookie;

import unnamed.ToastUtils;
import unnamed.AppContext;
import unnamed.LoginManager;

/**
 * 功能描述 webView
 **/
public class WebPageView implements SwipeRefreshLayout.OnRefreshListener, WebViewHost {
    protected WebView webView;
    protected WebParameter webParameter;
    private Activity activity;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private FrameLayout videoFullView;
    private WebPageChromeClient chromeClient;
    private WebViewHost.WebEventListener eventListener;
    /**
     * Cancelled in onWebDestroy unless it is already cancelled.
     */
    private Call pendingCall;

    /**
     * Share data returned by the getters at the end of the class.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDescription;
    private String shareLogo;
    private RefreshListener refreshListener;
    private WebViewHost.GameStyleListener gameStyleListener;

    @Override
    public void onWebActivityCreate(Activity activity, WebParameter webParameter, SwipeRefreshLayout refreshLayout, WebView webView,
                                    ProgressBar progressBar, FrameLayout videoFullView) {
        initWebViewData(activity, null, webParameter, refreshLayout, webView, progressBar, videoFullView);
    }

    @Override
    public void onWebFragmentCreate(Fragment fragment, WebParameter webParameter, SwipeRefreshLayout refreshLayout, WebView webView,
                                    ProgressBar progressBar, FrameLayout videoFullView) {
        initWebViewData(null, fragment, webParameter, refreshLayout, webView, progressBar, videoFullView);
    }

    public void initWebViewData(Activity activity, Fragment fragment, WebParameter webParameter, SwipeRefreshLayout refreshLayout,
                                WebView webView, ProgressBar progressBar, FrameLayout videoFullView) {
        // Given a fragment, the activity is taken from it. That can be null if the fragment is not
        // attached.
        this.activity = fragment == null ? activity : fragment.getActivity();
        this.webParameter = webParameter;
        // A null parameter returns before refreshLayout, webView and the clients are set, so those
        // fields stay null.
        if (this.webParameter == null) {
            ToastUtils.showLong("参数错误");
            return;
        }
        String webUrl = webParameter.getUrl();
        if (!TextUtils.isEmpty(webUrl)) {
            // A pullrefresh query value overrides the WebParameter setting. "1" turns refresh on
            // and any other value turns it off. Example: ?pullrefresh=0 turns it off, and with no
            // such key the setting is unchanged.
            Map<String, String> urlParameter = UrlUtils.getUrlParameter(webUrl);
            if (urlParameter.containsKey("pullrefresh")) {
                webParameter.setSupportRefresh("1".equals(urlParameter.get("pullrefresh")));
            }
            // night=0 is added through UrlBuilder, and the result is stored back before the
            // settings and the load read the URL.
            Map<String, Object> bodyParameter = new HashMap<>();
            bodyParameter.put("night", 0);
            webUrl = UrlBuilder.builderUrl(webUrl, bodyParameter);
            webParameter.setUrl(webUrl);
        }
        this.refreshLayout = refreshLayout;
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(AppContext.getContext(), R.color.color_0448ff));
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setOnRefreshListener(this);
        // Both values are in pixels: a 100 px pull triggers a refresh, and the spinner settles 200
        // px down.
        refreshLayout.setDistanceToTriggerSync(100);
        refreshLayout.setProgressViewEndTarget(false, 200);
        this.progressBar = progressBar;
        this.videoFullView = videoFullView;
        this.webView = webView;
        // 初始化webview
        WebViewUtils.WebSettingsConfig webSettingsConfig = new WebViewUtils.WebSettingsConfig()
                .setSupportMultipleWindows(true)
                .setSupportZoom(webParameter.isSupportZoom())
                .setAppCacheEnabled(webParameter.isSupportCache())
                .setUseragent(webParameter.getUserAgent())
                .setUrl(webParameter.getUrl())
                .setCacheMode(webParameter.getCacheMode());
        WebViewUtils.initWebViewSettings(webView, webSettingsConfig);
        // createWebViewClient is overridable and runs here, after webParameter is set, so
        // overrides can read it.
        webView.setWebViewClient(createWebViewClient());
        if (fragment != null) {
            // The fragment is used when one was given, otherwise the activity. chromeClient is
            // kept for the back key, fullscreen handling and file-chooser results.
            webView.setWebChromeClient(chromeClient = new WebPageChromeClient(fragment, this));
        } else {
            webView.setWebChromeClient(chromeClient = new WebPageChromeClient(this.activity, this));
        }
        chromeClient.setAllowPermissionRequest(webParameter.isAllowPermissionRequest());
        webView.addJavascriptInterface(new JsBridge(), "zhibo8Act");
        //同步已保存的cookie到webView
        syncWebCookieApi19();
        //下拉刷新 是否开启webView 加载代码
        webViewPageOperation();
    }

    /**
     * Inline HTML wins over the URL when both are set, and it is loaded with a null base URL.
     * Refresh is only switched off here, never back on.
     */
    public void webViewPageOperation() {
        if (!webParameter.isSupportRefresh()) {
            refreshLayout.setEnabled(false);
        }
        // 0 counts as "no colour", so a fully transparent 0 value is never applied.
        if (webParameter.getBgColor() != 0) {
            webView.setBackgroundColor(webParameter.getBgColor());
        }
        if (!TextUtils.isEmpty(webParameter.getHtml())) {
            webView.loadDataWithBaseURL(null, webParameter.getHtml(), "text/html",
                    "utf-8", null);
        } else if (!TextUtils.isEmpty(webParameter.getUrl())) {
            webView.loadUrl(webParameter.getUrl());
        }
    }

    @Override
    public void onWebDestroy() {
        // pendingCall is cleared only when it is actually cancelled here.
        WebViewUtils.destroyWebView(webView);
        webView = null;
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code picks the older or the Android 5+ upload callback. Other codes are
        // ignored.
        if (requestCode == WebPageChromeClient.FILE_CHOOSER_REQUEST) {
            chromeClient.mUploadMessage(data, resultCode);
        } else if (requestCode == WebPageChromeClient.FILE_CHOOSER_REQUEST_ANDROID5) {
            chromeClient.mUploadMessageForAndroid5(data, resultCode);
        }
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
        // Leaving fullscreen video always locks the activity to portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen video, then steps back in history. Returning false lets the
        // caller handle back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chromeClient.inCustomView()) {
                hideCustomView();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view) {

    }

    @Override
    public void onPageFinished(WebView view) {
        // Any page finish stops the pull-to-refresh spinner.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onWebGoForward() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    @Override
    public void onWebGoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onWebRefresh() {
        if (webView != null) {
            // Pages built from inline HTML are rebuilt from it, because reload would not restore
            // them.
            if (!TextUtils.isEmpty(webParameter.getHtml())) {
                webView.loadDataWithBaseURL(null, webParameter.getHtml(), "text/html",
                        "utf-8", null);
            } else {
                webView.reload();
            }
        }
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void progressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
        // 100 hides the bar. Any lower value shows it again, for example a new page starting at 10
        // after a finished one.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void fullViewAddView(View view) {
        // The cast requires the decor view to be a FrameLayout. A new FullscreenHolder replaces
        // the container passed at init, and the show, hide and get calls act on this new one.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        videoFullView = new FullscreenHolder(activity);
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }

    @Override
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void setWebEventListener(WebEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public WebViewHost.WebEventListener getWebEventListener() {
        return eventListener;
    }

    /**
     * Swipe refresh reloads only when a URL is set. refreshListener is told as soon as the reload
     * starts, not when it finishes.
     */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(webParameter.getUrl())) {
            if (webView != null) {
                webView.reload();
                //是否执行刷新成功的事件;
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        }
    }

    /**
     * 同步已保存的cookie到webView
     */
    private void syncWebCookieApi19() {
        // Only below API 21: persisted cookies are copied into CookieManager for the page URL.
        // Each stored value is decoded and only name=value is set, without domain, path or expiry.
        // The fallback URL is always replaced or the method returns, so cookies go only to the
        // page URL.
        if (Build.VERSION.SDK_INT < 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true);
                String webUrl = "http://web.example";
                if (webParameter != null && !TextUtils.isEmpty(webParameter.getUrl())) {
                    webUrl = webParameter.getUrl();
                }
                if (webParameter == null || TextUtils.isEmpty(webParameter.getUrl())) {
                    return;
                }
                Map<String, ?> cookies = PrefHelper.COOKIES.getAll();
                for (Map.Entry<String, ?> entry : cookies.entrySet()) {
                    // The cast requires every stored COOKIES value to be a String.
                    String cookiesStr = (String) entry.getValue();
                    Cookie decoded = new SerializableCookie().decode(cookiesStr);
                    if (decoded != null) {
                        cookieManager.setCookie(webUrl, decoded.name() + "=" + decoded.value());
                        CookieSyncManager.getInstance().sync();
                    }
                }
            }
        }
    }

    protected CustomWebViewClient createWebViewClient() {
        // Default client, built from the parameter's new-activity and simple-web flags with
        // forceLoadUrl off.
        return new PageWebViewClient(webParameter.isOpenNewActivity(), false, webParameter.isSimpleWeb());
    }

    /**
     * Passes page start and finish to the host and the event listener, and filters load errors.
     */
    protected class PageWebViewClient extends CustomWebViewClient {

        public PageWebViewClient(boolean openNewActivity) {
            super(openNewActivity);
        }

        public PageWebViewClient(boolean openNewActivity, boolean forceLoadUrl, boolean simpleWeb) {
            super(openNewActivity, forceLoadUrl, simpleWeb);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            WebPageView.this.onPageStarted(view);
            if (eventListener != null) {
                eventListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebPageView.this.onPageFinished(view);
            // The finish script runs after every page finish, including reloads and in-page
            // navigations.
            if (!TextUtils.isEmpty(webParameter.getFinishJs()) && webView != null) {
                webView.loadUrl("javascript:" + webParameter.getFinishJs());
            }
            if (eventListener != null) {
                // Lets the listener update its back and forward controls from the current history
                // state.
                eventListener.canGoBackForward(url, view.canGoBack(), view.canGoForward());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and above, errors go through the request-based overload below, so this one
            // returns early.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (!NetworkUtils.hasNetwork(view.getContext())) {
                showErrorView(view);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors are handled. Failed images and scripts are ignored.
            if (request.isForMainFrame()) {
                if (!NetworkUtils.hasNetwork(view.getContext())) {
                    showErrorView(view);
                } else {
                    if (request.getUrl() != null) {
                        super.onReceivedError(view, request, error);
                    } else {
                        showErrorView(view);
                    }
                }
            }
        }

        private void showErrorView(WebView view) {
        }
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    @Override
    public void setWebGameStyleListener(GameStyleListener listener) {
        this.gameStyleListener = listener;
    }

    /**
     * Methods exposed to page scripts. WebView calls them on its own thread, not the main thread.
     */
    private class JsBridge {
        //以下是自定义方法，供网页中的js调用

        /**
         * 跳转登录页
         */
        @JavascriptInterface
        public void login(String param) {
            if (activity != null) {
                LoginManager.goToLoginPager(activity);
            }
        }

        @JavascriptInterface
        public void share(String webUrl, String title, String description, String logo) {
        }

        /**
         * 客户主动退出登录
         */
        @JavascriptInterface
        public void act(String action, String logo) {
            // Only the "to_logout" action does anything: it logs out and closes the activity.
            if (TextUtils.equals(action, "to_logout")) {
                LoginManager.logout();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        /**
         * 通知客户端返回操作
         */
        @JavascriptInterface
        public void finish(String tip) {
            // An empty tip skips the toast, but the activity still closes.
            if (!TextUtils.isEmpty(tip)) {
                ToastUtils.showLong(tip);
            }
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * 判定用户当前是否已登陆--true(已登陆) false(未登陆)
         *
         * @return User is logged in
         */
        @JavascriptInterface
        public boolean isLogin() {
            return LoginManager.isLogin();
        }

        @JavascriptInterface
        public void Zhibo8WebGameStyle(String data) {
        }

        @JavascriptInterface
        public void enterCompetitionInfo(String data) {

        }

        @JavascriptInterface
        public void exitText2(String data) {

        }

        @JavascriptInterface
        public void exitGuide(String data1, String data2, String data3) {

        }

        @JavascriptInterface
        public void exitText(String data1, String data2) {

        }

        @JavascriptInterface
        public void feedback() {

        }

        @JavascriptInterface
        public void payAction(String out_trade_no) {

        }

        @JavascriptInterface
        public void payH5Callback(String result) {

        }

        @JavascriptInterface
        public void payMethod(String result) {

        }

        @JavascriptInterface
        public void pushsetting() {

        }

        @JavascriptInterface
        public void customShare(String url, String domain, String title, String content) {

        }

        @JavascriptInterface
        public boolean personalRecController(boolean open) {
            // Returns the opposite of its argument, so true gives false.
            return !open;
        }

        @JavascriptInterface
        public String getTargetAppName() {
            return "";
        }

        @JavascriptInterface
        public String getTargetAppVersion() {
            return "";
        }

        @JavascriptInterface
        public int getControllerStatus(String name) {
            // Returns -1 for any name.
            return -1;
        }

        @JavascriptInterface
        public boolean adverController(boolean open) {
            return !open;
        }

        @JavascriptInterface
        public void clientPayment(String payment_type) {

        }

        @JavascriptInterface
        public String getBaseRequestParams() {
            return "";
        }

        @JavascriptInterface
        public void launchWXMiniProgram(String original_id, String path, String method) {

        }

        @JavascriptInterface
        public void openWechat(String appId) {

        }
    }

    /**
     * 获取当前页链接
     */
    @Override
    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * 获取当前页标题
     */
    @Override
    public String getShareTitle() {
        return this.shareTitle;
    }

    /**
     * 获取当前页描述
     */
    @Override
    public String getShareDescription() {
        return this.shareDescription;
    }

    /**
     * 获取当前页分享图
     */
    @Override
    public String getShareLogo() {
        return this.shareLogo;
    }
}
