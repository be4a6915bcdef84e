/*
 * Shows a side-by-side comparison of two players at one position: names, last-update dates, recent
 * win/loss icons, rate text, a radar chart, progress bars, up to three frequent heroes per side,
 * and avatars of alternate players who can be swapped in. onDataChanged stores the link prefixes
 * and then calls onIndicatorClickIndex, which inflates the detailed layout on first use and
 * renders the chosen PositionItem through initData. initData sorts each side's player list once,
 * picks the player at the item's stored index for each side, and fills every section from those
 * two players. Tapping an alternate avatar changes the stored index on currentItem and runs
 * initData again. Avatar and hero taps open prefix-plus-id links, trying a local page first and a
 * web page second.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.nordemex.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.detail.data.GamePositionCompareAllData;
import net.brironor.bao.entity.detail.data.GamePositionCompareAllData.GameVsPlayer;
import net.brironor.bao.entity.detail.data.GamePositionCompareAllData.Hero;
import net.brironor.bao.entity.detail.data.GamePositionCompareAllData.PositionItem;
import net.brironor.bao.entity.detail.data.GamePositionCompareAllData.ProgressItem;
import net.brironor.bao.entity.detail.data.RadarBean;
import net.brironor.bao.entity.detail.data.RadarData;
import net.brironor.bao.view.RadarView;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.CollectionUtils;
import unnamed.UrlRouter;

/**
 * Owns all child views of one comparison block; the item layout is built lazily, so every field
 * below except contentLayout stays null until initView runs.
 */
public class GamePositionItemView extends GameIndicatorItemView<GamePositionCompareAllData> {

    // 顶层
    private LinearLayout contentLayout;
    // 内容
    private LinearLayout itemLayout;
    // 左侧选手
    private TextView leftPlayerName;
    private TextView leftLastTime;
    private ImageView leftPlayerImage;
    /**
     * Holds the alternate-player avatars and the change icon for the left side;
     * setOneSidePlayerInfo fills it.
     */
    private LinearLayout leftSelectContainer;
    // 右侧选手
    private TextView rightPlayerName;
    private TextView rightLastTime;
    private ImageView rightPlayerImage;
    /**
     * Right-side counterparts are found with the same child ids as the left, so each lookup is
     * scoped to its own side's subtree.
     */
    private LinearLayout rightSelectContainer;

    // 近几场
    private LinearLayout leftResultLayout;
    /**
     * The right row is filled from a reversed copy of the results, so its order mirrors the left
     * row.
     */
    private LinearLayout rightResultLayout;

    // 胜率
    private TextView leftRateText;
    private TextView rightRateText;

    // 常用英雄
    private LinearLayout leftOftenHeroLayout;
    private LinearLayout rightOftenHeroLayout;

    // 雷达图
    private RadarView radarView;
    // vs列表
    private GameProgressListView progressListView;

    // 当前选中的下标
    private int selectedIndex = -1;

    // 颜色常量
    // 左侧颜色
    private final int leftColor = R.color.color_ff4f4f;
    // 右侧颜色
    private final int rightColor = R.color.color_3d73f3;
    // 最底层颜色
    private final int baseColor = R.color.color_eaeaea;

    /**
     * Radar axis labels from data.player_vs_map; the chart is drawn only when both players' map
     * lists have the same size as this list.
     */
    private List<String> radarLabels;
    /**
     * Progress-bar labels from data.player_vs_cn; used the same way for the vs lists.
     */
    private List<String> progressLabels;

    /**
     * Prefixes that a player_id or hero id is appended to for tap links; they stay null until
     * onDataChanged, and a null or empty prefix means no link is set.
     */
    private String playerUrl;
    private String heroUrl;

    /**
     * The item currently on screen; playerClickListener writes its selected indices and re-renders
     * it.
     */
    private PositionItem currentItem;

    public GamePositionItemView(Context context) {
        super(context);
        // Only the outer shell is inflated here; the detailed item layout is built on the first
        // indicator click.
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout directly to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_game_bat_caompare_content, this);

        contentLayout = findViewById(R.id.ll_content);
        contentLayout.setPadding(0, 0, 0, DisplayUtils.dipToPix(context, 10));
    }

    private void initView() {
        // Inflated without a parent, so its size comes from the params passed to addView on the
        // next line.
        itemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_game_position_item_view, null);
        contentLayout.addView(itemLayout, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View leftPlayer = itemLayout.findViewById(R.id.ll_left_player_info);
        // 左侧选手信息
        leftPlayerName = leftPlayer.findViewById(R.id.tv_left_player_name);
        leftLastTime = leftPlayer.findViewById(R.id.tv_last_up);
        leftPlayerImage = leftPlayer.findViewById(R.id.iv_left_player);
        leftSelectContainer = leftPlayer.findViewById(R.id.ll_select_container);

        // 右侧选手信息
        View rightPlayer = itemLayout.findViewById(R.id.rl_right_player_info);
        rightPlayerName = rightPlayer.findViewById(R.id.tv_left_player_name);
        rightLastTime = rightPlayer.findViewById(R.id.tv_last_up);
        rightPlayerImage = rightPlayer.findViewById(R.id.iv_left_player);
        rightSelectContainer = rightPlayer.findViewById(R.id.ll_select_container);

        // 近几场
        leftResultLayout = itemLayout.findViewById(R.id.ll_left_result);
        rightResultLayout = itemLayout.findViewById(R.id.ll_right_result);

        // 胜率
        leftRateText = itemLayout.findViewById(R.id.tv_left_rate);
        rightRateText = itemLayout.findViewById(R.id.tv_right_rate);

        // 常用英雄
        leftOftenHeroLayout = itemLayout.findViewById(R.id.ll_often_use_hero_left);
        rightOftenHeroLayout = itemLayout.findViewById(R.id.ll_often_use_hero_right);

        // 进度条
        progressListView = itemLayout.findViewById(R.id.ll_progress_list);
        // 雷达图
        radarView = itemLayout.findViewById(R.id.rv_game_player);
        // The final false argument is passed through to the radar view as given.
        radarView.setLayerColor(new ArrayList<Integer>() {
            {
                add(0x0d2e9fff);
                add(0x1a2e9fff);
                add(0x262e9fff);
                add(0x332e9fff);
            }
        }, false);
        radarView.setEmptyHint("暂无数据");
        ((LinearLayout.LayoutParams) radarView.getLayoutParams()).height = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPix(getContext(), 219);
    }

    /**
     * Renders one position item: the selected player of each side fills every section, and the
     * full item is passed on so the non-selected players appear as alternates.
     */
    private void initData(PositionItem item) {
        GameVsPlayer leftData = null;
        GameVsPlayer rightData = null;
        // Sorting is in place and flagged so it happens once per item; mLeftIndex and mRightIndex
        // refer to positions in the sorted list. Collections.sort needs GameVsPlayer to be
        // Comparable or it throws ClassCastException.
        if (!item.mLeftSorted && CollectionUtils.getListSize(item.left) > 0) {
            Collections.sort(item.left);
            item.mLeftSorted = true;
        }
        if (!item.mRightSorted && CollectionUtils.getListSize(item.right) > 0) {
            Collections.sort(item.right);
            item.mRightSorted = true;
        }
        // Each side is looked up on its own, so a failed lookup falls back to an empty player for
        // that side only. This also covers null lists and out-of-range indices.
        try {
            leftData = item.left.get(item.mLeftIndex);
        } catch (Exception e) {
            // 下标越界时使用空数据
        }
        try {
            rightData = item.right.get(item.mRightIndex);
        } catch (Exception e) {
            // 下标越界时使用空数据
        }

        // A blank player lets every section below run and clear its views instead of keeping the
        // previous player's data.
        if (leftData == null) {
            leftData = new GameVsPlayer();
        }

        if (rightData == null) {
            rightData = new GameVsPlayer();
        }
        // 左侧选手昵称和更新时间
        leftPlayerName.setText(leftData.player);
        leftLastTime.setText(getTime(leftData.last_time));

        // 右侧选手昵称和更新时间
        rightPlayerName.setText(rightData.player);
        rightLastTime.setText(getTime(rightData.last_time));

        // 近几场
        setWinValue(leftResultLayout, leftData.result);
        // Copied before reversing so the data list is not changed; for example results W, L, L
        // show on the right as L, L, W.
        List<String> tempResultList = rightData.result != null ? new ArrayList<>(rightData.result) : new ArrayList<>();
        Collections.reverse(tempResultList);
        setWinValue(rightResultLayout, tempResultList);

        // 胜率
        leftRateText.setText(leftData.rate != null ? leftData.rate : "");
        rightRateText.setText(rightData.rate != null ? rightData.rate : "");

        // 雷达图
        setRadarData(radarView, leftData, leftColor, rightData, rightColor, radarLabels);

        // 进度条
        setProgressData(leftData, rightData, progressLabels, progressListView);

        // 英雄
        setOftenHeroS(leftOftenHeroLayout, rightOftenHeroLayout, leftData.hero, rightData.hero);

        // 选手图片和更换选手
        setPlayerData(leftPlayerImage, leftSelectContainer, rightPlayerImage, rightSelectContainer, item);

    }

    /**
     * Entry point for switching positions: index must be valid for data.list, otherwise get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onIndicatorClickIndex(int index, GamePositionCompareAllData data) {
        if (selectedIndex == index) {
            return;
        }
        // Builds the detailed layout once, on first use.
        if (itemLayout == null) {
            initView();
        }

        radarLabels = data.player_vs_map;
        progressLabels = data.player_vs_cn;
        PositionItem item = data.list.get(index);
        currentItem = item;
        initData(item);
    }

    @Override
    public void onDataChanged(int index, GamePositionCompareAllData data) {
        // The prefixes must be stored before rendering, because setOneSidePlayerInfo and
        // setOneSideHero read them.
        this.playerUrl = data.mPlayerUrl;
        this.heroUrl = data.mHeroUrl;
        onIndicatorClickIndex(index, data);
    }

    /**
     * 获取日期
     */
    private String getTime(String s) {
        try {
            long res = Long.parseLong(s);
            Date date = new Date(res * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            return sdf.format(date);
        } catch (Exception e) {
            // 解析失败时原样返回
        }
        return s;
    }

    /**
     * 近几场
     */
    private void setWinValue(LinearLayout layout, List<String> list) {
        // Clears old icons, then adds one 12dp icon per entry with a 3dp right margin; it stops at
        // the first entry that is not w or l, so W, x, L shows a single icon.
        layout.removeAllViews();
        if (list == null) {
            return;
        }
        Context context = layout.getContext();
        for (String kind : list) {
            int drawableId = getDrawable(context, kind);
            if (drawableId < 0) {
                break;
            }

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(getDrawable(context, kind));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dipToPix(context, 12), DisplayUtils.dipToPix(context, 12));
            layoutParams.rightMargin = DisplayUtils.dipToPix(context, 3);
            layout.addView(imageView, layoutParams);
        }
    }

    /**
     * Maps w or l, in either case, to the win or lose drawable and returns -1 for null or anything
     * else; setWinValue treats -1 as the end of the row.
     */
    private int getDrawable(Context context, String kind) {
        if (kind == null) {
            return -1;
        }
        kind = kind.toLowerCase();
        if (TextUtils.equals("w", kind)) {
            return R.drawable.icon_game_win;
        }
        if (TextUtils.equals("l", kind)) {
            return R.drawable.icon_game_lose;
        }
        return -1;
    }

    /**
     * 选手图片
     */
    private void setPlayerData(final ImageView leftImageView, LinearLayout leftSelectContainer, final ImageView rightImageView, LinearLayout rightSelectContainer, PositionItem item) {
        // A side with no players hides both its main avatar and its alternates container.
        if (CollectionUtils.getListSize(item.left) == 0) {
            leftImageView.setVisibility(View.INVISIBLE);
            leftSelectContainer.setVisibility(View.INVISIBLE);
        } else {
            // Sorts here too if initData has not already, so indices match the same order in both
            // places.
            if (!item.mLeftSorted) {
                Collections.sort(item.left);
                item.mLeftSorted = true;
            }
            // Passes a copy because setOneSidePlayerInfo removes the selected player from the list
            // it receives.
            setOneSidePlayerInfo(leftImageView, leftSelectContainer, new ArrayList<>(item.left), item.mLeftIndex, true);
        }

        if (CollectionUtils.getListSize(item.right) == 0) {
            rightImageView.setVisibility(View.INVISIBLE);
            rightSelectContainer.setVisibility(View.INVISIBLE);
        } else {
            if (!item.mRightSorted) {
                Collections.sort(item.right);
                item.mRightSorted = true;
            }
            setOneSidePlayerInfo(rightImageView, rightSelectContainer, new ArrayList<>(item.right), item.mRightIndex, false);
        }
    }

    /**
     * 设置左侧或右侧主图和更换的图
     */
    private void setOneSidePlayerInfo(final ImageView imageView, LinearLayout selectContainer, final List<GameVsPlayer> players, final int index, boolean isLeft) {
        // An index past the end hides the avatar and its alternates; the left container is always
        // shown otherwise, while the right one needs at least two players.
        if (index < players.size()) {
            imageView.setVisibility(View.VISIBLE);
            if (isLeft) {
                selectContainer.setVisibility(View.VISIBLE);
            } else {
                selectContainer.setVisibility(players.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            }

            ImageLoader2.create().setUrl(players.get(index).player_logo).show(imageView);
            // Removes the shown player so the rest of the list holds only alternates; with four
            // players and index 1, the alternates are players 0, 2 and 3 in that order.
            GameVsPlayer tempPlayerModel = players.remove(index);
            // The link tag is prefix plus player_id; without both, the tag is cleared, and
            // linkClickListener then ignores the tap.
            if (!TextUtils.isEmpty(this.playerUrl) && !TextUtils.isEmpty(tempPlayerModel.player_id)) {
                imageView.setOnClickListener(linkClickListener);
                imageView.setTag(this.playerUrl + tempPlayerModel.player_id);
            } else {
                imageView.setTag(null);
            }
            int viewCount = selectContainer.getChildCount();
            int playerCount = players.size();

            List<ImageView> tempList = new ArrayList<>();

            ImageView changeImageView = null;
            // Every child is cast to ImageView; GamePlayerCircleImageView children become avatar
            // slots, and the child with id iv_left_change_player becomes the change icon.
            for (int i = 0; i < viewCount; i++) {
                ImageView view = (ImageView) selectContainer.getChildAt(i);
                if (!(view instanceof GamePlayerCircleImageView)) {
                    if (R.id.iv_left_change_player == view.getId()) {
                        changeImageView = view;
                    }
                    continue;
                }
                if (isLeft) {
                    tempList.add(view);
                } else {// 右侧数据刚好相反
                    // Right-side slots are collected in reverse child order, so the first
                    // alternate fills the last child.
                    tempList.add(0, view);
                }
            }
            boolean needShowChange = false;
            int playerShowIndex = 0;

            int tempSize = tempList.size();
            // Alternates fill slots in order and extra slots are hidden; with three slots and two
            // alternates, slots 0 and 1 show and slot 2 is invisible. The change icon shows only
            // if at least one alternate was placed.
            for (int i = 0; i < tempSize; i++) {
                ImageView view = tempList.get(i);
                if (playerShowIndex < playerCount) {
                    needShowChange = true;
                    view.setVisibility(View.VISIBLE);
                    ImageLoader2.create().setUrl(players.get(playerShowIndex).player_logo).show(view);
                    view.setOnClickListener(playerClickListener);
                    // The tag is the player object itself, which playerClickListener finds in
                    // currentItem with indexOf; the copied list holds the same objects.
                    view.setTag(players.get(playerShowIndex));
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                playerShowIndex++;
            }
            if (changeImageView != null) {
                changeImageView.setVisibility(needShowChange ? View.VISIBLE : View.INVISIBLE);
            }

        } else {
            imageView.setVisibility(View.INVISIBLE);
            selectContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 进度条
     */
    private void setProgressData(GameVsPlayer leftGameVsPlayer, GameVsPlayer rightGameVsPlayer, List<String> progressLabels, GameProgressListView progressListView) {
        // Bars are shown only when the left vs list, the right vs list and the labels all have the
        // same non-zero size; otherwise the whole list is hidden.
        int tempSize = CollectionUtils.getListSize(leftGameVsPlayer.vs);
        int rightSize = CollectionUtils.getListSize(rightGameVsPlayer.vs);
        int labelSize = CollectionUtils.getListSize(progressLabels);
        if (tempSize == rightSize && tempSize == labelSize && tempSize != 0) {
            List<ProgressItem> leftList = new ArrayList<>();
            List<ProgressItem> rightList = new ArrayList<>();

            int index = 0;
            for (String value : leftGameVsPlayer.vs) {
                ProgressItem item = new ProgressItem();
                item.value = value;
                // A label that is a substring of the literal "kda,KDA", such as kda or KDA, gets
                // that player's kda_ext attached as an extra value.
                if (progressLabels.get(index) != null && "kda,KDA".contains(progressLabels.get(index))) {
                    item.value_ext = leftGameVsPlayer.kda_ext;
                }
                leftList.add(item);
                index++;
            }


            index = 0;
            for (String value : rightGameVsPlayer.vs) {
                ProgressItem item = new ProgressItem();
                item.value = value;
                if (progressLabels.get(index) != null && "kda,KDA".contains(progressLabels.get(index))) {
                    item.value_ext = rightGameVsPlayer.kda_ext;
                }
                rightList.add(item);
                index++;
            }

            progressListView.setData(leftList, rightList, progressLabels);
            progressListView.setVisibility(View.VISIBLE);
        } else {
            progressListView.setVisibility(View.GONE);
        }
    }

    /**
     * 雷达图
     */
    private void setRadarData(RadarView radarView, GameVsPlayer leftGameVsPlayer, int leftColor, GameVsPlayer rightGameVsPlayer,
                              int rightColor, List<String> radarLabels) {
        // Clears earlier datasets so a player switch does not stack polygons.
        radarView.clearRadarData();

        List<RadarBean> leftBeans = new ArrayList<>();
        List<RadarBean> rightBeans = new ArrayList<>();

        int leftSize = CollectionUtils.getListSize(leftGameVsPlayer.map);
        int rightSize = CollectionUtils.getListSize(rightGameVsPlayer.map);
        int labelSize = CollectionUtils.getListSize(radarLabels);
        // Both bean lists are filled in one loop, each axis getting a fixed max of "100", so they
        // are either both empty or both the same size.
        if (leftSize == rightSize && leftSize == labelSize && leftSize > 0) {
            for (int i = 0; i < leftSize; i++) {
                RadarBean leftBean = new RadarBean();
                leftBean.setText(radarLabels.get(i));
                leftBean.setValue(leftGameVsPlayer.map.get(i));
                leftBean.setMax("100");
                leftBeans.add(leftBean);


                RadarBean rightBean = new RadarBean();
                rightBean.setText(radarLabels.get(i));
                rightBean.setValue(rightGameVsPlayer.map.get(i));
                rightBean.setMax("100");
                rightBeans.add(rightBean);
            }
        }

        int leftSpanSize = CollectionUtils.getListSize(leftBeans);
        int rightSpanSize = CollectionUtils.getListSize(rightBeans);

        // 两边都为空
        if (leftSpanSize == 0 && rightSpanSize == 0) {
            radarView.clearRadarData();
        } else {
            // Since both lists have the same size here, the left set is added without refresh and
            // the right set with refresh, so the chart redraws once with both sets.
            setRadarValue(radarView, leftBeans, leftColor, rightSpanSize == 0);
            setRadarValue(radarView, rightBeans, rightColor, true);
        }
    }

    /**
     * 雷达图数值
     */
    private void setRadarValue(RadarView radarView, List<RadarBean> list, int colorId, boolean isRefresh) {
        if (CollectionUtils.getListSize(list) == 0) {
            return;
        }
        List<String> vertexList = new ArrayList<>();
        List<String> valueStringList = new ArrayList<>();
        List<Float> maxList = new ArrayList<>();
        List<Float> valuesList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            RadarBean bean = list.get(j);
            valueStringList.add(bean.getValue());
            vertexList.add(bean.getText());
            try {
                valuesList.add(Float.parseFloat(bean.getValue()));
            } catch (Exception e) {
                valuesList.add(0f);
            }
            try {
                maxList.add(Float.parseFloat(bean.getMax()));
            } catch (Exception e) {
                maxList.add(0f);
            }
        }
        radarView.setVertexText(vertexList, false);
        radarView.setMaxValues(maxList, false);

        RadarData data = new RadarData(valuesList);
        data.setValueText(valueStringList);
        data.setValueTextEnable(true);
        data.setColor(getContext().getResources().getColor(colorId));
        radarView.addData(data, isRefresh, false);
    }

    /**
     * 常用英雄
     */
    private void setOftenHeroS(LinearLayout leftOftenHeroLayout, LinearLayout rightOftenHeroLayout, List<Hero> leftHero, List<Hero> rightHero) {
        int leftHeroSize = CollectionUtils.getListSize(leftHero);
        int rightHeroSize = CollectionUtils.getListSize(rightHero);
        if (leftHeroSize == 0 && rightHeroSize == 0) {
            ((View) (leftOftenHeroLayout.getParent())).setVisibility(View.GONE);
            return;
        }

        ((View) (leftOftenHeroLayout.getParent())).setVisibility(View.VISIBLE);
        setOneSideHero(leftOftenHeroLayout, leftHero, true);
        setOneSideHero(rightOftenHeroLayout, rightHero, false);
    }

    /**
     * Swaps in a tapped alternate: the tagged player is looked up in the left list first and then
     * in the right list, the matching index is stored, and initData re-renders so it becomes the
     * main avatar and the old one becomes an alternate.
     */
    private OnClickListener playerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (currentItem == null) {
                return;
            }
            if (tag == null || !(tag instanceof GameVsPlayer)) {
                return;
            }
            boolean toUpdate = false;
            if (currentItem.left != null) {
                int leftIndex = currentItem.left.indexOf(tag);
                if (leftIndex >= 0) {
                    currentItem.mLeftIndex = leftIndex;
                    toUpdate = true;
                }
            }

            if (!toUpdate && currentItem.right != null) {
                int rightIndex = currentItem.right.indexOf(tag);
                if (rightIndex >= 0) {
                    currentItem.mRightIndex = rightIndex;
                    toUpdate = true;
                }
            }

            if (toUpdate) {
                initData(currentItem);
            }
        }
    };


    /**
     * Shows at most three heroes as avatar plus win/lose text such as 5/2; heroes with neither
     * avatar nor id are skipped and do not count. The right side uses a reversed copy with left
     * margins, so right list A, B, C, D shows D, C, B.
     */
    private void setOneSideHero(LinearLayout oftenHeroLayout, List<Hero> list, boolean isLeft) {
        oftenHeroLayout.removeAllViews();
        if (CollectionUtils.getListSize(list) == 0) {
            return;
        }
        List<Hero> tempList = new ArrayList<>(list);
        if (!isLeft) {
            Collections.reverse(tempList);
        }
        Context context = oftenHeroLayout.getContext();

        int heroShowIndex = 0;
        for (Hero hero : tempList) {
            if (heroShowIndex >= 3) {
                break;
            }
            if (TextUtils.isEmpty(hero.avatar) && TextUtils.isEmpty(hero.id)) {
                continue;
            }

            LinearLayout rootView = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.layout_circle_text_view, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isLeft) {
                layoutParams.rightMargin = DisplayUtils.dipToPix(context, 10);
            } else {
                layoutParams.leftMargin = DisplayUtils.dipToPix(context, 10);
            }

            ImageView heroImageView = rootView.findViewById(R.id.iv_hero);
            TextView valueTextView = rootView.findViewById(R.id.tv_value);

            ImageLoader2.create()
                    .setUrl(hero.avatar).show(heroImageView);

            valueTextView.setText(hero.win + "/" + hero.lose);
            oftenHeroLayout.addView(rootView, layoutParams);
            // Hero link tag is prefix plus id; without both, the tag is null and taps do nothing.
            if (!TextUtils.isEmpty(this.heroUrl) && !TextUtils.isEmpty(hero.id)) {
                rootView.setTag(this.heroUrl + hero.id);
                rootView.setOnClickListener(linkClickListener);
            } else {
                rootView.setTag(null);
            }

            heroShowIndex++;
        }
    }

    /**
     * Opens the link stored in the view's tag: it tries a local page through UrlRouter with a
     * source label and falls back to WebActivity when that returns false; non-string, null or
     * empty tags are ignored.
     */
    private OnClickListener linkClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            if (!(tag instanceof String)) {
                return;
            }
            String link = (String) tag;
            if (TextUtils.isEmpty(link)) {
                return;
            }
            boolean result = UrlRouter.openLocalPage(
                    v.getContext(),
                    link,
                    "赛程内页"
            );
            if (!result) {
                WebActivity.open(getContext(), link);
            }
        }
    };
}
