/*
 * Bridges WebView chrome events to a WebViewHost and the hosting Activity or Fragment. Progress
 * and title go to the host. Full-screen video moves the player view into the host's full-screen
 * container and hides the page; the view and its callback are tracked so a second show is refused
 * and hide restores the page. File inputs start a chooser for a result and keep the page's
 * callback until the host passes the result back through mUploadMessage or
 * mUploadMessageForAndroid5. Permission requests are granted or denied as a whole by one flag.
 */
package net.brironor.bao.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * 网页的 WebChromeClient：加载进度、标题、视频全屏、网页选择文件、网页权限请求，界面部分交给 WebViewHost
 */
public class WebPageChromeClient extends WebChromeClient {

    /**
     * 网页选择文件（Android 5.0 以下）
     */
    public static final int FILE_CHOOSER_REQUEST = 1001;
    /**
     * 网页选择文件（Android 5.0 及以上）
     */
    public static final int FILE_CHOOSER_REQUEST_ANDROID5 = 1002;

    /**
     * May be null when built from a fragment that is not attached; each use checks for null.
     */
    private final Activity activity;
    /**
     * Set when the page lives in a fragment: the chooser result must come back to it, since
     * DataWebFragment forwards onActivityResult to its WebViewHost.
     */
    private final Fragment fragment;
    private final WebViewHost host;

    /**
     * Non-null only while a web video is full screen.
     */
    private View customView;
    /**
     * WebView's callback for the custom view; it is answered and cleared when full screen ends.
     */
    private CustomViewCallback customViewCallback;
    /**
     * Pending pre-5.0 file callback; it is answered once, with null on cancel or failure, and then
     * cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageForAndroid5;
    /**
     * Defaults to false, so page permission requests are denied until enabled.
     */
    private boolean allowPermissionRequest;

    public WebPageChromeClient(Activity activity, WebViewHost host) {
        this.activity = activity;
        this.fragment = null;
        this.host = host;
    }

    public WebPageChromeClient(Fragment fragment, WebViewHost host) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.host = host;
    }

    /**
     * 是否允许网页申请摄像头、麦克风等权限，不允许时一律拒绝
     */
    public void setAllowPermissionRequest(boolean allowPermissionRequest) {
        this.allowPermissionRequest = allowPermissionRequest;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        host.progressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is dropped when the host has no listener.
        if (host.getWebEventListener() != null) {
            host.getWebEventListener().onReceivedTitle(title);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (allowPermissionRequest) {
            // Grants every resource the page asked for, with no per-resource filtering.
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    /**
     * 视频全屏：横屏，视频 View 放进全屏容器，隐藏网页
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one full-screen view at a time: a second request is closed immediately.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        if (activity != null) {
            // Orientation is forced to landscape here, while onHideCustomView only clears the
            // fullscreen flag.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        host.hindWebView();
        host.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        host.showVideoFullView();
    }

    /**
     * 退出视频全屏（屏幕方向由调用方恢复）
     */
    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        customView.setVisibility(View.GONE);
        FrameLayout fullView = host.getVideoFullView();
        if (fullView != null) {
            fullView.removeView(customView);
        }
        customView = null;
        host.hindVideoFullView();
        // WebView is told the view is gone before the page is shown again.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        host.showWebView();
    }

    /**
     * 是否处于视频全屏状态
     */
    public boolean inCustomView() {
        return customView != null;
    }

    /**
     * Android 5.0 以下网页的 &lt;input type="file"&gt;（系统按名字调用，没有 @Override）
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // An unfinished earlier request is answered with null first, so that page is not left
        // waiting.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        // If no chooser can start, the page gets null at once.
        if (!startChooser(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST)) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (uploadMessageForAndroid5 != null) {
            uploadMessageForAndroid5.onReceiveValue(null);
        }
        uploadMessageForAndroid5 = filePathCallback;
        Intent intent;
        try {
            // createIntent uses the page's accept types; any failure falls back to a plain
            // any-file picker.
            intent = fileChooserParams.createIntent();
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        if (!startChooser(intent, FILE_CHOOSER_REQUEST_ANDROID5)) {
            // Returning false tells WebView no chooser was shown, so the callback is not kept.
            uploadMessageForAndroid5 = null;
            return false;
        }
        return true;
    }

    private boolean startChooser(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                return false;
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 选择文件的结果（Android 5.0 以下），取消时回传 null
     */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (uploadMessage == null) {
            return;
        }
        // A cancel, a failed result or a null intent all yield null.
        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
    }

    /**
     * 选择文件的结果（Android 5.0 及以上），取消时回传 null
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (uploadMessageForAndroid5 == null) {
            return;
        }
        // parseResult turns the chooser result into a Uri array, or null when cancelled.
        uploadMessageForAndroid5.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
        uploadMessageForAndroid5 = null;
    }
}
