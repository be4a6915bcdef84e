/*
 * Hosts a full-screen web player for a PlayParameter passed in the launching intent. It builds a
 * PlayWebView inside the layout container and hands it to a PlayController, which loads the
 * content and reports progress, titles and page starts back through webListener. A ZhiboStream in
 * the parameter can fix the orientation and replace the URL; this must happen before the
 * controller is built, because the controller starts loading at once. Each configuration change
 * calls screenStatusChange, which switches between a header layout in portrait and a full-screen
 * layout in landscape. The controller calls back into fullViewAddView, showVideoFullView and
 * hindVideoFullView to show a page's fullscreen video, and onDestroy tears the web view down once
 * through release.
 */
package net.brironor.bao.uitls.play.explorer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;
import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.view.discuss.DiscussEditText;
import net.brironor.bao.webview.FullscreenHolder;
import net.brironor.bao.webview.WebViewUtils;

import unnamed.KeyboardUtils2;
import unnamed.ToastUtils;

public class PlayActivity extends AppCompatActivity {
    /**
     * Read from the "extra_play" extra in onCreate; when it is missing the activity finishes
     * before any view or controller is set up.
     */
    private PlayParameter parameter;
    private PlayWebView webView;
    private PlayController controller;
    private ProgressBar progressBar;
    private TextView titleView;
    private ImageButton backButton, closeButton, refreshButton, verticalButton, crossScreenButton, moreButton;
    private View headLayout, headLayout2, progressLayout;
    private FrameLayout videoFullView;
    private ImageView backImage;
    private DiscussEditText searchEdit;
    private ImageView searchButton;
    /**
     * Header mode: 0 shows headLayout, any other value shows headLayout2 with the progress bar. It
     * starts at 1, so a stream launch always writes 1 into the parameter.
     */
    private int showType = 1;
    private ViewGroup webViewLayout;
    /**
     * Set by release so the controller and web view are torn down at most once, and so onPause and
     * onResume stop calling the controller afterwards.
     */
    private boolean released;
    /**
     * Cancelled with interruption in onDestroy when non-null.
     */
    private AsyncTask<?, ?, ?> task;
    private boolean destroyed;

    /**
     * 打开Web浏览器
     *
     * @param context   上下文
     * @param parameter 参数
     */
    public static void open(Context context, PlayParameter parameter) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context; the
        // parameter travels as a Serializable under "extra_play", the same key onCreate reads.
        Intent intent = new Intent(context, PlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_play", parameter);
        context.startActivity(intent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake while the player is open; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_play);
        parameter = (PlayParameter) getIntent().getSerializableExtra("extra_play");
        // Without a parameter a toast is shown and the activity closes; the return skips all view,
        // listener and controller setup.
        if (parameter == null) {
            ToastUtils.showShort("参数错误！");
            finish();
            return;
        }
        webViewLayout = (ViewGroup) findViewById(R.id.play_webView_layout);

        webView = new PlayWebView(this);
        // -1, -1 are MATCH_PARENT for width and height, so the web view fills its container.
        webViewLayout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        progressBar = findViewById(R.id.play_progressBar);

        titleView = findViewById(R.id.web_title_tv);
        closeButton = findViewById(R.id.web_close_ibt);
        refreshButton = findViewById(R.id.web_refresh_ibt);
        verticalButton = findViewById(R.id.web_vertical_ibt);
        crossScreenButton = findViewById(R.id.cross_screen_view);
        moreButton = findViewById(R.id.web_more_ibt);

        backImage = findViewById(R.id.back_iv);
        searchEdit = findViewById(R.id.search_et);
        searchButton = findViewById(R.id.search_iv);
        videoFullView = (FrameLayout) findViewById(R.id.video_fullView);
        progressLayout = findViewById(R.id.play_progressBar_layout);
        headLayout = findViewById(R.id.web_head_ll);
        headLayout2 = findViewById(R.id.web_head_ll_2);
        backButton = findViewById(R.id.back_view);
        headLayout.getLayoutParams();
        // A stream entry overrides the launch: showType (1) is written into the parameter, and the
        // screen value "horizontal", "vertical" or "auto" locks landscape, portrait or sensor
        // rotation (any other value leaves the orientation alone). A non-empty stream URL also
        // replaces the parameter's URL before the controller loads it.
        ZhiboStream zhiboStream = parameter.getZhiboStream();
        if (zhiboStream != null) {
            parameter.setShowType(showType);
            if (!TextUtils.isEmpty(zhiboStream.screen)) {
                if (TextUtils.equals(zhiboStream.screen, "horizontal")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换横屏
                } else if (TextUtils.equals(zhiboStream.screen, "vertical")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 切换竖屏
                } else if (TextUtils.equals(zhiboStream.screen, "auto")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 自适应屏幕
                }
            }
            if (!TextUtils.isEmpty(zhiboStream.url)) {
                parameter.setHttpUrl(zhiboStream.url);
            }
        }

        // Read back after the stream override; with a stream it is 1, so headLayout is GONE and
        // headLayout2 is VISIBLE.
        showType = parameter.getShowType();
        headLayout.setVisibility(showType == 0 ? View.VISIBLE : View.GONE);
        headLayout2.setVisibility(showType == 0 ? View.GONE : View.VISIBLE);

        closeButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        verticalButton.setOnClickListener(clickListener);
        crossScreenButton.setOnClickListener(clickListener);
        // The back key while typing only clears focus from the search box instead of leaving the
        // page.
        searchEdit.setOnEditTextKeyBackListener(backKeyListener);
        searchEdit.setOnEditorActionListener(editorActionListener);
        if (!TextUtils.isEmpty(parameter.getHttpUrl())) {
            searchEdit.setText(parameter.getHttpUrl());
        }
        if (parameter.isDownload()) {
            ToastUtils.showLong("正在解析下载地址,请耐心等待..");
        }
        // Built only after the URL is final, because the controller's constructor starts loading
        // straight away.
        controller = new PlayController(this, webView, parameter);
        controller.setOnControlListener(webListener);
        webView.setOnLongClickListener(longClickListener);
        // Applies the portrait or landscape layout once at start; onConfigurationChanged reapplies
        // it on each rotation.
        screenStatusChange();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the page's first video through injected script, unless release has already
        // destroyed the controller.
        if (!released && controller != null) {
            controller.pause();
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Wraps the page's fullscreen view in a new FullscreenHolder and adds it to the web view's
     * parent on top of the page. The field then points at this holder instead of the layout's
     * video_fullView, so later show, hide and removeView calls act on it.
     */
    public void fullViewAddView(View view) {
        FrameLayout parent = (FrameLayout) webView.getParent();
        videoFullView = new FullscreenHolder(this);
        videoFullView.addView(view);
        parent.addView(videoFullView);
    }

    /**
     * Called by the controller right after fullViewAddView.
     */
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!released) {
            controller.resume();
        }
        if (webView != null) {
            // resumeTimers restarts JavaScript timers for all WebViews in the process, not just
            // this one; onResume resumes this view.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: drop keep-screen-on, detach any fullscreen video view, release the web
        // view, then mark destroyed and cancel the task before the superclass call.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (videoFullView != null) {
            videoFullView.removeAllViews();
        }
        release();
        destroyed = true;
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenStatusChange();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in this order: leave fullscreen video first, then step back through page
        // history, and only then close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controller.inCustomView()) {
                controller.hideCustomView();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Portrait shows the header for the current showType, hides the floating back and rotate
     * buttons, and uses a white status bar with dark icons without full screen. Landscape hides
     * the header (and the progress bar in mode 1), shows the floating buttons, and makes the
     * window full screen with a transparent status bar. Any exception is ignored, leaving the
     * layout as it was.
     */
    public void screenStatusChange() {
        try {
            if (isVerticalScreen()) {
                if (showType == 0) {
                    headLayout.setVisibility(View.VISIBLE);
                } else {
                    headLayout2.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                backButton.setVisibility(View.GONE);
                crossScreenButton.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.color_ffffff)
                        .statusBarDarkFont(true)
                        .keyboardEnable(false)
                        .init();
                DisplayUtils.setWindowFullScreen(false, this);
            } else {
                if (showType == 0) {
                    headLayout.setVisibility(View.GONE);
                } else {
                    headLayout2.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
                backButton.setVisibility(View.VISIBLE);
                crossScreenButton.setVisibility(View.VISIBLE);
                ImmersionBar.with(this)
                        .statusBarColor(android.R.color.transparent)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(false)
                        .init();
                DisplayUtils.setWindowFullScreen(true, this);
            }
        } catch (Exception e) {
        }
    }

    // 判断是否竖屏
    private boolean isVerticalScreen() {
        // Portrait only when height is strictly greater than width: 1080×1920 gives true, while
        // 1920×1080 or a square display takes the landscape branch.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        return h > w;
    }

    /**
     * 监听 start 启动activity 返回的数据
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 释放 webview
     */
    private void release() {
        // released is set before the teardown, so an exception part way through still leaves it
        // marked released. The steps are: controller teardown, pause the first video by script,
        // navigate to about:blank to drop the page, then destroy the view through WebViewUtils.
        if (!released) {
            try {
                released = true;
                controller.destory();

                // 停止播放
                webView.loadUrl("javascript:" +
                        "        video =  document.getElementsByTagName('video')[0];" +
                        "if(video != null) {" +
                        "   video.pause();" +
                        "}");
                webView.loadUrl("about:blank");
                WebViewUtils.destroyWebView(webView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The close button, the floating back button and the back image all simply finish.
            if (v == closeButton || v == backButton || v == backImage) {
                finish();
            } else if (v == refreshButton) {
                webView.reload();
            } else if (v == moreButton) {
                share();
            } else if (v == searchButton) {
                // The search icon loads any non-empty text as-is, unlike the keyboard Go action,
                // which requires an "http" prefix.
                String content = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    webView.loadUrl(content);
                }
            } else if (v == verticalButton || v == crossScreenButton) {
                // Toggles between portrait and landscape based on the requested orientation: a
                // requested portrait becomes landscape, and anything else (landscape, sensor,
                // unspecified) becomes portrait.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };
    private final PlayController.ControlListener webListener = new PlayController.ControlListener() {
        @Override
        public void onProgressChange(int progress) {
            // 100 hides the whole progress row; any other value updates the bar and shows the row.
            if (progress == 100) {
                progressLayout.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(progress);
                progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        @Override
        public void onPageStart(String url) {
            // Keeps the search box in step with the page being loaded, skipping about:blank, which
            // release loads.
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "about:blank")) {
                searchEdit.setText(url);
            }
        }

        @Override
        public void onBackOrForward(String url, boolean canGoBack, boolean canGoForward) {
        }

        @Override
        public void onFail() {
            progressLayout.setVisibility(View.GONE);
        }
    };
    TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        // Only the Go action runs the search; returning false leaves the event to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            executeSearchContent();
        }
        return false;
    };
    /**
     * 搜索框
     */
    DiscussEditText.OnEditTextBackListener backKeyListener = new DiscussEditText.OnEditTextBackListener() {

        @Override
        public void onEditTextBack() {
            searchEdit.clearFocus();
        }
    };
    // 长按不做处理
    private final View.OnLongClickListener longClickListener = v -> {
        // Reads the hit test result but consumes nothing; returning false lets the web view's
        // default long-press behaviour run.
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (null == result) {
            return false;
        }
        result.getType();
        return false;
    };

    /**
     * 执行搜索栏的内容
     */
    private void executeSearchContent() {
        String content = searchEdit.getText().toString();
        // Only non-empty text starting with "http" (which also covers "https") is loaded; anything
        // else shows a toast asking for a valid link.
        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            webView.loadUrl(content);
        } else {
            ToastUtils.showShort("请输入正确的网页链接");
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard tied to the search box when the activity closes.
        super.finish();
        KeyboardUtils2.hideKeyboard(searchEdit);
    }

    /**
     * 分享
     */
    private void share() {
    }
}
