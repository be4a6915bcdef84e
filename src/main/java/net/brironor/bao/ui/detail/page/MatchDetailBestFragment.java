/*
 * Shows a list of video items for one match and reports enter and exit statistics events while the
 * page is visible. A static factory puts the URL and info beans into the arguments. The refresh
 * controller builds the adapter from the view model's data and routes item taps back to this
 * fragment, which hands the tapped item to the view model. onPageShow and onPageHide bracket a
 * visit: startStatistics stamps a start time and sends an enter event, and stopStatistics derives
 * the duration from that stamp, sends an exit event and clears the stamp for the next visit.
 */
package net.brironor.bao.ui.detail.page;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.adapter.MatchDetailVideoAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.MatchDetailBestModel;
import net.brironor.bao.uitls.TeamHelper;
import net.talnemex.bao.common.base.refresh.RefreshController;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ScreenUtils;
import unnamed.AppContext;

public class MatchDetailBestFragment extends BaseRefreshDetailFragment<ChannelInfoBean, MatchDetailVideoAdapter, ViewDataBinding, MatchDetailBestModel> implements OnItemClickListener {
    /**
     * Sent as the tab field of both the enter and the exit event, so both records of a visit carry
     * the same label.
     */
    private final String tabName = "集锦";
    // 数据统计
    private DetailActivity detailActivity;
    /**
     * Start of the current visit in epoch milliseconds. A value of 0 means no visit is open, and
     * that is the only state in which startStatistics sends an enter event.
     */
    private long statisticsStartTime;

    /**
     * Both beans are stored under "detail_url" and "detail_info". MatchDetailDataFragment reads
     * its arguments back under these same keys, so the keys must stay in step.
     */
    public static MatchDetailBestFragment getInstance(DetailUrlBean urlBean, DetailInfoBean infoBean) {
        MatchDetailBestFragment MatchDetailBestFragment = new MatchDetailBestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_url", urlBean);
        bundle.putSerializable("detail_info", infoBean);
        MatchDetailBestFragment.setArguments(bundle);
        return MatchDetailBestFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null under any other host activity, which reduces both statistics methods to bare
        // timestamp updates.
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
        }
    }

    @Override
    protected Class<MatchDetailBestModel> getModelClass() {
        return MatchDetailBestModel.class;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
    }

    @Override
    protected RefreshController<ChannelInfoBean, MatchDetailVideoAdapter, MatchDetailBestModel> createRefreshController() {
        // Pull-to-refresh and load-more are both switched off, so the list shows only what the
        // view model supplies. Every item gets a top gap, and taps come back to onItemClick.
        return new RefreshController<ChannelInfoBean, MatchDetailVideoAdapter, MatchDetailBestModel>() {
            @Override
            public MatchDetailVideoAdapter generateAdapter() {
                return new MatchDetailVideoAdapter(viewModel.getDatas());
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }

            @Override
            public boolean isEnableLoadMore() {
                return false;
            }

            @Override
            public RecyclerView.ItemDecoration generateItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Every item, the first included, gets the same 12dp top gap, with no side
                        // or bottom offsets.
                        outRect.top = ScreenUtils.dip2px(AppContext.getContext(),12);
                    }
                };
            }

            @Override
            public OnItemClickListener generateClickListener() {
                return MatchDetailBestFragment.this;
            }
        };
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The click position indexes the adapter's current data list, so the item is the one shown
        // at tap time. The view model decides what opening it does.
        ChannelInfoBean item = refreshController.getAdapter().getData().get(position);
        viewModel.clickVideoItem(item);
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
        // An enter event goes out only when no visit is open (stamp 0), the host is a
        // DetailActivity and the view model exists. A repeated show with no hide in between just
        // moves the start time forward, so the later exit event measures from the latest show.
        if (detailActivity != null && statisticsStartTime == 0 && viewModel != null) {
            statisticsStartTime = System.currentTimeMillis();
            // Any exception while reading the beans or building the params, such as a null bean,
            // is caught and dropped. In that case no enter event is sent, but the start time stays
            // set.
            try {
                DetailInfoBean infoBean = viewModel.getDetailInfoBean();
                DetailUrlBean urlBean = viewModel.getDetailUrlBean();
                // jijin_url is preferred, and the detail param's URL is used when it is null or
                // empty. stopStatistics uses the same rule, so both events carry the same URL.
                String detailUrl = !TextUtils.isEmpty(urlBean.jijin_url) ?
                        urlBean.jijin_url : getDetailParam().getDetailUrl();
                // The from value is whatever source the activity last recorded, for example one
                // set by another tab's stopStatistics when the user left that tab.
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
        // The duration is taken before the stamp is cleared. Resetting the stamp to 0 lets the
        // next onPageShow send a fresh enter event.
        String duration = StatisticsReporter.getDuration(statisticsStartTime, statisticsOverTime);
        statisticsStartTime = 0;
        if (detailActivity != null && viewModel != null) {
            try {
                DetailInfoBean infoBean = viewModel.getDetailInfoBean();
                DetailUrlBean urlBean = viewModel.getDetailUrlBean();
                String detailUrl = !TextUtils.isEmpty(urlBean.jijin_url) ?
                        urlBean.jijin_url : getDetailParam().getDetailUrl();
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
            // This runs after the exit event, which still reports the old source. The next page's
            // enter event then names this tab as where the user came from.
            detailActivity.setFrom("赛程内页_集锦");
        }
    }

}
