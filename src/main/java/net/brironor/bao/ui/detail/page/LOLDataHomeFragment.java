/*
 * Hosts the LOL esports data area with two tabs, data panel and pre-match analysis, over a
 * FakeViewPagerWrap filled by LOLDataHomeAdapter on the child fragment manager. initData reads the
 * detail beans from the arguments and sets up the tab strip and pager. If the detail parameters
 * give a match time still ahead of ConfigManager.getStandCurrentTime(), it then switches both the
 * strip and the pager to the analysis tab. Tab clicks move the pager to the same position, so
 * label order must match the adapter's page order.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.os.Handler;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentLolGameHomeBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.adapter.IndexLabelAdapter;
import net.brironor.bao.ui.detail.adapter.LOLDataHomeAdapter;
import net.brironor.bao.ui.detail.base.BaseDetailFragment;
import net.brironor.bao.ui.detail.model.LOLDataHomeModel;
import net.brironor.bao.view.FakeViewPagerWrap;

import unnamed.ConfigManager;

/**
 * description: 赛事详情--英雄联盟电竞数据（LOL）
 */
public class LOLDataHomeFragment extends BaseDetailFragment<FragmentLolGameHomeBinding, LOLDataHomeModel> {
    private IndexLabelAdapter tabIndicatorAdapter;
    private FakeViewPagerWrap viewPager;

    /**
     * Index of the tab shown first; stays 0 unless initData finds the match has not started, and
     * then becomes 1.
     */
    private int selectedIndex = 0;
    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;

    public static LOLDataHomeFragment getInstance(DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
        LOLDataHomeFragment lolDataFragment = new LOLDataHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_info", detailInfo);
        bundle.putSerializable("detail_url", detailUrl);
        lolDataFragment.setArguments(bundle);
        return lolDataFragment;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if(bundle != null){
            detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
            detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        }

        List<String> tabList = new ArrayList<>();
        tabList.add("数据面板");
        tabList.add("赛前分析");
        tabIndicatorAdapter = new IndexLabelAdapter(tabList);
        tabIndicatorAdapter.setOnItemClickListener(tabClickListener);
        ScrollIndicatorView indicatorView = findViewById(R.id.indicator_view);
        indicatorView.setAdapter(tabIndicatorAdapter);

        viewPager = findViewById(R.id.fl_content);
        viewPager.setAdapter(getChildFragmentManager(), new LOLDataHomeAdapter(getChildFragmentManager(), detailInfo, detailUrl));

        // Without detail parameters there is no match time to check, so the page stays on tab 0.
        if(getDetailParam() == null){
            return;
        }

        // Before the match starts, open the pre-match analysis tab
        long matchTime = getDetailParam().getMatchTime();
        // A matchTime of 0 or less is treated as unknown and keeps tab 0.
        if(matchTime > 0 && ConfigManager.getStandCurrentTime() < matchTime){
            selectedIndex = 1;
            // The switch is posted to the current thread's looper, so it runs after initData and
            // the current setup pass finish. Both the strip and the pager are updated so the
            // highlighted tab and the visible page agree.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    tabIndicatorAdapter.setCurPosition(selectedIndex);
                    viewPager.setCurrentItem(selectedIndex);
                }
            });
        }
    }

    private IndexLabelAdapter.OnItemClickListener tabClickListener = new IndexLabelAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            viewPager.setCurrentItem(position);
        }
    };

    @Override
    public int initContentView() {
        return R.layout.fragment_lol_game_home;
    }
}
