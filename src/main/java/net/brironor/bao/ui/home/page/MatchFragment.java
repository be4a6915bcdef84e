/*
 * Shows the match section as a tab indicator over a ViewPager of CommonMatchFragment pages, one
 * page per label that MatchPageModel publishes. Each change of labels builds a fresh adapter,
 * hooks up the indicator, moves to the model's location position and keeps all pages alive.
 * initViewConfig sizes a spacer view to the status bar height.
 */
package net.brironor.bao.ui.home.page;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentMatchBindingImpl;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.model.MatchPageModel;
import net.brironor.bao.ui.match.page.CommonMatchFragment;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;

import unnamed.AppContext;
import unnamed.StatusBarUtils;

public class MatchFragment extends BaseQuickFragment<FragmentMatchBindingImpl, MatchPageModel> {

    public static MatchFragment getInstance() {
        MatchFragment fragment = new MatchFragment();

        return fragment;
    }

    @Override
    protected Class<MatchPageModel> getModelClass() {
        return MatchPageModel.class;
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

    /**
     * Pages are built in list order, each titled with its label's name, and an empty list gives an
     * adapter with no pages. The child fragment manager is used because the pages live inside this
     * fragment.
     */
    private void updateFragment(List<CommonSectionConfigBean.LabelsBean> labels) {

        FragmentPagerItems pagerItems = new FragmentPagerItems(getContext());

        for (int i = 0; i < labels.size(); i++) {
            CommonSectionConfigBean.LabelsBean bean = labels.get(i);
            pagerItems.add(FragmentPagerItem.of(bean.getName(), CommonMatchFragment.getInstance(bean)));
        }

        FragmentPagerItemAdapter pagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);

        binding.viewPager.setAdapter(pagerItemAdapter);

        IndicatorConfigs.configVideoIndicator(binding.indicator, binding.viewPager, labels);

        // Runs after setAdapter so the position applies to the new pages; ViewPager clamps a
        // position past the last page to the last one.
        binding.viewPager.setCurrentItem(viewModel.getLocationPosition());
        binding.viewPager.setOffscreenPageLimit(labels.size());

    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The spacer takes the status bar's height, so the content below it starts under the bar.
        ViewGroup.LayoutParams layoutParams1 = binding.barView.getLayoutParams();
        layoutParams1.height = StatusBarUtils.getStatusBarHeight(AppContext.getContext());
        binding.barView.setLayoutParams(layoutParams1);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_match;
    }
}
