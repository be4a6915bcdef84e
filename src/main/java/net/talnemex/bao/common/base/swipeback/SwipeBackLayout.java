/*
 * Implements the swipe gestures by watching touches at three levels. dispatchTouchEvent records
 * the down position and, on lift, classifies a quick horizontal swipe; onInterceptTouchEvent or
 * onTouchEvent starts a drag once a move from the left edge passes shouldStartDrag, and
 * onTouchEvent then moves the content with translationX and settles it on lift. settleTo animates
 * the translation and runs its end action only if not cancelled, and onDraw paints the scrim from
 * the current translation. The window turns translucent when a drag or finish starts and opaque
 * again after a bounce back. A SwipeBackActivity host can veto drags through consumeSwipeEvent and
 * canScrollAnimate.
 */
package net.talnemex.bao.common.base.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 滑动返回布局：包住 Activity 的整个界面，从左侧 edgeSize 范围内向右拖动时界面跟随手指移动，
 * 松手时拖过 30% 宽度或快速右滑则滑出并结束 Activity，否则回弹。被拖开的区域上画一层渐隐的阴影。
 * <p>
 * 没有拖动界面的横向滑动会回调 DirectionListener（向左 toLeft、向右 toRight）。
 * 开启 liftSwipeBack 时界面不跟随手指，抬起时判断为右滑就直接滑出结束。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width the content must pass for a lift to finish the activity; at 1080 px
     * wide that is 324 px.
     */
    private static final float FINISH_THRESHOLD = 0.3f;
    /**
     * Rightward fling speed that finishes the activity regardless of distance; converted to pixels
     * and compared with a velocity in pixels per second.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * Least horizontal travel for a lift to count as a directional swipe.
     */
    private static final int MIN_DIRECTION_DISTANCE_DP = 50;
    /**
     * onDraw uses only this color's alpha byte and draws black at a scaled alpha.
     */
    private static final int SCRIM_COLOR = 0x99000000;
    /**
     * Settle animation length in milliseconds.
     */
    private static final int ANIM_DURATION = 250;

    private Activity activity;
    private View contentView;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int minDirectionDistance;

    private boolean enableGesture = true;
    private boolean liftSwipeBackEnable;
    /**
     * False until setActivityAnimateComplete(true) is called; until then shouldStartDrag refuses
     * every drag.
     */
    private boolean activityAnimateComplete;
    private int edgeSize;
    private DirectionListener directionListener;

    /**
     * Down position both relative to this layout and on screen; the screen pair is used for hit
     * tests against views' screen locations.
     */
    private float downX, downY, downRawX, downRawY;
    /**
     * True from startDrag until the drag's lift or cancel; while set, dispatchTouchEvent skips
     * lift classification.
     */
    private boolean isDragging;
    /**
     * Set when scrollToFinishActivity begins and never cleared, so later finishes and new drags
     * are ignored.
     */
    private boolean finishing;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = dp(MIN_FLING_VELOCITY_DP);
        minDirectionDistance = dp(MIN_DIRECTION_DISTANCE_DP);
        edgeSize = dp(20);
        // 需要画拖开区域的阴影
        setWillNotDraw(false);
    }

    /**
     * 把 DecorView 的内容移到本布局中，本布局再作为 DecorView 唯一的子 View
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Reads the theme's window background resource; 0 when the theme sets none.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the whole activity content.
        View decorChild = decor.getChildAt(0);
        // 窗口背景已设为透明，原来的背景改由内容自己绘制
        if (decorChild.getBackground() == null) {
            if (background != 0) {
                decorChild.setBackgroundResource(background);
            } else {
                decorChild.setBackgroundColor(Color.WHITE);
            }
        }
        // Moving the child under this layout puts this layout between it and the decor, so
        // translating contentView moves the whole page.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public boolean getEnableGesture() {
        return enableGesture;
    }

    /**
     * 可以开始拖动的左侧区域宽度（px）
     */
    public void setEdgeSize(int size) {
        this.edgeSize = size;
    }

    public void setDirectionListener(DirectionListener directionListener) {
        this.directionListener = directionListener;
    }

    public void setLiftSwipeBackEnable(boolean enable) {
        this.liftSwipeBackEnable = enable;
    }

    /**
     * 进场动画结束前不响应拖动
     */
    public void setActivityAnimateComplete(boolean complete) {
        this.activityAnimateComplete = complete;
    }

    /**
     * 把界面滑出屏幕右侧并结束 Activity
     */
    public void scrollToFinishActivity() {
        // Guards against a call before attachToActivity and against repeated finishes.
        if (contentView == null || finishing) {
            return;
        }
        finishing = true;
        // Translucency comes first, so the page underneath shows while the content slides out.
        SwipeBackUtils.convertActivityToTranslucent(activity, null);
        // Slides from the current translation to the full width; the finish runs only if the
        // animation completes without being cancelled.
        settleTo(getWidth(), new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    // Passing zero animations stops a system transition from playing after the
                    // page has already slid out.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    private boolean isSwipeConsumedByActivity() {
        return activity instanceof SwipeBackActivity && ((SwipeBackActivity) activity).consumeSwipeEvent();
    }

    private boolean canScrollAnimate() {
        // Without a SwipeBackActivity host, dragging is allowed.
        return !(activity instanceof SwipeBackActivity) || ((SwipeBackActivity) activity).canScrollAnimate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded for every touch sequence before children see it, so both gesture paths
                // measure from the same point.
                downX = ev.getX();
                downY = ev.getY();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Only a lift without a drag is classified here; a drag's lift is handled in
                // onTouchEvent.
                if (!isDragging && !finishing && enableGesture && !isSwipeConsumedByActivity() && handleSwipeOnLift(ev)) {
                    // 滑动已被取走，子 View 收到取消而不是抬起，不会再触发点击
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // The event, possibly turned into a cancel, always continues through the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 没有拖动界面的横向滑动：抬起时判断方向，返回这次滑动是否被取走
     */
    private boolean handleSwipeOnLift(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Rejects short or mostly vertical swipes: horizontal travel must be at least twice the
        // vertical, so dx 80 dp with dy 50 dp fails because 80 is below 100.
        if (Math.abs(dx) < minDirectionDistance || Math.abs(dx) < Math.abs(dy) * 2) {
            return false;
        }
        // 手指下的内容还能朝这个方向滚动时，这次滑动属于内容自己
        int scrollDirection = dx > 0 ? -1 : 1;
        // A rightward finger scrolls content back toward its start, which is direction -1 for
        // canScrollHorizontally; a leftward finger is direction 1.
        if (contentView != null && canScrollHorizontally(contentView, scrollDirection, downRawX, downRawY)) {
            return false;
        }
        // A lift-only swipe back must be rightward and start within the left edge.
        if (dx > 0 && liftSwipeBackEnable && downX <= edgeSize) {
            scrollToFinishActivity();
            return true;
        }
        if (directionListener != null) {
            if (dx < 0) {
                directionListener.toLeft();
            } else {
                directionListener.toRight();
            }
        }
        // The swipe counts as consumed even without a listener, so children still get a cancel
        // instead of a lift.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting the move gives children a cancel and sends the rest of the gesture to
        // onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && shouldStartDrag(ev)) {
            startDrag();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        // Disabled gestures, a pending entry animation, lift-only mode, a finish in progress, no
        // content or a veto from the host each stop a drag.
        if (!enableGesture || !activityAnimateComplete || liftSwipeBackEnable || finishing
                || contentView == null || isSwipeConsumedByActivity() || !canScrollAnimate()) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // The down must lie within edgeSize of the left side, and the move must go right beyond
        // touch slop and be at least twice its vertical travel; with the default 20 dp edge, a
        // down at 30 dp never drags.
        if (downX > edgeSize || dx <= touchSlop || dx <= Math.abs(dy) * 2) {
            return false;
        }
        // A view under the finger that can still scroll back to the left keeps the gesture.
        return !canScrollHorizontally(contentView, -1, downRawX, downRawY);
    }

    private void startDrag() {
        isDragging = true;
        // Since a finish in progress blocks new drags, this interrupts only a bounce back, whose
        // opaque conversion is then skipped.
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // 半透明后才能看到下面的页面
        SwipeBackUtils.convertActivityToTranslucent(activity, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when no child took the down, so a drag can also start here rather than in
        // onInterceptTouchEvent.
        if (!isDragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && shouldStartDrag(ev)) {
                startDrag();
            } else {
                // 按下没有子 View 接收时由本布局接收，后续事件才能继续送到这里
                return super.onTouchEvent(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && enableGesture);
            }
        }
        if (velocityTracker == null) {
            // Created on the first drag event and released on lift or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Translation is the finger's travel since the down, clamped to between 0 and the
                // width; the redraw updates the scrim.
                float left = Math.max(0, Math.min(getWidth(), ev.getX() - downX));
                contentView.setTranslationX(left);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A unit of 1000 gives pixels per second, the same scale as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                isDragging = false;
                // A cancel is judged like a lift; for example, at width 1080 a translation of 200
                // with no fling bounces back, since 200 is below 324.
                if (contentView.getTranslationX() > getWidth() * FINISH_THRESHOLD || velocityX > minFlingVelocity) {
                    scrollToFinishActivity();
                } else {
                    // After the bounce back the window returns to opaque.
                    settleTo(0, new Runnable() {
                        @Override
                        public void run() {
                            SwipeBackUtils.convertActivityFromTranslucent(activity);
                        }
                    });
                }
                break;
        }
        return true;
    }

    private void settleTo(float targetX, final Runnable onEnd) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // Starting from the current translation lets an interrupted drag or animation continue
        // without a jump.
        settleAnimator = ValueAnimator.ofFloat(contentView.getTranslationX(), targetX);
        settleAnimator.setDuration(ANIM_DURATION);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setTranslationX((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // An Android animator reports cancel and then end, so this flag keeps a cancelled
            // settle from running its end action.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    onEnd.run();
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (contentView == null || getWidth() == 0) {
            return;
        }
        float left = contentView.getTranslationX();
        // Nothing is drawn while the content sits at its resting position.
        if (left <= 0) {
            return;
        }
        // 拖开越多阴影越淡，例如拖开一半时阴影为原来的一半
        float percent = 1f - left / getWidth();
        // Scales the color's alpha byte by percent; at a translation of 270 on a width of 1080,
        // percent is 0.75.
        int alpha = (int) (((SCRIM_COLOR & 0xff000000) >>> 24) * percent);
        canvas.save();
        // Clipping limits the scrim to the strip uncovered by the moved content.
        canvas.clipRect(0, 0, left, getHeight());
        // Shifting the alpha back into the top byte gives black at that alpha.
        canvas.drawColor(alpha << 24);
        canvas.restore();
    }

    /**
     * 触摸点下是否有 View 还能朝 direction 方向横向滚动（-1 向左滚回，1 向右滚动）
     */
    private boolean canScrollHorizontally(View view, int direction, float rawX, float rawY) {
        // Views that are not visible cannot claim the gesture.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        // Screen coordinates are compared with the raw touch point, so nesting depth does not
        // matter.
        view.getLocationOnScreen(location);
        if (rawX < location[0] || rawX > location[0] + view.getWidth()
                || rawY < location[1] || rawY > location[1] + view.getHeight()) {
            return false;
        }
        if (view.canScrollHorizontally(direction)) {
            return true;
        }
        // Children are checked from the last one, which is drawn on top, to the first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollHorizontally(group.getChildAt(i), direction, rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int dp(float dp) {
        // Scales by display density and truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 横向滑动方向的回调
     */
    public interface DirectionListener {
        void toLeft();

        void toRight();
    }

    /**
     * 页面用来接收滑动方向的监听
     */
    public interface GestureDirectionListener extends DirectionListener {
    }
}
