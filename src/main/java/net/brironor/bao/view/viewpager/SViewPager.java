/*
 * A ViewPager whose swiping is switched by canScroll and is off by default. Every touch is also
 * fed to a GestureDetector whose listener holds this pager. While the pager is locked, it neither
 * intercepts nor consumes touches, apart from ACTION_CANCEL, so its children receive them.
 */
package net.brironor.bao.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SViewPager extends ViewPager {

    private GestureDetector gestureDetector;

    private boolean canScroll = false;

    public SViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new PagerGestures.GestureListener(this));
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new PagerGestures.GestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            // An IllegalArgumentException from the base intercept is printed and treated as not
            // intercepting.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector sees each event before normal dispatch, whether or not scrolling is
            // allowed.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ACTION_CANCEL always reaches the base class, so a drag that was under way is reset even
        // after locking.
        if (canScroll || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void toggleLock() {
        canScroll = !canScroll;
    }

    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }
}
