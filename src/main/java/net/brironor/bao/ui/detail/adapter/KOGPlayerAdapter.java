/*
 * Binds one row per player pairing and sets a left player against a right one. Each row shows
 * avatars, hero name and level, gold, KDA, a six-slot equipment grid, an extra skill icon, an
 * expandable stat comparison list and two mirrored horizontal VS strips. convert runs the four
 * section binders on every bind, and each binder builds new child adapters each time. setData
 * supplies the rows and the left color that is passed to the comparison adapter. When the data
 * type changes, setData also makes rows bound afterwards start collapsed. setRedirectBean gives
 * the URL prefix for player pages, and until it is set, taps on player avatars do nothing.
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
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.entity.kog.KOGRedirectBean;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.CollectionUtils;

/**
 * 选手数据比较
 */
public class KOGPlayerAdapter extends BaseQuickAdapter<KOGDataBean.PlayerBean, KOGPlayerAdapter.ViewHolder> {

    /**
     * Type from the last setData call. It starts at 0, so the first setData with a nonzero type
     * triggers a reset.
     */
    private int dataType;
    /**
     * Adapter-wide flag, not per row. While it is true, every bind forces the comparison section
     * closed. Either the expand click or the collapse click clears it.
     */
    private boolean widgetReset; // 收起展开状态 重置
    private String leftColor;

    /**
     * Null until setRedirectBean is called, and openPlayerPager checks it before opening a page.
     */
    private KOGRedirectBean redirectBean; // 详情页跳转信息

    public KOGPlayerAdapter() {
        super(R.layout.adapter_kog_player);
    }

    /**
     * VS 数据
     */
    private void setPlayerVsData(ViewHolder holder, KOGDataBean.PlayerBean item) {
        // Either side may be null here. A null side only leaves its strip without an adapter.
        final KOGDataBean.PlayerDetailBean left = item.getLeft();
        final KOGDataBean.PlayerDetailBean right = item.getRight();

        holder.leftVsList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // The right strip uses reverseLayout, so its first item sits at the right edge and the
        // strip mirrors the left one.
        holder.rightVsList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,true));

        // The direction flag matches each layout. The left strip gets a gap on each item's right,
        // and the reversed right strip gets a gap on each item's left.
        addRecycleViewDivider(holder.leftVsList,false, 8);
        addRecycleViewDivider(holder.rightVsList,true, 8);

        if (left == null || CollectionUtils.isEmpty(left.getItems())) {
            // Clearing the adapter on a recycled holder drops the previous row's items instead of
            // showing them under this row.
            holder.leftVsList.setAdapter(null);
        } else {
            KOGPlayerVsAdapter vsAdapter = new KOGPlayerVsAdapter(left.getItems());
            holder.leftVsList.setAdapter(vsAdapter);
        }

        if (right == null || CollectionUtils.isEmpty(right.getItems())) {
            holder.rightVsList.setAdapter(null);
        } else {
            KOGPlayerVsAdapter vsAdapter = new KOGPlayerVsAdapter(right.getItems());
            holder.rightVsList.setAdapter(vsAdapter);
        }
    }

    /**
     * 选手/英雄信息
     */
    private void setPlayerNameIcon(ViewHolder holder, KOGDataBean.PlayerBean item) {
        // Unlike the VS binder, this one dereferences left and right directly, so both sides must
        // be present in every row.
        final KOGDataBean.PlayerDetailBean left = item.getLeft();
        final KOGDataBean.PlayerDetailBean right = item.getRight();

        ImageLoader2.create().setUrl(left.getPlayer_avatar())
                .show(holder.leftPlayerIcon);
        ImageLoader2.create().setUrl(left.getHero_avatar())
                .show(holder.leftHeroIcon);
        holder.leftHeroName.setText(left.getHero_name());
        holder.leftMoney.setText(left.getMoney());
        // The gold text is hidden when empty. Setting visibility on both branches matters because
        // the holder may come back from a row that had gold.
        holder.leftMoney.setVisibility(TextUtils.isEmpty(left.getMoney()) ? View.GONE : View.VISIBLE);

        holder.leftKda.setText(left.getKda());
        holder.leftPlayerName.setText(left.getPlayer_name());
        // The level shows only when non-empty. The explicit GONE resets a view that a recycled
        // holder may have left visible.
        if (!TextUtils.isEmpty(left.getHero_level())) {
            holder.leftHeroLevel.setText(left.getHero_level());
            holder.leftHeroLevel.setVisibility(View.VISIBLE);
        } else {
            holder.leftHeroLevel.setVisibility(View.GONE);
        }

        ImageLoader2.create().setUrl(right.getPlayer_avatar())
                .show(holder.rightPlayerIcon);
        ImageLoader2.create().setUrl(right.getHero_avatar())
                .show(holder.rightHeroIcon);
        holder.rightHeroName.setText(right.getHero_name());
        holder.rightMoney.setText(right.getMoney());
        holder.rightMoney.setVisibility(TextUtils.isEmpty(right.getMoney()) ? View.GONE : View.VISIBLE);
        holder.rightKda.setText(right.getKda());
        holder.rightPlayerName.setText(right.getPlayer_name());

        if (!TextUtils.isEmpty(right.getHero_level())) {
            holder.rightHeroLevel.setText(right.getHero_level());
            holder.rightHeroLevel.setVisibility(View.VISIBLE);
        } else {
            holder.rightHeroLevel.setVisibility(View.GONE);
        }

        // Each listener captures this bind's player detail, so a recycled row opens the player it
        // currently shows.
        holder.leftPlayerIcon.setOnClickListener(v-> openPlayerPager(left.getPlayer_id()));
        holder.rightPlayerIcon.setOnClickListener(v-> openPlayerPager(right.getPlayer_id()));
    }

    private void setHeroEquip(ViewHolder holder, KOGDataBean.PlayerBean item) {
        final KOGDataBean.PlayerDetailBean left = item.getLeft();
        final KOGDataBean.PlayerDetailBean right = item.getRight();

        // getEquipData pads the list to six entries, so the three-column grid always holds at
        // least two full rows. The boolean is the side flag for KOGHeroEquipAdapter.
        KOGHeroEquipAdapter adapter1 = new KOGHeroEquipAdapter(getEquipData(left.getEquip()),false);
        holder.leftEquipList.setLayoutManager(new GridLayoutManager(getContext(),3));
        holder.leftEquipList.setAdapter(adapter1);
        // Spacing is reapplied on every bind. The helper first removes the decoration the previous
        // bind added.
        addHeroSkillDivider(holder.leftEquipList);

        KOGHeroEquipAdapter adapter2 = new KOGHeroEquipAdapter(getEquipData(right.getEquip()),true);
        holder.rightEquipList.setLayoutManager(new GridLayoutManager(getContext(),3));
        holder.rightEquipList.setAdapter(adapter2);
        addHeroSkillDivider(holder.rightEquipList);

        // Only the first skill entry is used. INVISIBLE keeps the icon's space in the layout, so
        // an empty skill does not shift the views around it.
        if (CollectionUtils.isEmpty(left.getSkill()) ||
                TextUtils.isEmpty(left.getSkill().get(0))) {
            holder.leftExtSkill.setVisibility(View.INVISIBLE);
        } else {
            holder.leftExtSkill.setVisibility(View.VISIBLE);
            ImageLoader2.create().setUrl(left.getSkill().get(0))
                    .show(holder.leftExtSkill);
        }

        if (CollectionUtils.isEmpty(right.getSkill()) ||
                TextUtils.isEmpty(right.getSkill().get(0))) {
            holder.rightExtSkill.setVisibility(View.INVISIBLE);
        } else {
            holder.rightExtSkill.setVisibility(View.VISIBLE);
            ImageLoader2.create().setUrl(right.getSkill().get(0))
                    .show(holder.rightExtSkill);
        }
    }

    private void addHeroSkillDivider(RecyclerView recycle) {

        // A recycled list holds the single decoration from its last bind. Removing it before
        // adding keeps the count at one instead of piling up spacing.
        for (int iy = 0; iy < recycle.getItemDecorationCount(); ++iy) {
            recycle.removeItemDecoration(recycle.getItemDecorationAt(iy));
        }
        // 增加分割线
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3,
                DisplayUtils.dipToPix(getContext(), 8),
                false);
        recycle.addItemDecoration(itemDecoration);
    }

    /**
     * 装备填补空缺 保持数据的数量和展示一致
     * @param dataList 装备数据
     */
    private List<String> getEquipData(List<String> dataList) {
        // A new list is built, so the caller's equipment list is never modified.
        List<String> temp = new ArrayList<>();

        if (!CollectionUtils.isEmpty(dataList)) {
            temp.addAll(dataList);
        }

        // Nulls are appended up to six entries. Four equips get two nulls, and an empty or null
        // list gives six nulls. A list already longer than six is kept whole.
        for (int i = temp.size(); i < 6; ++i) {
            temp.add(null);
        }
        return temp;
    }

    private void openPlayerPager(String id) {
        // The player id is appended directly to the redirect's player prefix, so the prefix must
        // already end where an id belongs.
        if (redirectBean != null) {
            WebActivity.open(getContext(),redirectBean.getPlayer() + id);
        }
    }

    /**
     * 选手数据比较
     * @param dataList 数据集合
     */
    private void setPlayerPerCompare(ViewHolder holder,List<KOGDataBean.VsCompareBean> dataList) {

        // When the flag is false, visibility is left untouched, so a recycled holder keeps
        // whatever expanded or collapsed state its last row had.
        if (widgetReset) {
            holder.moreDown.setVisibility(View.VISIBLE);
            holder.vsContainer.setVisibility(View.GONE);
        }
        // 点击展开
        holder.moreDown.setOnClickListener(v-> {
            widgetReset = false;
            holder.moreDown.setVisibility(View.GONE);
            holder.vsContainer.setVisibility(View.VISIBLE);
        });

        // 点击收起
        holder.moreUp.setOnClickListener(v-> {
            widgetReset = false;
            holder.moreDown.setVisibility(View.VISIBLE);
            holder.vsContainer.setVisibility(View.GONE);
        });

        if (CollectionUtils.isEmpty(dataList)) {
            // An empty comparison leaves the list with no adapter, so stale rows from a recycled
            // holder disappear.
            holder.compareList.setAdapter(null);
        } else {
            holder.compareList.setLayoutManager(new LinearLayoutManager(getContext()));
            KOGPerCompareAdapter adapter = new KOGPerCompareAdapter(dataList,leftColor,false);
            holder.compareList.setAdapter(adapter);
        }
    }

    /**
     * This uses the same remove-then-add pattern as the grid spacing, keeping one gap decoration
     * per strip across rebinds.
     */
    private void addRecycleViewDivider(RecyclerView recycleView,boolean direction,int padding) {
        for (int iy = 0; iy < recycleView.getItemDecorationCount(); ++iy) {
            recycleView.removeItemDecoration(recycleView.getItemDecorationAt(iy));
        }

        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // The cast relies on setPlayerVsData installing a LinearLayoutManager before this
                // decoration is used.
                LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (manager == null || adapter == null) {
                    return;
                }
                int pos = manager.getPosition(view);

                // The last item gets no gap. With 3 items, positions 0 and 1 get 8dp and position
                // 2 gets none.
                if (pos == adapter.getItemCount() - 1) {
                    return;
                }
                // The dp value is converted to pixels on each offset query using the adapter's
                // context.
                if (!direction) {
                    outRect.right = DisplayUtils.dipToPix(getContext(), padding);
                } else {
                    outRect.left = DisplayUtils.dipToPix(getContext(), padding);
                }
            }
        });
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, KOGDataBean.PlayerBean item) {
        // Names and icons are bound first. Then come the equipment, the collapsible comparison
        // driven by item.getCompare(), and finally the VS strips.
        setPlayerNameIcon(helper,item);
        setHeroEquip(helper,item);
        setPlayerPerCompare(helper,item.getCompare());
        setPlayerVsData(helper,item);
    }

    public void setRedirectBean(KOGRedirectBean redirectBean) {
        this.redirectBean = redirectBean;
    }

    /**
     * If dataType is 1 and setData is called with type 2, widgetReset becomes true and dataType
     * becomes 2. Another call with 2 leaves the flag as it is. setList then replaces the rows.
     */
    public void setData(List<KOGDataBean.PlayerBean> dataList,String leftColor,int type) {
        this.leftColor = leftColor;
        if (type != dataType) {
            setResetWidget(true);
        }
        dataType = type;
        setList(dataList);
    }

    /**
     * Only comparison adapters created on later binds see the new color. Rows already bound keep
     * the old one.
     */
    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }

    /**
     * 切换数据类型时 收起展开状态重置
     */
    public void setResetWidget(boolean reset) {
        widgetReset = reset;
    }

    /**
     * Holds every view the section binders touch, each looked up once per inflated row.
     */
    public static class ViewHolder extends BaseViewHolder {

        ImageView leftPlayerIcon,leftHeroIcon; // 左选手和 英雄 图标
        ImageView rightPlayerIcon,rightHeroIcon; // 右选手和 英雄图标
        TextView leftPlayerName,leftHeroName,leftHeroLevel; // 左选手和 英雄名字 等级
        TextView rightPlayerName,rightHeroName,rightHeroLevel; // 右选手和 英雄名字 等级
        TextView leftMoney,rightMoney;
        TextView leftKda,rightKda;
        RecyclerView leftEquipList,rightEquipList; // 左右选手装备
        ImageView leftExtSkill,rightExtSkill;
        LinearLayout vsContainer; // vs 数据
        RecyclerView leftVsList,rightVsList; // vs 列表
        ImageView moreUp,moreDown; // 收起 展开icon
        RecyclerView compareList; // 选手比较列表

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftPlayerIcon = itemView.findViewById(R.id.iv_left_player_icon);
            leftHeroIcon = itemView.findViewById(R.id.civ_left_hero_icon);
            rightPlayerIcon = itemView.findViewById(R.id.iv_right_player_icon);
            rightHeroIcon = itemView.findViewById(R.id.civ_right_hero_icon);
            leftPlayerName = itemView.findViewById(R.id.tv_left_player_name);
            leftHeroName = itemView.findViewById(R.id.tv_left_hero_name);
            leftHeroLevel = itemView.findViewById(R.id.tv_left_hero_level);
            rightPlayerName = itemView.findViewById(R.id.tv_right_player_name);
            rightHeroName = itemView.findViewById(R.id.tv_right_hero_name);
            rightHeroLevel = itemView.findViewById(R.id.tv_right_hero_level);
            leftMoney = itemView.findViewById(R.id.tv_left_player_money);
            rightMoney = itemView.findViewById(R.id.tv_right_player_money);
            leftKda = itemView.findViewById(R.id.tv_left_player_kda);
            rightKda = itemView.findViewById(R.id.tv_right_player_kda);
            leftEquipList = itemView.findViewById(R.id.rv_left_hero_equip);
            rightEquipList = itemView.findViewById(R.id.rv_right_hero_equip);
            vsContainer = itemView.findViewById(R.id.layout_vs_container);
            leftExtSkill = itemView.findViewById(R.id.iv_left_hero_extskill);
            rightExtSkill = itemView.findViewById(R.id.iv_right_hero_extskill);
            leftVsList = itemView.findViewById(R.id.rv_left_vs_data);
            rightVsList = itemView.findViewById(R.id.rv_right_vs_data);
            moreUp = itemView.findViewById(R.id.iv_more_up);
            moreDown = itemView.findViewById(R.id.iv_more_down);
            compareList = itemView.findViewById(R.id.rv_data_compare);

        }
    }
}
