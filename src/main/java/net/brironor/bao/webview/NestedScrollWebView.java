/*
 * WebView that acts as a nested-scrolling child, so a scrolling parent can move along with the
 * page. For each vertical move it first offers the finger's delta to the parent. It then works out
 * how much the page can scroll itself and reports the rest back to the parent. While the parent is
 * taking the movement, the WebView is sent one synthetic cancel. When the parent stops, it gets a
 * synthetic down so it starts tracking again. The nested-scroll methods all delegate to a
 * NestedScrollingChildHelper, which init creates.
 */
package net.brironor.bao.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public static final String TAG = "NestedScrollWebView";

    /**
     * Y of the previous touch in view coordinates, adjusted by the view's window shift.
     */
    private int lastTouchY;
    /**
     * Filled by dispatchNestedPreScroll as its consumed array: index 1 is the vertical distance
     * the parent took.
     */
    private final int[] nestedScrollOffset = new int[2];
    /**
     * Used as the offset-in-window array for both dispatch calls: index 1 is how far the view
     * moved on screen.
     */
    private final int[] nestedScrollConsumed = new int[2];
    /**
     * Total window shift during the current gesture. It is reset on each DOWN and added to
     * incoming event positions.
     */
    private int nestedOffsetY;
    /**
     * True while the WebView has been sent a synthetic cancel and has not yet been restarted with
     * a synthetic down.
     */
    private boolean cancelSent;
    private float downX;
    private float downY;
    private NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Copy of the latest DOWN event, owned by this view. The previous copy is recycled before a
     * new one is stored.
     */
    private MotionEvent downEvent;


    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        // The helper must exist before this call, because the overridden setter delegates to it.
        // Each constructor goes through init.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Copy taken before ev is shifted. It is the event the WebView sees during moves, may be
        // rewritten to DOWN, and is recycled before returning.
        MotionEvent trackedEvent = MotionEvent.obtain(ev);
        int action = MotionEventCompat.getActionMasked(ev);
        // Each new gesture starts with no accumulated shift.
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Raw y is read before ev is shifted, so deltas use the finger's position in the view.
        int y = (int) ev.getY();
        ev.offsetLocation(0, nestedOffsetY);
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                // Asks an ancestor to join a vertical nested scroll. The down still reaches the
                // WebView so it can start its own drag.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(ev);
                cancelSent = false;
                downX = ev.getX();
                downY = ev.getY();
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which means scrolling content down.
                int deltaY = lastTouchY - y;
                if (dispatchNestedPreScroll(0, deltaY, nestedScrollOffset, nestedScrollConsumed)) {
                    // Whatever the parent consumed is no longer available for this view to scroll.
                    deltaY -= nestedScrollOffset[1];
                    trackedEvent.offsetLocation(0, nestedScrollConsumed[1]);
                    nestedOffsetY += nestedScrollConsumed[1];
                }
                int oldY = getScrollY();
                // Removing the window shift keeps the next delta from counting movement caused by
                // the view itself moving.
                lastTouchY = y - nestedScrollConsumed[1];
                int newScrollY = Math.max(0, oldY + deltaY);
                // The scroll target is clamped at 0 and the leftover is kept. Example: the finger
                // moves down 20 (deltaY -20) at scrollY 5. newScrollY becomes max(0, -15) = 0, and
                // deltaY becomes -20 - (0 - 5) = -15, which is passed to the parent as unconsumed.
                deltaY -= newScrollY - oldY;
                if (dispatchNestedScroll(0, newScrollY - deltaY, 0, deltaY, nestedScrollConsumed)) {
                    lastTouchY -= nestedScrollConsumed[1];
                    trackedEvent.offsetLocation(0, nestedScrollConsumed[1]);
                    nestedOffsetY += nestedScrollConsumed[1];
                }
                // While the parent takes part, the WebView gets a single cancel so its own drag
                // stops. Once the parent stops, the current move is replayed as DOWN to restart
                // tracking. In both cases result stays false for that event.
                if (nestedScrollOffset[1] != 0 || nestedScrollConsumed[1] != 0) {
                    if (!cancelSent) {
                        cancelSent = true;
                        // Arguments are downTime, eventTime, action, x, y and metaState, with
                        // every value except the action set to zero.
                        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                } else {
                    if (cancelSent) {
                        cancelSent = false;
                        trackedEvent.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(trackedEvent);
                    } else {
                        result = super.onTouchEvent(trackedEvent);
                    }
                }
                break;
            // A second finger ends the nested scroll just like UP or CANCEL does.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                result = super.onTouchEvent(ev);
                break;
        }
        trackedEvent.recycle();
        return result;
    }

    /**
     * 是否支持嵌套滑动
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * 是否支持嵌套滑动
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    /**
     * 启动嵌套滚动
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    /**
     * 停止嵌套滚动
     */
    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    /**
     * 是否有嵌套滑动的父类
     */
    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    /**
     * 分发嵌套滚动
     *
     * @param dxConsumed          这个View消耗的x距离
     * @param dyConsumed          这个View消耗的y距离
     * @param dxUnconsumed        x方向剩下的滚动距离
     * @param dyUnconsumed        y方向剩下的滚动距离
     * @param offsetInWindow      这个view在window中的偏移
     * @return true 成功 false 失败
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * 在处理自己的滚动之前，先分发给父view，分发嵌套预滚动
     *
     * @param dx             水平方向上的滚动距离
     * @param dy             数值方向上的滚动距离
     * @param consumed       如果ParentView已有初步的滚动处理，则consumed[0]为水平方向的滚动距离已经处理的距离，consumed[1]为竖直方向上的滚动距离已经处理的距离
     * @param offsetInWindow 如果parentView滚动过程中，导致本view的在window上的位置发生变化，offsetInWindow就会记录本view在window上的位置变化情况
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
