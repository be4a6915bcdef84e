/*
 * Supplies a pager with two fixed pages built from the same detail and URL data: the data tab at
 * position 0 and the pre-analysis page at position 1.
 */
package net.brironor.bao.ui.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.page.DoTaDataTabFragment;
import net.brironor.bao.ui.detail.page.DoTaPreAnalysisFragment;

/**
 * 数据详情
 */
public class DoTaDataHomeAdapter extends FragmentStatePagerAdapter {


    private final List<Fragment> fragments = new ArrayList<>();
    private final DetailInfoBean detailInfo;
    private final DetailUrlBean urlInfo;

    public DoTaDataHomeAdapter(FragmentManager fm, DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
        super(fm);
        this.detailInfo = detailInfo;
        this.urlInfo = detailUrl;
        initFragments();
    }

    /**
     * Both fragments are created once in the constructor and reused; getItem returns these
     * instances rather than new ones, and page order follows insertion order.
     */
    private void initFragments() {
        fragments.add(DoTaDataTabFragment.getInstance(detailInfo, urlInfo));
        fragments.add(DoTaPreAnalysisFragment.getInstance(detailInfo, urlInfo));
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Always 2, since the list is filled only in the constructor.
        return fragments.size();
    }
}
