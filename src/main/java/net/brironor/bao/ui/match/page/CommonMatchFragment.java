/*
 * Shows a refreshable list of matches for one section label, with pinned header rows and a today
 * bar. After each scroll, the bar is shown only when today's matches exist in the list but none
 * are on screen. Its arrow points up or down depending on whether the first dated match on screen
 * is still to come. The empty state is tuned for the attention label, where it either asks the
 * user to follow teams or says there is no data. When the host is MainActivity, the fragment
 * reports entering and leaving the channel and passes its tab name to the host as the source for
 * the next page.
 */
package net.brironor.bao.ui.match.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.adapter.CommonMatchAdapter;
import net.brironor.bao.ui.match.model.CommonMatchModel;
import net.brironor.bao.ui.menu.page.AttentionActivity;
import net.brironor.bao.view.recycleview.PinnedHeaderItemDecoration;
import net.talnemex.bao.common.base.refresh.BaseRefreshFragment;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.ConfigManager;

public class CommonMatchFragment extends BaseRefreshFragment<HotMatchBean, CommonMatchAdapter, ViewDataBinding, CommonMatchModel> {

    private LinearLayout todayLayout;
    private ImageView arrowView;

    /**
     * Read from the arguments in onCreate. It can be null, in which case every use falls back to
     * an empty name.
     */
    private CommonSectionConfigBean.LabelsBean label;

    /**
     * Stays null unless the host is MainActivity, and every statistics call depends on it.
     */
    private MainActivity mainActivity;

    public static CommonMatchFragment getInstance(CommonSectionConfigBean.LabelsBean label) {
        CommonMatchFragment fragment = new CommonMatchFragment();
        Bundle bundle = new Bundle();
        // The label travels in the arguments, so a recreated fragment gets it back in onCreate.
        bundle.putSerializable("entity", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            label = (CommonSectionConfigBean.LabelsBean) bundle.getSerializable("entity");
        }
    }

    @Override
    public int initContentView() {
        return R.layout.layout_match_refresh_bg_f8f8fc;
    }

    @Override
    protected RefreshController<HotMatchBean, CommonMatchAdapter, CommonMatchModel> createRefreshController() {
        return new RefreshController<HotMatchBean, CommonMatchAdapter, CommonMatchModel>() {
            @Override
            public CommonMatchAdapter generateAdapter() {
                String title = label == null ? "" : label.getName();
                CommonMatchAdapter adapter = new CommonMatchAdapter(model, model.getDatas(), title);
                // Load more is not triggered while the first page is too short to fill the screen.
                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                return adapter;
            }

            @Override
            public RecyclerView.ItemDecoration generateItemDecoration() {
                return new PinnedHeaderItemDecoration.Builder(-99).create();
            }

            @Override
            public void showEmpty() {
                if (model.isAttentionLabel()) {
                    // The attention empty layout must be set before super.showEmpty displays the
                    // empty view. showEmptyLayout then switches the sections inside it.
                    refreshController.getStateView().setEmptyViewResId(R.layout.layout_attention_empty);
                }
                super.showEmpty();
                showEmptyLayout(stateView.getEmptyView());
            }
        };
    }

    private void showEmptyLayout(View view) {
        // Only the attention label changes the empty view; other labels show it as it is.
        if (viewModel.isAttentionLabel()) {
            // An empty follow list shows the add-follow prompt, with the model's text when it has
            // one, and a button that opens AttentionActivity. Otherwise the plain no-data layout
            // is shown.
            if (viewModel.isFollowEmpty()) {
                view.findViewById(R.id.layout_add_attention).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_data_empty).setVisibility(View.GONE);
                TextView emptyContentView = view.findViewById(R.id.tv_empty_content);
                if (!TextUtils.isEmpty(viewModel.getEmptyText())) {
                    emptyContentView.setText(viewModel.getEmptyText());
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
    protected Class<CommonMatchModel> getViewModelClass() {
        return CommonMatchModel.class;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        todayLayout = binding.getRoot().findViewById(R.id.ly_today);
        arrowView = binding.getRoot().findViewById(R.id.iv_arrow);

        // With no item animator, item changes are redrawn at once instead of being animated.
        refreshController.getRecycleView().setItemAnimator(null);

        RecyclerView.LayoutManager layoutManager = refreshController.getRecycleView().getLayoutManager();
        // The listener is added only for a LinearLayoutManager, because the today checks need its
        // first and last visible positions.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            refreshController.getRecycleView().addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onVisibleChange();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scroll changes that happen while already idle, such as a layout pass or a
                    // jump to a position, call only onScrolled. This check covers those changes as
                    // well.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        onVisibleChange();
                    }
                }

                public void onVisibleChange() {
                    List<HotMatchBean> datas = refreshController.getAdapter().getData();
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    int lastPosition = manager.findLastVisibleItemPosition();
                    // Example: the list holds today's matches but rows 10 to 18 on screen are all
                    // tomorrow's, so the bar is shown. If row 12 is today's match, the bar is
                    // hidden.
                    todayLayout.setVisibility(!isVisibleToday(datas, firstPosition, lastPosition) && hasTodayMatch(datas) ? View.VISIBLE : View.GONE);
                    arrowView.setImageResource(todayIsUp(datas, firstPosition, lastPosition) ? R.drawable.schedule_ic_arrow_up_nor : R.drawable.schedule_ic_arrow_down_nor);
                }
            });
        }
    }

    public boolean todayIsUp(List<HotMatchBean> datas, int firstPosition, int lastPosition) {
        // This also catches NO_POSITION (-1) and an empty or shorter list, returning false.
        if (firstPosition > lastPosition || firstPosition < 0 || firstPosition >= datas.size()) {
            return false;
        }

        HotMatchBean bean = datas.get(firstPosition);
        // Header rows and rows without a date are skipped by moving on one position. Example: rows
        // 3 to 8 on screen, row 3 a header, row 4 with date 0 and row 5 in the future gives true.
        // The answer comes from the first dated row only.
        if (bean.isHeader() || bean.getMatchDate() <= 0) {
            return todayIsUp(datas, firstPosition + 1, lastPosition);
        } else if (bean.getMatchDate() > ConfigManager.getStandCurrentTime()) {
            return true;
        }
        return false;
    }

    public boolean isVisibleToday(List<HotMatchBean> datas, int firstPosition, int lastPosition) {
        if (firstPosition > lastPosition || firstPosition < 0 || firstPosition >= datas.size()) {
            return false;
        }

        HotMatchBean bean = datas.get(firstPosition);
        // Unlike todayIsUp, this goes on past a dated row that is not today. It returns true only
        // if some dated row in the range is today.
        if (bean.isHeader() || bean.getMatchDate() <= 0) {
            return isVisibleToday(datas, firstPosition + 1, lastPosition);
        } else if (DateUtils.isToday(bean.getMatchDate())) {
            return true;
        }
        return isVisibleToday(datas, firstPosition + 1, lastPosition);
    }

    public boolean hasTodayMatch(List<HotMatchBean> datas) {
        // Scans the whole adapter list, not just the visible rows, using the same header and date
        // rules.
        for (int i = 0; i < datas.size(); i++) {
            HotMatchBean bean = datas.get(i);
            if (bean.isHeader() || bean.getMatchDate() <= 0) {
                continue;
            } else if (DateUtils.isToday(bean.getMatchDate())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zero means the entry event has not been sent yet. After that the field is only reset to the
     * new start time.
     */
    private long statsStartTime;

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The entry event is sent once per fragment instance, while the leave event in onPageStop
        // is sent on every stop.
        if (mainActivity != null && statsStartTime == 0) {
            statsStartTime = System.currentTimeMillis();
            StatisticsParams statsParams = new StatisticsParams().setFrom(mainActivity.getFrom(1));
            StatisticsReporter.onStatisticsContent("\u8d5b\u4e8b\u9891\u9053", "\u8fdb\u5165\u9875\u9762", statsParams.setTab(label == null ? "" : label.getName()));
        } else {
            statsStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        // Without a MainActivity host no event is sent and no source is recorded.
        if (mainActivity == null) return;

        long paused = System.currentTimeMillis();
        String duration = StatisticsReporter.getDuration(statsStartTime, paused);
        String tabName = label == null ? "" : label.getName();
        StatisticsReporter.onStatisticsContent("\u8d5b\u4e8b\u9891\u9053", "\u9000\u51fa\u9875\u9762",
                new StatisticsParams().setFrom(mainActivity.getFrom(1)).setTab(tabName).setDuration(duration));
        // This stores the channel label plus an underscore and the tab name in the host's slot 1,
        // which getFrom(1) returns as the source for later events. A null name leaves off the
        // suffix.
        mainActivity.setFrom("\u8d5b\u4e8b\u9891\u9053" + (tabName == null ? "" : "_" + tabName), 1);
    }
}
