/*
 * Configures a WebView for playback and, at construction, loads either the parameter's inline HTML
 * or its URL. WebView events are routed to a single ControlListener: progress and titles come from
 * PlayChromeClient, and page start and finish from webViewClient. An optional ZhiboStream steers
 * overview mode, a script run after each page finishes, the handling of non-http links, and the
 * orientation restored after fullscreen video. customView is non-null while a page's fullscreen
 * video is shown through PlayActivity. lastLoadTime is zeroed when a page starts and stamped when
 * it finishes, and it gates opening external links.
 */
package net.brironor.bao.uitls.play.explorer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.zhibo8.secret.Zhibo8SecretUtils;

import net.brironor.bao.entity.video.ZhiboStream;
import unnamed.NetworkUtils;

import unnamed.AppUtils;

/**
 * WebView 控制类
 */
public class PlayController {
    /**
     * The only listener; it may be null, and every callback checks for that before use.
     */
    private ControlListener listener;

    public ControlListener getOnControlListener() {
        return listener;
    }

    public void setOnControlListener(ControlListener listener) {
        this.listener = listener;
    }

    /**
     * Non-null exactly while a fullscreen video view is shown; inCustomView and onHideCustomView
     * rely on this.
     */
    private View customView = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private final WebView webView;
    private final Context appContext;
    private Activity activity;
    private final PlayChromeClient chromeClient;
    private String url;
    private final ZhiboStream stream;
    /**
     * 0 while a page is loading, otherwise the wall-clock milliseconds of the last onPageFinished.
     */
    private long lastLoadTime;

    @SuppressLint("SetJavaScriptEnabled")
    public PlayController(Activity activity, WebView webView, PlayParameter parameter) {
        this.activity = activity;
        url = parameter.getHttpUrl();
        stream = parameter.getZhiboStream();
        this.webView = webView;
        // The application context, passed to the runJs helper in onPageFinished.
        appContext = this.webView.getContext().getApplicationContext();

        WebSettings webSettings = this.webView.getSettings();

        /** 开启 javascript 设置*/
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(true);
        // Zoom and wide viewport are on only when a URL is loaded; inline HTML is shown without
        // them.
        webSettings.setSupportZoom(TextUtils.isEmpty(parameter.getHttpHtml()));
        webSettings.setUseWideViewPort(TextUtils.isEmpty(parameter.getHttpHtml()));
        if (stream != null) {
            // Overview mode stays on unless the stream's overview_mode is exactly "false"; a null
            // value counts as on.
            webSettings.setLoadWithOverviewMode(!"false".equals(stream.overview_mode));
        }
        webSettings.setDomStorageEnabled(true);

        // Always loads from the network rather than from the cache; the app cache below is capped
        // at 8 × 1024 × 1024 = 8 MiB.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);

        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, so https pages may load http resources.
            webSettings.setMixedContentMode(0);
        }

        // 4.4以下未开启硬件加速时使用硬件层
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !this.webView.isHardwareAccelerated()) {
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // 调试包中设置 WebView 调试开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppUtils.isApkInDebug(webView.getContext())) {
            // Remote debugging of web contents is turned on only for debug builds.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        /** 设置 WebChromeClient 类 */
        this.webView.setWebChromeClient(chromeClient = new PlayChromeClient());

        /** 设置 WebViewClient 类*/
        this.webView.setWebViewClient(webViewClient);

        /** 设置 DownloadListener 类*/
        this.webView.setDownloadListener(this.downloadListener);

        /** 根据传入的参数类型，进行相应的处理 */
        if (!TextUtils.isEmpty(parameter.getHttpHtml())) {
            // Inline HTML takes precedence and is loaded as UTF-8 with no base URL; otherwise the
            // URL (possibly replaced by the stream) is loaded.
            this.webView.loadDataWithBaseURL(null, parameter.getHttpHtml(), "text/html", "utf-8", null);
        } else {
            this.webView.loadUrl(url);
        }
    }

    /**
     * 监听下载
     */
    DownloadListener downloadListener = new DownloadListener() {
        // Downloads are not saved here: the URL is handed to another app through ACTION_VIEW in a
        // new task. When no app can handle it, the ActivityNotFoundException is logged and
        // ignored.
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (activity == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * 是否处于视频全屏状态
     *
     * @return true：是 false：否
     */
    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * 隐藏视频全屏
     */
    public void hideCustomView() {
        // Delegates to the chrome client, which restores the orientation, the fullscreen flag and
        // the page visibility.
        chromeClient.onHideCustomView();
    }

    public void pause() {
        // Pausing only pauses video; resume and destory have empty bodies.
        pauseVideo();
    }

    public void resume() {}

    /**
     * 停止视频的播放
     */
    public void pauseVideo() {
        if (webView != null) {
            // The script pauses only the first video element on the page; pages with no video are
            // left untouched.
            webView.loadUrl("javascript:" +
                    "        video =  document.getElementsByTagName('video')[0];" +
                    "if(video != null) {" +
                    "   video.pause();" +
                    "}");
        }
    }

    @TargetApi(11)
    public void destory() {}

    /**
     * WebViewClient 类
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-http URL is never loaded in the view (true is returned). With a stream, it is
            // opened externally when dl is "enable", or when dl is "disable" and canDownload
            // holds. canDownload requires a finished page and either a completed touch with dls_a
            // "enable", or dls_t > 0 ms elapsed since the page finished. Without a stream the link
            // is dropped.
            if (!NetworkUtils.isHttpUrl(url)) {
                if (stream != null) {
                    boolean touchFlag = false;
                    if (webView instanceof PlayWebView) {
                        touchFlag = ((PlayWebView) webView).isTouch();
                    }
                    boolean canDownload = touchFlag && lastLoadTime > 0 && TextUtils.equals(stream.dls_a, "enable");
                    if (!canDownload) {
                        // For example, with dls_t 5000, a page finished at T and a link fired at
                        // T+6000 gives 6000 > 5000, so the link opens without any touch.
                        boolean autoDownload = lastLoadTime > 0 && stream.dls_t > 0 &&
                                System.currentTimeMillis() - lastLoadTime > stream.dls_t;
                        canDownload = autoDownload;
                    }

                    if (TextUtils.equals(stream.dl, "enable") || (TextUtils.equals(stream.dl, "disable") && canDownload)) {

                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // BROWSABLE plus null component and selector lets the intent resolve
                            // only by action, data and category.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            activity.startActivity(intent);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                return true;
            }
            // For http URLs, a non-empty hit-test extra (a tapped link or image) loads the URL in
            // this view and returns true; otherwise false lets the WebView load it itself.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult != null) {
                String urlRef = hitTestResult.getExtra();
                if (!TextUtils.isEmpty(urlRef)) {
                    webView.loadUrl(url);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Stamps the finish time read by the link gate above.
            lastLoadTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onBackOrForward(url, view.canGoBack(), view.canGoForward());
            }

            // The stream's runJs value runs after every finished page: it is converted by the
            // helper and injected as a javascript: URL.
            if (stream != null && !TextUtils.isEmpty(stream.runJs)) {
                String js = Zhibo8SecretUtils.getRunjsDecrypt(appContext, stream.runJs);
                view.loadUrl("javascript:" + js);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Zeroed so the link gate treats the page as still loading.
            lastLoadTime = 0;
            if (listener != null) {
                listener.onPageStart(url);
            }
        }
    };

    /**
     * WebChromeClient 类
     */
    private class PlayChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (listener != null) {
                listener.onProgressChange(newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!TextUtils.isEmpty(message) && message.startsWith("zhibo_video_url ")) {
                String videoUrl = message.substring(16);
                if (!TextUtils.isEmpty(videoUrl) && !videoUrl.startsWith("http")) {
                    if (videoUrl.startsWith("//")) {
                        videoUrl = "http:" + videoUrl;
                    } else {
                        videoUrl = "http://" + videoUrl;
                    }
                }
            }
            // Cancelling the result and returning true suppresses every alert dialog.
            result.cancel();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Forces landscape and hides the page before the video view is attached.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            webView.setVisibility(View.INVISIBLE);
            // If a fullscreen view is already showing, the new one is declined through its
            // callback.
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                if (activity instanceof PlayActivity) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ((PlayActivity) activity).fullViewAddView(view);
                    customView = view;
                    customViewCallback = callback;
                    ((PlayActivity) activity).showVideoFullView();
                }
            }
        }

        /**
         * Does nothing when no fullscreen view is showing. Otherwise it clears the fullscreen flag
         * and restores the orientation from stream.screen with the same mapping as PlayActivity,
         * or sensor rotation when there is no stream or the value is empty; an unknown value keeps
         * landscape. It then detaches the view, clears customView, hides the holder, notifies the
         * page and shows the web view again.
         */
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (stream != null && !TextUtils.isEmpty(stream.screen)) {
                if (stream.screen.equals("horizontal")) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换横屏
                } else if (stream.screen.equals("vertical")) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 切换竖屏
                } else if (stream.screen.equals("auto")) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 自适应屏幕
                }
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 自适应屏幕
            }
            customView.setVisibility(View.GONE);
            if (activity instanceof PlayActivity) {
                PlayActivity activity1 = (PlayActivity) activity;
                if (activity1.getVideoFullView() != null) {
                    activity1.getVideoFullView().removeView(customView);
                }
                customView = null;
                activity1.hindVideoFullView();
                customViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (listener != null) {
                listener.onReceivedTitle(view, title);
            }
        }
    }

    /**
     * 监听控制
     */
    public interface ControlListener {
        void onProgressChange(int progress);

        void onReceivedTitle(WebView webView, String title);

        void onPageStart(String url);

        void onBackOrForward(String url, boolean canGoBack, boolean canForward);

        void onFail();
    }
}
