/*
 * Base activity that adds swipe-to-go-back. initData reads an intent extra and builds a
 * SwipeBackHelper. It makes the whole screen width the swipe edge and installs a
 * DirectionDispatcher that forwards direction callbacks to a listener, if one has been set.
 * getSwipeBackLayout, onPostCreate, scrollToFinishActivity and onEnterAnimationComplete all
 * dereference swipeBackHelper, so initData must run before any of them. Closing by finish or back
 * press plays a custom exit transition.
 */
package net.talnemex.bao.common.base.swipeback;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.BaseActivity;
import net.talnemex.bao.common.base.BaseViewModel;

import unnamed.ScreenUtils;

/**
 * [全局禁止滑动退出] 调用 setSwipeBackEnable(false) 即可
 */
public abstract class SwipeBackActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseActivity<V, VM> {
    /**
     * Null until initSwipeHelper runs, so a listener passed to setGestureDirectionListener before
     * then is silently dropped.
     */
    private DirectionDispatcher directionDispatcher;

    private SwipeBackHelper swipeBackHelper;
    private boolean swipeBackOpen = true;

    @Override
    public void initData() {
        super.initData();
        // If the extra is absent, swiping stays enabled; only an explicit false turns the gesture
        // off.
        swipeBackOpen = getIntent().getBooleanExtra("intent_boolean_open_swipe", true);
        // Must come before the two setters below, because they reach the layout through the helper
        // this creates.
        initSwipeHelper();
        if (!swipeBackOpen) {
            setSwipeBackEnable(false);
        }
        // Applied once, during initData; overriding isLiftSwipeEnabled has no effect after that.
        setLiftSwipeBackEnable(isLiftSwipeEnabled());
    }

    private void initSwipeHelper() {
        // Only on API levels below Lollipop is the activity converted away from translucent before
        // the helper is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SwipeBackUtils.convertActivityFromTranslucent(this);
        }
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
        // An edge size equal to the full screen width lets a swipe start at any horizontal
        // position, not only near the left edge.
        getSwipeBackLayout().setEdgeSize(ScreenUtils.getScreenWidth(this));
        directionDispatcher = new DirectionDispatcher(this);
        getSwipeBackLayout().setDirectionListener(directionDispatcher);
    }

    /**
     * Reports false when no layout exists rather than throwing.
     */
    public boolean getSwipeBackEnable() {
        if (getSwipeBackLayout() != null) {
            return getSwipeBackLayout().getEnableGesture();
        }
        return false;
    }

    public void setSwipeBackEnable(boolean enable) {
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    public void setGestureDirectionListener(SwipeBackLayout.DirectionListener listener) {
        if (directionDispatcher != null) {
            directionDispatcher.setDirectionListener(listener);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    /**
     * Returns the {@link SwipeBackLayout} for this activity.
     *
     * @return the swipe back layout
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    /**
     * Converts the activity to translucent (with a null callback) before the layout animates it
     * off screen.
     */
    public void scrollToFinishActivity() {
        SwipeBackUtils.convertActivityToTranslucent(this, null);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void onBackPressed() {
        // Any exception from the default back handling is printed and swallowed, and the exit
        // animation is then skipped.
        try {
            super.onBackPressed();
            playExitAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        playExitAnimation();
    }

    protected void playExitAnimation() {
        // Enter animation 0 means none; only the exit resource is applied, right after finishing.
        overridePendingTransition(0, R.anim.swipe_left_exit);
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // The layout is told that the entering animation has completed.
        getSwipeBackLayout().setActivityAnimateComplete(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Default hooks that subclasses may override; these base versions return fixed values.
     */
    public boolean canScrollAnimate() {
        return true;
    }

    public boolean consumeSwipeEvent() {
        return false;
    }

    /**
     * Off by default; it is read once, in initData.
     */
    protected boolean isLiftSwipeEnabled() {
        return false;
    }

    private void setLiftSwipeBackEnable(boolean boo) {
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setLiftSwipeBackEnable(boo);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Matches only API 26 exactly, not later releases.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Android 8.0 上先取消半透明再设置方向
            SwipeBackUtils.convertActivityFromTranslucent(this);
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public static class DirectionDispatcher implements SwipeBackLayout.DirectionListener {
        private Activity      activity;
        private SwipeBackLayout.DirectionListener directionListener;

        public DirectionDispatcher(Activity activity) {
            this.activity = activity;
        }

        public void setDirectionListener(SwipeBackLayout.DirectionListener directionListener) {
            this.directionListener = directionListener;
        }

        @Override
        public void toLeft() {
            // With no listener set, the callback does nothing.
            if (directionListener != null) {
                directionListener.toLeft();
                return;
            }
        }

        @Override
        public void toRight() {
            if (directionListener != null) {
                directionListener.toRight();
                return;
            }
        }
    }

}
