/*
 * Lists activities in two row types, 0 for the header layout and 1 for the item layout, binding
 * each bean to the layout's obj variable.
 */
package net.brironor.bao.ui.menu.adater;

import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.menu.ActivityItemBean;

public class ActivityItemAdapter extends BaseMultiItemQuickAdapter<ActivityItemBean, BaseDataBindingHolder<ViewDataBinding>> {
    public ActivityItemAdapter() {
        addItemType(0, R.layout.adapter_activity_header);
        addItemType(1, R.layout.adapter_activity_item);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> holder, ActivityItemBean item) {
        if (holder.getDataBinding() != null) {
            holder.getDataBinding().setVariable(BR.obj, item);
            holder.getDataBinding().executePendingBindings();
        }

        if (holder.getItemViewType() == 1) {
            RelativeLayout contentLayout = holder.findView(R.id.rl_content);
            // Keeps a 345:160 ratio on the screen width minus 30dp: 1080px wide at 3x density
            // gives (1080 - 90) * 160 / 345 = 459px; multiplying before dividing keeps integer
            // precision.
            contentLayout.getLayoutParams().height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPix(getContext(), 30)) * 160 / 345;
        }
    }
}
