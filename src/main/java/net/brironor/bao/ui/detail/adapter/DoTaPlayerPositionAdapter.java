/*
 * Shows a list of player position labels and highlights one of them. Each row's text comes from
 * getPos of the matching PlayerDetailBean, and the HF-suffixed methods index that list directly.
 * setSelectIndex moves the highlight and redraws all rows.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.dota.DoTaPlayerBean;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

/**
 * Dota选手位置Adapter
 */
public class DoTaPlayerPositionAdapter extends HFAdapter {

    private List<DoTaPlayerBean.PlayerDetailBean> positions;

    /**
     * Starts at 0, so the first position is highlighted until setSelectIndex is called.
     */
    private int selectedIndex;

    public DoTaPlayerPositionAdapter(List<DoTaPlayerBean.PlayerDetailBean> players) {
        super(true);
        // Only the reference is stored, so the item count follows the caller's list.
        positions = players;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new PositionViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_dota_player_position,
                parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root of the inflated row layout to be a TextView.
        TextView positionView = (TextView) holder.itemView;
        positionView.setText(positions.get(position).getPos());
        // The selected row gets white text on blue; every other row resets its colour and clears
        // its background, so a recycled view does not keep an old highlight.
        if (position == selectedIndex) {
            positionView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
            positionView.setBackgroundColor(getContext().getResources().getColor(R.color.color_0448ff));
        } else {
            positionView.setTextColor(getContext().getResources().getColor(R.color.text_color_a3a9b8));
            positionView.setBackground(null);
        }
    }


    @Override
    public int getItemCountHF() {
        return positions.size();
    }

    private static class PositionViewHolder extends RecyclerView.ViewHolder {

        public PositionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setSelectIndex(int position) {
        selectedIndex = position;
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChangedHF();
    }
}
