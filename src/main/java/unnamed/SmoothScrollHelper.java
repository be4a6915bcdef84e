package unnamed;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollHelper {

    /**
     * 平滑滚动到指定位置
     *
     * @param recyclerView   要滚动的recyclerView
     * @param scrollProvider 提供滚动方向
     * @param position       移动到的坐标位置
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.SmoothScroller.ScrollVectorProvider scrollProvider, int position) {
        // The scroll direction comes entirely from the supplied provider, so it must match the
        // layout manager's orientation.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            /**
             * Override this method to provide a vector along which the scroll action will occur.
             * It should be parallel to the layout direction
             */
            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return scrollProvider.computeScrollVectorForPosition(targetPosition);
            }


            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Caps the distance used for timing at 3000 px, so long jumps take no longer than
                // a 3000 px scroll.
                return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        // Requires a layout manager to already be set on recyclerView.
        recyclerView.getLayoutManager().startSmoothScroll(linearSmoothScroller);
    }

}
