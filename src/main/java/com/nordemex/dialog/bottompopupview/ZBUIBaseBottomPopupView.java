/*
 * Drives a full-screen popup overlay whose first child is the inflated popup content, and moves it
 * through the PopupStatus cycle Dismiss, Showing, Show, Dismissing and back to Dismiss. init
 * starts a show: after a post it sizes the margins for the navigation bar, picks a content
 * animator, runs the show animations, wires back-key handling and, after the animation duration,
 * reports the shown state. dismiss runs the hide animations and, after the same duration, resets
 * the status and fires the dismiss callbacks. Outside taps, back presses and navigation bar
 * changes all lead to dismiss, guided by flags in popupInfo.
 */
package com.nordemex.dialog.bottompopupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.dialog.bottompopupview.animator.PopupAnimator;
import com.nordemex.dialog.bottompopupview.animator.ShadowBgAnimator;
import com.nordemex.dialog.bottompopupview.navbar.NavigationBarObserver;
import com.nordemex.dialog.bottompopupview.navbar.OSUtils;
import com.nordemex.dialog.bottompopupview.navbar.OnNavigationBarListener;
import com.nordemex.dialog.bottompopupview.util.BottomPopupUtils;
import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;

import java.util.ArrayList;

public abstract class ZBUIBaseBottomPopupView extends FrameLayout implements ZBUIBottomPopup.BottomPopupInterface, OnNavigationBarListener {
    protected ShadowBgAnimator shadowBgAnimator;
    /**
     * Starts at Dismiss, the only state in which init will begin a show.
     */
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /**
     * Holds the flags read throughout (back press, outside touch, shadow, soft input, custom
     * animator, max height). It is used without null checks, so it must be set before init runs.
     */
    public PopupInfo popupInfo;
    private int touchSlop;
    /**
     * Down position and time of the current outside touch, reset to zero on each up event.
     */
    private float x, y;
    private long downTime;
    /**
     * Chosen in init, either the custom animator from popupInfo or getPopupAnimator(). Null means
     * no content animation and the 400 ms default timing.
     */
    protected PopupAnimator popupContentAnimator;
    protected void initPopupContent() {
    }

    public ZBUIBaseBottomPopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        shadowBgAnimator = new ShadowBgAnimator(this);
        // getPopupLayoutId runs inside this constructor, before any subclass field initializers,
        // so an override must not depend on subclass instance fields.
        View contentView = LayoutInflater.from(context).inflate(getPopupLayoutId(), this, false);
        // Kept hidden until the posted step in init sets alpha to 1, so the content is not seen
        // before the animators prepare it.
        contentView.setAlpha(0);
        addView(contentView);
    }

    private void focusAndProcessBackPress() {
        setFocusableInTouchMode(true);
        requestFocus();
        // Handles back only while the popup itself has focus. It consumes the back down event even
        // when dismissing on back is disabled, so back never reaches views beneath.
        setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (popupInfo.isDismissOnBackPressed) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        ArrayList<EditText> list = new ArrayList<EditText>();
        // The cast assumes the content view is a ViewGroup.
        BottomPopupUtils.findAllEditText(list, (ViewGroup) getPopupContentView());
        for (int i = 0; i < list.size(); i++) {
            final EditText et = list.get(i);
            // Only the first EditText found gets focus and, if enabled, the keyboard after 405 ms,
            // just past the default 400 ms animation time.
            if (i == 0) {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                if (popupInfo.autoOpenSoftInput) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(et);
                        }
                    }, 405);
                }
            }
            // A focused EditText receives key events before this view does, so each one gets the
            // same back handling.
            et.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (popupInfo.isDismissOnBackPressed) {
                            dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }
    /**
     * afterShow and afterDismiss come from init; dismissWithRunnable is a one-shot callback set by
     * dismissWith.
     */
    Runnable afterShow, afterDismiss, dismissWithRunnable;
    @Override
    public void init(Runnable afterShow, Runnable afterDismiss) {
        // A call while Showing, Show or Dismissing is ignored, so a popup cannot be started twice.
        if(popupStatus != PopupStatus.Dismiss)return;
        NavigationBarObserver.getInstance().register(getContext());
        NavigationBarObserver.getInstance().addOnNavigationBarListener(this);
        popupStatus = PopupStatus.Showing;
        this.afterShow = afterShow;
        this.afterDismiss = afterDismiss;
        initPopupContent();
        // Posted so the view has been attached and given layout params before applyNavSize and the
        // animators work on it.
        post(new Runnable() {
            @Override
            public void run() {
                applyNavSize(isNavVisible());
                getPopupContentView().setAlpha(1f);
                // 1. 初始化Popup
                if (popupInfo.customAnimator != null) {
                    popupContentAnimator = popupInfo.customAnimator;
                    popupContentAnimator.targetView = getPopupContentView();
                } else {
                    popupContentAnimator = getPopupAnimator();
                }
                // 2. 执行初始化动画
                shadowBgAnimator.initAnimator();
                if (popupContentAnimator != null) {
                    popupContentAnimator.initAnimator();
                    // Keeps the shadow fade in step with the content animation.
                    shadowBgAnimator.animateDuration = popupContentAnimator.animateDuration;
                }

                doShowAnimation();

                focusAndProcessBackPress();
                // Scheduled after the show animation has started, so its delay ends with the
                // animation.
                doAfterShow();
            }
        });

    }

    protected void applyNavSize(boolean isVisible) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Without layout params, as before attachment, nothing is changed.
        if (params == null) return;
        int rotate = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int h = KeyboardUtils.getNavBarHeight();
        // Rotation 0 reserves the bar height at the bottom; 1 and 3 reserve it on the right;
        // rotation 2 leaves the margins as they were. Example: a visible 126 px bar in rotation 1
        // gives rightMargin 126 and bottomMargin 0.
        if (rotate == 0) {
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = !isVisible? 0 : h;
        } else if (rotate == 1) {
            params.leftMargin = 0;
            params.rightMargin = !isVisible? 0 : h;
            params.bottomMargin = 0;
        } else if (rotate == 3) {
            params.leftMargin = 0;
            params.rightMargin = !isVisible? 0 : h;
            params.bottomMargin = 0;
        }
        setLayoutParams(params);
    }

    public boolean isNavVisible() {
        Context context = getContext();
        // Vendor settings are read only for Activity contexts on API 17 and up; other cases fall
        // through to BottomPopupUtils.isNavBarVisible. A nonzero value in any setting key read
        // here reports the bar as hidden.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17) {
            if(Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0){
                return false;
            }
            if(OSUtils.isEMUI()){
                if(OSUtils.isEMUI3_x() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    if(Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0){
                        return false;
                    }
                }else {
                    if(Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0){
                        return false;
                    }
                }
            }
            String MANUFACTURER = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(MANUFACTURER) && (MANUFACTURER.toLowerCase().contains("samsung"))) {
                Activity activity = (Activity) context;
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                if (defaultDisplay != null) {
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    // The bar counts as visible when the visible frame stops at least one bar
                    // height above the real screen bottom. Example: real height 2400, bar 144 and
                    // frame bottom 2256 give 2256 <= 2256, so true.
                    return rect.bottom <= point.y - KeyboardUtils.getNavBarHeight();
                }
            }
        }
        return BottomPopupUtils.isNavBarVisible(context);
    }

    protected void doAfterShow() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dismiss begun during the show animation wins: the status stays Dismissing and
                // afterShow is skipped.
                if (popupStatus == PopupStatus.Dismissing) return;
                popupStatus = PopupStatus.Show;
                onShow();
                afterShow.run();

            }
        }, getAnimationDuration());
    }

    /**
     * 执行显示的动画
     */
    @Override
    public void doShowAnimation() {
        // The shadow animates only when hasShadowBg is set, and the content only when an animator
        // exists.
        if (popupInfo.hasShadowBg)
            shadowBgAnimator.animateShow();
        if(popupContentAnimator != null)
            popupContentAnimator.animateShow();
    }

    /**
     * 执行隐藏动画
     */
    @Override
    public void doDismissAnimation() {
        if (popupInfo.hasShadowBg)
            shadowBgAnimator.animateDismiss();
        if(popupContentAnimator != null)
            popupContentAnimator.animateDismiss();
    }


    /**
     * 获取PopupView的布局id
     */
    protected abstract int getPopupLayoutId();

    /**
     * 额外实现布局的id，默认-1表示没有
     */
    protected int getImplLayoutId() {return -1;}

    /**
     * 获取Popup内容View， 注意，这个内容View不能是最在层的View。
     */
    @Override
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /**
     * 返回Popup内容View的0号子View
     */
    public View getPopupImplView() {
        // Assumes the content view is a ViewGroup with at least one child; otherwise getChildAt
        // returns null.
        View v = ((ViewGroup) getPopupContentView()).getChildAt(0);
        return v;
    }

    /**
     * 获取动画执行时间
     */
    @Override
    public int getAnimationDuration() {
        // Both the after-show and after-dismiss delays use this, so each ends when the content
        // animation does.
        return popupContentAnimator == null? 400: popupContentAnimator.animateDuration;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /**
     * 消失
     */
    public void dismiss() {
        // Repeated calls during a running dismiss are ignored, so the callbacks fire once per
        // dismissal.
        if (popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        doDismissAnimation();
        doAfterDismiss();
    }

    protected void doAfterDismiss() {
        // The keyboard is hidden at the start, so it leaves together with the hide animation.
        KeyboardUtils.hideSoftInput(this);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                popupStatus = PopupStatus.Dismiss;
                NavigationBarObserver.getInstance().removeOnNavigationBarListener(ZBUIBaseBottomPopupView.this);
                onDismiss();
                if (afterDismiss != null) {
                    afterDismiss.run();
                }
                if (dismissWithRunnable != null) {
                    // Cleared before running, so the callback runs once, and a dismissWith issued
                    // from inside it keeps its new callback.
                    Runnable r = dismissWithRunnable;
                    dismissWithRunnable = null;
                    r.run();
                }
            }
        }, getAnimationDuration());
    }

    /**
     * 消失，并在消失动画结束后执行传入的回调
     */
    protected void dismissWith(Runnable dismissAfterDismissCallback) {
        dismissWithRunnable = dismissAfterDismissCallback;
        dismiss();
    }

    /**
     * 点击外部消失，这里拦截了事件，不让事件传递下去
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches inside the content's visible rectangle are consumed with no action.
        Rect rect = new Rect();
        getPopupContentView().getGlobalVisibleRect(rect);
        if (BottomPopupUtils.isInRect(event.getX(), event.getY(), rect)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - x;
                float dy = event.getY() - y;
                float distance = (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                // Counts as a tap when the movement stays under the touch slop and the press lasts
                // under 350 ms. Example: slop 8 and a move of (3,4) give distance 5; within 200
                // ms, the popup dismisses if isDismissOnTouchOutside is set.
                if (distance < touchSlop && System.currentTimeMillis() - downTime < 350) {
                    if (popupInfo.isDismissOnTouchOutside)
                        dismiss();
                }
                x = 0;
                y = 0;
                downTime = 0;
                break;
        }
        // Always consumes the event, so nothing beneath the overlay receives touches.
        return true;
    }

    @Override
    public void onNavigationBarChange(boolean show) {
        // Any show or hide of the navigation bar closes the popup, since the margins were sized
        // only for the state at show time.
        dismiss();
    }

    /**
     * 显示的回调，显示动画结束后回调
     */
    protected void onShow() {}

    /**
     * 销毁的回调，动画结束的时候回调
     */
    protected void onDismiss() {}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also unregisters here, for when the view leaves the window without the delayed dismiss
        // step having run.
        NavigationBarObserver.getInstance().removeOnNavigationBarListener(this);
    }
    /**
     * 指定PopupContentView的动画，子类必须实现
     */
    protected abstract PopupAnimator getPopupAnimator();


    public ZBUIBaseBottomPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBUIBaseBottomPopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        shadowBgAnimator = new ShadowBgAnimator(this);
        View contentView = LayoutInflater.from(context).inflate(getPopupLayoutId(), this, false);
        contentView.setAlpha(0);
        addView(contentView);
    }

    public enum PopupStatus {
        /**
         * Showing and Dismissing cover the running animations; Show is reached after the show
         * delay and Dismiss after the dismiss delay.
         */
        Show, Showing, Dismiss, Dismissing
    }
}
