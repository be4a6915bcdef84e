/*
 * Hosts the match data tab. It picks one game-specific data page from the type of the match info's
 * data tab and shows it as the only page of an inner view pager. Both beans are read back from the
 * arguments written by getInstance and kept in fields. The enter and exit statistics events read
 * those fields in place of the view model's beans. The child page is set up in initViewObservable,
 * and statistics run between onPageShow and onPageHide.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentMatchDetailDataBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.base.BaseDetailFragment;
import net.brironor.bao.ui.detail.model.MatchDetailDataModel;
import net.brironor.bao.uitls.TeamHelper;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;

/**
 * 赛程页面Fragment
 *
 * @description 此Fragment获取数据Type来设置子项
 */
public class MatchDetailDataFragment extends BaseDetailFragment<FragmentMatchDetailDataBinding, MatchDetailDataModel> {
    /**
     * Used both as the title of the single inner pager page and as the tab field of the statistics
     * events.
     */
    private final String tabName = "数据";
    // 数据统计
    private DetailActivity detailActivity;
    /**
     * Start of the current visit in epoch milliseconds. A value of 0 means no visit is open, and
     * only then is an enter event sent.
     */
    private long statisticsStartTime;

    /**
     * Filled by showTargetFragment and null until then. If either is still null, the statistics
     * methods fail inside their try blocks and send nothing.
     */
    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;

    /**
     * The keys written here are the ones showTargetFragment reads back.
     */
    public static MatchDetailDataFragment getInstance(DetailUrlBean urlBean, DetailInfoBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_url", urlBean);
        bundle.putSerializable("detail_info", infoBean);
        MatchDetailDataFragment fragment = new MatchDetailDataFragment();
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
    protected Class<MatchDetailDataModel> getModelClass() {
        return MatchDetailDataModel.class;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_match_detail_data;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        showTargetFragment();
    }

    /**
     * 根据type展示指定子项中的内容
     */
    private void showTargetFragment() {
        // Requires the arguments written by getInstance; the beans are cast straight from them.
        detailInfo = (DetailInfoBean) getArguments().getSerializable("detail_info");
        detailUrl = (DetailUrlBean) getArguments().getSerializable("detail_url");
        // Type "dota2" selects the DOTA2 page and "kings_honour" the KOG page. Any other type, a
        // null type or a missing data tab falls back to the LOL page.
        if (detailInfo.getData_tab() != null) {
            String type = detailInfo.getData_tab().getType();
            if (TextUtils.equals(type, "dota2")) {
                showDoTaDataFragment(detailInfo, detailUrl);
            } else if (TextUtils.equals(type, "kings_honour")) {
                showKOGDataFragment(detailInfo,detailUrl);
            } else {
                showLOLDataFragment(detailInfo, detailUrl);
            }
        } else {
            showLOLDataFragment(detailInfo, detailUrl);
        }
    }

    /**
     * LOL数据
     */
    private void showLOLDataFragment(DetailInfoBean infoBean, DetailUrlBean urlBean) {
        // Builds a one-page pager titled tabName and installs it through the child fragment
        // manager, so the inner page is owned by this fragment. The DOTA2 and KOG variants below
        // do the same with their own page.
        FragmentPagerItems mPagerItems = new FragmentPagerItems(getContext());
        mPagerItems.add(FragmentPagerItem.of(tabName, LOLDataHomeFragment.getInstance(infoBean, urlBean)));
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mPagerItems);
        binding.viewPager.setAdapter(mAdapter);
    }

    /**
     * DOTA2数据
     */
    private void showDoTaDataFragment(DetailInfoBean infoBean, DetailUrlBean urlBean) {
        FragmentPagerItems mPagerItems = new FragmentPagerItems(getContext());
        mPagerItems.add(FragmentPagerItem.of(tabName, DoTaDataHomeFragment.getInstance(infoBean, urlBean)));
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mPagerItems);
        binding.viewPager.setAdapter(mAdapter);
    }

    /**
     * KOG数据
     */
    private void showKOGDataFragment(DetailInfoBean infoBean, DetailUrlBean urlBean){
        FragmentPagerItems mPagerItems = new FragmentPagerItems(getContext());
        mPagerItems.add(FragmentPagerItem.of(tabName, KOGDataHomeFragment.getInstance(infoBean, urlBean)));
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mPagerItems);
        binding.viewPager.setAdapter(mAdapter);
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
        // view model exists. Otherwise the start time is just moved forward.
        if (detailActivity != null && statisticsStartTime == 0 && viewModel != null) {
            statisticsStartTime = System.currentTimeMillis();
            try {
                // The local detailUrl shadows the field, so the bean is reached through
                // this.detailUrl. zhibo_url is preferred, and the detail param's URL is used when
                // it is null or empty.
                String detailUrl = !TextUtils.isEmpty(this.detailUrl.zhibo_url) ?
                        this.detailUrl.zhibo_url :
                        getDetailParam().getDetailUrl();
                StatisticsReporter.onStatisticsContent("赛程内页", "进入页面", new StatisticsParams()
                        .setFrom(detailActivity.getFrom()).setHome_team(TeamHelper.getHostName(detailInfo))
                        .setVisit_team(TeamHelper.getVisitName(detailInfo))
                        .setType("game")
                        .setTab(tabName)
                        .setMatchid(String.valueOf(detailInfo.getMatch_id()))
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
        String duration = StatisticsReporter.getDuration(statisticsStartTime, statisticsOverTime);
        // The duration is taken before the stamp is reset to 0, which lets the next show send a
        // fresh enter event.
        statisticsStartTime = 0;
        if (detailActivity != null && viewModel != null) {
            try {
                String detailUrl = !TextUtils.isEmpty(this.detailUrl.zhibo_url) ?
                        this.detailUrl.zhibo_url : getDetailParam().getDetailUrl();
                StatisticsReporter.onStatisticsContent("赛程内页", "退出页面", new StatisticsParams()
                        .setFrom(detailActivity.getFrom()).setHome_team(TeamHelper.getHostName(detailInfo))
                        .setVisit_team(TeamHelper.getVisitName(detailInfo))
                        .setType("game")
                        .setTab(tabName)
                        .setMatchid(String.valueOf(detailInfo.getMatch_id()))
                        .setUrl(detailUrl)
                        .setDuration(duration)
                );
            } catch (Exception ignore) {

            }
            // Set after the exit event has reported the old source, so the next page's enter event
            // names this data tab as where the user came from.
            detailActivity.setFrom("赛程内页_数据");
        }
    }

}
