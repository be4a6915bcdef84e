/*
 * Shows a sidebar of league names with one highlighted position; changePosition moves the
 * highlight and redraws every row.
 */
package net.brironor.bao.ui.data.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.R;
import net.brironor.bao.entity.data.DataLeague;

public class LeftRecyAdapter extends BaseQuickAdapter<DataLeague.DataLeagueList, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until changePosition is called.
     */
    private int selectedPosition;

    public LeftRecyAdapter() {
        super(R.layout.item_data_sidebar);
        addChildClickViewIds(R.id.sidebar_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataLeague.DataLeagueList item) {
        TextView textView =helper.getView(R.id.sidebar_tv);
        textView.setText(item.name);
        // The selected row gets the vertical line drawable, and every other row is reset to the
        // plain colour, which recycled views need.
        if (helper.getAdapterPosition() == selectedPosition) {
            textView.setBackgroundResource(R.drawable.line_left_vertical_4dp);
        } else {
            textView.setBackgroundResource(R.color.color_f7f9fb);
        }
        addChildClickViewIds(R.id.sidebar_tv);
    }

    public void changePosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
