/*
 * Shows the video section as an indicator over a ViewPager of CommonVideoFragment pages, rebuilt
 * from scratch whenever VideoPageModel's labels change. As a TabClickable, it passes a repeat tap
 * on its main tab to whichever child page is showing, if that page is TabClickable too.
 */
package net.brironor.bao.ui.home.page;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentVideoBinding;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.model.VideoPageModel;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;

public class VideoFragment extends BaseQuickFragment<FragmentVideoBinding, VideoPageModel> implements TabClickable {

    public static VideoFragment getInstance() {
        VideoFragment fragment = new VideoFragment();

        return fragment;
    }

    @Override
    protected Class<VideoPageModel> getModelClass() {
        return VideoPageModel.class;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.labels.observe(this, new Observer<List<CommonSectionConfigBean.LabelsBean>>() {
            @Override
            public void onChanged(List<CommonSectionConfigBean.LabelsBean> labels) {
                updateFragment(labels);
            }
        });
    }

    @Override
    public int initContentView() {

        return R.layout.fragment_video;
    }

    /**
     * Builds one page per label in list order, titled with the label's name and held by the child
     * fragment manager; an empty list gives no pages.
     */
    protected void updateFragment(List<CommonSectionConfigBean.LabelsBean> labels) {

        FragmentPagerItems pagerItems = new FragmentPagerItems(getContext());

        for (int i = 0; i < labels.size(); i++) {
            CommonSectionConfigBean.LabelsBean bean = labels.get(i);
            pagerItems.add(FragmentPagerItem.of(bean.getName(), CommonVideoFragment.getInstance(bean)));
        }

        FragmentPagerItemAdapter pagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);

        binding.viewPager.setAdapter(pagerItemAdapter);
        IndicatorConfigs.configVideoIndicator(binding.indicator, binding.viewPager, labels);

        // Jumps to the model's location position with no scroll animation. It runs after the
        // adapter is set, so the position refers to the new pages.
        binding.viewPager.setCurrentItem(viewModel.getLocationPosition(), false);
        binding.viewPager.setOffscreenPageLimit(labels.size());

    }

    @Override
    public void onTabClick() {
        // Returns at once when binding is null, so a tap that arrives without a view does nothing.
        if (binding == null) return;
        try {
            // Finds the shown child by the pager's current index in the adapter's fragment list.
            // Any exception from this lookup is printed and the tap is dropped.
            PagerAdapter pagerItemAdapter = binding.viewPager.getAdapter();
            if (pagerItemAdapter instanceof FragmentPagerItemAdapter) {
                FragmentPagerItemAdapter fragmentPagerItemAdapter = (FragmentPagerItemAdapter) pagerItemAdapter;
                Fragment fragment = fragmentPagerItemAdapter.getFragments().get(binding.viewPager.getCurrentItem());
                if (fragment instanceof TabClickable) {
                    ((TabClickable) fragment).onTabClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
