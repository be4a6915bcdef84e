/*
 * Pages the match data screen between two fragments: the native data panel first and the pre-match
 * analysis second. Both fragments get the same detail info and URL beans, and the fragment list is
 * built once in the constructor.
 */
package net.brironor.bao.ui.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.page.GameDataNativePanelFragment;
import net.brironor.bao.ui.detail.page.GameDataPreAnalysisFragment;

/**
 * 英雄联盟数据统一适配器
 */
public class LOLDataHomeAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final DetailInfoBean infoBean;
    private final DetailUrlBean urlBean;

    public LOLDataHomeAdapter(FragmentManager fm, DetailInfoBean detailInfoBean, DetailUrlBean detailUrlBean) {
        super(fm);
        this.infoBean = detailInfoBean;
        this.urlBean = detailUrlBean;
        // The fragments are created eagerly here, so the page count is fixed at two and cannot
        // change later.
        initFragments();
    }

    private void initFragments() {
        // 原生数据面板页面
        this.fragments.add(GameDataNativePanelFragment.getInstance(urlBean,infoBean));
        // 赛前分析
        this.fragments.add(GameDataPreAnalysisFragment.getInstance(infoBean,urlBean));

    }
    @Override
    public Fragment getItem(int position) {
        // This returns the instance built in the constructor rather than a new fragment, and the
        // index must be 0 or 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
