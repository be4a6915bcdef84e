/*
 * Shows an overall team comparison from a DoTaAnalysisResultBean. setUp keeps the bean, fills each
 * side's logo, name, score and KDA, builds a list of stat rows colored by define's left_color, and
 * fills a histogram grid. Tapping a team logo opens a web page made of the redirect's team prefix
 * plus that side's id. setUp relies on the views and colors looked up in initView.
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

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.dota.DoTaAnalysisResultBean;
import net.brironor.bao.entity.dota.DoTaCompareBean;
import net.brironor.bao.entity.dota.DoTaDefineBean;
import net.brironor.bao.entity.dota.DoTaTeamBean;
import net.brironor.bao.ui.detail.adapter.DoTaHeaderMatchCompareAdapter;
import net.brironor.bao.ui.detail.adapter.TeamHistogramAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.widget.GridViewLayout;

import unnamed.CollectionUtils;

/**
 * 战队综合对比
 */
public class DoTaAnalysisTeamCompareCell extends BaseViewCell<DoTaAnalysisResultBean> implements View.OnClickListener {

    private ImageView leftTeamIcon;

    private ImageView rightTeamIcon;

    private TextView leftTeamName;

    private TextView rightTeamName;

    private TextView desc;

    private TextView subDesc;

    private TextView leftScore;

    private TextView rightScore;

    private TextView leftKda;

    private TextView rightKda;

    private RecyclerView compareList;

    /**
     * The last bean accepted by setUp. onClick reads its redirect and team sections.
     */
    private DoTaAnalysisResultBean result;

    /**
     * leftColor and rightColor are resolved once in initView and passed to the compare adapter as
     * ints, possibly swapped.
     */
    private int leftColor;

    private int rightColor;

    private GridViewLayout histogramGrid;

    public DoTaAnalysisTeamCompareCell(@NonNull Context context) {
        super(context);
    }

    public DoTaAnalysisTeamCompareCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DoTaAnalysisTeamCompareCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_dota_analysis_team_compare, this);
        leftTeamIcon = findViewById(R.id.iv_left_team_icon);
        rightTeamIcon = findViewById(R.id.iv_right_team_icon);
        leftTeamName = findViewById(R.id.tv_left_team_name);
        rightTeamName = findViewById(R.id.tv_right_team_name);
        desc = findViewById(R.id.tv_desc);
        subDesc = findViewById(R.id.tv_sub_desc);
        leftScore = findViewById(R.id.tv_left_team_score);
        rightScore = findViewById(R.id.tv_right_team_score);
        leftKda = findViewById(R.id.tv_left_team_kda);
        rightKda = findViewById(R.id.tv_right_team_kda);
        compareList = findViewById(R.id.rv_data_compare);
        leftColor = getResources().getColor(R.color.color_40b379);
        rightColor = getResources().getColor(R.color.color_ec516b);
        histogramGrid = findViewById(R.id.gv_histogram);
        leftTeamIcon.setOnClickListener(this);
        rightTeamIcon.setOnClickListener(this);
    }

    @Override
    public void setUp(DoTaAnalysisResultBean doTaTeamBean) {
        // Only the bean and its team section are checked. A null define section throws inside
        // setMatchCompare or setHistogram and is caught below. The header is filled first, so it
        // is still shown in that case.
        if (doTaTeamBean == null ||
                doTaTeamBean.getTeam() == null) {
            return;
        }
        try {
            result = doTaTeamBean;
            setTeamBaseInfo(doTaTeamBean.getTeam());
            setMatchCompare(doTaTeamBean.getDefine(), doTaTeamBean.getTeam());
            // The histogram is bound last, so an exception earlier in setMatchCompare skips it.
            setHistogram(doTaTeamBean.getDefine(), doTaTeamBean.getTeam().getHistogram());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setHistogram(DoTaDefineBean define, List<DoTaCompareBean> dataList) {
        // A new adapter is built on every call. dataList goes to replaceAll without an empty
        // check, and define's left_color goes through as the raw string.
        TeamHistogramAdapter histogramAdapter = new TeamHistogramAdapter(getContext(), define.getLeft_color());
        histogramGrid.setAdapter(histogramAdapter);
        histogramAdapter.replaceAll(dataList);
    }

    private void setTeamBaseInfo(DoTaTeamBean teamBean) {
        DoTaTeamBean.DoTaTeamDetailBean left = teamBean.getLeft();
        DoTaTeamBean.DoTaTeamDetailBean right = teamBean.getRight();
        desc.setText(teamBean.getDesc());
        subDesc.setText(teamBean.getSub_desc());
        // Each side is filled only when present, so a missing side keeps its earlier logo, name,
        // score and KDA.
        if (left != null) {
            ImageLoader2.create().show(leftTeamIcon, left.getLogo());
            leftTeamName.setText(left.getName());
            leftScore.setText(left.getScore());
            leftKda.setText(left.getKda());
        }
        if (right != null) {
            ImageLoader2.create().show(rightTeamIcon, right.getLogo());
            rightTeamName.setText(right.getName());
            rightScore.setText(right.getScore());
            rightKda.setText(right.getKda());
        }
    }

    private void setMatchCompare(DoTaDefineBean define, DoTaTeamBean teamBean) {
        // A missing or empty compare list returns without clearing the list, so rows from an
        // earlier bean stay visible.
        if (teamBean == null || CollectionUtils.isEmpty(teamBean.getCompare())) {
            return;
        }
        compareList.setLayoutManager(new LinearLayoutManager(getContext()));
        int leftC = 0;
        int rightC = 0;
        // "green" keeps leftColor for the left column and rightColor for the right. Any other
        // string, or null, swaps them.
        if (define.getLeft_color() != null && isGreenColor(define.getLeft_color())) {
            leftC = leftColor;
            rightC = rightColor;
        } else {
            leftC = rightColor;
            rightC = leftColor;
        }
        DoTaHeaderMatchCompareAdapter compareAdapter = new DoTaHeaderMatchCompareAdapter(teamBean.getCompare(), leftC, rightC);
        compareList.setAdapter(compareAdapter);
    }

    private boolean isGreenColor(String color) {
        return TextUtils.equals(color, "green");
    }

    @Override
    public void onClick(View view) {
        // The redirect and the tapped side's entry are checked; the team is dereferenced as it
        // stands.
        if (result == null || result.getRedirect() == null) {
            return;
        }
        // Taps on the left or right logo do nothing when that side's entry is null.
        if (view == leftTeamIcon && result.getTeam().getLeft() != null) {
            WebActivity.open(getContext(), result.getRedirect().getTeam() + result.getTeam().getLeft().getId());
        } else if (view == rightTeamIcon && result.getTeam().getRight() != null) {
            WebActivity.open(getContext(), result.getRedirect().getTeam() + result.getTeam().getRight().getId());
        }
    }
}
