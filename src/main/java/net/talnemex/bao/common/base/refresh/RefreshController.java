/*
 * Drives a pull-to-refresh list page: once given its root view, it finds the RecyclerView and
 * SmartRefreshLayout, builds the adapter and listeners from the generate hooks, and registers
 * itself for both refresh and load-more events. Each event records a STATUS, blocks the other
 * gesture and asks the BaseRefreshModel to load, and the model answers with notifyDataChanged or
 * notifyDataFailure. Those callbacks apply the data according to that status, restore both
 * gestures, reset status to IDLE and switch the state view to content, empty or error.
 */
package net.talnemex.bao.common.base.refresh;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import net.talnemex.bao.common.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.CollectionUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

// A is bound to the raw adapter type: the section adapters (CommentAdapter, CommonMatchAdapter...) are raw.
public abstract class RefreshController<DATA, A extends BaseQuickAdapter, VM extends BaseRefreshModel<DATA>>
        extends UiController<VM>
        implements RefreshDelegate<A> {
    protected OnItemClickListener itemClickListener;

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected A adapter;

    /**
     * Records which request is in flight; notifyDataChanged and notifyDataFailure read it to
     * decide what to do with the result.
     */
    protected STATUS status = STATUS.IDLE;
    /**
     * When true, refreshed data is inserted before the existing rows instead of replacing them;
     * the value comes from the model's isRefreshAppendData.
     */
    public boolean refreshAppendData;
    protected RecyclerView.ItemDecoration itemDecoration;
    protected OnItemChildClickListener childClickListener;
    protected Context context;
    protected OnRefreshListener refreshListener;
    protected OnLoadMoreListener loadMoreListener;

    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);

        // initViews needs rootView, so it runs only after super has stored it.
        initViews();
    }

    protected void initViews() {

        context = rootView.getContext();
        // The root view must contain recycleview, which is used without a null check;
        // refreshlayout is optional.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview);
        refreshLayout = (SmartRefreshLayout) rootView
                .findViewById(R.id.refreshlayout);

        adapter = generateAdapter();
        itemClickListener = generateClickListener();
        childClickListener = generateChildClickListener();
        recyclerView.setLayoutManager(generateLayoutManager());

        recyclerView.setAdapter(adapter);
        itemDecoration = generateItemDecoration();
        if (itemDecoration != null)
            recyclerView.addItemDecoration(itemDecoration);
        if (itemClickListener != null) adapter.setOnItemClickListener(itemClickListener);
        if (childClickListener != null) adapter.
                setOnItemChildClickListener(childClickListener);
        if (hasLoadMoreModule()) adapter.getLoadMoreModule().
                setOnLoadMoreListener(this);

        RefreshHeader refreshHeader = generateRefreshHeader();
        if (refreshLayout != null) {
            if (refreshHeader != null)
                refreshLayout.setRefreshHeader(refreshHeader);

            refreshLayout.setEnableRefresh(isEnableRefresh());
            // The controller itself handles pull-to-refresh, even when refresh is disabled or no
            // custom header is given.
            refreshLayout.setOnRefreshListener(this);
        }

        if (isOpenAdapterAnimation()) adapter.setAdapterAnimation(new FadeInAnimation());


    }


    @Override
    public void onLoadMore() {

        if (loadMoreListener != null) loadMoreListener.onLoadMore();
        status = STATUS.LOADMORE;
        // Pull-to-refresh is turned off while more items load, and turned back on when the result
        // or the failure arrives.
        if (refreshLayout != null)
            refreshLayout.setEnableRefresh(false);
        ((BaseRefreshModel) viewModel).onLoadMore();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshListener != null) refreshListener.onRefresh(refreshLayout);
        status = STATUS.REFRESH;
        // Load-more is likewise disabled for the duration of a refresh.
        if (hasLoadMoreModule()) adapter.getLoadMoreModule().setEnableLoadMore(false);
        ((BaseRefreshModel) viewModel).onRefresh();
    }

    @Override
    public RecyclerView.LayoutManager generateLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public void refresh() {
        // Unlike onRefresh, this programmatic path shows the state view's loading screen and does
        // not touch the refresh layout or load-more.
        showLoading();
        status = STATUS.REFRESH;
        ((BaseRefreshModel) viewModel).onRefresh();
    }

    @Override
    public RefreshHeader generateRefreshHeader() {
        return null;
    }

    @Override
    public OnItemChildClickListener generateChildClickListener() {
        return null;
    }

    @Override
    public OnItemClickListener generateClickListener() {
        return null;
    }

    public A getAdapter() {
        return adapter;
    }

    /**
     * Load-more calls are skipped for adapters that are not an LoadMoreModule.
     */
    protected boolean hasLoadMoreModule() {
        return adapter instanceof LoadMoreModule;
    }

    public void notifyDataChanged(List<DATA> data) {
        // An IDLE status, as after changeState, leaves the adapter untouched and only updates the
        // state view.
        if (status == STATUS.REFRESH) {

            if (refreshAppendData) {
                // Example: rows [a, b] and refreshed data [c] give [c, a, b]; without the flag,
                // the rows become [c].
                adapter.addData(0, data);
            } else {
                adapter.setList(data);
            }
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
            if (hasLoadMoreModule()) {
                adapter.getLoadMoreModule().setEnableLoadMore(isEnableLoadMore());
                // When the model reports no more data, the load-more footer shows its end state.
                if (!((BaseRefreshModel) viewModel).hasMore())
                    adapter.getLoadMoreModule().loadMoreEnd();
            }

        } else if (status == STATUS.LOADMORE) {
            adapter.addData(data);
            if (hasLoadMoreModule()) {
                if (((BaseRefreshModel) viewModel).hasMore())
                    adapter.getLoadMoreModule().loadMoreComplete();
                else
                    adapter.getLoadMoreModule().loadMoreEnd();

            }

            if (refreshLayout != null)
                refreshLayout.setEnableRefresh(isEnableRefresh());

        }
        status = STATUS.IDLE;


        // The empty check uses the adapter's whole list, not this batch, so an empty load-more
        // page over existing rows still shows content.
        if (CollectionUtils.isEmpty((Collection) adapter.getData())) showEmpty();
        else showSuccess();


    }

    public void notifyDataFailure() {

        if (status == STATUS.REFRESH) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
            if (hasLoadMoreModule())
                adapter.getLoadMoreModule().setEnableLoadMore(isEnableLoadMore());
        } else if (status == STATUS.LOADMORE) {
            if (hasLoadMoreModule())
                adapter.getLoadMoreModule().loadMoreFail();
            if (refreshLayout != null)
                refreshLayout.setEnableRefresh(isEnableRefresh());
        }
        status = STATUS.IDLE;


        // The error view appears only when no rows are loaded, so a failure after an earlier
        // success keeps the list visible.
        if (CollectionUtils.isEmpty((Collection) adapter.getData())) showError();
        else showSuccess();

    }

    @Override
    public void onClickRetry(View view) {
        super.onClickRetry(view);
        // A retry from the state view reruns the full refresh with its loading screen.
        refresh();
    }

    public boolean canRetry() {
        return true;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public boolean isOpenAdapterAnimation() {
        return true;
    }

    @Override
    public boolean isShowMultipleView() {
        // Returns true here, so processData installs the retry handler and shows loading when a
        // state view exists.
        return true;
    }

    @Override
    public void loadMore() {

    }

    @Override
    public RecyclerView.ItemDecoration generateItemDecoration() {
        return null;
    }

    public void setRefreshAppendData(boolean refreshAppendData) {
        this.refreshAppendData = refreshAppendData;
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void changeState(STATUS status) {
        // Setting status directly decides how the next notifyDataChanged or notifyDataFailure
        // treats its result.
        this.status = status;
    }

    public STATUS getCurrentStatus() {
        return status;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public enum STATUS {
        IDLE, REFRESH, LOADMORE
    }
}
