/*
 * Shows hero avatars in full color, one per list entry, using the same item layout as the ban
 * adapter but without the grayscale transformation. The list is held by reference, so it must be
 * non-null, and changes to it appear once the adapter is notified.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.dota.DoTaDataBean;
import net.brironor.bao.zhibo8.adapter.HFAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class DoTaPickHeroAdapter extends HFAdapter {


    private List<DoTaDataBean.HeroBean> heroes;

    public DoTaPickHeroAdapter(List<DoTaDataBean.HeroBean> heroes) {
        this.heroes = heroes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dota_hero_icon, parent, false);
        return new PickHeroViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        PickHeroViewHolder viewHolder = (PickHeroViewHolder) holder;
        DoTaDataBean.HeroBean item = heroes.get(position);
        // A null entry gets an empty URL, so the cell is still bound instead of throwing.
        String url = item != null ? item.getAvatar() : "";
        ImageLoader2.create().show(viewHolder.iconView, url);
    }

    @Override
    public int getItemCountHF() {
        // The item count is the list's size, read on each call.
        return heroes.size();
    }


    private static class PickHeroViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public PickHeroViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_hero_icon);
        }
    }
}
