/*
 * Lists per-game stats as label and value rows through the HFAdapter hooks. One list of items can
 * drive both teams' columns, because the constructor flag picks whether each row shows the item's
 * left value or its right value.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

/**
 * 对战局
 */
public class KOGVsGameAdapter extends HFAdapter {

    private List<KOGDataBean.VsGameAppDetailItem> items;
    /**
     * This is fixed at construction, so showing the other side takes a second adapter over the
     * same items.
     */
    private boolean showLeft;

    public KOGVsGameAdapter(List<KOGDataBean.VsGameAppDetailItem> items, boolean showLeft) {
        this.items = items;
        this.showLeft = showLeft;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_vs_game,parent,false);
        return new VsGameViewHolder(root);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        VsGameViewHolder holder1 = (VsGameViewHolder) holder;
        KOGDataBean.VsGameAppDetailItem item = items.get(position);
        holder1.labelText.setText(item.getLabel());
        // With showLeft true, an item whose left value is "5" and right value is "3" shows "5"
        // next to its label. With showLeft false, it shows "3".
        holder1.valueText.setText(showLeft ? item.getLeft() : item.getRight());
    }

    @Override
    public int getItemCountHF() {
        // The list must be non-null, since its size is read directly.
        return items.size();
    }

    private static class VsGameViewHolder extends RecyclerView.ViewHolder {

        TextView valueText;
        TextView labelText;

        public VsGameViewHolder(@NonNull View itemView) {
            super(itemView);
            // The value goes in tv_num and the label in tv_desc, the same ids KOGPlayerVsAdapter
            // uses.
            valueText = itemView.findViewById(R.id.tv_num);
            labelText = itemView.findViewById(R.id.tv_desc);
        }
    }
}
