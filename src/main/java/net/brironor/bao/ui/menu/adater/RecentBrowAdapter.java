/*
 * Lists recently browsed pages from the model's list with load-more support, binding each row to
 * the entry and the model. The adapter is its own item click listener: a tap refreshes the entry's
 * record through RecentBrowHelper and then opens the entry's URL as a local page.
 */
package net.brironor.bao.ui.menu.adater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.databinding.ItemRecentBrowBinding;
import net.brironor.bao.db.RecentBrowHelper;
import net.brironor.bao.entity.RecentBrowBean;
import net.brironor.bao.ui.menu.model.RecentBrowModel;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

public class RecentBrowAdapter extends BaseQuickAdapter<RecentBrowBean, BaseDataBindingHolder<ItemRecentBrowBinding>> implements OnItemClickListener, LoadMoreModule {
    private final RecentBrowModel model;

    public RecentBrowAdapter(RecentBrowModel viewModel) {
        super(R.layout.item_recent_brow, viewModel.getDatas());
        this.model = viewModel;
        // Registered in the constructor, so each instance handles its own taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemRecentBrowBinding> holder, RecentBrowBean item) {
        ViewDataBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        binding.setVariable(BR.obj, item);
        binding.setVariable(BR.model, model);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        RecentBrowBean recentBrowBean = getData().get(position);
        // The record is updated before the page opens.
        RecentBrowHelper.updateRecentBrow(recentBrowBean);
        UrlRouter.openLocalPage(getContext(), recentBrowBean.getUrl(), "最近浏览");
    }
}
