/*
 * Contract between a web screen, hosted by an Activity or a Fragment, and the object that drives
 * its WebView. One of the create methods hands over the refresh layout, web view, progress bar and
 * window container, after which the screen forwards navigation, page start and finish, progress,
 * key, result and destroy events. It also exposes a full-screen video container and the share
 * title, description, URL and logo, and reports events back through WebEventListener and
 * GameStyleListener.
 */
package net.brironor.bao.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.brironor.bao.entity.WebParameter;

/**
 * webview直接处理，view交互
 * <p/>
 */
public interface WebViewHost {

    /**
     * 初始化 webview
     *
     * @param params 网页参数
     */
    void onWebActivityCreate(Activity activity, WebParameter params,
                             SwipeRefreshLayout vSwipeRefresh, WebView vWebView, ProgressBar vBar,
                             FrameLayout vWindow);

    /**
     * Fragment counterpart of onWebActivityCreate, taking the same views.
     */
    void onWebFragmentCreate(Fragment fragment, WebParameter params,
                             SwipeRefreshLayout vSwipeRefresh, WebView vWebView, ProgressBar vBar,
                             FrameLayout vWindow);

    void onWebRefresh();

    void onWebGoForward();

    void onWebGoBack();

    void onPageStarted(WebView view);

    void onPageFinished(WebView view);

    void showVideoFullView();

    void hindVideoFullView();

    FrameLayout getVideoFullView();

    void showWebView();

    void hindWebView();

    void fullViewAddView(View view);

    void progressChanged(int newProgress);

    void onWebDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onKeyDown(int keyCode, KeyEvent event);

    /* 得到网页标题，链接地址，用于分享 */
    String getShareTitle();

    String getShareDescription();

    String getShareUrl();

    String getShareLogo();

    void setWebEventListener(WebEventListener l);

    void setWebGameStyleListener(GameStyleListener l);

    WebEventListener getWebEventListener();

    interface WebEventListener {
        void onPageStarted();

        void onReceivedTitle(String title);

        /** 是否可以后退、前进 */
        void canGoBackForward(String url, boolean canGoBack, boolean canGoForward);
    }

    interface GameStyleListener {
        void onChangeGameStyle(int styleType);
    }
}
