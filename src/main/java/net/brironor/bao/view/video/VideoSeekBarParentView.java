/*
 * FrameLayout that widens the touch target of the SeekBar it contains. Touches across the bar's
 * width and within 200 px above or below it are rebuilt at the bar's vertical centre and handed to
 * the bar; other touches go to the normal handling. Every dispatched event also asks the parent
 * not to intercept. Inside a SwipeBackActivity, swipe-to-go-back is turned off on finger down and
 * restored on up or cancel.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import net.talnemex.bao.common.base.swipeback.SwipeBackActivity;

/**
 * 滑动视频进度条父view
 */

class VideoSeekBarParentView extends FrameLayout {
    private boolean swipeBackEnabled;
    private SeekBar seekBar;

    public VideoSeekBarParentView(Context context) {
        super(context);
    }

    public VideoSeekBarParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSeekBarParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        seekBar = findSeekBar();
        // A FrameLayout that is not clickable returns false on ACTION_DOWN and then gets no MOVE
        // or UP, so the drag would never reach the seek bar.
        setClickable(true);//重要
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (seekBar == null) {
            // With no seek bar the touch is still consumed, so nothing beneath reacts.
            return true;
        }
        // Runs before the hit test, so swipe-back is disabled for every touch on this view, not
        // only those on the bar.
        setActivitySwipeEnable(e.getAction());

        Rect bound = new Rect();
        seekBar.getHitRect(bound);
        // For a bar spanning top 500 to bottom 540, a touch at y 680 is inside the 740 limit and
        // goes to the bar; y 760 is outside and falls back to the default handling.
        if (e.getY() < (bound.top - 200) || e.getY() > (bound.bottom + 200) ||
                e.getX() < bound.left || e.getX() > bound.right) {
            return super.onTouchEvent(e);
        }
        float y = bound.top + bound.height() / 2f;
        // Converts x to the bar's own coordinates and clamps it. With left 40 and width 1000, a
        // touch at 1100 becomes 1060 and is clamped to 1000.
        float x = e.getX() - bound.left;
        if (x < 0) {
            x = 0;
        } else if (x > bound.width()) {
            x = bound.width();
        }
        MotionEvent event1 = MotionEvent.obtain(e.getDownTime(), e.getEventTime(), e.getAction(), x, y, e.getMetaState());
        boolean handled = seekBar.onTouchEvent(event1);
        // Events from MotionEvent.obtain must be recycled once they are used.
        event1.recycle();
        return handled;

    }

    private void setActivitySwipeEnable(int action) {
        // 滑动过程按下手指，滑动结束放开手指都要恢复滑动退出
        Context context = getContext();
        if (context instanceof SwipeBackActivity) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    SwipeBackActivity activity = (SwipeBackActivity) context;
                    // Remembers the previous setting on ACTION_DOWN, so UP or CANCEL restores it
                    // rather than forcing it on.
                    swipeBackEnabled = activity.getSwipeBackEnable();
                    activity.setSwipeBackEnable(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    SwipeBackActivity activity2 = (SwipeBackActivity) context;
                    activity2.setSwipeBackEnable(swipeBackEnabled);
                    break;
                default:
                    break;
            }
        }
    }

    private SeekBar findSeekBar() {
        // Returns the first direct child that is a SeekBar; deeper descendants are not searched.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof SeekBar) {
                return (SeekBar) view;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops scrolling parents, such as a pager, from stealing the drag partway through.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
