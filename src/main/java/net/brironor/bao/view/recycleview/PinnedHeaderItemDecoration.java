/*
 * Draws a pinned copy of the current section header at the list's top padding edge. On each
 * onDrawOver it finds the first visible adapter position and walks backwards to the nearest row
 * whose view type equals headerType. It binds that position into a private ViewHolder created from
 * the adapter, measures it to the list's inner width and draws it, shifted up when the next header
 * row overlaps it. The bound position and width are cached; the observer clears the cached
 * position on any data change, and switching adapters moves the observer and drops the holder.
 */
package net.brironor.bao.view.recycleview;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 把分组标题固定在列表顶部：列表滚动时，当前分组的标题停在顶端，下一个分组的标题到达时把它推上去。<br/>
 * 标题行用 headerType 识别（adapter 的 item view type），固定显示的标题由 adapter 另外创建并绑定，
 * 只用于绘制。
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter view type that marks header rows; it is also the type used to create the pinned
     * holder.
     */
    private final int headerType;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private RecyclerView.ViewHolder pinnedHolder;
    /**
     * Position currently bound into pinnedHolder; NO_POSITION forces a rebind on the next draw.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;
    /**
     * Inner width the pinned view was last measured at; a different width triggers a re-measure.
     */
    private int pinnedWidth;

    /**
     * 数据变化后标题的位置或内容可能变了，下次绘制时重新绑定。
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        this.headerType = builder.headerType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The adapter is taken from the list on each draw rather than given to the builder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> current = parent.getAdapter();
        if (current == null || parent.getChildCount() == 0) {
            return;
        }
        // When the list gets a new adapter, the observer moves to it and the holder created by the
        // old adapter is discarded.
        if (current != adapter) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = current;
            adapter.registerAdapterDataObserver(dataObserver);
            resetPinned();
        }

        View firstChild = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(firstChild);
        // A first child that is being removed or not yet bound has no adapter position, so this
        // frame draws nothing.
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = findHeaderPosition(firstPosition);
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // 第一行本身就是完整显示的标题时不需要再盖一层
        if (headerPosition == firstPosition && firstChild.getTop() >= parent.getPaddingTop()) {
            return;
        }

        View header = getPinnedView(parent, headerPosition);
        if (header == null) {
            return;
        }

        // 下一个标题顶上来时，固定的标题跟着上移
        int offset = 0;
        // Example: top padding 0, header 48 px tall, next header's top at 30 gives offset 30 - 48
        // = -18, so the pinned header is drawn 18 px higher and clipped at the edge.
        int headerBottom = parent.getPaddingTop() + header.getHeight();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows at or above the current header cannot push it.
            if (position == RecyclerView.NO_POSITION || position <= headerPosition) {
                continue;
            }
            if (isHeader(position)) {
                if (child.getTop() < headerBottom) {
                    offset = child.getTop() - headerBottom;
                }
                break;
            }
            // Rows run top to bottom, so once a non-header row starts below the pinned header, no
            // later header can overlap it.
            if (child.getTop() >= headerBottom) {
                break;
            }
        }

        int save = c.save();
        // Clips to the padded area so the shifted header never paints over the padding.
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }

    private boolean isHeader(int position) {
        // The range check keeps getItemViewType from being asked about positions outside the
        // adapter.
        return position >= 0 && position < adapter.getItemCount() && adapter.getItemViewType(position) == headerType;
    }

    private int findHeaderPosition(int fromPosition) {
        // Linear backward scan; its cost grows with the distance to the previous header.
        for (int i = fromPosition; i >= 0; i--) {
            if (isHeader(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private View getPinnedView(RecyclerView parent, int position) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width <= 0) {
            return null;
        }
        if (pinnedHolder == null) {
            // Created once per adapter and reused for every header position.
            pinnedHolder = adapter.onCreateViewHolder(parent, headerType);
        }
        if (position != pinnedPosition || width != pinnedWidth) {
            adapter.onBindViewHolder(pinnedHolder, position);
            View view = pinnedHolder.itemView;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int heightSpec;
            // A fixed layout height is used exactly; wrap_content or match_parent falls back to an
            // unbounded measure.
            if (params != null && params.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // Laid out at the origin; the translate in onDrawOver moves it into place.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedPosition = position;
            pinnedWidth = width;
        }
        return pinnedHolder.itemView;
    }

    private void resetPinned() {
        pinnedHolder = null;
        pinnedPosition = RecyclerView.NO_POSITION;
        pinnedWidth = 0;
    }

    public static class Builder {
        private final int headerType;

        /**
         * @param headerType 标题行的 item view type
         */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
