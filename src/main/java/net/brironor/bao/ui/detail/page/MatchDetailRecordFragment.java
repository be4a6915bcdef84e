/*
 * Lists a match's recorded videos from the model's data without pull-to-refresh or load-more, and
 * hands a clicked item to the model. Resume and pause send enter and exit statistics events
 * carrying the host activity's source label, both team names, the match id and a URL that prefers
 * the bean's own record URL over the page's detail URL. The exit event also carries the time since
 * the last resume and then resets the activity's source label.
 */
package net.brironor.bao.ui.detail.page;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.adapter.MatchDetailVideoAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.MatchDetailRecordModel;
import net.brironor.bao.uitls.TeamHelper;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.AppContext;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ScreenUtils;

/**
 * 录像页
 */
public class MatchDetailRecordFragment extends BaseRefreshDetailFragment<ChannelInfoBean, MatchDetailVideoAdapter, ViewDataBinding, MatchDetailRecordModel> implements OnItemClickListener {
    /**
     * 详细页
     */
    private DetailActivity detailActivity;
    /**
     * 统计tab
     */
    private final String tabName = "录像";
    /**
     * 开始时间
     */
    private long statisticsStartTime;

    /**
     * Both beans are stored as serializable arguments under "detail_url" and "detail_info".
     */
    public static MatchDetailRecordFragment getInstance(DetailUrlBean detailUrlBean, DetailInfoBean detailInfoBean) {
        MatchDetailRecordFragment matchDetailRecordFragment = new MatchDetailRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail_url", detailUrlBean);
        args.putSerializable("detail_info", detailInfoBean);
        matchDetailRecordFragment.setArguments(args);
        return matchDetailRecordFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // detailActivity stays null unless the host is a DetailActivity, and statistics then only
        // track time.
        if (activity instanceof DetailActivity) {
            this.detailActivity = (DetailActivity) activity;
        }
    }

    @Override
    protected Class<MatchDetailRecordModel> getModelClass() {
        return MatchDetailRecordModel.class;
    }

    @Override
    protected RefreshController<ChannelInfoBean, MatchDetailVideoAdapter, MatchDetailRecordModel> createRefreshController() {
        return new RefreshController<ChannelInfoBean, MatchDetailVideoAdapter, MatchDetailRecordModel>() {

            @Override
            public MatchDetailVideoAdapter generateAdapter() {
                // The adapter is backed by the view model's data list.
                return new MatchDetailVideoAdapter(viewModel.getDatas());
            }

            @Override
            public RecyclerView.ItemDecoration generateItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Adds 12dp above every item, the first included.
                        outRect.top = ScreenUtils.dip2px(AppContext.getContext(), 12);
                    }
                };
            }

            @Override
            public OnItemClickListener generateClickListener() {
                return MatchDetailRecordFragment.this;
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }

            @Override
            public boolean isEnableLoadMore() {
                return false;
            }
        };
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes the adapter's data list directly.
        ChannelInfoBean itemInfo = refreshController.getAdapter().getData().get(position);
        model.clickVideoItem(itemInfo);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        startStatistics();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        stopStatistics();
    }

    /**
     * 开始统计
     */
    private void startStatistics() {
        // statisticsStartTime is set on every call and never cleared to 0 here, so only the first
        // resume with an activity and model present sends the enter event; later resumes just
        // restart the timer.
        if (detailActivity == null || statisticsStartTime != 0 || model == null) {
            statisticsStartTime = System.currentTimeMillis();
            return;
        }
        statisticsStartTime = System.currentTimeMillis();
        try {
            String url;
            final DetailInfoBean detailInfoBean = model.getDetailInfoBean();
            final DetailUrlBean detailUrlBean = model.getDetailUrlBean();
            // An empty record URL falls back to the detail URL from the page parameters.
            if (TextUtils.isEmpty(detailUrlBean.luxiang_url)) {
                url = getDetailParam().getDetailUrl();
            } else {
                url = detailUrlBean.luxiang_url;
            }
            // If either bean is null the resulting exception is swallowed and no event is sent.
            StatisticsReporter.onStatisticsContent("赛程内页", "进入页面", new StatisticsParams()
                    .setFrom(detailActivity.getFrom())
                    .setHome_team(TeamHelper.getHostName(detailInfoBean))
                    .setVisit_team(TeamHelper.getVisitName(detailInfoBean))
                    .setType("game")
                    .setTab(tabName)
                    .setMatchid(String.valueOf(detailInfoBean.getMatch_id()))
                    .setUrl(url));
        } catch (Exception ignore) {
        }
    }

    /**
     * 停止统计
     */
    private void stopStatistics() {
        // 赛程内页，退出页面
        final long finishTime = System.currentTimeMillis();
        // Duration is measured from the last resume, even when the report below is skipped.
        final String duration = StatisticsReporter.getDuration(statisticsStartTime, finishTime);
        // Unlike the enter event, the exit event and the reset of the activity's source label
        // happen on every pause once an activity and model exist.
        if (detailActivity == null || model == null) {
            return;
        }
        try {
            String url;
            final DetailInfoBean detailInfoBean = model.getDetailInfoBean();
            final DetailUrlBean detailUrlBean = model.getDetailUrlBean();
            if (TextUtils.isEmpty(detailUrlBean.luxiang_url)) {
                url = getDetailParam().getDetailUrl();
            } else {
                url = detailUrlBean.luxiang_url;
            }
            StatisticsReporter.onStatisticsContent("赛程内页", "退出页面", new StatisticsParams()
                    .setFrom(detailActivity.getFrom())
                    .setHome_team(TeamHelper.getHostName(detailInfoBean))
                    .setVisit_team(TeamHelper.getVisitName(detailInfoBean))
                    .setType("game")
                    .setTab(tabName)
                    .setMatchid(String.valueOf(detailInfoBean.getMatch_id()))
                    .setUrl(url)
                    .setDuration(duration));
        } catch (Exception ignore) {
        }
        // from重置
        detailActivity.setFrom("赛程内页_录像");
    }
}
