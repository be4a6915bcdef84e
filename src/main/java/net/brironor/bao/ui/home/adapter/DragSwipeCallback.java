/*
 * ItemTouchHelper callback that forwards drag moves and swipes, as adapter positions, to an
 * ItemTouchListener. Grid layouts allow dragging in four directions with no swipe; other layouts
 * allow vertical dragging and a rightward swipe.
 */
package net.brironor.bao.ui.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

	/**
	 * Must be set before any drag or swipe, since onMove and onSwiped call it without a null
	 * check.
	 */
	private ItemTouchListener listener;

	public void setOnItemTouchListener(ItemTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// 允许上下左右的拖动
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
					| ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
		} else {
			// 只允许上下拖动
			return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT);
		}
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		int from = source.getAdapterPosition();
		int to = target.getAdapterPosition();
		// The listener's result tells ItemTouchHelper whether the move was applied.
		return listener.onMove(from, to);
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
		// The position is RecyclerView.NO_POSITION (-1) if the holder is no longer in the adapter.
		int position = viewHolder.getAdapterPosition();
		listener.onSwiped(position);
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
	}

	public interface ItemTouchListener {
		boolean onMove(int from, int to);

		void onSwiped(int position);
	}
}
