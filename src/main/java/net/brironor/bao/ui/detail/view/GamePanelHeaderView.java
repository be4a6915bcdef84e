/*
 * Renders a match panel header with each team's logo and name, a win marker, a progress bar, tower
 * counts, five grayscale bans and five picks per side, and two rows of mirrored head-to-head
 * values, above a horizontal tab strip that lists every panel. initView inflates the layout,
 * caches the views and icons, and builds the label icon maps, and setUp(data, index) relies on all
 * of them. setUp(data, index) stores the data and the chosen panel in fields, then fills every
 * block from that panel. Clicks on team and hero views read those fields at click time and open a
 * URL in WebActivity, built from a redirect prefix plus an id. Tab taps and locationTabPosition
 * pass a position to an outside TabClickListener, which decides what to show next.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordemex.selector.drawable.DrawableCreator;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.detail.data.GameBanPickItem;
import net.brironor.bao.entity.detail.data.GamePanelBean;
import net.brironor.bao.entity.detail.data.GamePanelData;
import net.brironor.bao.entity.detail.data.GameRedirectObj;
import net.brironor.bao.entity.detail.data.GameVsAppBean;
import net.brironor.bao.ui.detail.adapter.GameTabAdapter;
import net.brironor.bao.view.progress.GameProgressBarView;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.CollectionUtils;
import unnamed.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Header cell whose content comes from the two-argument setUp; it also handles clicks on the team
 * logos and names itself.
 */
public class GamePanelHeaderView extends BaseViewCell<GamePanelData> implements View.OnClickListener {
    private ImageView leftLogo;
    private TextView leftName;
    private ImageView rightLogo;
    private TextView rightName;
    private ImageView leftTower;
    private ImageView rightTower;
    private TextView leftTowerNum;
    private TextView leftTowerName;
    private TextView rightTowerNum;
    private TextView rightTowerName;
    private ImageView leftBan1, leftBan2, leftBan3, leftBan4, leftBan5;
    private ImageView rightBan1, rightBan2, rightBan3, rightBan4, rightBan5;
    private ImageView leftPick1, leftPick2, leftPick3, leftPick4, leftPick5;
    private ImageView rightPick1, rightPick2, rightPick3, rightPick4, rightPick5;
    private TextView leftVs1Num, leftVs1Name, leftVs2Num, leftVs2Name, leftVs3Num, leftVs3Name, leftVs4Num,
            leftVs5Num, leftVs6Num, rightVs1Num, rightVs1Name, rightVs2Num, rightVs2Name,
            rightVs3Num, rightVs3Name, rightVs4Num, rightVs5Num, rightVs6Num;
    private ImageView leftVs4Label, leftVs5Label, leftVs6Label, rightVs4Label, rightVs5Label, rightVs6Label;
    private ViewGroup leftVs4Container, leftVs5Container, leftVs6Container,
            rightVs4Container, rightVs5Container, rightVs6Container;
    private RecyclerView tabRecycler;

    /**
     * Label icon maps keyed by item type, one per side color; getLabelIcon picks a map from the
     * side color and looks the type up in it.
     */
    private HashMap<String, Integer> blueLabelIcons;
    private HashMap<String, Integer> redLabelIcons;
    private Drawable winIcon, redTowerIcon, blueTowerIcon;
    private GameTabAdapter<GamePanelBean> tabAdapter;
    /**
     * Panel chosen by the last setUp; the team and hero click handlers read it when clicked, not
     * when bound.
     */
    private GamePanelBean currentPanel;
    /**
     * Last data passed to setUp; click handlers take their redirect URL prefixes from it.
     */
    private GamePanelData data;
    private GameProgressBarView progressBar;
    private ConstraintLayout banLayout;
    private ConstraintLayout pickLayout;
    private ConstraintLayout towerLayout;
    private ViewGroup vs1Layout;
    private ViewGroup vs2Layout;

    public GamePanelHeaderView(@NonNull Context context) {
        super(context);
    }

    public GamePanelHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GamePanelHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the panel layout into this view and caches every child view and shared drawable, so
     * setUp and the click handlers need no lookups later.
     */
    @Override
    public void initView() {
        inflate(getContext(), R.layout.layout_game_panel, this);
        // One win icon instance serves both team names; setUp attaches it to at most the winning
        // side or sides.
        winIcon = getResources().getDrawable(R.drawable.icon_game_win);
        redTowerIcon = getResources().getDrawable(R.drawable.live_ic_tower_red);
        blueTowerIcon = getResources().getDrawable(R.drawable.live_ic_tower_blue);
        tabRecycler = findViewById(R.id.recycler_labels);

        leftLogo = findViewById(R.id.civ_left_logo);
        leftName = findViewById(R.id.tv_left_name);
        rightLogo = findViewById(R.id.civ_right_logo);
        rightName = findViewById(R.id.tv_right_name);
        leftTower = findViewById(R.id.iv_left_tower);
        rightTower = findViewById(R.id.iv_right_tower);
        leftTowerNum = findViewById(R.id.tv_left_tower_num);
        leftTowerName = findViewById(R.id.tv_left_tower_name);
        rightTowerNum = findViewById(R.id.tv_right_tower_num);
        rightTowerName = findViewById(R.id.tv_right_tower_name);
        leftBan1 = findViewById(R.id.civ_left_ban1);
        leftBan2 = findViewById(R.id.civ_left_ban2);
        leftBan3 = findViewById(R.id.civ_left_ban3);
        leftBan4 = findViewById(R.id.civ_left_ban4);
        leftBan5 = findViewById(R.id.civ_left_ban5);
        rightBan1 = findViewById(R.id.civ_right_ban1);
        rightBan2 = findViewById(R.id.civ_right_ban2);
        rightBan3 = findViewById(R.id.civ_right_ban3);
        rightBan4 = findViewById(R.id.civ_right_ban4);
        rightBan5 = findViewById(R.id.civ_right_ban5);
        leftPick1 = findViewById(R.id.civ_left_pick1);
        leftPick2 = findViewById(R.id.civ_left_pick2);
        leftPick3 = findViewById(R.id.civ_left_pick3);
        leftPick4 = findViewById(R.id.civ_left_pick4);
        leftPick5 = findViewById(R.id.civ_left_pick5);
        rightPick1 = findViewById(R.id.civ_right_pick1);
        rightPick2 = findViewById(R.id.civ_right_pick2);
        rightPick3 = findViewById(R.id.civ_right_pick3);
        rightPick4 = findViewById(R.id.civ_right_pick4);
        rightPick5 = findViewById(R.id.civ_right_pick5);
        // Each head-to-head row is a container that reuses the same child ids, so every lookup
        // goes through its own row container; a plain lookup of tv_num from this view would return
        // only the first match the search reaches.
        leftVs1Num = findViewById(R.id.view_left_vs1).findViewById(R.id.tv_num);
        leftVs1Name = findViewById(R.id.view_left_vs1).findViewById(R.id.tv_name);
        leftVs2Num = findViewById(R.id.view_left_vs2).findViewById(R.id.tv_num);
        leftVs2Name = findViewById(R.id.view_left_vs2).findViewById(R.id.tv_name);
        leftVs3Num = findViewById(R.id.view_left_vs3).findViewById(R.id.tv_num);
        leftVs3Name = findViewById(R.id.view_left_vs3).findViewById(R.id.tv_name);
        leftVs4Num = findViewById(R.id.view_left_vs4).findViewById(R.id.tv_num);
        leftVs4Label = findViewById(R.id.view_left_vs4).findViewById(R.id.iv_label);
        leftVs5Num = findViewById(R.id.view_left_vs5).findViewById(R.id.tv_num);
        leftVs5Label = findViewById(R.id.view_left_vs5).findViewById(R.id.iv_label);
        leftVs6Num = findViewById(R.id.view_left_vs6).findViewById(R.id.tv_num);
        leftVs6Label = findViewById(R.id.view_left_vs6).findViewById(R.id.iv_label);
        leftVs4Container = findViewById(R.id.view_left_vs4);
        leftVs5Container = findViewById(R.id.view_left_vs5);
        leftVs6Container = findViewById(R.id.view_left_vs6);

        rightVs1Num = findViewById(R.id.view_right_vs1).findViewById(R.id.tv_num);
        rightVs1Name = findViewById(R.id.view_right_vs1).findViewById(R.id.tv_name);
        rightVs2Num = findViewById(R.id.view_right_vs2).findViewById(R.id.tv_num);
        rightVs2Name = findViewById(R.id.view_right_vs2).findViewById(R.id.tv_name);
        rightVs3Num = findViewById(R.id.view_right_vs3).findViewById(R.id.tv_num);
        rightVs3Name = findViewById(R.id.view_right_vs3).findViewById(R.id.tv_name);
        rightVs4Num = findViewById(R.id.view_right_vs4).findViewById(R.id.tv_num);
        rightVs4Label = findViewById(R.id.view_right_vs4).findViewById(R.id.iv_label);
        rightVs5Num = findViewById(R.id.view_right_vs5).findViewById(R.id.tv_num);
        rightVs5Label = findViewById(R.id.view_right_vs5).findViewById(R.id.iv_label);
        rightVs6Num = findViewById(R.id.view_right_vs6).findViewById(R.id.tv_num);
        rightVs6Label = findViewById(R.id.view_right_vs6).findViewById(R.id.iv_label);
        rightVs4Container = findViewById(R.id.view_right_vs4);
        rightVs5Container = findViewById(R.id.view_right_vs5);
        rightVs6Container = findViewById(R.id.view_right_vs6);
        banLayout = findViewById(R.id.cl_ban);
        pickLayout = findViewById(R.id.cl_pick);
        towerLayout = findViewById(R.id.cl_tower);
        vs1Layout = findViewById(R.id.cl_vs1);
        vs2Layout = findViewById(R.id.cl_vs2);
        progressBar = findViewById(R.id.moreProgressBarView);

        // Only logos and names use this view's own onClick; ban and pick slots get a per-slot
        // HeroClickListener inside setUp instead.
        leftLogo.setOnClickListener(this);
        leftName.setOnClickListener(this);
        rightLogo.setOnClickListener(this);
        rightName.setOnClickListener(this);
        initDrawable();
    }

    /**
     * Both maps hold the same three type keys, so a type that resolves on one side also resolves
     * on the other; a type not listed here makes getLabelIcon return null.
     */
    private void initDrawable() {
        blueLabelIcons = new HashMap<>();
        redLabelIcons = new HashMap<>();
        blueLabelIcons.put("blue_dragon", R.drawable.live_ic_dalong_blue);
        blueLabelIcons.put("dragon", R.drawable.live_ic_xiaolong_blue);
        blueLabelIcons.put("rift_herald", R.drawable.live_ic_chaojibing_blue);
        redLabelIcons.put("blue_dragon", R.drawable.live_ic_dalong_red);
        redLabelIcons.put("dragon", R.drawable.live_ic_xiaolong_red);
        redLabelIcons.put("rift_herald", R.drawable.live_ic_chaojibing_red);
    }

    /**
     * Opens the team page: the redirect team prefix followed by the id of the clicked side's team
     * in the current panel. The click does nothing when no data, redirect or panel is set yet, or
     * when that side's team is null.
     */
    @Override
    public void onClick(View v) {
        if (data == null || data.getRedirect() == null || currentPanel == null) {
            return;
        }
        GameRedirectObj redirect = data.getRedirect();
        if ((v == leftLogo || v == leftName) && currentPanel.getTeam() != null && currentPanel.getTeam().getLeft() != null) {
            WebActivity.open(getContext(), redirect.getTeam() + currentPanel.getTeam().getLeft().getId());
        } else if ((v == rightLogo || v == rightName) && currentPanel.getTeam() != null && currentPanel.getTeam().getRight() != null) {
            WebActivity.open(getContext(), redirect.getTeam() + (currentPanel.getTeam().getRight().getId()));
        }
    }

    /**
     * Left empty; content comes only from the two-argument overload, so calling this one changes
     * nothing on screen.
     */
    @Override
    public void setUp(GamePanelData data) {

    }

    /**
     * Set after the first successful setUp. The tab strip is built again whenever a later call
     * passes a different list.
     */
    private boolean tabDataSet;
    /**
     * The list reference the tab strip was last built from; setUp compares against it by identity.
     */
    private List<GamePanelBean> tabPanels;

    /**
     * Fills the header from the panel at index in data's list. Nothing is drawn unless that panel
     * has a team with at least one side. Each optional block is shown or hidden by whether its
     * data is present, so a reused header does not keep a previous panel's content.
     */
    public void setUp(GamePanelData data, int index) {
        // Any exception in the body ends the update silently; fields and views already set before
        // it keep their new values, and everything after it stays as before.
        try {
            this.data = data;
            // An index past the list end throws here and is absorbed by the catch, so data is
            // already replaced but currentPanel still holds the previous panel.
            currentPanel = data.getList().get(index);
            if (currentPanel != null && currentPanel.getTeam() != null && (currentPanel.getTeam().getLeft() != null || currentPanel.getTeam().getRight() != null)) {
                // Builds tabs on the first call and again only when a different list object
                // arrives. For example, a second call with the same list and another index skips
                // the rebuild and keeps the adapter and its selection, while a new list with equal
                // contents rebuilds them.
                if (!tabDataSet || tabPanels != data.getList()) {
                    tabDataSet = true;
                    tabPanels = data.getList();
                    setTabData(data.getList());
                }
                // A null side is skipped, so that side's logo and name keep what an earlier call
                // set.
                if (currentPanel.getTeam().getLeft() != null) {
                    ImageLoader2.create().show(leftLogo, currentPanel.getTeam().getLeft().getLogo());
                    leftName.setText(currentPanel.getTeam().getLeft().getName());
                }
                if (currentPanel.getTeam().getRight() != null) {
                    ImageLoader2.create().show(rightLogo, currentPanel.getTeam().getRight().getLogo());
                    rightName.setText(currentPanel.getTeam().getRight().getName());
                }
                // Left name gets the marker on its right edge and the right name on its left edge;
                // the else branches clear it so a previous winner's marker does not remain.
                if (currentPanel.getTeam().getLeft() != null && currentPanel.getTeam().getLeft().isWin()) {
                    leftName.setCompoundDrawablesWithIntrinsicBounds(null, null, winIcon, null);
                } else {
                    leftName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                if (currentPanel.getTeam().getRight() != null && currentPanel.getTeam().getRight().isWin()) {
                    rightName.setCompoundDrawablesWithIntrinsicBounds(winIcon, null, null, null);
                } else {
                    rightName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                if (currentPanel.getVs() != null) {
                    // The bar, like the tower, ban and pick blocks below, is shown again when its
                    // data is present.
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setData(currentPanel.getVs(), currentPanel.getLeft_color(), currentPanel.getRight_color());
                } else {
                    progressBar.setVisibility(GONE);
                }

                // Only the exact value "red" on the left makes the left tower red; any other
                // value, null included, gives the left blue and the right red.
                if (TextUtils.equals(currentPanel.getLeft_color(), "red")) {
                    leftTower.setImageDrawable(redTowerIcon);
                    rightTower.setImageDrawable(blueTowerIcon);
                } else {
                    leftTower.setImageDrawable(blueTowerIcon);
                    rightTower.setImageDrawable(redTowerIcon);
                }
                // Both sides show the same tower label; only the counts differ.
                if (currentPanel.getVs_tower() != null) {
                    towerLayout.setVisibility(VISIBLE);
                    leftTowerName.setText(currentPanel.getVs_tower().getLabel());
                    rightTowerName.setText(currentPanel.getVs_tower().getLabel());
                    leftTowerNum.setText(currentPanel.getVs_tower().getLeft());
                    rightTowerNum.setText(currentPanel.getVs_tower().getRight());
                } else {
                    towerLayout.setVisibility(GONE);
                }

                // A null ban block hides the layout but leaves the earlier images and listeners on
                // the slots; they come back only after being overwritten by a later ban block.
                if (currentPanel.getBan() == null) {
                    banLayout.setVisibility(GONE);
                } else {
                    banLayout.setVisibility(VISIBLE);
                    // Each slot gets its own loader with a grayscale transformation; a slot beyond
                    // the side's list gets an empty URL from getImageUrl.
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(leftBan1, getImageUrl(currentPanel.getBan().getLeft(), 0));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(leftBan2, getImageUrl(currentPanel.getBan().getLeft(), 1));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(leftBan3, getImageUrl(currentPanel.getBan().getLeft(), 2));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(leftBan4, getImageUrl(currentPanel.getBan().getLeft(), 3));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(leftBan5, getImageUrl(currentPanel.getBan().getLeft(), 4));

                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(rightBan1, getImageUrl(currentPanel.getBan().getRight(), 0));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(rightBan2, getImageUrl(currentPanel.getBan().getRight(), 1));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(rightBan3, getImageUrl(currentPanel.getBan().getRight(), 2));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(rightBan4, getImageUrl(currentPanel.getBan().getRight(), 3));
                    ImageLoader2.create().setTransformation(new GrayscaleTransformation()).show(rightBan5, getImageUrl(currentPanel.getBan().getRight(), 4));
                    // Listeners are replaced on every call and capture this panel's ban list, so a
                    // click opens the hero from the panel shown when it was bound.
                    leftBan1.setOnClickListener(new HeroClickListener(currentPanel.getBan().getLeft(), 0));
                    leftBan2.setOnClickListener(new HeroClickListener(currentPanel.getBan().getLeft(), 1));
                    leftBan3.setOnClickListener(new HeroClickListener(currentPanel.getBan().getLeft(), 2));
                    leftBan4.setOnClickListener(new HeroClickListener(currentPanel.getBan().getLeft(), 3));
                    leftBan5.setOnClickListener(new HeroClickListener(currentPanel.getBan().getLeft(), 4));
                    rightBan1.setOnClickListener(new HeroClickListener(currentPanel.getBan().getRight(), 0));
                    rightBan2.setOnClickListener(new HeroClickListener(currentPanel.getBan().getRight(), 1));
                    rightBan3.setOnClickListener(new HeroClickListener(currentPanel.getBan().getRight(), 2));
                    rightBan4.setOnClickListener(new HeroClickListener(currentPanel.getBan().getRight(), 3));
                    rightBan5.setOnClickListener(new HeroClickListener(currentPanel.getBan().getRight(), 4));
                }

                // Picks follow the same slot scheme as bans, but images load in full color.
                if (currentPanel.getPick() == null) {
                    pickLayout.setVisibility(GONE);
                } else {
                    pickLayout.setVisibility(VISIBLE);
                    ImageLoader2.create().show(leftPick1, getImageUrl(currentPanel.getPick().getLeft(), 0));
                    ImageLoader2.create().show(leftPick2, getImageUrl(currentPanel.getPick().getLeft(), 1));
                    ImageLoader2.create().show(leftPick3, getImageUrl(currentPanel.getPick().getLeft(), 2));
                    ImageLoader2.create().show(leftPick4, getImageUrl(currentPanel.getPick().getLeft(), 3));
                    ImageLoader2.create().show(leftPick5, getImageUrl(currentPanel.getPick().getLeft(), 4));

                    ImageLoader2.create().show(rightPick1, getImageUrl(currentPanel.getPick().getRight(), 0));
                    ImageLoader2.create().show(rightPick2, getImageUrl(currentPanel.getPick().getRight(), 1));
                    ImageLoader2.create().show(rightPick3, getImageUrl(currentPanel.getPick().getRight(), 2));
                    ImageLoader2.create().show(rightPick4, getImageUrl(currentPanel.getPick().getRight(), 3));
                    ImageLoader2.create().show(rightPick5, getImageUrl(currentPanel.getPick().getRight(), 4));

                    // As with bans, each slot's listener captures this panel's pick list and its
                    // fixed index.
                    leftPick1.setOnClickListener(new HeroClickListener(currentPanel.getPick().getLeft(), 0));
                    leftPick2.setOnClickListener(new HeroClickListener(currentPanel.getPick().getLeft(), 1));
                    leftPick3.setOnClickListener(new HeroClickListener(currentPanel.getPick().getLeft(), 2));
                    leftPick4.setOnClickListener(new HeroClickListener(currentPanel.getPick().getLeft(), 3));
                    leftPick5.setOnClickListener(new HeroClickListener(currentPanel.getPick().getLeft(), 4));

                    rightPick1.setOnClickListener(new HeroClickListener(currentPanel.getPick().getRight(), 0));
                    rightPick2.setOnClickListener(new HeroClickListener(currentPanel.getPick().getRight(), 1));
                    rightPick3.setOnClickListener(new HeroClickListener(currentPanel.getPick().getRight(), 2));
                    rightPick4.setOnClickListener(new HeroClickListener(currentPanel.getPick().getRight(), 3));
                    rightPick5.setOnClickListener(new HeroClickListener(currentPanel.getPick().getRight(), 4));
                }

                // vs_game_app supplies two lists: list feeds rows 1 to 3 with text labels, items
                // feeds rows 4 to 6 with icon labels.
                GameVsAppBean vs_game_app = currentPanel.getVs_game_app();
                List<GameVsAppBean.GameVsDataDescBean> vsList = vs_game_app != null ? vs_game_app.getList() : null;
                List<GameVsAppBean.GameVsDataDescBean> vsItems = vs_game_app != null ? vs_game_app.getItems() : null;
                // Both rows are hidden first and shown only for a non-empty list, so a panel
                // without head-to-head data does not keep an earlier panel's rows visible.
                vs1Layout.setVisibility(GONE);
                vs2Layout.setVisibility(GONE);
                if (vs_game_app != null && !CollectionUtils.isEmpty(vs_game_app.getList())) {
                    vs1Layout.setVisibility(View.VISIBLE);
                }

                if (vs_game_app != null && !CollectionUtils.isEmpty(vs_game_app.getItems())) {
                    vs2Layout.setVisibility(View.VISIBLE);
                }
                // Texts are set even while a row is hidden; a null or short list yields empty
                // strings, which clears values left by an earlier panel.
                leftVs1Num.setText(getText(0, vsList, 0));
                leftVs2Num.setText(getText(0, vsList, 1));
                leftVs3Num.setText(getText(0, vsList, 2));
                leftVs4Num.setText(getText(0, vsItems, 0));
                leftVs5Num.setText(getText(0, vsItems, 1));
                leftVs6Num.setText(getText(0, vsItems, 2));

                // The right column reads entries in reverse so the two columns mirror each other.
                // With entries A, B, C, left rows 1 to 3 show A, B, C left values, and right rows
                // 1 to 3 show C, B, A right values, labels following the same order.
                rightVs1Num.setText(getText(1, vsList, 2));
                rightVs2Num.setText(getText(1, vsList, 1));
                rightVs3Num.setText(getText(1, vsList, 0));
                rightVs4Num.setText(getText(1, vsItems, 2));
                rightVs5Num.setText(getText(1, vsItems, 1));
                rightVs6Num.setText(getText(1, vsItems, 0));

                leftVs1Name.setText(getTextLabel(vsList, 0));
                leftVs2Name.setText(getTextLabel(vsList, 1));
                leftVs3Name.setText(getTextLabel(vsList, 2));
                // Each side's icons come from its own color, so the same item type appears in red
                // on one side and blue on the other; an unknown type clears the image.
                leftVs4Label.setImageDrawable(getLabelIcon(currentPanel.getLeft_color(), vsItems, 0));
                leftVs5Label.setImageDrawable(getLabelIcon(currentPanel.getLeft_color(), vsItems, 1));
                leftVs6Label.setImageDrawable(getLabelIcon(currentPanel.getLeft_color(), vsItems, 2));

                rightVs1Name.setText(getTextLabel(vsList, 2));
                rightVs2Name.setText(getTextLabel(vsList, 1));
                rightVs3Name.setText(getTextLabel(vsList, 0));
                rightVs4Label.setImageDrawable(getLabelIcon(currentPanel.getRight_color(), vsItems, 2));
                rightVs5Label.setImageDrawable(getLabelIcon(currentPanel.getRight_color(), vsItems, 1));
                rightVs6Label.setImageDrawable(getLabelIcon(currentPanel.getRight_color(), vsItems, 0));

                // A new rounded background drawable is built for each container on every call,
                // tinted by that side's color.
                leftVs4Container.setBackground(getLabelBg(currentPanel.getLeft_color()));
                leftVs5Container.setBackground(getLabelBg(currentPanel.getLeft_color()));
                leftVs6Container.setBackground(getLabelBg(currentPanel.getLeft_color()));
                rightVs4Container.setBackground(getLabelBg(currentPanel.getRight_color()));
                rightVs5Container.setBackground(getLabelBg(currentPanel.getRight_color()));
                rightVs6Container.setBackground(getLabelBg(currentPanel.getRight_color()));

            }
        } catch (Exception e) {

        }

    }

    /**
     * Click handler for one ban or pick slot. It keeps the list and index given at bind time, but
     * takes the redirect prefix from the latest data when clicked.
     */
    private class HeroClickListener implements OnClickListener {

        private List<GameBanPickItem> banPickItems;
        private int index;

        public HeroClickListener(List<GameBanPickItem> banPickItems, int index) {
            this.banPickItems = banPickItems;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Same guard as the team click: nothing opens until setUp has stored data with a
            // redirect and a panel.
            if (data == null || data.getRedirect() == null || currentPanel == null) {
                return;
            }
            GameRedirectObj redirect = data.getRedirect();
            // The hero URL is the redirect hero prefix followed by the slot's id. For index 3 in a
            // two-item list, getBanPickId returns "", so the prefix alone is opened.
            WebActivity.open(getContext(), (redirect.getHero() + getBanPickId(banPickItems, index)));
        }
    }

    /**
     * Returns the id of the item at index, or "" when the list is null or too short for that
     * index.
     */
    private String getBanPickId(List<GameBanPickItem> banPickItemList, int index) {
        if (banPickItemList == null || banPickItemList.size() <= index) {
            return "";
        }
        return banPickItemList.get(index).getId();
    }

    /**
     * Same bounds rule as getBanPickId, but returns the item's avatar; setUp passes the result to
     * the image loader as the slot's URL.
     */
    private String getImageUrl(List<GameBanPickItem> banPickItemList, int index) {
        if (banPickItemList == null || banPickItemList.size() <= index) {
            return "";
        }
        return banPickItemList.get(index).getAvatar();
    }

    /**
     * left_team 0 selects the entry's left value and any other number selects its right value; a
     * null list or an index past its end gives "".
     */
    private String getText(int left_team, List<GameVsAppBean.GameVsDataDescBean> data, int index) {
        if (data == null || data.size() <= index) {
            return "";
        }
        if (left_team == 0) {
            return data.get(index).getLeft();
        } else {
            return data.get(index).getRight();
        }

    }

    /**
     * Returns the entry's label, or "" for a null list or an index past its end, so unused rows
     * show blank names.
     */
    private String getTextLabel(List<GameVsAppBean.GameVsDataDescBean> data, int index) {
        if (data == null || data.size() <= index) {
            return "";
        }
        return data.get(index).getLabel();
    }

    /**
     * Builds a new horizontal layout manager and adapter each time, so a rebuild drops the
     * previous adapter and its selection. Titles are read from the list captured here.
     */
    private void setTabData(final List<GamePanelBean> panels) {
        tabRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each tab title is the label of the panel at that position.
        tabAdapter = new GameTabAdapter<GamePanelBean>(panels) {

            @Override
            public String getTitle(int position) {
                return panels.get(position).getLabel();
            }

        };
        tabRecycler.setAdapter(tabAdapter);
        // The tab highlight moves before the listener is told. The listener field is read at click
        // time, so one set after the tabs are built still receives taps; with none set, only the
        // highlight moves.
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                tabAdapter.setSelectIndex(position);
                if (tabClickListener != null) {
                    tabClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Selects a tab from code with the same effect as a tap, including the listener call. It does
     * nothing until setUp has built the tabs and a listener is set.
     */
    public void locationTabPosition(int position) {
        if (tabClickListener != null && tabAdapter != null) {
            tabAdapter.setSelectIndex(position);
            tabClickListener.onItemClick(position);
        }
    }

    /**
     * Receives the tapped or programmatically chosen tab position; the header does not switch
     * panels by itself.
     */
    public interface TabClickListener {
        void onItemClick(int position);
    }

    /**
     * Set from outside; both the tab tap handler and locationTabPosition read it at call time.
     */
    private TabClickListener tabClickListener;

    /**
     * Replaces any earlier listener; passing null stops tab positions from being forwarded.
     */
    public void setGameTabClickListenner(TabClickListener listenner) {
        tabClickListener = listenner;
    }


    /**
     * sideColor is the team's side color. "red" picks the red icon set and anything else picks the
     * blue set. An unknown type returns null, which clears the label image. A null list
     * or an index past its end also returns null.
     */
    public Drawable getLabelIcon(String sideColor, List<GameVsAppBean.GameVsDataDescBean> infoBeans, int index) {
        if (infoBeans == null || infoBeans.size() <= index) {
            return null;
        }
        try {
            GameVsAppBean.GameVsDataDescBean infoBean = infoBeans.get(index);
            Integer icon = null;
            if (TextUtils.equals("red", sideColor)) {
                icon = redLabelIcons.get(infoBean.getType());
            } else {
                icon = blueLabelIcons.get(infoBean.getType());
            }
            if (icon != null) {
                return getResources().getDrawable(icon);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new rounded rectangle each call: "red" selects one color resource, and any other
     * value, null included, selects the other. The 2dp corner radius is converted to pixels
     * through the application instance.
     */
    public Drawable getLabelBg(String sideColor) {
        int color;
        if (TextUtils.equals("red", sideColor)) {
            color = R.color.color_0dfe0068;
        } else {
            color = R.color.color_0d0448ff;
        }
        return new DrawableCreator.Builder().setCornersRadius(ScreenUtils.dip2px(BaseApp.getInstance(), 2f))
                .setSolidColor(getResources().getColor(color)).build();
    }

}
