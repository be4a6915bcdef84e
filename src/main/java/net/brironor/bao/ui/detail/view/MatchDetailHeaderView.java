/*
 * Shows the two teams, a status or score line, and finish and play buttons at the top of a match
 * detail screen. setUp fills names, logos and the status text from the detail data and keeps that
 * data for logo clicks; score updates then swap the status text for a score and choose between the
 * finish and play buttons. The play button is shown only when the config flag read by
 * isChannelOpen equals 1, and its click goes to the model.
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

import java.util.Date;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.TeamInfoBean;
import net.brironor.bao.ui.detail.model.MatchDetailModel;
import unnamed.DateTimeUtils;
import net.brironor.bao.uitls.LogoUrlUtils;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.ConfigManager;
import unnamed.PlaceholderDrawables;
import unnamed.UrlRouter;

public class MatchDetailHeaderView extends DetailMatchBaseView<DetailInfoBean, MatchDetailModel> implements View.OnClickListener {

    private ImageView leftLogo;
    private ImageView rightLogo;
    private TextView leftNameText;
    private TextView rightNameText;
    private TextView scoreText;
    private TextView statusText;
    private TextView finishButton;
    private TextView playButton;

    private DetailInfoBean detailInfo;

    public MatchDetailHeaderView(@NonNull Context context) {
        super(context);
    }

    public MatchDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_match_detail_header, this);
        leftLogo = findViewById(R.id.iv_left_logo);
        rightLogo = findViewById(R.id.iv_right_logo);
        leftNameText = findViewById(R.id.tv_left_name);
        rightNameText = findViewById(R.id.tv_right_name);
        scoreText = findViewById(R.id.tv_score);
        statusText = findViewById(R.id.tv_status);
        finishButton = findViewById(R.id.tv_finish_button);
        playButton = findViewById(R.id.tv_play_button);
        playButton.setOnClickListener(this);
        leftLogo.setOnClickListener(this);
        rightLogo.setOnClickListener(this);
        playButton.setVisibility(isChannelOpen() ? VISIBLE : GONE);

    }

    /**
     * Any exception while walking the config chain, such as a missing object along it, is printed
     * and leaves the result false, so the play button stays hidden.
     */
    private boolean isChannelOpen() {
        boolean isChannelOpen = false;
        try {
            if (ConfigManager.getConfig().getCtl().dtl.s_s == 1) {
                isChannelOpen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isChannelOpen;
    }

    @Override
    public void setUp(DetailInfoBean data) {
        if (data == null) {
            return;
        }
        this.detailInfo = data;
        TeamInfoBean left_team = data.getLeft_team();
        TeamInfoBean right_team = data.getRight_team();
        // Each setUp resets to the status text, hiding any score shown earlier until the next
        // score update arrives.
        scoreText.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
        if (left_team != null) {
            leftNameText.setText(left_team.getName());
            ImageLoader2.create()
                    .setPlaceholderDrawable(PlaceholderDrawables.getTransparentDrawable())
                    .show(leftLogo, LogoUrlUtils.getLogoUrl(left_team.getLogo(), getImageLogoType()));
        }
        if (right_team != null) {
            rightNameText.setText(right_team.getName());
            ImageLoader2.create()
                    .setPlaceholderDrawable(PlaceholderDrawables.getTransparentDrawable())
                    .show(rightLogo, LogoUrlUtils.getLogoUrl(right_team.getLogo(), getImageLogoType()));
        }
        setMatchStatus(data, getDetailParam());
    }

    @Override
    public void onScoreChangedListener(ScoreInfoBean bean) {
        super.onScoreChangedListener(bean);
        // A score is shown only when both the home and visit scores are non-empty; a null bean or
        // either empty score falls back to the status text.
        if (bean ==null ||TextUtils.isEmpty(bean.getHome_score()) || TextUtils.isEmpty(bean.getVisit_score())) {
            statusText.setVisibility(VISIBLE);
            scoreText.setVisibility(GONE);
        } else {
            scoreText.setText(String.format(getResources().getString(R.string.total_score), bean.getHome_score(), bean.getVisit_score()));
            scoreText.setVisibility(VISIBLE);
            statusText.setVisibility(GONE);
        }
        // When the period label equals the fixed finished label, that label goes on the finish
        // button and play is hidden. Otherwise play is only ever made visible here, never hidden,
        // so it keeps whatever state it had when the channel flag is off.
        if (bean != null && TextUtils.equals("完赛", bean.getPeriod_cn())) {
            finishButton.setText(bean.getPeriod_cn());
            finishButton.setVisibility(VISIBLE);
            playButton.setVisibility(GONE);
        } else {
            finishButton.setVisibility(GONE);
            if (isChannelOpen()) {
                playButton.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_logo:
                // Before setUp stores the detail data, detailInfo is null and a logo tap passes
                // null, which goToTeamPager ignores.
                goToTeamPager(detailInfo == null ? null : detailInfo.getRight_team());
                break;
            case R.id.iv_left_logo:
                goToTeamPager(detailInfo == null ? null : detailInfo.getLeft_team());
                break;
            case R.id.tv_play_button:
                model.onClickPlayButton();
                break;
        }
    }

    /**
     * Picks the status text by priority: a dash once the current time from ConfigManager is past a
     * positive match time; otherwise the non-empty time status; a non-empty deferred value then
     * overrides either. If all are empty, the match time is formatted as a date, so a future match
     * with empty time status and deferred value shows its formatted start time.
     */
    private void setMatchStatus(DetailInfoBean data, DetailParam param) {
        String matchStatus = "";
        long matchTime = param.getMatchTime();
        if (matchTime > 0 && ConfigManager.getStandCurrentTime() > matchTime) {
            matchStatus = "-";
        }
        if ("".equals(matchStatus)) {
            if (!TextUtils.isEmpty(data.getTime_status())) {
                matchStatus = data.getTime_status();
            }
        }
        if (!TextUtils.isEmpty(data.getIs_deferred())) {
            matchStatus = data.getIs_deferred();
        }

        if (TextUtils.isEmpty(matchStatus)) {
            matchStatus = DateTimeUtils.showFormatDate(new Date(param.getMatchTime()));
        }
        statusText.setText(matchStatus);
    }

    private void goToTeamPager(TeamInfoBean teamInfoBean) {
        if (teamInfoBean != null) {
            // A URL the local router handles opens in-app and stops here; any other URL falls back
            // to the web page activity.
            if (UrlRouter.openLocalPage(getContext(), teamInfoBean.getUrl(), "赛程内页")) {
                return;
            }
            WebActivity.open(getContext(), teamInfoBean.getUrl());
        }
    }


}
