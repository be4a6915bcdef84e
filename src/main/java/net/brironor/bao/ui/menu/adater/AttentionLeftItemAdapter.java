/*
 * Left-hand list of followed entries with single selection: setSelectFollow moves the select flag
 * from the previous bean to the new one and redraws, and getCurrentShowFollowBean reports the
 * current choice.
 */
package net.brironor.bao.ui.menu.adater;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.menu.FollowBean;

public class AttentionLeftItemAdapter extends BaseQuickAdapter<FollowBean, BaseDataBindingHolder<ViewDataBinding>> {

    /**
     * Null until the first non-null selection.
     */
    private FollowBean selectedFollow;

    public AttentionLeftItemAdapter() {
        super(R.layout.adapter_attention_left_item);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setSelectFollow(FollowBean followBean) {
        if (followBean == null) {
            // A null argument leaves the current selection untouched.
            return;
        }

        if (this.selectedFollow != null) {
            this.selectedFollow.setSelect(false);
        }

        followBean.setSelect(true);
        this.selectedFollow = followBean;
        // A full refresh redraws both the old and new rows; picking the same bean again keeps it
        // selected.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ViewDataBinding> holder, FollowBean followBean) {
        if (holder.getDataBinding() != null) {
            holder.getDataBinding().setVariable(BR.obj, followBean);
            holder.getDataBinding().executePendingBindings();
        }
    }

    public FollowBean getCurrentShowFollowBean() {
        return selectedFollow;
    }
}
