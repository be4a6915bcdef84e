/*
 * Shows a row of hero avatars drawn in grayscale, one item per entry of the list given to the
 * constructor. The list is held by reference, not copied, so later changes to it appear only after
 * the adapter is notified.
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
import net.brironor.bao.entity.dota.DoTaDataBean;
import net.brironor.bao.zhibo8.adapter.HFAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class DoTaBanHeroAdapter extends HFAdapter {


    private List<DoTaDataBean.HeroBean> heroes;

    public DoTaBanHeroAdapter(List<DoTaDataBean.HeroBean> heroes) {
        this.heroes = heroes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dota_hero_icon, parent, false);
        return new BanHeroViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        BanHeroViewHolder viewHolder = (BanHeroViewHolder) holder;
        // A null entry still gets a cell; it is given an empty URL instead of failing.
        DoTaDataBean.HeroBean item = heroes.get(position);
        String url = item != null ? item.getAvatar() : "";
        // Each bind creates a new loader and grayscale transformation; this is the only difference
        // from the pick adapter, which uses the same item layout.
        ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(viewHolder.heroIcon, url);
    }

    @Override
    public int getItemCountHF() {
        // The list must be non-null; its size is the item count.
        return heroes.size();
    }


    private static class BanHeroViewHolder extends RecyclerView.ViewHolder {
        ImageView heroIcon;

        public BanHeroViewHolder(@NonNull View itemView) {
            super(itemView);
            heroIcon = itemView.findViewById(R.id.iv_hero_icon);
        }


    }
}
