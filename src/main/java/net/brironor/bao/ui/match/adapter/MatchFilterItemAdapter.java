/*
 * Binds league filter rows and toggles their selection on tap, refusing to clear the last selected
 * league. Each click flips the item's select flag, mirrors it on the iv_status view and rebinds.
 * When isAllLeaguesUnselect reports that the tapped item is the only one selected, a toast is
 * shown instead.
 */
package net.brironor.bao.ui.match.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.databinding.AdapterMatchFilterItemBinding;
import net.brironor.bao.entity.match.MatchFilterItemBean;

import unnamed.ToastUtils;

public class MatchFilterItemAdapter extends BaseQuickAdapter<MatchFilterItemBean, BaseDataBindingHolder<AdapterMatchFilterItemBinding>> {

    public MatchFilterItemAdapter() {
        super(R.layout.adapter_match_filter_item);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterMatchFilterItemBinding> holder, MatchFilterItemBean item) {
        if (holder.getDataBinding() != null) {
            holder.getDataBinding().setVariable(BR.obj, item);
            holder.getDataBinding().executePendingBindings();

            ImageView statusView = holder.getView(R.id.iv_status);
            holder.getDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With leagues A, B and C and only A selected, tapping A is refused with the
                    // toast, while tapping B selects it, after which A can be cleared.
                    if (isAllLeaguesUnselect(item)) {
                        ToastUtils.showShort("至少需要选择一场联赛");
                    } else {
                        item.setSelect(!item.isSelect());
                        statusView.setSelected(item.isSelect());
                        holder.getDataBinding().setVariable(BR.obj, item);
                        holder.getDataBinding().executePendingBindings();
                    }
                }
            });
        }
    }

    /**
     * 除了本次操作之外的联赛是否全部没选择
     */
    private boolean isAllLeaguesUnselect(MatchFilterItemBean item) {
        // An unselected item can always be turned on, so only a selected one is checked against
        // the others; the identity check skips the tapped item itself.
        if (item.isSelect()) {
            for (MatchFilterItemBean bean : getData()) {
                if (bean == item) {
                    continue;
                }

                if (bean.isSelect()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
