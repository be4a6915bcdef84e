/*
 * Fills each cell of a GridViewLayout with a hero avatar and that hero's win rate. The base
 * adapter inflates the layout from getLayoutId, and createViewHolder finds the two views once for
 * each cell. bindViewHolder then reads the item at that position from getData() and writes it into
 * those views. A null entry keeps both views in the layout but makes them invisible, so the cells
 * around it don't move.
 */
package net.brironor.bao.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.dota.DoTaPlayerBean;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.widget.GridViewLayout;

public class HeroWinAdapter extends GridViewLayout.GridViewLayoutAdapter {

    public HeroWinAdapter(Context context, List<DoTaPlayerBean.HeroRateBean> list) {
        super(context);
    }

    @Override
    protected GridViewLayout.ViewHolder createViewHolder(View itemView) {
        return new HeroWinViewHolder(getContext(), itemView);
    }

    @Override
    protected void bindViewHolder(GridViewLayout.ViewHolder viewHolder, int position) {
        // The cast assumes every element of getData() is a HeroRateBean. Any other type throws
        // ClassCastException.
        DoTaPlayerBean.HeroRateBean heroInfo = (DoTaPlayerBean.HeroRateBean) getData().get(position);
        HeroWinViewHolder holder = (HeroWinViewHolder) viewHolder;
        if (heroInfo == null) {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.rateText.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.rateText.setVisibility(View.VISIBLE);
            // ImageLoader2 loads the avatar from the bean's URL. The rate string is shown exactly
            // as given, with no formatting.
            ImageLoader2.create().show(holder.icon, heroInfo.getAvatar());
            holder.rateText.setText(heroInfo.getRate());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_dota_hero_win;
    }

    private static class HeroWinViewHolder extends GridViewLayout.ViewHolder {
        ImageView icon;
        TextView rateText;

        public HeroWinViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The views are looked up once here so that bindViewHolder can reuse them on every
            // bind.
            icon = (ImageView) itemView.findViewById(R.id.iv_hero_icon);
            rateText = (TextView) itemView.findViewById(R.id.tv_win_rate);
        }

        @Override
        protected void initView() {

        }
    }


}
