/*
 * Callbacks a pager indicator forwards to a navigator: page selection, scroll progress and state,
 * data changes, and attach and detach.
 */
package unnamed;

/**
 * 导航分类抽象接口
 *
 */
public interface PagerNavigator {

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    /**
     * pageIndicator中pager的个数改变了
     */
    void notifyDataSetChanged();

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
