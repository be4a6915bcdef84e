/*
 * Drives refresh and load-more for a RecyclerViewPager1 pager on top of the shared refresh
 * controller. The load-more gesture and page changes both end in loadMore, which sets the status
 * to LOADMORE and asks the view model for data. The view model answers through notifyDataChanged
 * or notifyDataFailure, which update the adapter, close the refresh layout and reset the status to
 * IDLE. bindRecycleViewPager must run before load-more results arrive, because a successful load
 * scrolls the bound pager.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import net.brironor.bao.view.video.RecyclerViewPager1;
import net.talnemex.bao.common.base.refresh.BaseRefreshModel;
import net.talnemex.bao.common.base.refresh.RefreshController;

/**
 * @description 配合RecyclerViewPager1使用的刷新控制器，滑动到数据尾部附近时预加载更多数据，依赖于MVVM架构的ViewModel实现细节
 */

public abstract class PagerRefreshController<DATA, A extends BaseQuickAdapter<DATA, ? extends BaseViewHolder>, VM extends BaseRefreshModel<DATA>> extends RefreshController<DATA, A, VM> implements RecyclerViewPager1.OnPageChangedListener {
    private RecyclerViewPager1 pager;

    @Override
    protected void initViews() {
        super.initViews();
        // Automatic load-more and overscroll are turned off; loading is started by page changes or
        // by the pull gesture passed on to onLoadMore.
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableLoadMore(isEnableLoadMore());
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                PagerRefreshController.this.onLoadMore();
            }
        });
    }


    @Override
    public void notifyDataChanged(List<DATA> data) {
        if (status == STATUS.REFRESH) {
            //判断是否采用插入式的刷新
            if (refreshAppendData) {
                adapter.addData(0, data);
            } else {
                adapter.setList(data);
            }
            refreshLayout.finishRefresh();
        } else if (status == STATUS.LOADMORE) {
            adapter.addData(data);
            refreshLayout.setEnableRefresh(isEnableRefresh());
            // A state other than None means the layout is still showing a load in progress, so it
            // is finished, and the pager moves one page forward only if new items arrived.
            if (refreshLayout.getState() != RefreshState.None) {
                refreshLayout.finishLoadMore();
                if (!CollectionUtils.isEmpty(data)) {
                    pager.smoothScrollToPosition(pager.getCurrentPosition() + 1);
                }
                if (!viewModel.hasMore()) {
                    ToastUtils.showShort("暂时没有更多内容了");
                }
            }
        }
        status = STATUS.IDLE;
        // The view state depends on the adapter's whole data set, not just this batch, so an empty
        // batch after earlier data still shows success.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmpty();
        } else {
            showSuccess();
        }
    }

    @Override
    public void notifyDataFailure() {
        if (status == STATUS.REFRESH) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(isEnableLoadMore());
        } else if (status == STATUS.LOADMORE) {
            refreshLayout.finishLoadMore(false);
            refreshLayout.setEnableRefresh(isEnableRefresh());
        }
        status = STATUS.IDLE;

        if (CollectionUtils.isEmpty(adapter.getData())) {
            showError();
        } else {
            showSuccess();
        }
    }


    //单独实现加载更多
    @Override
    public void onLoadMore() {
        if (status == STATUS.LOADMORE) {
            return;
        }
        super.onLoadMore();
    }

    @Override
    public void loadMore() {
        // Calls made while a load is running are ignored, so several page changes near the end
        // start only one request.
        if (status == STATUS.LOADMORE) {
            return;
        }
        status = STATUS.LOADMORE;
        viewModel.onLoadMore();
    }


    public void bindRecycleViewPager(RecyclerViewPager1 viewPager) {
        this.pager = viewPager;
        this.pager.addOnPageChangedListener(this);
    }


    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        //如果滑动到了属于数据尾部的预加载位置,而且仍旧有更多数据则发起加载更多
        if ((adapter.getData().size() - 1 - newPosition) <= getPreLoadNumber()) {
            if (viewModel.hasMore()) {
                loadMore();
            }
        }
    }

    /**
     * @return 距离数据尾部还剩多少条时提前加载更多
     */
    public int getPreLoadNumber() {
        return 3;
    }


    @Override
    public boolean isEnableLoadMore() {
        return true;
    }


    @Override
    public boolean isEnableRefresh() {
        return false;
    }
}
