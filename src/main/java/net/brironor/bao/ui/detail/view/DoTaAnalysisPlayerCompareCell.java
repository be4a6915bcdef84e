/*
 * Shows a two-sided player comparison from a DoTaAnalysisResultBean. setUp keeps the bean, fills
 * the team header, builds a horizontal row of player tabs and shows the first entry's details.
 * Tapping a tab redraws the detail section for that entry: player info, hero grids, pie rings and
 * the per-stat list. The kept bean and the current player detail are shared with onClick, which
 * opens a web page whose address is a redirect prefix followed by an id. setUp relies on the views
 * and colors that initView looks up, so initView has to run first.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.bottompopupview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.dota.DoTaAnalysisResultBean;
import net.brironor.bao.entity.dota.DoTaCompareBean;
import net.brironor.bao.entity.dota.DoTaDefineBean;
import net.brironor.bao.entity.dota.DoTaPlayerBean;
import net.brironor.bao.ui.detail.adapter.DoTaPerCompareAdapter;
import net.brironor.bao.ui.detail.adapter.DoTaPlayerPositionAdapter;
import net.brironor.bao.ui.detail.adapter.HeroWinAdapter;
import net.brironor.bao.view.RingProgressBar;
import net.brironor.bao.zhibo8.adapter.HFAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.widget.GridViewLayout;

import unnamed.CollectionUtils;
import unnamed.FloatParser;

/**
 * 人员对比
 */
public class DoTaAnalysisPlayerCompareCell extends BaseViewCell<DoTaAnalysisResultBean> implements View.OnClickListener {

    private ImageView leftTeamIcon;

    private ImageView rightTeamIcon;

    private TextView leftTeamName;

    private TextView rightTeamName;

    private TextView desc;

    private TextView subDesc;

    private RecyclerView playerTabView;

    private ImageView leftPlayerIcon;

    private ImageView rightPlayerIcon;

    private TextView leftPlayerName;

    private TextView rightPlayerName;

    private TextView leftPlayerKda;

    private TextView rightPlayerKda;

    private TextView heroDesc;

    private TextView heroSubDesc;

    private GridViewLayout leftHeroGrid;

    private GridViewLayout rightHeroGrid;

    private TextView pieLabel;

    private RingProgressBar leftProgress;

    private RingProgressBar rightProgress;

    private RecyclerView compareList;

    /**
     * The player entry now shown in the detail section. setPlayerDetailInfo sets it even when the
     * entry is null, and onClick reads the player ids from it.
     */
    private DoTaPlayerBean.PlayerDetailBean playerDetail;

    /**
     * The last bean accepted by setUp. setPerCompareData and setPieRate read its define section,
     * and onClick reads its redirect and team sections.
     */
    private DoTaAnalysisResultBean result;


    /**
     * leftColor and rightColor are resolved once in initView. setPieRate swaps which ring gets
     * which color, depending on define's left_color.
     */
    private int leftColor;

    private int rightColor;

    public DoTaAnalysisPlayerCompareCell(@NonNull Context context) {
        super(context);
    }

    public DoTaAnalysisPlayerCompareCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DoTaAnalysisPlayerCompareCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_dota_analysis_player_compare, this);
        leftTeamIcon = findViewById(R.id.iv_left_team_icon);
        rightTeamIcon = findViewById(R.id.iv_right_team_icon);
        leftTeamName = findViewById(R.id.tv_left_team_name);
        rightTeamName = findViewById(R.id.tv_right_team_name);
        desc = findViewById(R.id.tv_desc);
        subDesc = findViewById(R.id.tv_sub_desc);
        playerTabView = findViewById(R.id.rv_player_tab);
        leftPlayerIcon = findViewById(R.id.iv_left_player_icon);
        rightPlayerIcon = findViewById(R.id.iv_right_player_icon);
        leftPlayerName = findViewById(R.id.tv_left_player_name);
        rightPlayerName = findViewById(R.id.tv_right_player_name);
        leftPlayerKda = findViewById(R.id.tv_left_player_kda);
        rightPlayerKda = findViewById(R.id.tv_right_player_kda);
        heroDesc = findViewById(R.id.tv_hero_desc);
        heroSubDesc = findViewById(R.id.tv_hero_sub_desc);
        leftHeroGrid = findViewById(R.id.gv_left_hero);
        rightHeroGrid = findViewById(R.id.gv_right_hero);
        pieLabel = findViewById(R.id.tv_pie_label);
        leftProgress = findViewById(R.id.progress_left);
        rightProgress = findViewById(R.id.progress_right);
        compareList = findViewById(R.id.rv_data_compare);
        // Draws a divider between the player tabs, in color_efefef.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 0, 1, R.color.color_efefef);
        playerTabView.addItemDecoration(itemDecoration);
        leftColor = getResources().getColor(R.color.color_40b379);
        rightColor = getResources().getColor(R.color.color_ec516b);
        leftTeamIcon.setOnClickListener(this);
        rightTeamIcon.setOnClickListener(this);
        leftPlayerIcon.setOnClickListener(this);
        rightPlayerIcon.setOnClickListener(this);
        leftProgress.setTextFill(true);
        rightProgress.setTextFill(true);
    }

    @Override
    public void setUp(DoTaAnalysisResultBean doTaTeamBean) {
        // A null bean or a missing player section returns at once. The views and any result from
        // an earlier call stay as they were.
        if (doTaTeamBean == null ||
                doTaTeamBean.getPlayer() == null) {
            return;
        }
        // Any exception thrown while binding is only printed, so the sections bound before it stay
        // filled and the later ones stay stale.
        try {
            this.result = doTaTeamBean;
            setTeamBaseInfo(doTaTeamBean.getPlayer());
            setPlayerPositionTab(doTaTeamBean.getPlayer());
            // Only the first player entry is shown at first. An empty list leaves the detail
            // section as it was, and the tab adapter's selection is not set here.
            if (doTaTeamBean.getPlayer() != null
                    && !CollectionUtils.isEmpty(doTaTeamBean.getPlayer().getList())) {
                setPlayerDetailInfo(doTaTeamBean.getPlayer().getList().get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setPlayerPositionTab(final DoTaPlayerBean playerBean) {
        if (playerBean == null || CollectionUtils.isEmpty(playerBean.getList())) {
            return;
        }
        // A new adapter is built on each setUp. The click listener captures playerBean, so pos
        // always indexes the same list the tabs were built from.
        final DoTaPlayerPositionAdapter doTaPlayerPositionAdapter = new DoTaPlayerPositionAdapter(playerBean.getList());
        playerTabView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        playerTabView.setAdapter(doTaPlayerPositionAdapter);
        doTaPlayerPositionAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter baseRecyclerViewAdapter, RecyclerView.ViewHolder holder, int pos) {
                // The detail views are redrawn before the tab highlight moves to pos.
                setPlayerDetailInfo(playerBean.getList().get(pos));
                doTaPlayerPositionAdapter.setSelectIndex(pos);
            }
        });
    }

    /**
     * teamBean is non-null here because setUp returns early when the player section is missing.
     * left and right are checked separately, so a missing side keeps its old logo and name.
     */
    private void setTeamBaseInfo(DoTaPlayerBean teamBean) {
        DoTaPlayerBean.PlayerLogoBean left = teamBean.getLeft();
        DoTaPlayerBean.PlayerLogoBean right = teamBean.getRight();
        desc.setText(teamBean.getDesc());
        subDesc.setText(teamBean.getSub_desc());
        if (left != null) {
            ImageLoader2.create().show(leftTeamIcon, left.getLogo());
            leftTeamName.setText(left.getName());
        }
        if (right != null) {
            ImageLoader2.create().show(rightTeamIcon, right.getLogo());
            rightTeamName.setText(right.getName());
        }
    }

    private void setPlayerDetailInfo(DoTaPlayerBean.PlayerDetailBean detailBean) {
        playerDetail = detailBean;
        // playerDetail is assigned before this check. A null entry therefore clears the ids used
        // by onClick, and a later player-icon tap ends in onClick's catch block.
        if (detailBean == null) {
            return;
        }
        setPlayerInfo(detailBean);
        setHeroWinRate(detailBean.getHero());
        setPieRate(detailBean.getPie());
        setPerCompareData(detailBean.getCompare());
    }

    private void setPerCompareData(List<DoTaCompareBean> compareBeans) {
        if (CollectionUtils.isEmpty(compareBeans)) {
            // Clearing the adapter removes the previous player's rows when the new entry has no
            // compare data.
            compareList.setAdapter(null);
            return;
        }
        compareList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The raw left_color string is passed through to the adapter, or null when define is
        // missing.
        DoTaDefineBean define = result.getDefine();
        // The raw left_color string goes to the adapter, so color choice for these rows happens
        // there.
        DoTaPerCompareAdapter perCompareAdapter = new DoTaPerCompareAdapter(compareBeans, define != null ? define.getLeft_color() : null);
        compareList.setAdapter(perCompareAdapter);
    }

    private void setPieRate(DoTaPlayerBean.PieBean pieBean) {
        // A missing pie section leaves the rings showing the previous player's values.
        if (pieBean == null) {
            return;
        }
        pieLabel.setText(pieBean.getLabel());
        // The left and right strings are parsed once for the ring and again for its label. The
        // label is the float's Java string form plus "%", so a value that parses to 45 shows as
        // "45.0%".
        leftProgress.setProgress(FloatParser.parserFloat(pieBean.getLeft(), 0f), false);
        rightProgress.setProgress(FloatParser.parserFloat(pieBean.getRight(), 0f), false);
        leftProgress.setShowText(FloatParser.parserFloat(pieBean.getLeft(), 0f) + "%");
        rightProgress.setShowText(FloatParser.parserFloat(pieBean.getRight(), 0f) + "%");
        DoTaDefineBean define = result.getDefine();
        // Only the exact string "green" keeps leftColor on the left ring. Any other value, a null
        // value or a missing define section swaps the two colors.
        if (define != null && TextUtils.equals(define.getLeft_color(), "green")) {
            leftProgress.setRingColor(leftColor);
            rightProgress.setRingColor(rightColor);
        } else {
            leftProgress.setRingColor(rightColor);
            rightProgress.setRingColor(leftColor);
        }
    }

    private void setHeroWinRate(DoTaPlayerBean.HeroBean heroBean) {
        if (heroBean == null) {
            return;
        }
        heroDesc.setText(heroBean.getDesc());
        heroSubDesc.setText(heroBean.getSub_desc());
        // An empty or missing side list leaves that grid with its previous adapter and cells.
        if (!CollectionUtils.isEmpty(heroBean.getLeft())) {
            // The adapter is built with the raw list, and replaceAll then swaps in the padded
            // (and, for the right side, reversed) copy.
            HeroWinAdapter heroWinAdapter = new HeroWinAdapter(getContext(), heroBean.getLeft());
            leftHeroGrid.setAdapter(heroWinAdapter);
            heroWinAdapter.replaceAll(getHeroWinRate(heroBean.getLeft(), false));
        }
        if (!CollectionUtils.isEmpty(heroBean.getRight())) {
            HeroWinAdapter heroWinAdapter = new HeroWinAdapter(getContext(), heroBean.getRight());
            rightHeroGrid.setAdapter(heroWinAdapter);
            heroWinAdapter.replaceAll(getHeroWinRate(heroBean.getRight(), true));
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. Lists shorter than three are padded with
     * nulls up to three; longer lists keep their length. An empty input stays empty, and no
     * padding is added.
     */
    private List<DoTaPlayerBean.HeroRateBean> getHeroWinRate(List<DoTaPlayerBean.HeroRateBean> heroRateBeans, boolean isReverse) {
        List<DoTaPlayerBean.HeroRateBean> result = new ArrayList<>();
        if (!heroRateBeans.isEmpty()) {
            result.addAll(heroRateBeans);
            int listSize = result.size();
            // pad to three cells so the grid keeps its layout
            for (int i = listSize; i < 3; i++) {
                result.add(null);
            }
        }
        // Reversal happens after padding, so the null cells come first. For example, [a, b]
        // becomes [a, b, null] and then [null, b, a].
        if (isReverse) {
            Collections.reverse(result);
        }
        return result;
    }

    private void setPlayerInfo(DoTaPlayerBean.PlayerDetailBean detailBean) {
        DoTaPlayerBean.PlayerDescBean left = detailBean.getLeft();
        DoTaPlayerBean.PlayerDescBean right = detailBean.getRight();
        // Each side is filled only when present, so a missing side keeps the previous player's
        // icon, name and KDA.
        if (left != null) {
            ImageLoader2.create().show(leftPlayerIcon, left.getPlayer_logo());
            leftPlayerName.setText(left.getPlayer());
            leftPlayerKda.setText(left.getKda());
        }
        if (right != null) {
            ImageLoader2.create().show(rightPlayerIcon, right.getPlayer_logo());
            rightPlayerName.setText(right.getPlayer());
            rightPlayerKda.setText(right.getKda());
        }
    }

    @Override
    public void onClick(View view) {
        // Every link is the redirect prefix with an id appended. A null anywhere along the chain,
        // such as a missing team side or a null playerDetail, throws inside the try and is only
        // logged.
        if (result == null || result.getRedirect() == null) {
            return;
        }
        try {
            // The tapped view is matched by identity against the four icons given this listener in
            // initView.
            if (view == leftTeamIcon) {
                WebActivity.open(getContext(), result.getRedirect().getTeam() + result.getTeam().getLeft().getId());
            } else if (view == rightTeamIcon) {
                WebActivity.open(getContext(), result.getRedirect().getTeam() + result.getTeam().getRight().getId());
            } else if (view == leftPlayerIcon) {
                // Player links use the entry currently shown, which the tab clicks update. Team
                // links use the bean's team section, not its player section.
                WebActivity.open(getContext(), result.getRedirect().getPlayer() + playerDetail.getLeft().getPlayer_id());
            } else if (view == rightPlayerIcon) {
                WebActivity.open(getContext(), result.getRedirect().getPlayer() + playerDetail.getRight().getPlayer_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
