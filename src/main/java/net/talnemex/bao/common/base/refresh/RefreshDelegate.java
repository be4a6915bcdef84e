package net.talnemex.bao.common.base.refresh;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.OnItemChildClickListener;
import unnamed.OnItemClickListener;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshHeader;

/**
 * These are the hooks RefreshController implements. Extending the listeners lets it receive the
 * load-more and pull-to-refresh callbacks itself.
 */
public interface RefreshDelegate<A extends RecyclerView.Adapter<?>> extends OnLoadMoreListener,
        OnRefreshListener {


    A generateAdapter();

    void refresh();

    /**
     * Returning null keeps the refresh layout's own header.
     */
    RefreshHeader generateRefreshHeader();

    OnItemChildClickListener generateChildClickListener();


    OnItemClickListener generateClickListener();



    boolean isEnableLoadMore();

    boolean isEnableRefresh();

    boolean isOpenAdapterAnimation();

    void loadMore();

    RecyclerView.LayoutManager generateLayoutManager();

    /**
     * Returning null adds no decoration.
     */
    RecyclerView.ItemDecoration generateItemDecoration();

}
