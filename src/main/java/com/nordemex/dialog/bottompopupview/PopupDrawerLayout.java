/*
 * Wraps a ViewDragHelper that moves only the first child horizontally, between 0 and the layout
 * width. While drag is enabled, touch events are routed into the helper, and computeScroll keeps
 * the settle animation running frame by frame. The closing flag is set on a release that will
 * slide out and blocks any further capture. The helper's idle state is where onClose or onOpen is
 * reported.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 可以向右拖出的抽屉布局：拖动第一个子 View，松手时超过一半宽度或快速右滑则滑出并回调 onClose，
 * 否则回弹并回调 onOpen。拖动过程中通过 onDismissing 报告剩余的显示比例（1 完全显示，0 完全滑出）。
 * enableDrag 为 false 时不响应拖动。
 */
public class PopupDrawerLayout extends FrameLayout {

    /**
     * Measured in pixels per second, the unit ViewDragHelper uses for release velocity.
     */
    private static final int CLOSE_VELOCITY = 1000;

    /**
     * A public field read on each capture and touch event, so a change applies from the next
     * gesture.
     */
    public boolean enableDrag = true;

    private final ViewDragHelper dragHelper;
    private OnCloseListener listener;
    /**
     * Nothing in this class resets it, so once set, the drawer can no longer be captured.
     */
    private boolean closing;

    public PopupDrawerLayout(Context context) {
        this(context, null);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    private View getDrawer() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the first child can be captured, and only while dragging is allowed and no
            // close is in progress.
            return enableDrag && !closing && child == getDrawer();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper claim horizontal drags; the full width is the
            // travel.
            return getMeasuredWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // 只能向右拖，最远拖出整个宽度
            return Math.max(0, Math.min(left, getMeasuredWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Returns the current top, so vertical finger movement is ignored.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (listener != null && getMeasuredWidth() > 0) {
                // For example, width 1000 and left 250 report 0.75.
                listener.onDismissing(1f - (float) left / getMeasuredWidth());
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = getMeasuredWidth();
            // With width 1000, left 501 slides out while left 500 springs back unless the fling is
            // faster than 1000 px/s to the right; a leftward fling has negative xvel and never
            // closes.
            if (xvel > CLOSE_VELOCITY || releasedChild.getLeft() > width / 2) {
                closing = true;
                dragHelper.settleCapturedViewAt(width, releasedChild.getTop());
            } else {
                dragHelper.settleCapturedViewAt(0, releasedChild.getTop());
            }
            // Starts the per-frame loop that computeScroll keeps going.
            ViewCompat.postInvalidateOnAnimation(PopupDrawerLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Callbacks fire only once a drag or settle has fully stopped.
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            View drawer = getDrawer();
            if (drawer == null || listener == null) {
                return;
            }
            if (closing && drawer.getLeft() >= getMeasuredWidth()) {
                listener.onClose();
            } else if (drawer.getLeft() == 0) {
                listener.onOpen();
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        // Either the helper's drag detection or FrameLayout's default handling can claim the event
        // stream.
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Consumes every event so the helper receives the whole gesture once a down reaches this
        // layout.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // true means the view has not yet reached its target, so another frame is scheduled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 抽屉打开、滑出以及拖动过程的回调
     */
    public interface OnCloseListener {
        void onOpen();

        void onClose();

        /**
         * @param fraction 剩余的显示比例，1 完全显示，0 完全滑出
         */
        void onDismissing(float fraction);
    }
}
