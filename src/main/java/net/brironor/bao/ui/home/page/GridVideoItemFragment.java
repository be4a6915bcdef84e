/*
 * Shows one label's videos in a refreshable two-column grid and reports page statistics. onCreate
 * reads the label from the arguments and keeps the host when it is a MainActivity.
 * createRefreshController sets up the grid, its spacing, the adapter and an empty view that
 * handles attention labels. onPageStart and onPageStop send "进入页面" and "退出页面" events. On stop, the
 * fragment also records a source string for index 2 on the host.
 */
package net.brironor.bao.ui.home.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import net.brironor.bao.R;
import net.brironor.bao.databinding.LayoutBaseRefreshBgF8f8fcBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.adapter.GridVideoAdapter;
import net.brironor.bao.ui.home.model.GridVideoItemModel;
import net.brironor.bao.ui.menu.page.AttentionActivity;
import net.talnemex.bao.common.base.refresh.BaseRefreshFragment;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.ScreenUtils;

public class GridVideoItemFragment extends BaseRefreshFragment<NewsBean, GridVideoAdapter, LayoutBaseRefreshBgF8f8fcBinding, GridVideoItemModel> implements TabClickable {

    protected CommonSectionConfigBean.LabelsBean label;
    /**
     * This stays null when the host is not a MainActivity, and then every statistics call is
     * skipped.
     */
    private MainActivity mainActivity;

    /**
     * 创建实例
     */
    public static GridVideoItemFragment getInstance(CommonSectionConfigBean.LabelsBean entity) {
        GridVideoItemFragment instance = new GridVideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // label is assigned before super.onCreate, so it is already set for any work the base
            // class does during creation.
            label = (CommonSectionConfigBean.LabelsBean) bundle.getSerializable("entity");
        }
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity){
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    protected RefreshController<NewsBean, GridVideoAdapter, GridVideoItemModel> createRefreshController() {
        return new RefreshController<NewsBean, GridVideoAdapter, GridVideoItemModel>() {
            @Override
            public RecyclerView.LayoutManager generateLayoutManager() {
                // Two spans per row, which matches the span count given to the spacing decoration.
                return new GridLayoutManager(getActivity(), 2);
            }

            @Override
            public RecyclerView.ItemDecoration generateItemDecoration() {
                // The spacing is 6dp converted to pixels, about 18px on a 3x density screen, and
                // true also puts that spacing on the outer edges.
                return new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getActivity(), 6), true);
            }

            @Override
            public GridVideoAdapter generateAdapter() {
                String tabName = label == null ? "" : label.getName();
                return new GridVideoAdapter(viewModel.getDatas(), viewModel, tabName, label);
            }

            @Override
            public void showEmpty() {
                // The attention empty layout is set before super.showEmpty so the state view uses
                // that layout.
                if (viewModel.isAttentionLabel()) {
                    refreshController.getStateView().setEmptyViewResId(R.layout.layout_attention_empty);
                }
                super.showEmpty();
                showEmptyLayout(stateView.getEmptyView());
            }

        };
    }

    /**
     * This only acts for an attention label. If the user follows no one, the add-attention block
     * shows with a button that opens AttentionActivity and with the view model's text when it is
     * not empty. Otherwise the plain no-data block shows.
     */
    private void showEmptyLayout(View view) {
        if (viewModel.isAttentionLabel()) {
            if (viewModel.isFollowEmpty()) {
                view.findViewById(R.id.layout_add_attention).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_data_empty).setVisibility(View.GONE);
                TextView tvEmptyContent = view.findViewById(R.id.tv_empty_content);
                if (!TextUtils.isEmpty(viewModel.getEmptyText())) {
                    tvEmptyContent.setText(viewModel.getEmptyText());
                }
                view.findViewById(R.id.tv_add_attention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttentionActivity.open(getContext());
                    }
                });
            } else {
                view.findViewById(R.id.layout_add_attention).setVisibility(View.GONE);
                view.findViewById(R.id.layout_data_empty).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Zero means the entry event has not been sent yet. After that, this field holds when the
     * current visit began.
     */
    private long pageStartTime;

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Only the first start with a MainActivity host reports entry. For example, if the page is
        // first shown at time T, it reports entry and stores T. A later return only resets the
        // start time, so the exit event measures the latest visit.
        if (mainActivity != null && pageStartTime == 0) {
            pageStartTime = System.currentTimeMillis();
            StatisticsParams params = new StatisticsParams().setFrom(mainActivity.getFrom(2));
            StatisticsReporter.onStatisticsContent("视频频道", "进入页面", params.setTab(label == null ? "" : label.getName()));
        } else {
            pageStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        if (mainActivity == null) return;
        long nowTime = System.currentTimeMillis();
        // The duration covers the time since the last onPageStart, and StatisticsReporter formats
        // it as a string.
        String duration = StatisticsReporter.getDuration(pageStartTime, nowTime);
        String tabName = label == null ? "" : label.getName();

        StatisticsReporter.onStatisticsContent("视频频道", "退出页面", new StatisticsParams().setFrom(mainActivity.getFrom(2)).setTab(tabName).setDuration(duration));
        // The source string for index 2 is "视频频道" followed by "_" and the tab name. For a tab
        // named "Hot" this gives "视频频道_Hot", an empty name leaves a trailing "_", and a null name
        // gives just "视频频道".
        mainActivity.setFrom("视频频道" + (tabName == null ? "" : "_" + tabName), 2);
    }


    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // There is 5dp of horizontal padding on the list, and the decoration's edge spacing adds
        // to it on each side.
        int padding = ScreenUtils.dip2px(getActivity(), 5);
        binding.recyclerView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public int initContentView() {
        return R.layout.layout_base_refresh_bg_f8f8fc;
    }

    @Override
    public void onTabClick() {
        if (binding == null) return;
        // The grid scrolls to the first item before the refresh starts, so the reloaded grid is
        // shown from its top.
        binding.recyclerView.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }
}
