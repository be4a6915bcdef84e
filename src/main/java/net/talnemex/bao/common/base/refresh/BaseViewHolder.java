/*
 * Wraps a data-binding layout as a RecyclerView holder and binds each item to the layout's item
 * variable.
 */
package net.talnemex.bao.common.base.refresh;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.talnemex.bao.common.BindingIds;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;


    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(T item) {
        binding.setVariable(BindingIds.item, item);
        // Runs the bindings now so the views show this item before the holder is drawn.
        binding.executePendingBindings();
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
