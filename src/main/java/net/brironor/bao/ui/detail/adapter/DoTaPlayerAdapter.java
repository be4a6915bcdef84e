/*
 * Binds each row of a two-sided player comparison: a centre label, then for the left and right
 * player their avatar, hero, money, KDA, level, a six-slot equipment grid and a four-slot talent
 * strip, plus a per-stat compare list. convert runs four setters, and each one builds fresh nested
 * adapters and layout managers on every bind, so recycled rows never keep old data. Callers must
 * call setData before rows are bound, because it stores compareType and decides whether the
 * expandable talent panels collapse. Avatar taps open a player page only after setRedirectBean has
 * supplied a non-null bean.
 */
package net.brironor.bao.ui.detail.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.dota.DoTaDataBean;
import net.brironor.bao.entity.dota.DoTaRedirectBean;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.CollectionUtils;

/**
 * Dota玩家数据Adapter
 */
public class DoTaPlayerAdapter extends BaseQuickAdapter<DoTaDataBean.PlayerBean, DoTaPlayerAdapter.ViewHolder> {

    /**
     * Passed into every DoTaPerCompareAdapter created during binding, so a new value reaches only
     * rows bound after setData.
     */
    private String compareType;

    private String dataType;

    /**
     * Shared by all rows: while true, every bind forces the talent panel collapsed; a tap on any
     * row's toggle clears it, so rows bound afterwards keep whatever state their recycled views
     * had.
     */
    private boolean resetWidget;

    /**
     * Last key given to setData, compared with the next key to decide the reset; it starts at 0,
     * so a first call with key 0 does not collapse anything.
     */
    private int dataKey;

    /**
     * Supplies the URL prefix for player pages; while it is null, avatar taps do nothing.
     */
    private DoTaRedirectBean redirectBean;

    public DoTaPlayerAdapter() {
        super(R.layout.adapter_dota_player);
    }

    /**
     * Each setter calls getLeft and getRight without null checks, so every PlayerBean must carry
     * both sides.
     */
    @Override
    protected void convert(ViewHolder helper, DoTaDataBean.PlayerBean playerBean) {
        setPlayerNameIcon(helper, playerBean);
        setHeroSkill(helper, playerBean);
        setPlayerPerCompare(helper, playerBean);
        setHeroGift(helper, playerBean);
    }


    private void setHeroGift(final ViewHolder holder, DoTaDataBean.PlayerBean playerBean) {
        DoTaDataBean.PlayerDetailBean left = playerBean.getLeft();
        DoTaDataBean.PlayerDetailBean right = playerBean.getRight();

        // The left strip fills from its start, while the right strip uses reverseLayout so its
        // talents run from the right edge and mirror the left.
        holder.leftHeroGift.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.leftHeroGift.setAdapter(new DoTaHeroGiftAdapter(getTalentTree(left.getTalent_tree())));
        // The isRight flag must match the reversed layout so the gap falls between neighbouring
        // items rather than on the outer edge.
        addGiftDivider(holder.leftHeroGift, false);

        holder.rightHeroGift.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        holder.rightHeroGift.setAdapter(new DoTaHeroGiftAdapter(getTalentTree(right.getTalent_tree())));
        addGiftDivider(holder.rightHeroGift, true);

        // When no reset is pending, visibility is left as the recycled view had it, so an expanded
        // panel stays expanded on the row that reuses it.
        if (resetWidget) {
            holder.giftDown.setVisibility(View.VISIBLE);
            holder.giftContainer.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind and capture this holder; both clear resetWidget so
        // that later binds stop forcing the panel closed.
        holder.giftDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetWidget = false;
                holder.giftDown.setVisibility(View.GONE);
                holder.giftContainer.setVisibility(View.VISIBLE);
            }
        });

        holder.giftUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetWidget = false;
                holder.giftDown.setVisibility(View.VISIBLE);
                holder.giftContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 添加Gift ItemDecoration
     */
    private void addGiftDivider(RecyclerView recyclerView, final boolean isRight) {
        // Decorations from earlier binds of a recycled view are removed first, so spacing does not
        // pile up with each rebind.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The cast relies on setHeroGift having set a LinearLayoutManager before this
                // decoration was added.
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Every item except the last gets a 3dp gap; with the four padded slots that gives
                // three gaps. On the reversed right strip the next item lies to the left, so the
                // gap goes on outRect.left.
                if (layoutManager != null && adapter != null
                        && layoutManager.getPosition(view) != adapter.getItemCount() - 1) {
                    if (!isRight) {
                        outRect.right = DisplayUtils.dipToPix(getContext(), 3);
                    } else {
                        outRect.left = DisplayUtils.dipToPix(getContext(), 3);
                    }
                }

            }
        });
    }


    /**
     * A null or empty compare list clears dataCompare's adapter and returns early.
     */
    private void setPlayerPerCompare(ViewHolder holder, DoTaDataBean.PlayerBean playerBean) {
        if (CollectionUtils.isEmpty(playerBean.getCompare())) {
            holder.dataCompare.setAdapter(null);
            return;
        }
        // The layout manager is only set when there is data; the empty branch above just drops the
        // adapter.
        holder.dataCompare.setLayoutManager(new LinearLayoutManager(getContext()));
        holder.dataCompare.setAdapter(new DoTaPerCompareAdapter(playerBean.getCompare(), compareType));
    }

    private void setHeroSkill(final ViewHolder holder, DoTaDataBean.PlayerBean playerBean) {
        DoTaDataBean.PlayerDetailBean left = playerBean.getLeft();
        DoTaDataBean.PlayerDetailBean right = playerBean.getRight();

        // getEquipData pads to six slots, which fills the 3-column grid as two full rows; the
        // boolean tells the skill adapter which side it draws.
        final DoTaHeroSkillAdapter leftSkillAdapter = new DoTaHeroSkillAdapter(getEquipData(left.getEquip()), false);
        holder.leftHeroSkill.setLayoutManager(new GridLayoutManager(getContext(), 3));
        holder.leftHeroSkill.setAdapter(leftSkillAdapter);
        addHeroSkillDivider(holder.leftHeroSkill);


        final DoTaHeroSkillAdapter rightSkillAdapter = new DoTaHeroSkillAdapter(getEquipData(right.getEquip()), true);
        holder.rightHeroSkill.setLayoutManager(new GridLayoutManager(getContext(), 3));
        holder.rightHeroSkill.setAdapter(rightSkillAdapter);
        addHeroSkillDivider(holder.rightHeroSkill);
    }

    private void addHeroSkillDivider(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
        }
        // The span of 3 must match the GridLayoutManager's span count so the 8dp spacing lines up
        // with the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dipToPix(getContext(), 8), false));
    }


    public void setData(List<DoTaDataBean.PlayerBean> data, String compareType, String dataType, int dataKey) {
        this.compareType = compareType;
        this.dataType = dataType;
        // Compared before dataKey is overwritten: an old key of 0 and a new key of 2 gives true
        // and collapses the panels, while a refresh with the same key gives false and keeps them
        // as they are.
        setResetWidget(dataKey != this.dataKey);
        this.dataKey = dataKey;
        // setList comes last so the rows it triggers are bound with the new compareType and reset
        // flag.
        setList(data);
    }


    /**
     * Returns a new list padded with nulls to at least four entries: two talents become [a, b,
     * null, null], null or empty input becomes four nulls, and longer lists are kept whole. The
     * input list is never changed.
     */
    public List<String> getTalentTree(List<String> talentTree) {
        List<String> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(talentTree)) {
            list.addAll(talentTree);
        }
        for (int i = list.size(); i < 4; i++) {
            list.add(null);
        }
        return list;
    }


    private void setPlayerNameIcon(ViewHolder holder, DoTaDataBean.PlayerBean playerBean) {
        holder.position.setText(playerBean.getLabel());

        final DoTaDataBean.PlayerDetailBean left = playerBean.getLeft();
        final DoTaDataBean.PlayerDetailBean right = playerBean.getRight();

        ImageLoader2.create().show(holder.leftPlayerIcon, left.getPlayer_avatar());
        ImageLoader2.create().show(holder.leftHeroIcon, left.getHero_avatar());

        holder.leftPlayerMoney.setText(left.getMoney());
        holder.leftPlayerKda.setText(left.getKda());

        holder.leftPlayerName.setText(left.getPlayer_name());
        holder.leftHeroName.setText(left.getHero_name());

        // An empty or null level hides the badge, so a recycled row does not show the previous
        // player's level.
        if (!TextUtils.isEmpty(left.getHero_level())) {
            holder.leftHeroLevel.setText(left.getHero_level());
            holder.leftHeroLevel.setVisibility(View.VISIBLE);
        } else {
            holder.leftHeroLevel.setVisibility(View.GONE);
        }

        ImageLoader2.create().show(holder.rightPlayerIcon, right.getPlayer_avatar());
        ImageLoader2.create().show(holder.rightHeroIcon, right.getHero_avatar());
        holder.rightHeroName.setText(right.getHero_name());

        holder.rightPlayerMoney.setText(right.getMoney());
        holder.rightPlayerKda.setText(right.getKda());

        holder.rightPlayerName.setText(right.getPlayer_name());

        if (!TextUtils.isEmpty(right.getHero_level())) {
            holder.rightHeroLevel.setText(right.getHero_level());
            holder.rightHeroLevel.setVisibility(View.VISIBLE);
        } else {
            holder.rightHeroLevel.setVisibility(View.GONE);
        }


        // Both listeners capture this bind's left and right beans, so a tap opens the player
        // currently shown.
        holder.leftPlayerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayerPager(left.getPlayer_id());
            }
        });

        holder.rightPlayerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayerPager(right.getPlayer_id());
            }
        });
    }

    /**
     * The page address is the redirect bean's player prefix with the id appended directly.
     */
    private void openPlayerPager(String id) {
        if (redirectBean != null) {
            WebActivity.open(getContext(), redirectBean.getPlayer() + id);
        }
    }

    /**
     * Pads with nulls to at least six entries, the size of the equipment grid: four items gain two
     * null slots, and more than six are kept.
     */
    private List<String> getEquipData(List<String> equipData) {
        List<String> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(equipData)) {
            list.addAll(equipData);
        }
        for (int i = list.size(); i < 6; i++) {
            list.add(null);
        }
        return list;
    }


    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        ImageView leftPlayerIcon;
        ImageView leftHeroIcon;
        ImageView rightPlayerIcon;
        ImageView rightHeroIcon;
        TextView leftPlayerName;
        TextView leftHeroName;
        TextView rightPlayerName;
        TextView rightHeroName;
        TextView position;
        TextView leftPlayerMoney;
        TextView rightPlayerMoney;
        TextView leftPlayerKda;
        TextView rightPlayerKda;
        TextView leftHeroLevel;
        TextView rightHeroLevel;
        RecyclerView leftHeroSkill;
        RecyclerView rightHeroSkill;
        RecyclerView leftHeroGift;
        RecyclerView rightHeroGift;
        RecyclerView dataCompare;
        LinearLayout giftContainer;
        ImageView giftUp;
        ImageView giftDown;

        public ViewHolder(@NonNull View view) {
            super(view);
            leftPlayerIcon = view.findViewById(R.id.iv_left_player_icon);
            leftHeroIcon = view.findViewById(R.id.civ_left_hero_icon);

            rightPlayerIcon = view.findViewById(R.id.iv_right_player_icon);
            rightHeroIcon = view.findViewById(R.id.civ_right_hero_icon);

            leftPlayerName = view.findViewById(R.id.tv_left_player_name);
            leftHeroName = view.findViewById(R.id.tv_left_hero_name);

            rightPlayerName = view.findViewById(R.id.tv_right_player_name);
            rightHeroName = view.findViewById(R.id.tv_right_hero_name);

            position = view.findViewById(R.id.tv_position);

            leftPlayerMoney = view.findViewById(R.id.tv_left_player_money);
            rightPlayerMoney = view.findViewById(R.id.tv_right_player_money);

            leftPlayerKda = view.findViewById(R.id.tv_left_player_kda);
            rightPlayerKda = view.findViewById(R.id.tv_right_player_kda);

            rightHeroLevel = view.findViewById(R.id.tv_right_hero_level);
            leftHeroLevel = view.findViewById(R.id.tv_left_hero_level);

            leftHeroSkill = view.findViewById(R.id.rv_left_hero_skill);
            rightHeroSkill = view.findViewById(R.id.rv_right_hero_skill);


            leftHeroGift = view.findViewById(R.id.rv_left_hero_gift);
            rightHeroGift = view.findViewById(R.id.rv_right_hero_gift);

            giftContainer = view.findViewById(R.id.layout_gift_container);
            giftUp = view.findViewById(R.id.iv_gift_up);
            giftDown = view.findViewById(R.id.iv_gift_down);

            dataCompare = view.findViewById(R.id.rv_data_compare);
        }
    }


    public void setRedirectBean(DoTaRedirectBean redirectBean) {
        this.redirectBean = redirectBean;
    }


    /**
     * setData calls this too; setting it to true collapses the talent panel on every row bound
     * from then on, until a toggle is tapped.
     */
    public void setResetWidget(boolean resetWidget) {
        this.resetWidget = resetWidget;
    }
}
