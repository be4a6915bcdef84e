/*
 * Shows a row of hero icons in greyscale, one for each entry in the list given to the constructor.
 * Each bind loads the hero's avatar URL into the icon through ImageLoader2 with a
 * GrayscaleTransformation. The item count is the list size.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import net.brironor.bao.R;
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.zhibo8.adapter.HFAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class KOGBanHeroAdapter extends HFAdapter {

    /**
     * Not copied, so changes the caller makes to the list show up on the next bind or count, but
     * the adapter is not notified of them.
     */
    private List<KOGDataBean.HeroBean> heroes;

    public KOGBanHeroAdapter(List<KOGDataBean.HeroBean> heroes) {
        this.heroes = heroes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_hero_icon, parent, false);
        return new HeroIconViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        HeroIconViewHolder viewHolder = (HeroIconViewHolder) holder;
        KOGDataBean.HeroBean hero = heroes.get(position);
        // A null hero entry gets an empty URL instead of causing a failure in getAvatar.
        String iconUrl = hero != null ? hero.getAvatar() : "";
        // Every icon is greyscaled; nothing here switches the transformation off.
        ImageLoader2.create()
                .setUrl(iconUrl)
                .setTransformation(new GrayscaleTransformation())
                .show(viewHolder.icon);
    }

    @Override
    public int getItemCountHF() {
        // The list is used without a null check, so a null list fails as soon as the count is
        // asked for.
        return heroes.size();
    }

    private static class HeroIconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        public HeroIconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_hero_icon);
        }
    }
}
