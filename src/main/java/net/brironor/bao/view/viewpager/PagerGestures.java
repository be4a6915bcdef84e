/*
 * Holds a gesture listener bound to one SViewPager; the private constructor stops instances of the
 * outer class.
 */
package net.brironor.bao.view.viewpager;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * SViewPager 的手势处理。
 */
final class PagerGestures {

    private PagerGestures() {
    }

    /**
     * 可以滑动的 pager 上出现横向拖动时，请求父布局（侧滑菜单、可折叠标题栏等）不要拦截这次触摸，
     * 让 pager 完成翻页；pager 锁定时不做处理，触摸照常交给父布局。
     */
    static class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private final SViewPager pager;

        GestureListener(SViewPager pager) {
            this.pager = pager;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only a mostly horizontal move claims the touch: |dx| 12 against |dy| 5 does, while
            // an exact diagonal with equal values does not.
            if (pager.isCanScroll() && Math.abs(distanceX) > Math.abs(distanceY)) {
                ViewParent parent = pager.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            // Returns false so the gesture is not reported as consumed.
            return false;
        }
    }
}
