/*
 * Serves a FragmentPagerItems list to a ViewPager: each position indexes directly into the list
 * for the fragment and the title, the list size is the page count, and item ids are derived from
 * titles.
 */
package net.talnemex.bao.common.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 FragmentPagerItems 为数据的 ViewPager 适配器。页面切换时会给 Fragment 设置
 * setUserVisibleHint，LazyFragment 据此判断可见性。
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;

    @SuppressWarnings("deprecation")
    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        // The single-argument FragmentPagerAdapter constructor is deprecated, hence the
        // suppression.
        super(fm);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * 按标题区分页面：FragmentPagerAdapter 用它找回已有的 Fragment，换了页面列表后，
     * 同一标题沿用原来的 Fragment，新的页面用它自己的 Fragment，而不是原来同一位置的
     */
    @Override
    public long getItemId(int position) {
        // String.valueOf turns a null title into the text "null"; pages with equal titles get
        // equal ids, and different titles can still share a hashCode.
        return String.valueOf(pages.get(position).getTitle()).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    /**
     * 按页面顺序返回所有 Fragment
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>(pages.size());
        for (FragmentPagerItem item : pages) {
            fragments.add(item.getFragment());
        }
        return fragments;
    }
}
