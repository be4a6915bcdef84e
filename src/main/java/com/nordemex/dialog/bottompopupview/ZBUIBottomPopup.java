/*
 * Each builder collects options into its own PopupInfo. In show(), it attaches the popup view
 * full-size to the Activity's decor view, hands it the PopupInfo and two runnables, and records
 * itself in a static tag map. The tag is released in three places: dismiss(), the after-dismiss
 * runnable that also removes the view, and the view's detach from the window. Whichever comes
 * first frees it, and releaseTag only removes an entry this instance still owns.
 */
package com.nordemex.dialog.bottompopupview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部弹窗的构建与显示：
 * ZBUIBottomPopup.get(context).setPopupView(view).hasShadowBg(true).setPopupCallback(cb).show(tag)
 * <p>
 * 弹窗 View 铺满 Activity 的 DecorView 显示，消失动画结束后移除。带 tag 显示时，同一个 tag
 * 正在显示的弹窗只有一个，重复 show 会被忽略。
 */
public class ZBUIBottomPopup {

    /**
     * 正在显示的带 tag 弹窗
     */
    private static final Map<String, ZBUIBottomPopup> SHOWING_POPUPS = new HashMap<>();

    /**
     * Used only to find the hosting Activity at show time.
     */
    private final Context context;
    private final PopupInfo popupInfo = new PopupInfo();
    private ZBUIBaseBottomPopupView popupView;
    private BottomPopupCallback popupCallback;
    /**
     * Stored at show time so releaseTag knows which map entry this builder owns.
     */
    private String tag;

    private ZBUIBottomPopup(Context context) {
        this.context = context;
    }

    /**
     * 每次调用返回一个新的弹窗构建器
     */
    public static ZBUIBottomPopup get(Context context) {
        return new ZBUIBottomPopup(context);
    }

    public ZBUIBottomPopup setPopupView(ZBUIBaseBottomPopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    /**
     * 内容最大宽高（px），0 表示不限制
     */
    public ZBUIBottomPopup maxWidthAndHeight(int maxWidth, int maxHeight) {
        // Both values go into the PopupInfo that the view receives at show time.
        popupInfo.maxWidth = maxWidth;
        popupInfo.maxHeight = maxHeight;
        return this;
    }

    public ZBUIBottomPopup hasShadowBg(boolean hasShadowBg) {
        popupInfo.hasShadowBg = hasShadowBg;
        return this;
    }

    public ZBUIBottomPopup setPopupCallback(BottomPopupCallback callback) {
        this.popupCallback = callback;
        return this;
    }

    public ZBUIBottomPopup setBottomPopupShowingCallback(BottomPopupShowingCallback callback) {
        popupInfo.popupShowingCallback = callback;
        return this;
    }

    /**
     * 不带 tag 显示
     */
    public void show() {
        show(null);
    }

    /**
     * 显示弹窗。tag 不为空且同 tag 的弹窗正在显示时不再显示。
     * context 必须属于一个 Activity，否则无处显示，直接返回。
     */
    public void show(String tag) {
        // 弹窗 View 只能从完全消失的状态再次显示
        if (popupView == null || popupView.popupStatus != ZBUIBaseBottomPopupView.PopupStatus.Dismiss) {
            return;
        }
        // A null or empty tag bypasses the map entirely, so untagged popups never block each
        // other.
        if (!TextUtils.isEmpty(tag) && SHOWING_POPUPS.containsKey(tag)) {
            return;
        }
        Activity activity = findActivity(context);
        // A finishing Activity, or one without a window, has nothing to host the popup.
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // 复用的弹窗 View 可能还挂在别处，先移除
        if (popupView.getParent() instanceof ViewGroup) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
        }
        // Stored before the listener and runnables are attached, so every release path sees the
        // tag.
        this.tag = tag;
        if (!TextUtils.isEmpty(tag)) {
            SHOWING_POPUPS.put(tag, this);
        }
        // Assigned by reference, so later setter calls on this builder change the options the view
        // already holds.
        popupView.popupInfo = popupInfo;
        // 页面带着弹窗关闭时弹窗 View 离开窗口，tag 也要释放
        popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removed so the listener fires only once; a view shown again gets a new listener
                // from that show.
                v.removeOnAttachStateChangeListener(this);
                releaseTag();
            }
        });
        // MATCH_PARENT in the decor view makes the popup cover the whole window, above the
        // Activity's content.
        decorView.addView(popupView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Captured so the dismiss runnable removes exactly this view, even if setPopupView is
        // called on the builder again.
        final View shownView = popupView;
        popupView.init(new Runnable() {
            @Override
            public void run() {
                if (popupCallback != null) {
                    popupCallback.onShow();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Removing the view from the window also fires the detach listener, which calls
                // releaseTag again; the ownership check makes that second call harmless.
                decorView.removeView(shownView);
                releaseTag();
                if (popupCallback != null) {
                    popupCallback.onDismiss();
                }
            }
        });
    }

    /**
     * 关闭本弹窗（播放消失动画）
     */
    public void dismiss() {
        // tag 立即释放，这样关闭后马上用同一个 tag 显示新弹窗不会被忽略
        releaseTag();
        if (popupView != null) {
            popupView.dismiss();
        }
    }

    /**
     * 关闭以 tag 显示的弹窗，没有则什么也不做
     */
    public void dismiss(String tag) {
        // Null or empty tags are never stored, so there is nothing to look up.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        ZBUIBottomPopup popup = SHOWING_POPUPS.get(tag);
        if (popup != null) {
            // Runs the stored builder's dismiss, which also releases the tag at once.
            popup.dismiss();
        }
    }

    private void releaseTag() {
        // The identity check stops an older popup from unregistering a newer one that reused the
        // tag. For example, A is dismissed and B is shown with the same tag; when A's
        // after-dismiss runnable runs, it finds B and leaves the entry alone.
        if (!TextUtils.isEmpty(tag) && SHOWING_POPUPS.get(tag) == this) {
            SHOWING_POPUPS.remove(tag);
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the chain of base contexts; a context that is not a wrapper, such as the base of
        // an Application, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 弹窗显示（显示动画结束）与消失（消失动画结束）的回调
     */
    public interface BottomPopupCallback {
        void onShow();

        void onDismiss();
    }

    /**
     * 拖动弹窗时的回调
     */
    public interface BottomPopupShowingCallback {
        /**
         * @param topHeight 弹窗内容的最大高度（px）
         * @param progress  展开程度，1 为完全展开，0 为完全收起
         */
        void onScroll(int topHeight, float progress);
    }

    /**
     * 弹窗 View 需要实现的接口
     */
    public interface BottomPopupInterface {
        View getPopupContentView();

        void init(Runnable afterShow, Runnable afterDismiss);

        void doShowAnimation();

        void doDismissAnimation();

        int getAnimationDuration();

        void dismiss();
    }

    /**
     * 弹窗内容动画
     */
    public enum PopupAnimation {
        TranslateFromBottom
    }
}
