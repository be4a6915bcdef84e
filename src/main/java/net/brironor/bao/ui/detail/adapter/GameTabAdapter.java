/*
 * Tab strip adapter that highlights one tab by index. Subclasses give each tab's title through
 * getTitle(index). Calling setSelectIndex stores the index and rebinds every row, so only the
 * matching tab gets the highlighted background and dark text.
 */
package net.brironor.bao.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.brironor.bao.R;

public abstract class GameTabAdapter<DATA> extends BaseQuickAdapter<DATA, BaseViewHolder> {
    /**
     * Defaults to 0, so the first tab is highlighted before setSelectIndex is ever called.
     */
    private int selectedIndex;

    public GameTabAdapter(List<DATA> data) {
        super(R.layout.adapter_game_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DATA item) {
        // The index comes from indexOf, which finds the first equal item, so duplicate items all
        // take the first one's index, title and highlight state.
        int index = getData().indexOf(item);
        helper.setText(R.id.tv_tab, getTitle(index));
        if (index == selectedIndex) {
            helper.setBackgroundResource(R.id.tv_tab, R.drawable.bg_game_data_item);
            helper.setTextColor(R.id.tv_tab, getContext().getResources().getColor(R.color.text_color_242424));
        }
        else {
            // Colour 0 is fully transparent, which clears the highlighted background when a
            // recycled row is no longer selected.
            helper.setBackgroundColor(R.id.tv_tab, 0);
            helper.setTextColor(R.id.tv_tab, getContext().getResources().getColor(R.color.text_color_a3a9b8));
        }
    }

    /**
     * Any value is accepted; an index outside the list leaves no tab highlighted.
     */
    public void setSelectIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public abstract String getTitle(int index);
}
