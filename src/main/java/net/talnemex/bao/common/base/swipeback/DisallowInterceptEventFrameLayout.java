/*
 * A FrameLayout that, on every touch event it dispatches, asks its ancestors not to intercept
 * touches and then dispatches normally; an exception thrown during dispatch is swallowed.
 */
package net.talnemex.bao.common.base.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * SwipeValid 禁止其他布局拦截 dispatch 事件
 */
public class DisallowInterceptEventFrameLayout extends FrameLayout {
    public DisallowInterceptEventFrameLayout(Context context) {
        super(context);
    }

    public DisallowInterceptEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowInterceptEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisallowInterceptEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is requested again on every event, before dispatching. A ViewGroup clears this flag
        // when a new gesture starts, so requesting it each time keeps ancestors from intercepting
        // the later events of the gesture.
        requestDisallowInterceptTouchEvent(true);
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // 分发异常时忽略该事件
        }
        // Reached only when dispatch threw; the event is then reported as not handled.
        return false;
    }
}
