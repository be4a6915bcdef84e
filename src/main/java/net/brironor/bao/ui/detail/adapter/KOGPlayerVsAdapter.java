/*
 * Shows one side's VS stats as a list of name and value pairs through the HFAdapter hooks.
 * KOGPlayerAdapter builds one of these for each side's horizontal strip, and only when that side
 * has items.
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
 * 选手vs 数据
 */
public class KOGPlayerVsAdapter extends HFAdapter {

    /**
     * The list is stored as given and must be non-null. KOGPlayerAdapter only creates this adapter
     * for a non-empty list.
     */
    private List<KOGDataBean.PlayerVsBean> items;

    public KOGPlayerVsAdapter(List<KOGDataBean.PlayerVsBean> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_kog_player_vs_data,parent,false);
        return new VsDataViewHolder(root);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        VsDataViewHolder holder1 = (VsDataViewHolder) holder;
        KOGDataBean.PlayerVsBean item = items.get(position);
        // The item's name goes into the description view and its value into the number view.
        holder1.descText.setText(item.getName());
        holder1.numText.setText(item.getVal());
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    private static class VsDataViewHolder extends RecyclerView.ViewHolder {
        TextView descText;
        TextView numText;

        public VsDataViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view ids match the ones KOGVsGameAdapter looks up in its own layout.
            numText = itemView.findViewById(R.id.tv_num);
            descText = itemView.findViewById(R.id.tv_desc);
        }
    }
}
