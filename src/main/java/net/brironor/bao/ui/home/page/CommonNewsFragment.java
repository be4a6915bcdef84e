/*
 * Shows one configured news channel as a refreshable list with a hot-match header, a background
 * image that slides up as the list scrolls, content preloading and page statistics. getInstance
 * stores the channel label as an argument, and onCreate reads it back; the label supplies the
 * title, the background URL and the dark-mode choice. The controller from createRefreshController
 * builds the adapter and header, swaps in the attention empty layout and starts preloading after
 * each data change. initViewObservable feeds hot-match updates to the header, and onPageStart and
 * onPageStop time each visit.
 */
package net.brironor.bao.ui.home.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.LayoutBaseNewsRefreshBinding;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.helper.news.NewsContentPreLoadManager;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.adapter.CommonNewsAdapter;
import net.brironor.bao.ui.home.model.CommonNewsModel;
import net.brironor.bao.ui.menu.page.AttentionActivity;
import net.brironor.bao.view.CommonHotMatchHeaderView;
import net.brironor.bao.view.refresh.GameLightRefreshHeader;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.ScreenUtils;
import unnamed.AppContext;

/**
 * 资讯列表界面
 */
public class CommonNewsFragment
        extends BaseVideoListFragment<NewsBean, CommonNewsAdapter, LayoutBaseNewsRefreshBinding, CommonNewsModel>
        implements TabClickable {

    /**
     * Null when no argument was stored; each use falls back to an empty title or skips its work.
     */
    private CommonSectionConfigBean.LabelsBean label;

    /**
     * Assigned when the refresh controller creates the adapter, then rebound by the hot-match
     * callback.
     */
    private CommonHotMatchHeaderView headerView;
    /**
     * Stays null when another activity hosts the fragment, which turns off the enter and exit
     * reports.
     */
    private MainActivity mainActivity;
    private NewsContentPreLoadManager.NewsContentPreLoadHelper preLoadHelper;
    /**
     * Zero until the first page start and never reset here, so the enter event is reported at most
     * once per instance.
     */
    private long startTime;

    public static CommonNewsFragment getInstance(CommonSectionConfigBean.LabelsBean entity) {
        CommonNewsFragment commonNewsFragment = new CommonNewsFragment();
        Bundle bundle = new Bundle();
        // The key "entity" must match the one read in onCreate.
        bundle.putSerializable("entity", entity);
        commonNewsFragment.setArguments(bundle);
        return commonNewsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = (CommonSectionConfigBean.LabelsBean) bundle.getSerializable("entity");
        }
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        // Label and host are captured before super.onCreate runs, and the model is touched only
        // after it returns.
        super.onCreate(savedInstanceState);
        model.setFragment(this);
    }

    @Override
    public int initContentView() {
        return R.layout.layout_base_news_refresh;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The background image loads before the scroll listener begins moving it.
        initBg();
        initEvent();
    }

    private void initEvent() {
        // 80 dp of scrolling moves the background from its full offset to the top.
        final int limitHeight = 80;
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //渐变高度
            private int threshold = ScreenUtils.dip2px(AppContext.getContext(), limitHeight);
            //滑动总距离
            private int totalScrollY = 0;
            // 当前偏移值 : 0 <= currentOffset <= threshold
            private int currentOffset = 0;
            //上一次偏移值
            private int lastOffset = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false at the very top, which resets the running total
                // to 0 and discards any drift left in the summed dy values.
                totalScrollY = recyclerView.canScrollVertically(-1) ? totalScrollY + dy : 0;
                // Clamps the total into 0..threshold. Example: if dip2px gives 240 px, a total of
                // 100 px yields offset 100 and a top margin of 140, while any total of 240 or more
                // yields margin 0.
                if (totalScrollY <= 0) {
                    currentOffset = 0;
                } else if (totalScrollY >= threshold) {
                    currentOffset = threshold;
                } else {
                    currentOffset = totalScrollY;
                }

                //等于上一次偏移量，则不处理
                if (currentOffset == lastOffset) {
                    return;
                }
                lastOffset = currentOffset;

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.bg.getLayoutParams();
                // The top margin shrinks as the list scrolls, so the background moves up with the
                // content until it sits at the top.
                layoutParams.setMargins(0, threshold - currentOffset, 0, 0);
                binding.bg.setLayoutParams(layoutParams);
            }
        });

        // Preloading is bound to the refresh controller's list once the views are configured.
        preLoadHelper = new NewsContentPreLoadManager.NewsContentPreLoadHelper(getContext());
        preLoadHelper.make(refreshController.getRecycleView());
    }

    private void initBg() {
        if (label != null) {
            String url = label.getBackground();
            ImageLoader2.create().show(binding.ivBg, url);
        }
    }

    @Override
    protected RefreshController<NewsBean, CommonNewsAdapter, CommonNewsModel> createRefreshController() {
        RefreshController<NewsBean, CommonNewsAdapter, CommonNewsModel> controller = new RefreshController<NewsBean, CommonNewsAdapter, CommonNewsModel>() {
            @Override
            public CommonNewsAdapter generateAdapter() {
                // A null label gives the adapter an empty title.
                String title = label == null ? "" : label.getName();
                adapter = new CommonNewsAdapter(model.getDatas(), model, title);
                // Inflated without a parent, so the root's layout params are not resolved against
                // the list; the inner header view is kept in the fragment field for hot-match
                // updates.
                View headerView = getLayoutInflater().inflate(R.layout.layout_hot_match_header, null);
                CommonNewsFragment.this.headerView = headerView.findViewById(R.id.mHotMatchHeader);
                adapter.addHeaderView(headerView);
                return adapter;
            }

            @Override
            public RefreshHeader generateRefreshHeader() {
                // Only a dark-mode label gets the light-styled refresh header; a null or non-dark
                // label keeps the default.
                if (label != null) {
                    if (label.isDarkMode()) {
                        return new GameLightRefreshHeader(getActivity());
                    }
                }
                return super.generateRefreshHeader();
            }

            @Override
            public void showEmpty() {
                // For the attention label the empty layout resource is switched before
                // super.showEmpty runs, and showEmptyLayout then sets the visibility of that
                // view's sections.
                if (model.isAttentionLabel()) {
                    refreshController.getStateView().setEmptyViewResId(R.layout.layout_attention_empty);
                }
                super.showEmpty();
                showEmptyLayout(stateView.getEmptyView());
            }

            @Override
            public void notifyDataChanged(List<NewsBean> data) {
                // The status is read before super.notifyDataChanged, so the choice follows the
                // request that produced this data; a refresh clears the preload state, while a
                // load-more keeps it.
                STATUS status = getCurrentStatus();
                super.notifyDataChanged(data);
                if (status == STATUS.REFRESH) {
                    preLoadHelper.clear();
                }
                // The 100 ms delay gives the list time to lay out the new rows before preLoad
                // reads it.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preLoadHelper.preLoad(recyclerView);
                    }
                }, 100);
            }
        };
        // This listener only reports the pull-to-refresh event, tagged with the channel title.
        controller.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String title = label == null ? "" : label.getName();
                StatisticsReporter.onStatisticsAction("\u4e3b\u9875\u9891\u9053", "\u4e0b\u62c9\u5237\u65b0", new StatisticsParams().setTab(title));
            }
        });
        return controller;
    }

    /**
     * Acts only for the attention label. With no follows it shows the add-attention block, sets
     * the model's text when that text is non-empty, and opens AttentionActivity on tap; otherwise
     * it shows the plain empty block.
     */
    private void showEmptyLayout(View rootView) {
        if (model.isAttentionLabel()) {
            if (model.isFollowEmpty()) {
                rootView.findViewById(R.id.layout_add_attention).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.layout_data_empty).setVisibility(View.GONE);
                TextView tvContent = rootView.findViewById(R.id.tv_empty_content);
                if (!TextUtils.isEmpty(model.getEmptyText())) {
                    tvContent.setText(model.getEmptyText());
                }
                rootView.findViewById(R.id.tv_add_attention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttentionActivity.open(getContext());
                    }
                });
            } else {
                rootView.findViewById(R.id.layout_add_attention).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_data_empty).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each change to hotMatches rebinds the header with the model and the new list.
        model.hotMatches.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                List<HotMatchBean> hotMatches = model.hotMatches.get();
                headerView.setModel(model);
                headerView.setUp(hotMatches);
            }
        });
    }

    @Override
    protected Class<CommonNewsModel> getModelClass() {
        return CommonNewsModel.class;
    }

    @Override
    public void onTabClick() {
        // A null binding means there are no views yet, so the click is ignored.
        if (binding == null) {
            return;
        }
        // Jumps to the top first so the automatic refresh appears in view, as if the user had
        // pulled down.
        binding.recyclerView.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Only the first start with MainActivity as host reports the enter event; later starts
        // just reset the timer that onPageStop reads.
        if (mainActivity != null && startTime == 0) {
            startTime = System.currentTimeMillis();
            String title = label == null ? "" : label.getName();
            StatisticsReporter.onStatisticsContent("\u4e3b\u9875\u9891\u9053", "\u8fdb\u5165\u9875\u9762", new StatisticsParams().setFrom(mainActivity.getFrom(0)).setTab(title));
            return;
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        // The player is paused whenever the page stops, even when the host is not MainActivity.
        GSYVideoManager.onPause();
        if (mainActivity == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Measured from the latest onPageStart to now.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        String title = label == null ? "" : label.getName();
        StatisticsReporter.onStatisticsContent("\u4e3b\u9875\u9891\u9053", "\u9000\u51fa\u9875\u9762", new StatisticsParams().setFrom(mainActivity.getFrom(0)).setTab(title).setDuration(duration));
        // Records this channel as the source in slot 0, which the next enter event reads through
        // getFrom(0). A null label gives an empty title that still adds the separator; only a null
        // name from the label drops the suffix.
        mainActivity.setFrom("\u4e3b\u9875\u9891\u9053" + (title == null ? "" : "_" + title), 0);
    }

    @Override
    public RecyclerView getRecycleView() {
        // Null before the binding exists, which the base class treats as no list.
        return binding != null ? binding.recyclerView : null;
    }

    @Override
    public String VideoTag() {
        // The base listener releases only a playing video whose tag equals this value.
        return "CommonItemVideoView";
    }
}
