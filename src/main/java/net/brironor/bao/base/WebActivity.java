/*
 * Screen that hosts a web page and delegates the work to a WebViewHost. open builds the Intent
 * carrying a WebParameter. initData creates the host through createWebPage, hooks title updates
 * and hands it the binding's views. From then on the activity forwards results, key presses and
 * destruction to the host. getWebParameter reads the parameter from the Intent and caches it.
 */
package net.brironor.bao.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityWebDefaultBinding;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.webview.WebPageView;
import net.brironor.bao.webview.WebViewHost;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

/**
 * 通用网页页面。参数 WebParameter 放在 extra "web_parameter" 里；标题栏显示参数里的标题，没有时
 * 显示网页标题。
 */
public class WebActivity extends BaseThemeActivity<ActivityWebDefaultBinding, WebModel> {

    public static final String KEY_WEB_PARAMETER = "web_parameter";

    /**
     * Null until initData runs, so each forwarding method checks it first.
     */
    protected WebViewHost webPage;
    private WebParameter webParameter;

    public static void open(Context context, String url) {
        open(context, new WebParameter(url));
    }

    public static void open(Context context, WebParameter parameter) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_WEB_PARAMETER, parameter);
        if (!(context instanceof Activity)) {
            // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_web_default;
    }

    /**
     * 网页的处理者，子类可换成自己的实现
     */
    protected WebViewHost createWebPage() {
        return new WebPageView();
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {
        super.setTitleBarInfo(titleBar);
        WebParameter parameter = getWebParameter();
        // Sets the fixed title when the bar is set up. If the title is empty or absent,
        // onReceivedTitle fills the bar instead.
        if (parameter != null && !TextUtils.isEmpty(parameter.getTitle())) {
            titleBar.setCenterText(parameter.getTitle());
        }
    }

    @Override
    public void initData() {
        super.initData();
        webPage = createWebPage();
        webPage.setWebEventListener(new WebViewHost.WebEventListener() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onReceivedTitle(String title) {
                // A title given in the parameter wins over the page's own title.
                WebParameter parameter = getWebParameter();
                // Guards against a null titleBar, and an empty page title never clears the bar.
                if (titleBar != null && (parameter == null || TextUtils.isEmpty(parameter.getTitle()))
                        && !TextUtils.isEmpty(title)) {
                    titleBar.setCenterText(title);
                }
            }

            @Override
            public void canGoBackForward(String url, boolean canGoBack, boolean canGoForward) {
            }
        });
        // getWebParameter returns null when the Intent lacks the extra, and that null is passed to
        // the host unchanged.
        webPage.onWebActivityCreate(this, getWebParameter(), binding.swipeRefreshLayout, binding.webView,
                binding.progressBar, binding.videoFullView);
    }

    protected WebParameter getWebParameter() {
        if (webParameter == null) {
            // Cached after the first non-null read. An absent extra yields null, and the extra is
            // read again on the next call.
            webParameter = (WebParameter) getIntent().getSerializableExtra(KEY_WEB_PARAMETER);
        }
        return webParameter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webPage != null) {
            webPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The host gets the first chance at every key. The activity's default handling runs only
        // when the host returns false.
        if (webPage != null && webPage.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webPage != null) {
            // The host's onWebDestroy runs before super.onDestroy, while the activity is still
            // alive.
            webPage.onWebDestroy();
        }
        super.onDestroy();
    }
}
