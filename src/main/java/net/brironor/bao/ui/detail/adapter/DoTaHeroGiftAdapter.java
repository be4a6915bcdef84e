/*
 * Lists text entries, each beside a level number and an icon that is grey when the entry is empty
 * and normal otherwise. The level comes only from the position, so the list order decides which
 * level each entry shows.
 */
package net.brironor.bao.ui.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

public class DoTaHeroGiftAdapter extends HFAdapter {

    private List<String> gifts;

    public DoTaHeroGiftAdapter(List<String> gifts) {
        this.gifts = gifts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dota_hero_gift, parent, false);
        return new HeroGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, int position) {
        HeroGiftViewHolder viewHolder = (HeroGiftViewHolder) holder;
        String gift = gifts.get(position);
        // The text is set even when empty, so a blank entry still shows its level and the grey
        // icon.
        viewHolder.descView.setText(gift);
        viewHolder.levelView.setText(String.valueOf(getLevel(position)));
        if (TextUtils.isEmpty(gift)) {
            viewHolder.iconView.setImageResource(R.drawable.live_dota_bg_tianfu_grey);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.live_dota_bg_tianfu_nor);
        }

    }

    @Override
    public int getItemCountHF() {
        return gifts.size();
    }


    /**
     * Starts at 10 and rises by 5 per position: positions 0, 1, 2 and 3 give 10, 15, 20 and 25.
     */
    private int getLevel(int position) {
        return 5 * (position + 2);
    }

    private static class HeroGiftViewHolder extends RecyclerView.ViewHolder {
        TextView descView;
        TextView levelView;
        ImageView iconView;

        public HeroGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc);
            levelView = itemView.findViewById(R.id.tv_level);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
