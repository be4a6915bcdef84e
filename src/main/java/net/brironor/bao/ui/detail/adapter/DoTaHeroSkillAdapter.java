/*
 * Shows one icon per image address in the given list, optionally reordering the list first.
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

public class DoTaHeroSkillAdapter extends HFAdapter {


    private List<String> skills;
    private boolean reversed;

    public DoTaHeroSkillAdapter(List<String> skills, boolean reversed) {
        this.skills = skills;
        this.reversed = reversed;
        adjustData();
    }

    /**
     * Reordering swaps items 0 and 2 and items 3 and 5 in the caller's own list, so [a,b,c,d,e,f]
     * becomes [c,b,a,f,e,d]; with fewer than six items Collections.swap throws. Building a second
     * reversed adapter on the same list restores the original order.
     */
    private void adjustData() {
        if (reversed) {
            Collections.swap(skills, 0, 2);
            Collections.swap(skills, 3, 5);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dota_hero_skill, parent, false);
        return new HeroSkillViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, int position) {
        HeroSkillViewHolder viewHolder = (HeroSkillViewHolder) holder;
        String icon = skills.get(position);
        // Each entry is passed to the loader as the image address.
        ImageLoader2.create().show(viewHolder.iconView, icon);
    }

    @Override
    public int getItemCountHF() {
        return skills.size();
    }


    private static class HeroSkillViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        public HeroSkillViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
