/*
 * Immutable pairing of a page title with an already created Fragment, built through the of factory
 * and read by the pager adapter.
 */
package net.talnemex.bao.common.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 的一页：标题和已经创建好的 Fragment
 */
public class FragmentPagerItem {

    private final CharSequence title;
    private final Fragment fragment;

    private FragmentPagerItem(CharSequence title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public static FragmentPagerItem of(CharSequence title, Fragment fragment) {
        return new FragmentPagerItem(title, fragment);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
