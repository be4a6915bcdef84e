/*
 * Grid view that measures itself tall enough to lay out every row, so it can sit inside a
 * scrolling parent, and that lets a caller react to touches landing outside any item. onMeasure
 * replaces the height spec. onTouchEvent first lets the parent intercept again, then checks the
 * touch position with pointToPosition, but only when a listener is set.
 */
package net.brironor.bao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.GridView;

/**
 * @className: FixGridView
 * @packageName: net.brironor.bao.view
 * @description: 修复gridView嵌套到scrollView里显示不全的问题
 */
@SuppressLint("ClickableViewAccessibility")
public class FixGridView extends GridView {
    /**
     * Set only through setOnTouchInvalidPositionListener; while it is null, onTouchEvent passes
     * straight through to GridView.
     */
    private OnTouchInvalidPositionListener touchInvalidPositionListener;

    public FixGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the largest usable size is the
        // maximum int shifted right by two. AT_MOST with that bound lets GridView size to the full
        // height of all its rows instead of the parent's limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (null != parent) {
            // Passing false lets ancestors intercept later events of this gesture again.
            parent.requestDisallowInterceptTouchEvent(false);
        }

        if (null == touchInvalidPositionListener) {
            return super.onTouchEvent(ev);
        }

        if (!isEnabled()) {
            // A disabled view still consumes the touch when it is clickable or long-clickable, but
            // does not react to it.
            return isClickable() || isLongClickable();
        }

        int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (motionPosition == INVALID_POSITION) {
            // GridView still receives the event, but the listener's answer decides whether it
            // counts as consumed. The listener gets the masked action, such as ACTION_DOWN.
            super.onTouchEvent(ev);
            return touchInvalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
        }

        return super.onTouchEvent(ev);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        touchInvalidPositionListener = listener;
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * @return 事件是否被消费了
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
