/*
 * Hosts the KOG esports data area: a ScrollIndicatorView tab strip above a FakeViewPagerWrap whose
 * pages come from KOGDataHomeAdapter on the child fragment manager. initData reads the detail
 * beans from the arguments, builds the tab list and wires the strip's clicks to switch the pager
 * page. Both views are looked up by id, so indicator_view and fl_content must exist in
 * fragment_kog_game_home.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentKogGameHomeBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.adapter.IndexLabelAdapter;
import net.brironor.bao.ui.detail.adapter.KOGDataHomeAdapter;
import net.brironor.bao.ui.detail.base.BaseDetailFragment;
import net.brironor.bao.ui.detail.model.KOGDataHomeModel;
import net.brironor.bao.view.FakeViewPagerWrap;

/**
 * description: 赛事详情--王者荣耀电竞数据
 */
public class KOGDataHomeFragment extends BaseDetailFragment<FragmentKogGameHomeBinding, KOGDataHomeModel> {
    private IndexLabelAdapter tabIndicatorAdapter;
    private FakeViewPagerWrap viewPager;

    private int selectedIndex = 0;
    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;

    public static KOGDataHomeFragment getInstance(DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
        KOGDataHomeFragment kogDataFragment = new KOGDataHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_info", detailInfo);
        bundle.putSerializable("detail_url", detailUrl);
        kogDataFragment.setArguments(bundle);
        return kogDataFragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments, detailInfo and detailUrl stay null and are still handed to
        // KOGDataHomeAdapter.
        Bundle bundle = getArguments();
        if(bundle != null){
            detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
            detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        }

        List<String> tabList = new ArrayList<>();
        // Only one label is added, so the strip has a single tab and clicks can only select
        // position 0; a further label only helps if KOGDataHomeAdapter supplies a page at that
        // index.
        tabList.add("数据面板");
        tabIndicatorAdapter = new IndexLabelAdapter(tabList);
        tabIndicatorAdapter.setOnItemClickListener(tabClickListener);
        ScrollIndicatorView indicatorView = findViewById(R.id.indicator_view);
        indicatorView.setAdapter(tabIndicatorAdapter);

        viewPager = findViewById(R.id.fl_content);
        // The child fragment manager is used so the page fragments belong to this fragment and
        // follow its lifecycle.
        viewPager.setAdapter(getChildFragmentManager(), new KOGDataHomeAdapter(getChildFragmentManager(), detailInfo, detailUrl));
    }

    /**
     * Maps the strip position directly to the pager index, so tab order and page order must match.
     */
    private IndexLabelAdapter.OnItemClickListener tabClickListener = new IndexLabelAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            viewPager.setCurrentItem(position);
        }
    };

    @Override
    public int initContentView() {
        return R.layout.fragment_kog_game_home;
    }
}
