/*
 * Shows one configured video channel as a refreshable list of inline videos and uses the base
 * class to release a video once it scrolls away. getInstance stores the channel label as an
 * argument, and onCreate reads it back; the label gives the title and is also passed whole to the
 * adapter. The list handed to the base class is found by id during view setup. The controller adds
 * 8 dp of space above the first row, and page start and stop time each visit, reporting under
 * source slot 2 of the host activity.
 */
package net.brironor.bao.ui.home.page;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import net.brironor.bao.R;
import net.brironor.bao.databinding.LayoutBaseRefreshBgF8f8fcBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.adapter.CommonVideoAdapter;
import net.brironor.bao.ui.home.model.CommonVideoModel;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.ScreenUtils;
import unnamed.AppContext;

public class CommonVideoFragment
        extends BaseVideoListFragment<NewsBean, CommonVideoAdapter, LayoutBaseRefreshBgF8f8fcBinding, CommonVideoModel>
        implements TabClickable {

    /**
     * Null when no argument was given; titles then fall back to empty, but the adapter still
     * receives the null label.
     */
    protected CommonSectionConfigBean.LabelsBean label;
    /**
     * Set in initViewConfig; before that getRecycleView returns null and the base class skips
     * attaching its listener.
     */
    private RecyclerView recycleView;
    private MainActivity mainActivity;
    private long startTime;

    public static CommonVideoFragment getInstance(CommonSectionConfigBean.LabelsBean entity) {
        CommonVideoFragment commonVideoFragment = new CommonVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("entity", entity);
        commonVideoFragment.setArguments(args);
        return commonVideoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = (CommonSectionConfigBean.LabelsBean) bundle.getSerializable("entity");
        }
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.layout_base_refresh_bg_f8f8fc;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // Found by id through the root view, unlike onTabClick, which goes through
        // binding.recyclerView.
        recycleView = binding.getRoot().findViewById(R.id.recycleview);
    }

    @Override
    protected RefreshController<NewsBean, CommonVideoAdapter, CommonVideoModel> createRefreshController() {
        RefreshController<NewsBean, CommonVideoAdapter, CommonVideoModel> controller = new RefreshController<NewsBean, CommonVideoAdapter, CommonVideoModel>() {
            @Override
            public CommonVideoAdapter generateAdapter() {
                String title = label == null ? "" : label.getName();
                return new CommonVideoAdapter(model.getDatas(), model, title, label);
            }

            @Override
            public RecyclerView.ItemDecoration generateItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (parent.getAdapter() != null) {
                            int position = parent.getChildAdapterPosition(view);
                            // Only the row at adapter position 0 gets a top offset; other rows and
                            // NO_POSITION (-1) keep zero, so the 8 dp gap appears once above the
                            // list.
                            if (position == 0) {
                                outRect.top = ScreenUtils.dip2px(AppContext.getContext(), 8);
                            }
                        }
                    }
                };
            }
        };
        return controller;
    }

    @Override
    protected Class<CommonVideoModel> getModelClass() {
        return CommonVideoModel.class;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The same first-start rule as the news page, but this page reads source slot 2.
        if (mainActivity != null && startTime == 0) {
            startTime = System.currentTimeMillis();
            StatisticsReporter.onStatisticsContent("\u89c6\u9891\u9891\u9053", "\u8fdb\u5165\u9875\u9762", new StatisticsParams().setFrom(mainActivity.getFrom(2)).setTab(label == null ? "" : label.getName()));
            return;
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        // Pauses playback on every stop, before the host check can return early.
        GSYVideoManager.onPause();
        if (mainActivity == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Measured from the latest onPageStart to now.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        String title = label == null ? "" : label.getName();
        StatisticsReporter.onStatisticsContent("\u89c6\u9891\u9891\u9053", "\u9000\u51fa\u9875\u9762", new StatisticsParams().setFrom(mainActivity.getFrom(2)).setTab(title).setDuration(duration));
        // Stores this channel in source slot 2; a null label still gives the separator with an
        // empty title.
        mainActivity.setFrom("\u89c6\u9891\u9891\u9053" + (title == null ? "" : "_" + title), 2);
    }

    @Override
    public void onTabClick() {
        if (binding == null) {
            return;
        }
        binding.recyclerView.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public RecyclerView getRecycleView() {
        // The list found in initViewConfig, or null before that.
        return recycleView;
    }

    @Override
    public String VideoTag() {
        // Differs from the news tag, so each fragment type's listener releases only the videos of
        // its own lists.
        return "CommonItemVideoView2";
    }
}
