/*
 * Binds each DataLeague row to the item_match data-binding layout, giving the layout both the row
 * item and one shared DataListModel; LoadMoreModule lets the base adapter add paging.
 */
package net.brironor.bao.ui.data.adapter;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.ui.data.model.DataListModel;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class DataListAdapter extends BaseQuickAdapter<DataLeague, BaseDataBindingHolder<ViewDataBinding>>
        implements LoadMoreModule {

    /**
     * The same model instance goes to every row, so all rows call into one view model.
     */
    private DataListModel model;

    public DataListAdapter(DataListModel model) {
        super(R.layout.item_match);
        this.model = model;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> helper, DataLeague item) {
        ViewDataBinding binding = helper.getDataBinding();
        // A holder with no data binding leaves its row unbound instead of failing.
        if (binding != null) {
            // binding variable ids of the item layout: 1 = league, 2 = model
            binding.setVariable(BR.obj, item);
            binding.setVariable(BR.model, model);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}
