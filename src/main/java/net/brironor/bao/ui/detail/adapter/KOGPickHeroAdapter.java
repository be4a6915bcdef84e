/*
 * Shows a row of hero avatar icons through the HFAdapter create, bind and count hooks. Each row
 * inflates one icon layout, and binding loads that hero's avatar URL into its ImageView with
 * ImageLoader2.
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
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.zhibo8.adapter.HFAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;

/**
 * 比赛可选英雄
 */
public class KOGPickHeroAdapter extends HFAdapter {

    /**
     * The caller's list is stored as given and read on every bind and count, so it must not be
     * null and later changes to it show up on the next refresh.
     */
    private List<KOGDataBean.HeroBean> heroList;

    public KOGPickHeroAdapter(List<KOGDataBean.HeroBean> heroBeans) {
        this.heroList = heroBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_hero_icon,parent,false);
        return new HeroIconViewHolder(root);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        HeroIconViewHolder holder1 = (HeroIconViewHolder) holder;
        KOGDataBean.HeroBean item = heroList.get(position);

        // A null entry falls back to an empty URL, so the load call still runs for this icon and
        // never dereferences a null item.
        String avatar = "";
        if (item != null) {
            avatar = item.getAvatar();
        }
        ImageLoader2.create().setUrl(avatar).show(holder1.icon);
    }

    @Override
    public int getItemCountHF() {
        return heroList.size();
    }

    private static class HeroIconViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public HeroIconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_hero_icon);
        }
    }
}
