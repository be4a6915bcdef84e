/*
 * Dialog fragment that shows a web page above agree and exit buttons. onCreateDialog computes the
 * default height. setupViews, called from onCreateView, inflates the layout, sizes the WebView and
 * loading view, wires the buttons, configures the WebView and starts loading. The local page
 * replaces the remote URL when there is no network, the URL is empty, the main frame fails, or no
 * page has finished after one second. When a page finishes, the WebView height is clamped between
 * the default and a maximum. Subclasses adjust it through getDialogHeight, getThemeStyle, the
 * onBefore hooks, shouldSkipExit and onContentReady.
 */
package net.brironor.bao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import unnamed.NetworkUtils;
import net.brironor.bao.webview.CustomWebViewClient;
import net.brironor.bao.webview.WebViewUtils;

import unnamed.ScreenUtils;

public class WebViewDialog extends BaseDialogFragment {
    /**
     * Upper bound for the WebView height, computed in setupViews.
     */
    private int maxHeight;
    /**
     * Lower bound and starting height of the WebView. It is set in onCreateDialog, which runs
     * before onCreateView and so before setupViews reads it.
     */
    private int defaultHeight;
    private String url;
    private String localUrl;
    private WebView webView;
    /**
     * Set when a page finishes or the one-second fallback fires. The fallback skips loading the
     * local page if a page has already finished.
     */
    private boolean pageLoaded = false;
    private boolean loadingEnabled = true;
    private ProgressBar progressBar;
    private View loadingView;
    protected PrivacyClickListener privacyClickListener;
    private String agreeText, exitText;
    private long startTime;

    public WebViewDialog() {

    }


    public void setShowLoading(boolean enabled) {
        this.loadingEnabled = enabled;
    }

    public void setUrl(String url, String localUrl) {
        this.url = url;
        this.localUrl = localUrl;
    }

    public void setText(String agreeText, String exitText) {
        this.agreeText = agreeText;
        this.exitText = exitText;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context the base class dialog is used, and defaultHeight stays 0.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        defaultHeight = getDialogHeight(context);
        return new Dialog(context, getThemeStyle());
    }

    protected int getDialogHeight(Context context) {
        // 365 dp by default; subclasses override this.
        return ScreenUtils.dip2px(context, 365);
    }

    protected int getThemeStyle() {
        return R.style.scale_dialog;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        setContentView(R.layout.dialog_privacy_webview);
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        webView = (WebView) findViewById(R.id.content);

        int height = ScreenUtils.getScreenHeight(activity);
        int lrPadding = ScreenUtils.dip2px(activity, 110);
        lrPadding *= 2;
        // Screen height minus twice 110 dp. If 110 dp is 330 px on a 2000 px screen, maxHeight is
        // 2000 - 660 = 1340 px.
        maxHeight = height - lrPadding;
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = defaultHeight;
        webView.setLayoutParams(layoutParams);

        loadingView = findViewById(R.id.loading);
        layoutParams = loadingView.getLayoutParams();
        // The loading view is 10 dp shorter than the WebView and stays hidden until showLoading.
        layoutParams.height = defaultHeight - ScreenUtils.dip2px(activity, 10);
        loadingView.setLayoutParams(layoutParams);
        loadingView.setVisibility(View.GONE);
        progressBar = loadingView.findViewById(R.id.loading_view);

        TextView btnAgree = (TextView) findViewById(R.id.btnAgree);
        if (!TextUtils.isEmpty(agreeText)) {
            btnAgree.setText(agreeText);
        }
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBeforeAgree();
                if (null != privacyClickListener) {
                    privacyClickListener.onAgree();
                }
                dismiss();
            }
        });

        TextView btnExit = (TextView) findViewById(R.id.btnExit);
        if (!TextUtils.isEmpty(exitText)) {
            btnExit.setText(exitText);
        }
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBeforeExit();
                // When shouldSkipExit returns true, onExit is not called, but the dialog still
                // dismisses.
                if (!shouldSkipExit() && null != privacyClickListener) {
                    privacyClickListener.onExit();
                }
                dismiss();
            }
        });

        // Back presses and outside touches do not dismiss the dialog, so in this class it closes
        // only through the two buttons.
        setCancelable(false);

        initWebview();
        loadHtml();
        startTime = System.currentTimeMillis();

        // Runs after loading has started.
        onContentReady();
    }

    protected void onContentReady() {

    }

    protected boolean shouldSkipExit() {
        return false;
    }

    protected void onBeforeExit() {

    }

    protected void onBeforeAgree() {

    }

    public void initWebview() {
        if (webView == null) return;
        WebViewUtils.initWebViewSettings(webView);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consuming the long click keeps the WebView's default long-press handling from
                // running.
                return true;
            }
        });
        webView.setWebViewClient(new CustomWebViewClient(true, true, true) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                // Waits 100 ms, then measures with unspecified specs to get the content height.
                // With defaultHeight 1095 and maxHeight 1340, a height of 600 becomes 1095, 1200
                // stays, and 3000 becomes 1340. The minimum is checked first, so it wins if it is
                // larger than the maximum.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restore();
                        webView.measure(0, 0);
                        int h = webView.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                        if (h < defaultHeight) {
                            layoutParams.height = defaultHeight;
                        } else if (h > maxHeight) {
                            layoutParams.height = maxHeight;
                        } else {
                            layoutParams.height = h;
                        }
                        webView.setLayoutParams(layoutParams);
                    }
                }, 100);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources are ignored.
                if (!request.isForMainFrame()) return;
                restore();
                // On a main frame load error the loading view is hidden and the local page is loaded.
                loadLocalHtml();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onClickLink(url);
                return true;
            }

        });
    }

    /**
     * Without a network or a remote URL, the local page loads directly and no loading view is
     * shown. Otherwise the remote page loads, and the loading view is shown. A check one second
     * later loads the local page if no page has finished by then.
     */
    private void loadHtml() {
        if (webView == null) return;
        WebViewUtils.initWebViewSettings(webView);
        if (!NetworkUtils.hasNetwork(getActivity()) || TextUtils.isEmpty(url)) {
            loadLocalHtml();
            return;
        }
        webView.loadUrl(url);
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!pageLoaded && webView != null) {
                        pageLoaded = true;
                        loadLocalHtml();
                    }
                }
            }, 1000);
        }
        showLoading();

    }

    private void loadLocalHtml() {
        if (webView == null) return;
        // An empty localUrl leaves the WebView as it is.
        if (!TextUtils.isEmpty(localUrl)) {
            webView.loadUrl(localUrl);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView == null) return;
        WebViewUtils.destroyWebView(webView);
    }

    private void onClickLinkResume(String url) {
    }


    /**
     * 点击链接
     */
    private void onClickLink(String url) {
        // The linked page opens without cache. The result for request code 1000 is not handled
        // beyond the superclass call.
        WebParameter parameter = new WebParameter(url, true);
        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        parameter.setSupportCache(false);
        parameter.setCacheMode(WebSettings.LOAD_NO_CACHE);
        intent.putExtra("web_parameter", parameter);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setPrivacyClickListener(PrivacyClickListener privacyClickListener) {
        this.privacyClickListener = privacyClickListener;
    }

    /**
     * Needs setupViews to have bound the views first. With loading disabled, the loading view
     * keeps its current state and only the progress bar is hidden.
     */
    public void showLoading() {
        if (loadingEnabled) {
            loadingView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void restore() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException thrown while showing is caught and not rethrown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }


    /**
     * onAgree fires from the agree button. onExit fires from the exit button unless shouldSkipExit
     * returns true.
     */
    public interface PrivacyClickListener {

        void onAgree();

        void onExit();

    }

}
