// Stand-in for the consecutive scrolling container (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout),
// which no registry serves. Simple form: the children are stacked top to bottom at their full (wrap_content)
// height and the whole stack scrolls as one, by drag and fling; a child that can still scroll in the drag's
// direction keeps the touch.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Gives every child a height from its fixed size or, for wrap_content and match_parent, an
 * unspecified height, so a scrolling child gets no height limit from the stack. The library
 * instead keeps a long scrolling child such as a RecyclerView scrolling on its own and passes the
 * stack's scroll into it. Here a child shares the scroll only by keeping the touch while it can
 * still scroll.
 */
public class ConsecutiveScrollerLayout extends ViewGroup {

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragging;
    private int contentHeight;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int total = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        contentHeight = total;
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(total, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollTo(0, clamp(getScrollY()));
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }

    /** Whether a child under (x, y) in content coordinates can still scroll by dy itself. */
    private boolean childCanScroll(float x, float y, int direction) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    // Finger up (dy < 0) scrolls content down (direction 1).
                    int direction = dy < 0 ? 1 : -1;
                    boolean stackCanScroll = direction > 0 ? getScrollY() < maxScroll() : getScrollY() > 0;
                    if (stackCanScroll && !childCanScroll(ev.getX(), ev.getY() + getScrollY(), direction)) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                scroller.abortAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollTo(0, clamp(getScrollY() + delta));
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) -velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // A fling moves only the stack and stops at its ends; no leftover velocity
                    // passes into a child, unlike the library, which carries scrolling on into its
                    // scrollable children.
                    scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxScroll());
                    postInvalidateOnAnimation();
                }
                recycleVelocityTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, clamp(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction > 0 ? getScrollY() < maxScroll() : getScrollY() > 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    /** Scrolls the stack so that the child's top is at the top. */
    public void scrollToChild(View child) {
        if (child != null && child.getParent() == this) {
            scroller.abortAnimation();
            scrollTo(0, clamp(child.getTop() - getPaddingTop()));
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get plain MarginLayoutParams, so the library's own child attributes, such as
        // its sticky and consecutive flags, are not read and have no effect here.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
