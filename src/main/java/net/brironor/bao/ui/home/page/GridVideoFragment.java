/*
 * Shows grid video tabs in a ViewPager, with one GridVideoItemFragment for each label the view
 * model publishes. Each labels emission rebuilds the pages and the adapter, links the indicator to
 * the pager, and restores the view model's stored position. A repeated tab click is forwarded to
 * the current page when that page implements TabClickable.
 */
package net.brironor.bao.ui.home.page;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentGridVideoBinding;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.model.GridVideoPageModel;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;

public class GridVideoFragment extends BaseQuickFragment<FragmentGridVideoBinding, GridVideoPageModel> implements TabClickable {

    public static GridVideoFragment getInstance() {
        return new GridVideoFragment();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer follows this fragment's lifecycle, and each new label list replaces the
        // pager's whole adapter.
        viewModel.labels.observe(this, new Observer<List<CommonSectionConfigBean.LabelsBean>>() {
            @Override
            public void onChanged(List<CommonSectionConfigBean.LabelsBean> labels) {
                setupGridTabs(labels);
            }
        });
    }

    protected void setupGridTabs(List<CommonSectionConfigBean.LabelsBean> labels) {
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (int i = 0; i < labels.size(); i++) {
            CommonSectionConfigBean.LabelsBean entity = labels.get(i);
            // Each page gets only its label entity, and the label's name is used as the tab title.
            pages.add(FragmentPagerItem.of(entity.getName(), GridVideoItemFragment.getInstance(entity)));
        }

        FragmentPagerItemAdapter gridPagerAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        binding.viewPager.setAdapter(gridPagerAdapter);

        IndicatorConfigs.configVideoIndicator(binding.indicator, binding.viewPager, labels);
        // The stored position is applied after setAdapter so the index matches the new pages, and
        // false skips the animation.
        binding.viewPager.setCurrentItem(viewModel.getLocationPosition(), false);
        // A limit equal to the label count keeps every tab's page alive, so scroll position and
        // data remain when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(labels.size());
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_grid_video;
    }


    @Override
    public void onTabClick() {
        if (binding == null) return;
        try {
            PagerAdapter adapter = binding.viewPager.getAdapter();
            if (adapter instanceof FragmentPagerItemAdapter) {
                // The current index selects a page from the adapter's fragment list. Any
                // exception, such as an index out of range, is caught and printed, so the click is
                // then ignored.
                Fragment fragment = ((FragmentPagerItemAdapter) adapter).getFragments().get(binding.viewPager.getCurrentItem());
                if (fragment instanceof TabClickable) {
                    ((TabClickable) fragment).onTabClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
