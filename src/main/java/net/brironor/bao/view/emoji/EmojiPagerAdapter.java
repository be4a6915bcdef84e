/*
 * Pages a fixed list of GridViews inside a ViewPager, using each GridView itself as its page key.
 * instantiateItem adds a page only if it has no parent, and destroyItem detaches it.
 * notifyDataSetChanged and getItemPosition together force existing pages to be rebuilt.
 */
package net.brironor.bao.view.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    private List<GridView> pageViews;

    public EmojiPagerAdapter(List<GridView> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int arg1, Object arg2) {
        ViewPager pViewPager = ((ViewPager) container);
        // The list may have changed before an old page is destroyed, so the page object is removed.
        pViewPager.removeView((View) arg2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int arg1) {
        ViewPager pViewPager = ((ViewPager) container);
         if (pageViews.get(arg1).getParent() == null) {
            pViewPager.addView(pageViews.get(arg1));
        }
        return pageViews.get(arg1);
    }

    /**
     * Counts how many upcoming getItemPosition calls should still answer POSITION_NONE. It is set
     * on each notifyDataSetChanged.
     */
    private int pendingRefreshCount = 0;

    // 重写该方法，使数据集变化后所有页面都能重新刷新
    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * 数据集变化后对各页面返回POSITION_NONE，使其重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 pages, the next 3 calls return POSITION_NONE, so ViewPager removes and
        // re-adds those pages. Later calls fall back to the default answer, unchanged.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
