/*
 * Binds one row of a two-sided player comparison to a GamePanelPlayerBean, which holds a left and
 * a right player, via the ItemViewHolder's setData. Each side gets an avatar, name, KDA, hero, two
 * skill icons, six equipment icons, one extra equipment slot and an MVP badge. A progress bar
 * between the sides draws the bean's compare data using the two colours given to the adapter. The
 * colours are read when a row is bound, and the redirect object is read when a view is clicked.
 * Tapping a player or hero view opens a web page whose address is the redirect prefix followed by
 * that player's or hero's id.
 */
package net.brironor.bao.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.detail.data.GamePanelPlayerBean;
import net.brironor.bao.entity.detail.data.GameRedirectObj;
import net.brironor.bao.view.progress.GameProgressBarView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.PlaceholderDrawables;

public class GameNativePanelAdapter extends BaseQuickAdapter<GamePanelPlayerBean, GameNativePanelAdapter.ItemViewHolder> {
    /**
     * Compared with "red" to choose the background images and passed to the progress bar; it is
     * read on each bind, so a null value takes the non-red branch.
     */
    private String teamColor;
    /**
     * Passed to the progress bar as its second colour and not used anywhere else.
     */
    private String rightColor;
    /**
     * Source of the player and hero URL prefixes; while it stays null, every click is ignored.
     */
    private GameRedirectObj redirectObj;

    public GameNativePanelAdapter(List<GamePanelPlayerBean> data) {
        super(R.layout.item_game_native_panel, data);
    }

    /**
     * Only stores the colours and does not refresh the list, so rows already on screen keep their
     * old look until they are bound again.
     */
    public void setData(String teamColor, String rightColor) {
        this.teamColor = teamColor;
        this.rightColor = rightColor;
    }

    @Override
    protected void convert(ItemViewHolder helper, GamePanelPlayerBean item) {
        // All binding happens in the holder, which, as an inner class, can read the adapter's
        // colour and redirect fields.
        helper.setData(item);
    }

    /**
     * The value is read at click time, so it also affects rows that are already bound.
     */
    public void setGameRedirectObj(GameRedirectObj redirectObj) {
        this.redirectObj = redirectObj;
    }

    /**
     * Caches the ids of every view in the row once, so each bind only sets content instead of
     * searching the layout again.
     */
    public class ItemViewHolder extends BaseViewHolder {
        private ImageView leftLogo;
        private TextView leftName;
        private TextView leftKda;
        private ImageView leftHero;
        private TextView leftHeroName;
        private ImageView leftSkill1;
        private ImageView leftSkill2;
        private ImageView leftEquip1;
        private ImageView leftEquip2;
        private ImageView leftEquip3;
        private ImageView leftEquip4;
        private ImageView leftEquip5;
        private ImageView leftEquip6;
        private ImageView leftEquipExt;

        private ImageView rightLogo;
        private TextView rightName;
        private TextView rightKda;
        private ImageView rightHero;
        private TextView rightHeroName;
        private ImageView rightSkill1;
        private ImageView rightSkill2;
        private ImageView rightEquip1;
        private ImageView rightEquip2;
        private ImageView rightEquip3;
        private ImageView rightEquip4;
        private ImageView rightEquip5;
        private ImageView rightEquip6;
        private ImageView rightEquipExt;

        private GameProgressBarView progressBar;
        private ImageView leftMvp;
        private ImageView rightMvp;

        private ImageView leftBg;
        private ImageView rightBg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            leftLogo = itemView.findViewById(R.id.civ_left_logo);
            leftName = itemView.findViewById(R.id.tv_left_name);
            leftKda = itemView.findViewById(R.id.tv_left_kda);
            leftHero = itemView.findViewById(R.id.civ_left_hero);
            leftHeroName = itemView.findViewById(R.id.tv_left_hero_name);
            leftSkill1 = itemView.findViewById(R.id.iv_left_skill1);
            leftSkill2 = itemView.findViewById(R.id.iv_left_skill2);
            leftEquip1 = itemView.findViewById(R.id.iv_left_equip1);
            leftEquip2 = itemView.findViewById(R.id.iv_left_equip2);
            leftEquip3 = itemView.findViewById(R.id.iv_left_equip3);
            leftEquip4 = itemView.findViewById(R.id.iv_left_equip4);
            leftEquip5 = itemView.findViewById(R.id.iv_left_equip5);
            leftEquip6 = itemView.findViewById(R.id.iv_left_equip6);
            leftEquipExt = itemView.findViewById(R.id.iv_left_equip_ext);

            rightLogo = itemView.findViewById(R.id.civ_right_logo);
            rightName = itemView.findViewById(R.id.tv_right_name);
            rightKda = itemView.findViewById(R.id.tv_right_kda);
            rightHero = itemView.findViewById(R.id.civ_right_hero);
            rightHeroName = itemView.findViewById(R.id.tv_right_hero_name);
            rightSkill1 = itemView.findViewById(R.id.iv_right_skill1);
            rightSkill2 = itemView.findViewById(R.id.iv_right_skill2);
            rightEquip1 = itemView.findViewById(R.id.iv_right_equip1);
            rightEquip2 = itemView.findViewById(R.id.iv_right_equip2);
            rightEquip3 = itemView.findViewById(R.id.iv_right_equip3);
            rightEquip4 = itemView.findViewById(R.id.iv_right_equip4);
            rightEquip5 = itemView.findViewById(R.id.iv_right_equip5);
            rightEquip6 = itemView.findViewById(R.id.iv_right_equip6);
            rightEquipExt = itemView.findViewById(R.id.iv_right_equip_ext);

            progressBar = itemView.findViewById(R.id.moreProgressBarView);

            leftMvp = itemView.findViewById(R.id.iv_left_mvp);
            rightMvp = itemView.findViewById(R.id.iv_right_mvp);

            leftBg = itemView.findViewById(R.id.iv_left_bg);
            rightBg = itemView.findViewById(R.id.iv_right_bg);
        }

        /**
         * Fills the left side, then the right side, then the badges, icons, progress bar, click
         * listeners and backgrounds. Each call to getLeft() or getRight() is dereferenced
         * directly, so both sides must be non-null here.
         */
        public void setData(GamePanelPlayerBean bean) {
            ImageLoader2.create()
                    .setPlaceholderDrawable(PlaceholderDrawables.getAvatarPlaceHolder())
                    .setShape(ImageShape.CIRCLE)
                    .show(leftLogo, bean.getLeft().getPlayer_avatar());
            leftName.setText(bean.getLeft().getPlayer_name());
            leftKda.setText(bean.getLeft().getKda());

            ImageLoader2.create()
                    .setPlaceholderDrawable(PlaceholderDrawables.getTransparentDrawable())
                    .setShape(ImageShape.CIRCLE)
                    .show(leftHero, bean.getLeft().getHero_avatar());
            leftHeroName.setText(bean.getLeft().getHero_name());

            ImageLoader2.create()
                    .setPlaceholderDrawable(PlaceholderDrawables.getAvatarPlaceHolder())
                    .setShape(ImageShape.CIRCLE)
                    .show(rightLogo, bean.getRight().getPlayer_avatar());
            rightName.setText(bean.getRight().getPlayer_name());
            rightKda.setText(bean.getRight().getKda());

            ImageLoader2.create()
                    .setPlaceholderDrawable(PlaceholderDrawables.getTransparentDrawable())
                    .setShape(ImageShape.CIRCLE)
                    .show(rightHero, bean.getRight().getHero_avatar());
            rightHeroName.setText(bean.getRight().getHero_name());

            // GONE rather than INVISIBLE, so a row without an MVP gives up the badge's space; both
            // badges are set on every bind so recycled rows lose stale badges.
            leftMvp.setVisibility(bean.getLeft().isMvp() ? View.VISIBLE : View.GONE);
            rightMvp.setVisibility(bean.getRight().isMvp() ? View.VISIBLE : View.GONE);

            // Missing entries come back as "" from getImageUrl and are still passed to the loader;
            // unlike the extra slot, skill and equipment slots are never hidden.
            ImageLoader2.create().show(leftSkill1, getImageUrl(bean.getLeft().getSkill(), 0));
            ImageLoader2.create().show(leftSkill2, getImageUrl(bean.getLeft().getSkill(), 1));

            ImageLoader2.create().show(leftEquip1, getImageUrl(bean.getLeft().getEquip(), 0));
            ImageLoader2.create().show(leftEquip2, getImageUrl(bean.getLeft().getEquip(), 1));
            ImageLoader2.create().show(leftEquip3, getImageUrl(bean.getLeft().getEquip(), 2));
            ImageLoader2.create().show(leftEquip4, getImageUrl(bean.getLeft().getEquip(), 3));
            ImageLoader2.create().show(leftEquip5, getImageUrl(bean.getLeft().getEquip(), 4));
            ImageLoader2.create().show(leftEquip6, getImageUrl(bean.getLeft().getEquip(), 5));
            // The extra slot reads only index 0 of its own list.
            ImageLoader2.create().show(leftEquipExt, getImageUrl(bean.getLeft().getEquip_ext(), 0));

            ImageLoader2.create().show(rightSkill1, getImageUrl(bean.getRight().getSkill(), 0));
            ImageLoader2.create().show(rightSkill2, getImageUrl(bean.getRight().getSkill(), 1));

            ImageLoader2.create().show(rightEquip1, getImageUrl(bean.getRight().getEquip(), 0));
            ImageLoader2.create().show(rightEquip2, getImageUrl(bean.getRight().getEquip(), 1));
            ImageLoader2.create().show(rightEquip3, getImageUrl(bean.getRight().getEquip(), 2));
            ImageLoader2.create().show(rightEquip4, getImageUrl(bean.getRight().getEquip(), 3));
            ImageLoader2.create().show(rightEquip5, getImageUrl(bean.getRight().getEquip(), 4));
            ImageLoader2.create().show(rightEquip6, getImageUrl(bean.getRight().getEquip(), 5));
            ImageLoader2.create().show(rightEquipExt, getImageUrl(bean.getRight().getEquip_ext(), 0));

            // Hides the extra slot when its URL is empty, so a null or empty ext list removes that
            // icon instead of showing an empty frame.
            hideEmptyImageUrlView(getImageUrl(bean.getRight().getEquip_ext(), 0), rightEquipExt);
            hideEmptyImageUrlView(getImageUrl(bean.getLeft().getEquip_ext(), 0), leftEquipExt);

            // The compare data and both colours go to the bar on every bind, so recycled rows
            // never keep another row's values.
            progressBar.setData(bean.getCompare(), teamColor, rightColor);

            // A new listener is created for each view on each bind, and each one holds the current
            // bean, so clicks use the row's present data rather than whatever the holder showed
            // earlier.
            leftLogo.setOnClickListener(new PlayerClickListener(bean));
            leftName.setOnClickListener(new PlayerClickListener(bean));
            leftKda.setOnClickListener(new PlayerClickListener(bean));
            leftHero.setOnClickListener(new PlayerClickListener(bean));
            leftHeroName.setOnClickListener(new PlayerClickListener(bean));
            rightLogo.setOnClickListener(new PlayerClickListener(bean));
            rightName.setOnClickListener(new PlayerClickListener(bean));
            rightKda.setOnClickListener(new PlayerClickListener(bean));
            rightHero.setOnClickListener(new PlayerClickListener(bean));
            rightHeroName.setOnClickListener(new PlayerClickListener(bean));
            // TextUtils.equals accepts null. When teamColor is "red", left gets the red image and
            // right the blue; any other value, null included, gives left blue and right red.
            if (TextUtils.equals("red", teamColor)) {
                leftBg.setImageResource(R.drawable.live_img_headportrait_red);
                rightBg.setImageResource(R.drawable.live_img_headportrait_blue);
            } else {
                leftBg.setImageResource(R.drawable.live_img_headportrait_blue);
                rightBg.setImageResource(R.drawable.live_img_headportrait_red);
            }

        }

        /**
         * Empty means null or length zero, following TextUtils.isEmpty.
         */
        private void hideEmptyImageUrlView(String url, View imageView) {
            imageView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        }


        /**
         * Inner class of the holder, so onClick can compare the clicked view with the holder's
         * fields and reach the adapter's redirectObj and context.
         */
        private class PlayerClickListener implements View.OnClickListener {
            private GamePanelPlayerBean bean;

            public PlayerClickListener(GamePanelPlayerBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                // With no redirect object there is no URL prefix, so the click does nothing.
                if (redirectObj == null) {
                    return;
                }
                // Returns only when the bean is missing or both sides are null.
                if (bean == null || (bean.getLeft() == null && bean.getRight() == null)) {
                    return;
                }
                // The branch is chosen by view identity: logo, name or KDA open the player page,
                // while hero icon or hero name open the hero page, each for the side the view sits
                // on. For example, tapping rightHeroName opens getHero() followed by the right
                // side's hero id.
                if (v == leftLogo || v == leftName || v == leftKda) {
                    WebActivity.open(GameNativePanelAdapter.this.getContext(), redirectObj.getPlayer()+bean.getLeft().getPlayer_id());
                } else if (v == rightLogo || v == rightName || v == rightKda) {
                    WebActivity.open(GameNativePanelAdapter.this.getContext(), redirectObj.getPlayer()+bean.getRight().getPlayer_id());
                } else if (v == leftHero || v == leftHeroName) {
                    WebActivity.open(GameNativePanelAdapter.this.getContext(), redirectObj.getHero()+bean.getLeft().getHero_id());
                } else if (v == rightHero || v == rightHeroName) {
                    WebActivity.open(GameNativePanelAdapter.this.getContext(), redirectObj.getHero()+bean.getRight().getHero_id());
                }
            }
        }
    }

    /**
     * Looks up a URL by position without risking an out-of-range error. For example, with a
     * four-item list, position 3 returns the fourth item, while position 5, or any position on a
     * null list, returns "".
     */
    private String getImageUrl(List<String> data, int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return "";
    }

}
