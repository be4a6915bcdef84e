/*
 * RecyclerView paired with a PagerSnapHelper so flings settle on one item. Whenever scrolling goes
 * idle, or one frame after scrollToPosition, it asks the snap helper for the centered view and
 * reads its adapter position. If that position differs from the stored current page, it updates
 * the page and calls every registered listener with the old and new positions.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按页滑动的 RecyclerView：每次滑动停在一个完整的 item 上（一次最多翻一页），
 * 停下后如果当前页变了，通知 OnPageChangedListener。item 需要占满整个列表。
 */
public class RecyclerViewPager1 extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> pageChangedListeners = new ArrayList<>();
    /**
     * Starts at 0 regardless of the adapter, so settling on page 0 first raises no callback.
     */
    private int currentPosition = 0;

    public RecyclerViewPager1(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached once in the constructor chain; the snap helper then handles flings and
        // alignment for this list.
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            updateCurrentPosition();
        }
    }

    /**
     * 直接跳到某一页，布局完成后通知页面变化。
     */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Posted because the jump only takes effect at the next layout; reading now would find the
        // old snap view.
        post(new Runnable() {
            @Override
            public void run() {
                updateCurrentPosition();
            }
        });
    }

    /**
     * 当前停留的页；还没有滑动过时为 0。
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        if (listener != null && !pageChangedListeners.contains(listener)) {
            pageChangedListeners.add(listener);
        }
    }

    private void updateCurrentPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        // Repeated idle events on the same page are filtered out here.
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = position;
        // Iterates over a copy, so a listener may register another listener during the callback
        // without a ConcurrentModificationException.
        for (OnPageChangedListener listener : new ArrayList<>(pageChangedListeners)) {
            listener.OnPageChanged(oldPosition, position);
        }
    }

    public interface OnPageChangedListener {
        /**
         * 停在新的一页后回调。
         */
        void OnPageChanged(int oldPosition, int newPosition);
    }
}
