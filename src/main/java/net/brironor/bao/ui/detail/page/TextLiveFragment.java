/*
 * Shows a match's live text messages in a list, with an optional live-game header above them, and
 * reports enter and exit statistics while the page is visible. getInstance stores the URL and info
 * beans in the arguments, and onCreate keeps a reference to a DetailActivity host. setData styles
 * the list and adds the header for live-game pages. onScoreChangedListener then shows or hides
 * that header, and the custom refresh controller lets a visible header override the empty and
 * error states. The page-show and page-hide hooks control keep-screen-on and the statistics timer,
 * which share startTime between startStatistics and stopStatistics.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import net.brironor.bao.R;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.textlive.LiveMessage;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.adapter.TextLiveMessageAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.TextLiveMessageModel;
import net.brironor.bao.ui.detail.view.LiveGameHeaderView;
import net.brironor.bao.uitls.TeamHelper;
import net.brironor.bao.view.CustomLoadMoreView;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.CollectionUtils;
import unnamed.ScoreChangeListener;

public class TextLiveFragment extends BaseRefreshDetailFragment<LiveMessage, TextLiveMessageAdapter, ViewDataBinding, TextLiveMessageModel> implements ScoreChangeListener<ScoreInfoBean> {
    private static final String DETAIL_URL = "detail_url";
    private static final String DETAIL_INFO = "detail_info";
    /**
     * Tab value sent with both the enter and the exit statistics events.
     */
    private final String liveTabName = "直播";
    /**
     * Set in onCreate only when the host is a DetailActivity; while it is null, both statistics
     * methods return without reporting.
     */
    private DetailActivity detailActivity;

    /**
     * Both beans are stored as Serializable arguments, so the fragment can be recreated by the
     * framework with the same inputs.
     */
    public static TextLiveFragment getInstance(DetailUrlBean urlBean, DetailInfoBean infoBean) {
        TextLiveFragment fragment = new TextLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable(DETAIL_URL, urlBean);
        args.putSerializable(DETAIL_INFO, infoBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created only for live-game pages; while it is null, score changes are ignored and empty or
     * error states show normally.
     */
    private LiveGameHeaderView liveHeaderView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof DetailActivity) {
            detailActivity = (DetailActivity) activity;
        }
    }

    @Override
    public void setData() {
        super.setData();
        // 设置背景色
        refreshController.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f9fc));
        refreshController.getAdapter().getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Keeps header views on screen when the list is empty, so the live header added below is
        // not hidden by the empty view.
        refreshController.getAdapter().setHeaderWithEmptyEnable(true);
        addLiveHeader();
    }

    private void addLiveHeader() {
        // The header exists only for live-game pages, which is why isShowLiveGame and
        // onScoreChangedListener both check for null.
        if (getDetailParam().isLiveGameType()) {
            liveHeaderView = new LiveGameHeaderView(getContext());
            refreshController.getAdapter().addHeaderView(liveHeaderView);
        }
    }

    @Override
    protected RefreshController<LiveMessage, TextLiveMessageAdapter, TextLiveMessageModel> createRefreshController() {
        return new RefreshController<LiveMessage, TextLiveMessageAdapter, TextLiveMessageModel>() {
            @Override
            public TextLiveMessageAdapter generateAdapter() {
                return new TextLiveMessageAdapter();
            }

            @Override
            public void showError() {
                // Errors take the same path as an empty result, so a visible live header also
                // replaces the error view with the success state.
                showEmpty();
            }

            @Override
            public void showEmpty() {
                // With the live header showing, the success state is forced so the header stays
                // visible instead of being covered by the empty view.
                if (isShowLiveGame()) {
                    showSuccess();
                    return;
                }
                super.showEmpty();
            }

            @Override
            public boolean isEnableRefresh() {
                // Pull-to-refresh is disabled for this list.
                return false;
            }

            // Retry clicks are deliberately ignored.
            @Override
            public void onClickRetry(View v) {
            }
        };
    }

    private boolean isShowLiveGame() {
        // True only when a header was created and the last score update left it visible.
        return liveHeaderView != null && liveHeaderView.getVisibility() == View.VISIBLE;
    }


    @Override
    protected void onPageShow() {
        super.onPageShow();
        // The screen is kept on while the page is shown; this is cleared in onPageStop, not in
        // onPageHide.
        View contentView = getContentView();
        if (contentView != null) {
            getContentView().setKeepScreenOn(true);
        }
        startStatistics();
    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        stopStatistics();
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        View contentView = getContentView();
        if (contentView != null) {
            getContentView().setKeepScreenOn(false);
        }
    }

    @Override
    public void onScoreChangedListener(ScoreInfoBean scoreInfoBean) {
        // Non-live-game pages have no header, so score pushes do nothing here.
        if (liveHeaderView == null) return;
        // A null bean or an empty games list hides the header; the empty view's own logic then
        // applies on the next showEmpty.
        if (scoreInfoBean == null || CollectionUtils.isEmpty(scoreInfoBean.getGames())) {
            liveHeaderView.setVisibility(View.GONE);
        } else {
            liveHeaderView.setVisibility(View.VISIBLE);
            liveHeaderView.setUp(scoreInfoBean);
            // Forces the success state so an empty message list does not cover the newly shown
            // header.
            refreshController.showSuccess();
        }
    }

    private long startTime;
    private void startStatistics() {
        // startTime is only ever assigned, never cleared. So an enter event is reported at most
        // once per fragment instance, and only when the first call finds both detailActivity and
        // model present. Every later call just restarts the timer that stopStatistics measures
        // from.
        if (detailActivity == null ||startTime != 0 ||model==null){
            startTime =  System.currentTimeMillis();
            return;
        }
        startTime = System.currentTimeMillis();
        try {
            DetailInfoBean detailInfoBean = model.getDetailInfoBean();
            DetailUrlBean detailUrlBean = model.getDetailUrlBean();
            // zhibo_url takes precedence; the detail param's URL is used only when zhibo_url is
            // null or empty.
            String url = TextUtils.isEmpty(detailUrlBean.zhibo_url) ? getDetailParam().getDetailUrl() : detailUrlBean.zhibo_url;
            StatisticsReporter.onStatisticsContent("赛程内页","进入页面",new StatisticsParams()
                    .setFrom(detailActivity.getFrom())
                    .setHome_team(TeamHelper.getHostName(detailInfoBean))
                    .setVisit_team(TeamHelper.getVisitName(detailInfoBean))
                    .setType("game")
                    .setTab(liveTabName)
                    .setMatchid(String.valueOf(detailInfoBean.getMatch_id()))
                    .setUrl(url));
        } catch (Exception e) {
        }
    }

    private void stopStatistics() {
        long endTime = System.currentTimeMillis();
        // The duration is computed before the null checks, using the time of the latest
        // startStatistics call.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        // Without the host activity or the model there is nothing to report, and the from value
        // below is not updated either.
        if (detailActivity == null || model==null){
            return;
        }
        try {
            DetailInfoBean detailInfoBean = model.getDetailInfoBean();
            DetailUrlBean detailUrlBean = model.getDetailUrlBean();
            String url = TextUtils.isEmpty(detailUrlBean.zhibo_url) ? getDetailParam().getDetailUrl() : detailUrlBean.zhibo_url;
            //赛程内页
            StatisticsReporter.onStatisticsContent("赛程内页", "退出页面", new StatisticsParams()
                    .setFrom(detailActivity.getFrom())
                    .setHome_team(TeamHelper.getHostName(detailInfoBean))
                    .setVisit_team(TeamHelper.getVisitName(detailInfoBean))
                    .setType("game")
                    .setTab(liveTabName)
                    .setMatchid(String.valueOf(detailInfoBean.getMatch_id()))
                    .setUrl(url)
                    .setDuration(duration)
            );
        } catch (Exception e) {
        }
        // Set after the report, so this exit event still carries the previous from value.
        detailActivity.setFrom("赛程内页_直播");
    }
}
