/*
 * Shows equipment icons from a list of image URLs, one icon per entry, loaded by ImageLoader2.
 * When the flag is true, the constructor swaps items 0 and 2 and items 3 and 5 of the list before
 * anything is bound. The item count is the list size.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.zhibo8.adapter.HFAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class KOGHeroEquipAdapter extends HFAdapter {

    private List<String> equips;
    /**
     * Read only by adjustData during construction; later changes have no effect.
     */
    private boolean shouldSwap;

    public KOGHeroEquipAdapter(List<String> equips,boolean isBlue) {
        this.equips = equips;
        shouldSwap = isBlue;
        adjustData();
    }

    /**
     * Collections.swap works on the caller's list in place, so the caller sees the reordering as
     * well. For example, [a,b,c,d,e,f] becomes [c,b,a,f,e,d]. With the flag set, the list needs at
     * least six items, otherwise the swap throws IndexOutOfBoundsException.
     */
    private void adjustData() {
        if (shouldSwap) {
            Collections.swap(equips, 0, 2);
            Collections.swap(equips, 3, 5);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_hero_equip, parent, false);
        return new EquipViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        EquipViewHolder viewHolder = (EquipViewHolder) holder;
        // Binds by the reordered index, so the swap decides which slot each URL appears in.
        String equipUrl = equips.get(position);
        ImageLoader2.create()
                .setUrl(equipUrl)
                .show(viewHolder.icon);
    }

    @Override
    public int getItemCountHF() {
        return equips.size();
    }

    private static class EquipViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public EquipViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
