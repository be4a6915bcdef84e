/*
 * Replaces the layout manager's smooth scroll with a LinearSmoothScroller that spends fewer
 * milliseconds per inch than the stock scroller. It also caps the time computed for each scroll
 * step, so the speed comes from the density and the ceiling from MAX_SCROLL_DURATION.
 */
package net.brironor.bao.view.recycleview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动更快的 LinearLayoutManager：smoothScrollToPosition 的速度是默认的数倍，
 * 并且单次滚动最多持续 MAX_SCROLL_DURATION，长列表跳到底部也不会拖很久。
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * 每英寸所需的毫秒数，默认实现是 25。
     */
    private static final float MILLISECONDS_PER_INCH = 5f;
    private static final int MAX_SCROLL_DURATION = 300;

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Direction comes from LinearLayoutManager, so the scroller knows whether the
                // target lies before or after the visible rows.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 440 dpi this is 5 / 440 ≈ 0.0114 ms, so a 2000 px
                // distance takes about 23 ms before the cap applies.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // The super call scales |dx| by the per-pixel speed; the 300 ms ceiling keeps very
                // long jumps short.
                return Math.min(MAX_SCROLL_DURATION, super.calculateTimeForScrolling(dx));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
