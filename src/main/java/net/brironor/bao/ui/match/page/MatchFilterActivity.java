/*
 * Screen that shows one pager page per filter group loaded by MatchFilterModel, with a tab
 * indicator and a right title-bar view that saves the selections. open passes the group name to
 * show first and a source tag, which the model reads for its statistics. Each time filterLeagues
 * changes, the observer rebuilds the pages and indicator through updateData.
 */
package net.brironor.bao.ui.match.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickActivity;
import net.brironor.bao.databinding.ActivityMatchFilterBinding;
import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.ui.match.model.MatchFilterModel;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;
import net.talnemex.bao.common.base.refresh.UiController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

public class MatchFilterActivity extends BaseQuickActivity<ActivityMatchFilterBinding, MatchFilterModel> {

    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Intent keys for open. MatchFilterModel reads fromExtra, and updateData reads matchNameExtra.
     */
    public static String matchNameExtra = "intent_match_name";
    public static String fromExtra = "intent_from";

    public static void open(Context context, String name, String from) {
        Intent intent = new Intent(context, MatchFilterActivity.class);
        intent.putExtra(matchNameExtra, name);
        intent.putExtra(fromExtra, from);
        context.startActivity(intent);
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_match_filter;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public void setTitleBarInfo(@Nullable CommonTitleBar mCommonTitleBar) {
        super.setTitleBarInfo(mCommonTitleBar);
        mCommonTitleBar.setCenterText(getResources().getString(R.string.match_filter));
        View right = LayoutInflater.from(this).inflate(R.layout.view_right_complete, mCommonTitleBar, false);
        mCommonTitleBar.setRightView(right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model saves the groups and closes the screen, but only when groups have been
                // loaded.
                viewModel.saveFilterLeagues(view);
            }
        });
    }

    @Override
    public UiController<MatchFilterModel> createUIController() {
        return new UiController<MatchFilterModel>() {
            @Override
            public boolean isShowMultipleView() {
                return true;
            }
        };
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.filterLeagues.observe(this, new Observer<List<MatchFilterDetailBean>>() {
            @Override
            public void onChanged(List<MatchFilterDetailBean> data) {
                updateData(data);
            }
        });
    }

    private void updateData(List<MatchFilterDetailBean> data) {

        String selectName = getIntent().getStringExtra(matchNameExtra);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < data.size(); i++) {
            MatchFilterDetailBean bean = data.get(i);
            pages.add(FragmentPagerItem.of(bean.getName(), MatchFilterItemFragment.getInstance(bean)));
        }
        // A new adapter replaces the old one on every change of filterLeagues.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        binding.mViewPager.setAdapter(pagerAdapter);
        IndicatorConfigs.configMatchFilterIndicator(binding.mIndicator, binding.mViewPager, data);

        // The first group whose name equals the requested name becomes the current page. With no
        // match or no name, the pager stays on the first page.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getName(), selectName)) {
                binding.mViewPager.setCurrentItem(i);
                break;
            }
        }
        // The limit equals the page count, so every group's page stays alive while the user swipes
        // between them.
        binding.mViewPager.setOffscreenPageLimit(data.size());
    }


}
