/*
 * Pager adapter that holds a fixed list of fragments, built once when the adapter is created. It
 * currently holds one KOGDataTabFragment made from the detail info and URL beans. getItem and
 * getCount read straight from that list.
 */
package net.brironor.bao.ui.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.page.KOGDataTabFragment;

public class KOGDataHomeAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled only from the constructor, so the page count does not change after creation.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final DetailInfoBean detailInfo;
    private final DetailUrlBean detailUrl;

    public KOGDataHomeAdapter(FragmentManager fm, DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
        super(fm);
        this.detailInfo = detailInfo;
        this.detailUrl = detailUrl;
        // Runs after both fields are assigned, because the fragment is built from them.
        initFragments();
    }

    private void initFragments() {
        Fragment fragment = KOGDataTabFragment.getInstance(detailInfo, detailUrl);
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance that was created at construction; the state adapter may save
        // and restore that fragment's state as pages move.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
