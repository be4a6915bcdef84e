/*
 * Shows portrait full-screen video tabs in a ViewPager, with one page per label that the view
 * model publishes. Each time the labels LiveData emits, setupPortraitTabs builds a new set of item
 * pages and a new adapter, links the indicator to the pager, and selects the position the view
 * model stores. initViewConfig pushes the container down by the status bar height. A repeated
 * click on this screen's tab is passed to the current page when that page implements TabClickable.
 */
package net.brironor.bao.ui.home.page;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentFullPortraitVideoBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.model.FullVideoPageModel;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;

import unnamed.ScreenUtils;

public class FullScreenVideoPortraitFragment extends BaseQuickFragment<FragmentFullPortraitVideoBinding, FullVideoPageModel> implements TabClickable {

    public static FullScreenVideoPortraitFragment getInstance() {
        return new FullScreenVideoPortraitFragment();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is tied to this fragment's lifecycle, so each emission rebuilds the pager's
        // pages and adapter.
        viewModel.labels.observe(this, new Observer<List<CommonSectionConfigBean.LabelsBean>>() {
            @Override
            public void onChanged(List<CommonSectionConfigBean.LabelsBean> labels) {
                setupPortraitTabs(labels);
            }
        });
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The cast needs the container's layout params to be MarginLayoutParams. Setting the top
        // margin to the status bar height starts the content below the bar, and requestLayout
        // makes the changed margin take effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.fullVideoContainer.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        binding.fullVideoContainer.requestLayout();
    }

    protected void setupPortraitTabs(List<CommonSectionConfigBean.LabelsBean> labels) {
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (int i = 0; i < labels.size(); i++) {
            CommonSectionConfigBean.LabelsBean entity = labels.get(i);
            // Every page starts with an empty video list, position 0 and a null calendar. Only the
            // label entity and the fixed "视频频道" source string differ between pages.
            pages.add(FragmentPagerItem.of(entity.getName(), FullScreenVideoPortraitItemFragment.getInstance(new ArrayList<NewsBean>(), "视频频道", 0, entity, null)));
        }
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        binding.viewPager.setAdapter(pagerAdapter);
        IndicatorConfigs.configPortraitVideoIndicator(binding.magicIndicator, binding.viewPager, labels);
        // The stored position is applied after setAdapter, because the adapter has to hold its
        // pages first. Passing false switches pages without a scroll animation.
        binding.viewPager.setCurrentItem(viewModel.getLocationPosition(), false);
        // The limit equals the label count, so with 5 labels up to 5 pages on each side stay alive
        // and are not recreated when the user changes tabs.
        binding.viewPager.setOffscreenPageLimit(labels.size());
    }

    @Override
    public void onTabClick() {
        // binding is null before the view exists or after it is gone, so a click at that time does
        // nothing.
        if (binding == null) return;
        try {
            PagerAdapter adapter = binding.viewPager.getAdapter();
            if (adapter instanceof FragmentPagerItemAdapter) {
                // The current item is used as the index into the adapter's fragment list. An index
                // out of range or any other runtime failure is caught and only printed.
                Fragment fragment = ((FragmentPagerItemAdapter) adapter).getFragments().get(binding.viewPager.getCurrentItem());
                if (fragment instanceof TabClickable) {
                    ((TabClickable) fragment).onTabClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_full_portrait_video;
    }

}
