/*
 * RecyclerViewPager1 that forwards each scroll step to a ParentViewMoveNotifier, so
 * ParentViewMoveListener objects registered through it hear about every movement of the pager.
 * Listeners are added and removed only through the notifier; the pager keeps no list of its own.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ViewVisibleStateRecyclerViewPager extends RecyclerViewPager1 {

    /**
     * Initialised at declaration, so it already exists when the constructors call init.
     */
    private ParentViewMoveNotifier visibleStateHelper = new ParentViewMoveNotifier();

    public ViewVisibleStateRecyclerViewPager(Context context) {
        super(context);
        init();
    }

    public ViewVisibleStateRecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewVisibleStateRecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Field initialisers run after super() and before the constructor body, so this listener is
     * set when init adds it. dx and dy are not passed on; listeners only learn that the pager
     * moved.
     */
    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (visibleStateHelper != null) {
                visibleStateHelper.onParentViewMove();
            }
        }
    };

    private void init() {
        addOnScrollListener(scrollListener);
    }

    /**
     * Delegates to the notifier, which owns the listener list.
     */
    public void registerListener(ParentViewMoveNotifier.ParentViewMoveListener listener) {
        if (visibleStateHelper != null) {
            visibleStateHelper.registerListener(listener);
        }
    }

    public void unregisterListener(ParentViewMoveNotifier.ParentViewMoveListener listener) {
        if (visibleStateHelper != null) {
            visibleStateHelper.unregisterListener(listener);
        }
    }
}
