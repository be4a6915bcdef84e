/*
 * Shows one label's feed of portrait videos as a refreshable pager and starts playback after the
 * data is reloaded. getInstance stores its arguments in a Bundle under fixed keys.
 * createRefreshController supplies a PagerRefreshController that builds a
 * FullScreenVideoPortraitAdapter and paints the loading, error, network and empty views black. For
 * an attention label, the empty state either asks the user to follow accounts or reports that
 * there is no data. setData registers dataObserver on the adapter, and a tab click scrolls back to
 * the first video and starts a refresh.
 */
package net.brironor.bao.ui.home.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentShortVideoPortraitBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.adapter.CommonVideoPortaitAdapter;
import net.brironor.bao.ui.home.adapter.FullScreenVideoPortraitAdapter;
import net.brironor.bao.ui.home.model.BaseVideoPortraitFragment;
import net.brironor.bao.ui.home.model.FullScreenVideoPortraitModel;
import net.brironor.bao.ui.menu.page.AttentionActivity;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.PagerRefreshController;

public class FullScreenVideoPortraitItemFragment extends BaseVideoPortraitFragment<FragmentShortVideoPortraitBinding, FullScreenVideoPortraitModel> implements TabClickable {

    /**
     * 创建实例
     */
    public static FullScreenVideoPortraitItemFragment getInstance(ArrayList<NewsBean> datas, String label, int position, CommonSectionConfigBean.LabelsBean entity, Calendar calendar) {
        FullScreenVideoPortraitItemFragment instance = new FullScreenVideoPortraitItemFragment();
        // The keys "entity", "intent_video", "intent_calendar", "intent_video_position" and "from"
        // are the names under which these values are stored. The calendar may be null, and the
        // parent screen passes null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        bundle.putSerializable("intent_video", datas);
        bundle.putSerializable("intent_calendar", calendar);
        bundle.putInt("intent_video_position", position);
        bundle.putString("from", label);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected Class<FullScreenVideoPortraitModel> getModelClass() {
        return FullScreenVideoPortraitModel.class;
    }

    @Override
    public void setData() {
        super.setData();
        // The observer goes on the adapter that refreshController holds, so it fires whenever that
        // adapter reports a full data change.
        refreshController.getAdapter().registerAdapterDataObserver(dataObserver);
    }

    /**
     * Only onChanged is overridden, so only whole-dataset notifications trigger autoplay. Range
     * inserts or removals do not.
     */
    RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Playback is posted 500 ms later on the list view. Emptiness is checked when the task
            // runs rather than when the change happened, so a list cleared in between starts
            // nothing.
            refreshController.getRecycleView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!refreshController.getAdapter().getData().isEmpty()) {
                        playVideoInHolder(getCurrentHolder(), 0);
                    }
                }
            }, 500);
        }
    };

    @Override
    protected RefreshController<NewsBean, CommonVideoPortaitAdapter, FullScreenVideoPortraitModel> createRefreshController() {
        return new PagerRefreshController<NewsBean, CommonVideoPortaitAdapter, FullScreenVideoPortraitModel>() {
            @Override
            public CommonVideoPortaitAdapter generateAdapter() {
                // A null label gives an empty tab name instead of failing.
                String tabName = label == null ? "" : label.getName();
                // The adapter is kept in videoAdapter and also returned, and this fragment is set
                // as the adapter's callback.
                videoAdapter = new FullScreenVideoPortraitAdapter(viewModel.getDatas(), viewModel, tabName, getActivity());
                videoAdapter.setAdapterCallback(FullScreenVideoPortraitItemFragment.this);
                return videoAdapter;
            }

            @Override
            public void showError() {
                super.showError();
                setViewColorBlack(stateView.getErrorView());
                setViewColorBlack(stateView.getNetworkView());
            }

            @Override
            public void showEmpty() {
                // The attention empty layout is set before super.showEmpty, so that layout is in
                // place when the base code shows the empty state.
                if (viewModel.isAttentionLabel()) {
                    refreshController.getStateView().setEmptyViewResId(R.layout.layout_attention_empty);
                }
                super.showEmpty();
                // Child visibility is set first, and then the empty view's background is painted
                // black.
                showEmptyLayout(stateView.getEmptyView());
                setViewColorBlack(stateView.getEmptyView());
            }

            @Override
            public void showLoading() {
                super.showLoading();
                setViewColorBlack(stateView.getLoadingView());
            }

            @Override
            public boolean isEnableRefresh() {
                // Pull-to-refresh stays on for every label.
                return true;
            }

        };
    }

    /**
     * The null check skips state views that are not available. Otherwise the background is set to
     * the color resource color_000000.
     */
    private void setViewColorBlack(View view) {
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(R.color.color_000000));
        }
    }

    /**
     * This only acts for an attention label. If the user follows no one, the add-attention block
     * shows and its button opens AttentionActivity. Otherwise the plain no-data block shows. The
     * text from the view model replaces the layout's text only when it is not empty.
     */
    private void showEmptyLayout(View view) {
        if (viewModel.isAttentionLabel()) {
            view.findViewById(R.id.layout_add_attention).setBackgroundColor(getResources().getColor(R.color.color_000000));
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


    @Override
    public void onTabClick() {
        if (binding == null) return;
        // Scrolling to the first item happens before autoRefresh, so the refreshed list is shown
        // from its top.
        binding.viewPager.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }

}
