package net.talnemex.bao.common.base.refresh;

import android.view.View;

/**
 * BaseAdapter passes this to each item layout as the BindingIds.listener variable.
 */
public interface ItemClickListener<T>{


    /**
     * Called when an item view has been clicked.
     *
     * @param view the view that was clicked.
     * @param item the item bound to the view.
     */
    void onItemClick(View view, T item);




}
