/*
 * Works the same way as GameTabAdapter, but no list is passed to the constructor, so the data has
 * to be supplied later through BaseQuickAdapter. The selected tab gets the highlighted background
 * and dark text, and the others get a transparent background and grey text.
 */
package net.brironor.bao.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.R;

public abstract class GameV2TabAdapter<DATA> extends BaseQuickAdapter<DATA, BaseViewHolder> {
    private int selectedIndex;

    public GameV2TabAdapter() {
        super(R.layout.adapter_game_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, DATA item) {
        // The position comes from indexOf, which returns the first equal item, so duplicate items
        // share an index and all show the same title.
        int index = getData().indexOf(item);
        helper.setText(R.id.tv_tab, getTitle(index));
        if (index == selectedIndex) {
            helper.setBackgroundResource(R.id.tv_tab, R.drawable.bg_game_data_item);
            helper.setTextColor(R.id.tv_tab, getContext().getResources().getColor(R.color.text_color_242424));
        }
        else {
            // Both branches set background and text colour, so a recycled row never keeps the
            // highlight.
            helper.setBackgroundColor(R.id.tv_tab, 0);
            helper.setTextColor(R.id.tv_tab, getContext().getResources().getColor(R.color.text_color_a3a9b8));
        }
    }

    /**
     * The full rebind is what moves the highlight, since convert is the only place that compares
     * against selectedIndex.
     */
    public void setSelectIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public abstract String getTitle(int index);
}
