/*
 * Ordered, mutable list of pager pages; it adds nothing to ArrayList except a constructor that
 * ignores its context.
 */
package net.talnemex.bao.common.base.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 按顺序保存的页面列表
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    /**
     * 页面都是调用方创建好的 Fragment，列表本身不需要 context
     */
    public FragmentPagerItems(Context context) {
        super();
    }
}
