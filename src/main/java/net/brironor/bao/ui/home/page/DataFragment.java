/*
 * Shows one tab per league from the model's leagues LiveData, each tab holding the fragment that
 * DataViewUtils picks for that league. initViewObservable observes the list, and every emission
 * builds a new pager adapter and a new indicator. initViewConfig sizes a divider to the status bar
 * height, and the UI controller switches on multiple-view handling.
 */
package net.brironor.bao.ui.home.page;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentDataBinding;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.ui.home.model.DataPageModel;
import net.brironor.bao.uitls.DataViewUtils;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;
import net.talnemex.bao.common.base.refresh.UiController;

import unnamed.AppContext;
import unnamed.StatusBarUtils;

/**
 * Data页面
 *
 * Data = 数据，根据数据类型进行切换Fragment
 */
public class DataFragment extends BaseQuickFragment<FragmentDataBinding, DataPageModel> {


    public static DataFragment getInstance() {
        DataFragment dataFragment = new DataFragment();
        return dataFragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_data;
    }

    @Override
    protected Class<DataPageModel> getModelClass() {
        return DataPageModel.class;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The fragment is the lifecycle owner, so delivery stops once the fragment itself is
        // destroyed.
        model.leagues.observe(this, new Observer<List<DataLeague>>() {
            @Override
            public void onChanged(List<DataLeague> datas) {
                updateFragment(datas);
            }
        });
    }

    private void updateFragment(List<DataLeague> datas) {
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        // Tabs follow the list order; an empty list gives an adapter with no pages.
        for (int i = 0; i < datas.size(); i++) {
            DataLeague league = datas.get(i);
            pages.add(FragmentPagerItem.of(league.name, DataViewUtils.getDataFragment(league)));
        }

        // The child fragment manager is used because the league pages are nested inside this
        // fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        binding.viewPager.setAdapter(adapter);
        // The limit equals the league count, so every page stays alive once created, e.g. all 5
        // pages for 5 leagues; an empty list passes 0, which ViewPager raises to its minimum of 1.
        binding.viewPager.setOffscreenPageLimit(datas.size());

        // Configured after the adapter is set, so the indicator binds to the new pages.
        IndicatorConfigs.configDataIndicator(binding.indicator, binding.viewPager, datas);
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        ViewGroup.LayoutParams layoutParams = binding.divider.getLayoutParams();
        // 设置Divider的高度为当前statusBar的高度
        layoutParams.height = StatusBarUtils.getStatusBarHeight(AppContext.getContext());
        binding.divider.setLayoutParams(layoutParams);
    }

    @Override
    public UiController<DataPageModel> createUIController() {
        return new UiController<DataPageModel>() {
            @Override
            public boolean isShowMultipleView() {
                // Returns true to switch on the base controller's multiple-view handling for this
                // page.
                return true;
            }
        };
    }
}
