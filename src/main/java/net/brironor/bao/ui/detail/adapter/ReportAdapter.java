/*
 * Single-choice list of report reasons: the selected row shows a check mark on the right, and
 * getReason returns that row's text, or null while nothing is selected (selectedPos is −1).
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.R;
import net.brironor.bao.databinding.LayoutReportItemBinding;

public class ReportAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<LayoutReportItemBinding>> {
    private int selectedPos = -1;

    public ReportAdapter() {
        super(R.layout.layout_report_item);
    }

    @Override
    protected void convert(BaseDataBindingHolder<LayoutReportItemBinding> helper, String item) {
        helper.getDataBinding().setItem(item);
    }

    @Override
    public void onBindViewHolder(BaseDataBindingHolder<LayoutReportItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        LayoutReportItemBinding binding = holder.getDataBinding();
        // Hides the divider only on the last data row; with 4 reasons, position 3 has none.
        binding.divider.setVisibility(position == getDefItemCount() - 1 ? View.GONE : View.VISIBLE);
        if (selectedPos == position) {
            binding.itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_on, 0);
        } else {
            binding.itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Rebinds every row so the old check mark is cleared and the new one drawn; passing −1 clears
     * the selection.
     */
    public void setSelectItem(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectedPos;
    }

    public String getReason() {
        return selectedPos >= 0 ? getItem(selectedPos) : null;
    }
}
