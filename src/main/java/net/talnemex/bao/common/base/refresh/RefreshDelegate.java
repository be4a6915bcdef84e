/*
 * Hooks that a refresh controller fills in to build its list page, combining the load-more and
 * pull-to-refresh listener interfaces so one object receives both events.
 */
package net.talnemex.bao.common.base.refresh;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface RefreshDelegate<A extends RecyclerView.Adapter> extends OnLoadMoreListener,
        OnRefreshListener {


    /**
     * RefreshController calls this once while setting up its views and attaches the result to the
     * RecyclerView.
     */
    A generateAdapter();

    void refresh();

    RefreshHeader generateRefreshHeader();

    OnItemChildClickListener generateChildClickListener();


    OnItemClickListener generateClickListener();



    boolean isEnableLoadMore();

    boolean isEnableRefresh();

    boolean isOpenAdapterAnimation();

    void loadMore();

    RecyclerView.LayoutManager generateLayoutManager();

    RecyclerView.ItemDecoration generateItemDecoration();

}
