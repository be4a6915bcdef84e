/*
 * Right-hand list of follow items bound to the obj variable; the follow button and the row
 * container are registered as child click views, so taps on them reach whatever child-click
 * listener the host attaches to this adapter.
 */
package net.brironor.bao.ui.menu.adater;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.menu.FollowItemBean;

public class AttentionRightItemAdapter extends BaseQuickAdapter<FollowItemBean, BaseDataBindingHolder<ViewDataBinding>> {

    public AttentionRightItemAdapter() {
        super(R.layout.adapter_attention_right_item);
        addChildClickViewIds(R.id.tv_follow);
        addChildClickViewIds(R.id.layout_container);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ViewDataBinding> holder, FollowItemBean followBean) {
        ViewDataBinding dataBinding = holder.getDataBinding();
        if (dataBinding != null) {
            dataBinding.setVariable(BR.obj, followBean);
            // Applies the binding at once so the recycled row does not briefly show the previous
            // item.
            dataBinding.executePendingBindings();
        }
    }
}
