/*
 * Runs the live chat list for one match. The view model pushes scroll requests, inserted
 * positions, unread counts and a progress value through LiveData, and this fragment turns them
 * into scrolls, an unread banner and progress updates. The banner's running count lives in the
 * banner view's tag and grows with each batch until it is hidden, which happens when the list
 * settles at its last item or the user jumps there. Upward scrolling calls the view model's
 * residue-cache notification. A spacer view follows the app bar offset, and enter and exit
 * statistics events are sent between onPageShow and onPageHide.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentMatchDetailChatBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.adapter.MatchDetailChatAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.MatchDetailChatModel;
import net.brironor.bao.uitls.TeamHelper;
import net.brironor.bao.view.progress.DetailUpProgressView;
import net.brironor.bao.view.recycleview.FastScrollLinearLayoutManager;
import net.talnemex.bao.common.base.refresh.RefreshController;

public class MatchDetailChatFragment extends BaseRefreshDetailFragment<DiscussBean, MatchDetailChatAdapter, FragmentMatchDetailChatBinding, MatchDetailChatModel> implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Sent as the tab field of both statistics events.
     */
    private final String tabName = "聊天";
    // 数据统计
    private DetailActivity detailActivity;
    /**
     * Start of the current visit in epoch milliseconds. A value of 0 means no visit is open, and
     * only then does startStatistics send an enter event.
     */
    private long statisticsStartTime;

    /**
     * These views are looked up from the binding root in initViewConfig. The observers, scroll
     * listener and banner click handler below all use them.
     */
    private RecyclerView recyclerView;
    private View newDataAlertLayout;
    private TextView newDataAlertText;
    private View appBarOffsetView;
    private DetailUpProgressView upProgressView;

    @Override
    public int initContentView() {
        return R.layout.fragment_match_detail_chat;
    }

    public static MatchDetailChatFragment getInstance(DetailUrlBean urlBean, DetailInfoBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_url", urlBean);
        bundle.putSerializable("detail_info", infoBean);
        MatchDetailChatFragment fragment = new MatchDetailChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
        }
    }

    @Override
    protected Class<MatchDetailChatModel> getModelClass() {
        return MatchDetailChatModel.class;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The emitted flag decides whether popups are dismissed before the list jumps, without
        // animation, to its last item.
        viewModel.newDataState.observe(this, isSmoothScroll -> {
            recyclerViewScrollToPosition(isSmoothScroll);
        });
        // The emitted value is ignored; any emission smooth-scrolls to the last item.
        viewModel.scrollToBottom.observe(this, aBoolean -> recyclerViewSmoothScrollToPosition());
        // Emits the index of inserted items; -1 means do not scroll.
        viewModel.insertedCount.observe(this, this::moveToPosition);
        // Counts of new items drive the banner. A count of 0 hides it, Integer.MAX_VALUE shows the
        // generic prompt, and other positive counts add to the shown total.
        viewModel.newItemCount.observe(this, this::newDataAlert);
        viewModel.detailUpLiveData.observe(this, detailUp -> upProgressView.setUp(detailUp));
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        recyclerView = binding.getRoot().findViewById(R.id.recycleview);
        newDataAlertLayout = binding.getRoot().findViewById(R.id.new_data_alert_rlyt);
        newDataAlertText = binding.getRoot().findViewById(R.id.new_data_alert_tv);
        appBarOffsetView = binding.getRoot().findViewById(R.id.v_appbar_offset);
        upProgressView = binding.getRoot().findViewById(R.id.v_detail_up_progress);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling settles with the last item visible, the banner is hidden so a
                // user who has read to the end sees no stale count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastPositionInBottom()) {
                    newDataAlert(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the content moved toward earlier items. Every such scroll
                // callback, not just the first, calls the view model.
                if (dy < 0) {
                    viewModel.notifyResidueCacheDataChanged(null);
                }
            }
        });

        newDataAlertLayout.setOnClickListener(v -> {
            int lastItemPosition = -1;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
            int totalItemCount = recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
            // Within 100 items of the end the list smooth-scrolls; otherwise it jumps. With 500
            // items and item 450 last visible the gap is 49, so it animates; with item 300 visible
            // the gap is 199, so it jumps. Without a LinearLayoutManager the position stays -1,
            // making the gap equal to the item count, so only lists under 100 items animate.
            if (Math.abs(lastItemPosition - (totalItemCount - 1)) < 100) {
                recyclerViewSmoothScrollToPosition();
            } else {
                recyclerViewScrollToPosition(true);
            }
        });
    }


    @Override
    protected RefreshController<DiscussBean, MatchDetailChatAdapter, MatchDetailChatModel> createRefreshController() {
        return new RefreshController<DiscussBean, MatchDetailChatAdapter, MatchDetailChatModel>() {
            @Override
            public MatchDetailChatAdapter generateAdapter() {
                // The adapter is kept in the adapter field as well as returned, and the view model
                // is registered to receive its discussion callbacks.
                adapter = new MatchDetailChatAdapter();
                adapter.setOnDiscussListener(viewModel);
                return adapter;
            }

            @Override
            public RecyclerView.LayoutManager generateLayoutManager() {
                return new FastScrollLinearLayoutManager(getApplicationContext()) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        // Any exception thrown during a layout pass is printed and not rethrown,
                        // so a failed pass does not take the page down.
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }

            @Override
            public boolean isEnableLoadMore() {
                // Only load-more is turned off here; refresh keeps whatever the controller
                // defaults to.
                return false;
            }
        };
    }

    private void recyclerViewScrollToPosition(boolean isScroll) {
        // The count is 0 when the list or its adapter is missing, and then no scroll happens. The
        // banner is hidden in every case.
        int totalItemCount = recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (totalItemCount > 0) {
            if (isScroll) {
                popwindowsDismiss();
            }
            recyclerView.scrollToPosition(totalItemCount - 1);
        }
        newDataAlertLayout.setVisibility(View.GONE);
    }

    private void recyclerViewSmoothScrollToPosition() {
        // Same guard as the instant jump, but popups are always dismissed and the scroll is
        // animated.
        int totalItemCount = recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (totalItemCount > 0) {
            popwindowsDismiss();
            recyclerView.smoothScrollToPosition(totalItemCount - 1);
        }
        newDataAlertLayout.setVisibility(View.GONE);
    }

    /**
     * 滚动到指定位置
     */
    private void moveToPosition(int insertedIndex) {
        // A value of -1 means nothing to move to. scrollToPosition only brings the item into view;
        // scrollToPositionWithOffset with offset 0 then pins it to the top edge of the list.
        if (insertedIndex != -1) {
            recyclerView.scrollToPosition(insertedIndex);

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(insertedIndex, 0);
            }
        }
    }

    /**
     * 未读新消息
     */
    private void newDataAlert(int itemCount) {
        // Negative counts are ignored and leave the banner unchanged.
        if (itemCount < 0) {
            return;
        }
        if (itemCount == 0) {
            newDataAlertLayout.setVisibility(View.GONE);
        } else if (itemCount == Integer.MAX_VALUE) {
            newDataAlertLayout.setTag(true);
            newDataAlertText.setText("查看最新消息");
            newDataAlertLayout.setVisibility(View.VISIBLE);
        } else {
            int itemCountBefore = 0;
            // The earlier count carries over only while the banner is showing and its tag is an
            // Integer. Batches of 3 then 2 show "5条新消息", but a batch of 2 after the banner was
            // hidden shows 2.
            if (newDataAlertLayout.getVisibility() != View.GONE && newDataAlertLayout.getTag() instanceof Integer) {
                itemCountBefore = (int) newDataAlertLayout.getTag();
            }

            newDataAlertLayout.setVisibility(View.VISIBLE);

            itemCount += itemCountBefore;
            newDataAlertLayout.setTag(itemCount);
            newDataAlertText.setText(itemCount + "条新消息");
        }
    }

    /**
     * 判断最后一条是否在玩底部
     */
    private boolean isLastPositionInBottom() {
        // findLastVisibleItemPosition gives -1 when nothing is laid out, and clamping it to 0
        // treats that as the first item. So a one-item list counts as at the bottom and an empty
        // one does not. Without a LinearLayoutManager the position stays -1, which matches only an
        // empty adapter.
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisibleItemPosition = -1;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisibleItemPosition = Math.max(0, linearLayoutManager.findLastVisibleItemPosition());
            }
            if (recyclerView.getAdapter() != null) {
                return lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1;
            }
        }
        return false;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarOffsetView != null) {
            ViewGroup.LayoutParams layoutParams = appBarOffsetView.getLayoutParams();
            // verticalOffset runs from 0 with the app bar fully expanded to minus the total scroll
            // range when collapsed, so the spacer shrinks from the full range to 0. With a range
            // of 300 and an offset of -120, the spacer is 180 px tall.
            layoutParams.height = appBarLayout.getTotalScrollRange() + verticalOffset;
            appBarOffsetView.setLayoutParams(layoutParams);
        }
    }

    private void popwindowsDismiss() {

    }


    @Override
    protected void onPageShow() {
        super.onPageShow();
        startStatistics();
    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        stopStatistics();
    }

    /**
     * 开始统计
     */
    private void startStatistics() {
        // An enter event goes out only when no visit is open, the host is a DetailActivity and the
        // view model exists. Otherwise the start time is just moved forward. Exceptions while
        // building the event are caught and dropped, and no event is sent.
        if (detailActivity != null && statisticsStartTime == 0 && viewModel != null) {
            statisticsStartTime = System.currentTimeMillis();
            try {
                DetailInfoBean infoBean = viewModel.getDetailInfoBean();
                DetailUrlBean urlBean = viewModel.getDetailUrlBean();
                // zhibo_url is preferred, with the detail param's URL used when it is null or
                // empty. The exit event uses the same rule.
                String detailUrl = !TextUtils.isEmpty(urlBean.zhibo_url) ?
                        urlBean.zhibo_url : getDetailParam().getDetailUrl();

                StatisticsReporter.onStatisticsContent("赛程内页", "进入页面", new StatisticsParams()
                        .setFrom(detailActivity.getFrom()).setHome_team(TeamHelper.getHostName(infoBean))
                        .setVisit_team(TeamHelper.getVisitName(infoBean))
                        .setType("game")
                        .setTab(tabName)
                        .setMatchid(String.valueOf(infoBean.getMatch_id()))
                        .setUrl(detailUrl)
                );
            } catch (Exception ignore) {

            }
        } else {
            statisticsStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 统计结束
     */
    private void stopStatistics() {
        long statisticsOverTime = System.currentTimeMillis();
        // The duration is taken before the stamp is reset. Resetting to 0 lets the next show send
        // a fresh enter event.
        String duration = StatisticsReporter.getDuration(statisticsStartTime, statisticsOverTime);
        statisticsStartTime = 0;
        if (detailActivity != null && viewModel != null) {
            try {
                DetailInfoBean infoBean = viewModel.getDetailInfoBean();
                DetailUrlBean urlBean = viewModel.getDetailUrlBean();
                String detailUrl = !TextUtils.isEmpty(urlBean.zhibo_url) ?
                        urlBean.zhibo_url : getDetailParam().getDetailUrl();

                StatisticsReporter.onStatisticsContent("赛程内页", "退出页面", new StatisticsParams()
                        .setFrom(detailActivity.getFrom()).setHome_team(TeamHelper.getHostName(infoBean))
                        .setVisit_team(TeamHelper.getVisitName(infoBean))
                        .setType("game")
                        .setTab(tabName)
                        .setMatchid(String.valueOf(infoBean.getMatch_id()))
                        .setUrl(detailUrl)
                        .setDuration(duration)
                );
            } catch (Exception ignore) {

            }
            // Set after the exit event has reported the old source, so the next tab's enter event
            // names this chat tab as its source.
            detailActivity.setFrom("赛程内页_聊天");
        }
    }
}
