/*
 * Drives the content child's translationY between 0 (open) and its height (off screen) along three
 * paths: open and close animations, finger drags, and the release that chooses between closing and
 * springing back. The status field gates all three, so open and close ignore repeats and drags
 * only start while fully open. Every translation change goes through notifyScroll, which turns the
 * position into a 0-to-1 progress used for the shadow colour and the listener. All touches are
 * consumed, and a tap outside the content counts as a click.
 */
package com.nordemex.dialog.bottompopupview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.nordemex.dialog.bottompopupview.animator.ShadowBgAnimator;

/**
 * 底部弹窗的容器：第一个子 View 贴底居中显示，open/close 时从底边滑入滑出；
 * 开启手势时可以向下拖动子 View，松手后超过一半高度或快速下滑则关闭，否则回弹。
 * 拖动和动画过程中背景阴影随展开程度变化。
 */
public class SmartDragLayout extends FrameLayout {

    /**
     * Milliseconds for a full-height move; shorter moves scale down from this value.
     */
    private static final int ANIM_DURATION = 300;
    /**
     * Pixels per second, matching the units of 1000 used when the velocity is computed.
     */
    private static final int CLOSE_VELOCITY = 1500;

    private enum Status {
        Open, Opening, Close, Closing
    }

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final int touchSlop;
    /**
     * Starts as Close, so the first open() places the child fully below the edge before animating.
     */
    private Status status = Status.Close;
    private boolean enableGesture = true;
    private boolean dismissOnTouchOutside = true;
    private boolean hasShadowBg = true;
    private OnCloseListener onCloseListener;
    /**
     * Only one animation runs at a time, because animateTo cancels any previous one.
     */
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;

    /**
     * In this layout's coordinates; lastY is the reference point for the next move delta.
     */
    private float downX, downY, lastY;
    /**
     * Screen coordinates, compared against getLocationOnScreen when looking for scrollable views
     * under the finger.
     */
    private float downRawX, downRawY;
    private boolean isDragging;
    /**
     * Set at the down event when the touch began outside the content; it blocks dragging and
     * enables the tap-outside click.
     */
    private boolean touchOutside;

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContentChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Super lays out all children first; the first child is then placed again by the rules
        // below.
        super.onLayout(changed, left, top, right, bottom);
        View child = getContentChild();
        if (child == null) {
            return;
        }
        // 子 View 贴底、水平居中，拖动与动画只改它的 translationY
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        int childLeft = (getMeasuredWidth() - childWidth) / 2;
        // For example, a parent 2000px tall with an 800px child gives a top of 1200.
        int childTop = getMeasuredHeight() - childHeight;
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    /**
     * 从底边滑入
     */
    public void open() {
        View child = getContentChild();
        if (child == null || status == Status.Open || status == Status.Opening) {
            return;
        }
        // From Closing, the current position is kept, so the sheet animates back from where it is;
        // animateTo removes the close animation's listeners, so onClose does not fire.
        if (status == Status.Close) {
            child.setTranslationY(getChildHeight());
            notifyScroll();
        }
        status = Status.Opening;
        // The end action runs only if this animation finishes without being replaced, since a
        // replacement strips its listeners first.
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                status = Status.Open;
                if (onCloseListener != null) {
                    onCloseListener.onOpen();
                }
            }
        });
    }

    /**
     * 滑出底边，结束后回调 onClose
     */
    public void close() {
        View child = getContentChild();
        if (child == null || status == Status.Close || status == Status.Closing) {
            return;
        }
        status = Status.Closing;
        // The full child height places the child just below this layout's bottom edge.
        animateTo(getChildHeight(), new Runnable() {
            @Override
            public void run() {
                status = Status.Close;
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
    }

    private void animateTo(float targetY, final Runnable onEnd) {
        final View child = getContentChild();
        if (animator != null) {
            // Listeners are removed before cancel because cancel would otherwise trigger
            // onAnimationEnd and run the old end action, setting a stale status or calling
            // onClose.
            animator.removeAllListeners();
            animator.cancel();
        }
        float startY = child.getTranslationY();
        int height = getChildHeight();
        // 剩余距离越短动画越快，例如拖到一半松手时用一半时长
        long duration = height == 0 ? ANIM_DURATION
                : Math.max(100, (long) (ANIM_DURATION * Math.abs(targetY - startY) / height));
        animator = ValueAnimator.ofFloat(startY, targetY);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through notifyScroll so the shadow and the listener stay in
                // step with the position.
                child.setTranslationY((Float) animation.getAnimatedValue());
                notifyScroll();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        animator.start();
    }

    private int getChildHeight() {
        View child = getContentChild();
        if (child == null) {
            return 0;
        }
        // Before the child is measured, the layout's own height stands in so the child still
        // starts off screen.
        return child.getMeasuredHeight() > 0 ? child.getMeasuredHeight() : getMeasuredHeight();
    }

    /**
     * 展开程度：1 完全展开，0 完全收起
     */
    private float getProgress() {
        View child = getContentChild();
        int height = getChildHeight();
        // Without a child or a usable height, the layout reports itself as fully open.
        if (child == null || height == 0) {
            return 1f;
        }
        // For example, height 800 and translationY 200 give 0.75; the clamp keeps any overshoot
        // within 0 to 1.
        float progress = 1f - child.getTranslationY() / height;
        return Math.max(0f, Math.min(1f, progress));
    }

    private void notifyScroll() {
        float progress = getProgress();
        setBgColor(progress);
        if (onCloseListener != null) {
            onCloseListener.onScroll(progress);
        }
    }

    /**
     * 按比例设置阴影背景，1 为完整阴影，0 为透明；没有阴影背景时不做处理
     */
    public void setBgColor(float alpha) {
        if (!hasShadowBg) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, alpha));
        // Blends every channel, alpha included, from transparent to the shadow colour, so 0.5
        // gives the half-way mix.
        setBackgroundColor((Integer) argbEvaluator.evaluate(fraction, Color.TRANSPARENT, ShadowBgAnimator.SHADOW_COLOR));
    }

    public void enableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public void dismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public void hasShadowBg(boolean hasShadowBg) {
        this.hasShadowBg = hasShadowBg;
        // Clears any shadow already drawn, since setBgColor stops updating it from now on.
        if (!hasShadowBg) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When a child handles touches, interception sees the down first, so the start
                // position is recorded here as well.
                recordDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (shouldStartDrag(ev)) {
                    isDragging = true;
                    lastY = ev.getY();
                    // Returning true here sends the rest of the gesture to onTouchEvent, which
                    // continues the drag from lastY.
                    return true;
                }
                break;
        }
        // Until a drag starts, children keep receiving events, so inner lists can still scroll.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A fresh tracker is obtained for each gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        View child = getContentChild();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers gestures where no child took the down, so events arrive here directly
                // without passing through interception.
                if (!isDragging && shouldStartDrag(ev)) {
                    isDragging = true;
                    lastY = ev.getY();
                }
                if (isDragging && child != null) {
                    float translationY = child.getTranslationY() + ev.getY() - lastY;
                    // Clamped between fully open and fully hidden, so dragging up past the top
                    // stops at 0.
                    translationY = Math.max(0, Math.min(getChildHeight(), translationY));
                    child.setTranslationY(translationY);
                    notifyScroll();
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging && child != null) {
                    // Units of 1000 give pixels per second; positive values mean downward.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityY = velocityTracker.getYVelocity();
                    // 松手时快速下滑或已拖过一半高度则关闭，否则回到完全展开
                    if (velocityY > CLOSE_VELOCITY || child.getTranslationY() > getChildHeight() / 2f) {
                        // close() returns early for Close or Closing; setting Open first
                        // guarantees it runs.
                        status = Status.Open;
                        close();
                    } else {
                        // Springing back does not call onOpen; only the status is restored when
                        // the animation ends.
                        status = Status.Opening;
                        animateTo(0, new Runnable() {
                            @Override
                            public void run() {
                                status = Status.Open;
                            }
                        });
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && touchOutside
                        && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    // 点击内容以外的区域
                    if (dismissOnTouchOutside) {
                        // performClick runs this layout's OnClickListener, if one has been set.
                        performClick();
                    }
                }
                isDragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // 弹窗下面的界面不接收任何触摸
        return true;
    }

    private void recordDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastY = downY;
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        isDragging = false;
        // Tested against the child's drawn position, translation included, so a partly dragged
        // sheet is judged where it appears.
        touchOutside = !isInContent(downX, downY);
    }

    /**
     * 在内容上向下滑动超过 touchSlop、竖直方向为主，且手指下的列表已经滚到顶部时开始拖动
     */
    private boolean shouldStartDrag(MotionEvent ev) {
        if (!enableGesture || status != Status.Open || touchOutside) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        // Requires more than touchSlop of downward motion and more vertical than horizontal
        // movement; for example, dy 30 with dx 40 returns false.
        if (dy <= touchSlop || dy <= Math.abs(dx)) {
            return false;
        }
        View child = getContentChild();
        // Uses the down point rather than the current point, so the view tested is the one under
        // the finger when the gesture began.
        return child != null && !canScrollUp(child, downRawX, downRawY);
    }

    private boolean isInContent(float x, float y) {
        View child = getContentChild();
        if (child == null) {
            return false;
        }
        float top = child.getTop() + child.getTranslationY();
        // Uses the translated top so a sheet pushed down by a drag is tested where it is drawn.
        return x >= child.getLeft() && x <= child.getRight() && y >= top && y <= top + child.getHeight();
    }

    /**
     * 触摸点下是否有还能向上滚动的 View
     */
    private boolean canScrollUp(View view, float rawX, float rawY) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A view that does not contain the point is skipped along with its whole subtree.
        if (rawX < location[0] || rawX > location[0] + view.getWidth()
                || rawY < location[1] || rawY > location[1] + view.getHeight()) {
            return false;
        }
        // -1 asks whether the view can still scroll toward its start, meaning its content is not
        // at the top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth-first; the first hit ends the search.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i), rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开、关闭完成以及拖动过程的回调
     */
    public interface OnCloseListener {
        void onClose();

        void onOpen();

        void onScroll(float progress);
    }
}
