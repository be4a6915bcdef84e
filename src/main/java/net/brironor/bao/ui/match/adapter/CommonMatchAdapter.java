/*
 * Sectioned list adapter for a match channel tab. Header rows use item_match_section and match
 * rows use item_match, both bound through data binding with the HotMatchBean as obj. Match rows
 * also get the channel model and pass their layout position and this adapter to the embedded
 * CommonItemMatchView. The adapter handles its own item clicks, skipping headers: it reports a
 * statistics action with the tab, records the match in recent browsing and routes to its url.
 */
package net.brironor.bao.ui.match.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.db.RecentBrowHelper;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.match.model.CommonMatchModel;
import net.brironor.bao.view.CommonItemMatchView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

/**
 * @description: 赛事频道标签页adapter
 */
public class CommonMatchAdapter extends BaseSectionQuickAdapter<HotMatchBean, BaseDataBindingHolder<ViewDataBinding>> implements OnItemClickListener, LoadMoreModule {
    private final CommonMatchModel model;
    /**
     * Tab label used in the statistics parameters and in the source label passed to the router.
     */
    private String tab;

    public CommonMatchAdapter(CommonMatchModel model, List<HotMatchBean> datas, String tab) {
        super(R.layout.item_match_section, datas);
        this.model = model;
        this.tab = tab;
        setNormalLayout(R.layout.item_match);
        setOnItemClickListener(this);
    }

    @Override
    protected void convertHeader(BaseDataBindingHolder<ViewDataBinding> helper, HotMatchBean item) {
        bindHeaderItem(helper, item);
    }

    /**
     * Binds the ordinary rows, since convert calls it. The match view gets
     * the row's layout position and this adapter.
     */
    protected void bindMatchItem(BaseDataBindingHolder<ViewDataBinding> helper, HotMatchBean item) {
        ViewDataBinding binding = helper.getDataBinding();
        CommonItemMatchView mMatchView = helper.getView(R.id.mMatchView);
        // Set on every bind, since a recycled holder can be bound to a different row and position.
        mMatchView.setPositionAndAdapter(helper.getLayoutPosition(),this);
        if (binding != null) {
            binding.setVariable(BR.obj, item);
            binding.setVariable(BR.model, model);
            // Runs the pending bindings now so a recycled row shows its new item at once.
            binding.executePendingBindings();
        }
    }

    protected void bindHeaderItem(BaseDataBindingHolder<ViewDataBinding> helper, HotMatchBean item) {
        ViewDataBinding binding = helper.getDataBinding();
        if (binding != null) {
            binding.setVariable(BR.obj, item);
            binding.executePendingBindings();
        }
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> helper, HotMatchBean item) {
        bindMatchItem(helper, item);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        HotMatchBean data = getData().get(position);
        if (data.isHeader()) {
            return;
        }
        // Order on click: statistics first, then the recent-browse entry of title and url, then
        // navigation with the source label 赛事频道_ plus the tab, so a tab of hot gives 赛事频道_hot.
        StatisticsReporter.onStatisticsAction("赛事频道", "点击赛程",
                new StatisticsParams().setType("game").setTab(tab).setUrl(data.getUrl()).setMatchid(data.getId()));
        RecentBrowHelper.insertRecentBrow(data.getTitle(), data.getUrl());
        UrlRouter.openLocalPage(getContext(), getData().get(position).getUrl(), "赛事频道_" + tab);
    }
}
