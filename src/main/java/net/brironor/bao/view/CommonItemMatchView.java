/*
 * A list cell that shows one match: its league title, game icon, start and live times, best-of
 * text, both teams with logos and scores, and one of three states (finished, not started or in
 * progress). setUp stores the bean, clears scoreRequested, renders through initViewData and then
 * subscribes to the model's score map in observeData. When the map has an entry for this match,
 * the observer writes period, status, scores, live time and kills back into the bean and renders
 * again; otherwise it asks the model for the score once. Score callbacks refresh this row through
 * the adapter and position passed to setPositionAndAdapter.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.ui.match.adapter.CommonMatchAdapter;
import net.brironor.bao.ui.match.model.CommonMatchModel;
import net.brironor.bao.uitls.LogoUrlUtils;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.AppContext;
import unnamed.ConfigManager;
import unnamed.HotMatchScoreTarget;

public class CommonItemMatchView extends BaseViewModelCell<HotMatchBean, CommonMatchModel> {

    private AppCompatImageView ivLogo;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvOnGoingGameTime;
    private AppCompatTextView tvStartTime;
    private AppCompatTextView tvBo;
    private View llKillTop;
    private AppCompatTextView tvKillNumTop;
    private View llKillBottom;
    private AppCompatTextView tvKillNumBottom;
    private AppCompatImageView ivTeamTop;
    private AppCompatImageView ivTeamBottom;
    private AppCompatTextView tvTeamTop;
    private AppCompatTextView tvTeamBottom;
    private AppCompatTextView tvGameIn;
    private AppCompatTextView tvGameBefore;
    private AppCompatTextView tvGameOver;
    private AppCompatImageView ivVs;
    private AppCompatImageView ivScoreTop;
    private AppCompatImageView ivScoreBottom;
    private AppCompatTextView tvScoreTop;
    private AppCompatTextView tvScoreBottom;
    /**
     * The observer reads this field when a change arrives, so it always uses the match bound most
     * recently.
     */
    private HotMatchBean match;
    /**
     * This flag keeps the observer from asking for the score again after a request has been made
     * for the match now bound; setUp clears it.
     */
    private boolean scoreRequested;
    private Observer<Map<String, ScoreInfoBean>> scoreObserver;
    /**
     * Resolved once in initView; the normal colour marks the winner or a draw, and the gray colour
     * marks the loser.
     */
    private int normalTextColor;
    private int grayTextColor;
    /**
     * Set by setPositionAndAdapter and read only inside score callbacks, where any failure of the
     * refresh is caught and ignored.
     */
    private int position;
    private CommonMatchAdapter adapter;

    public CommonItemMatchView(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        normalTextColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_242424);
        grayTextColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_a3a9b8);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_match, this);

        ivLogo = rootView.findViewById(R.id.mIvLogo);
        tvTitle = rootView.findViewById(R.id.mTvTitle);
        tvOnGoingGameTime = rootView.findViewById(R.id.mTvOnGoingGameTime);
        tvStartTime = rootView.findViewById(R.id.mTvStartTime);
        tvBo = rootView.findViewById(R.id.mTvBo);

        llKillTop = rootView.findViewById(R.id.mLLKillTop);
        tvKillNumTop = rootView.findViewById(R.id.mTvKillNumTop);
        llKillBottom = rootView.findViewById(R.id.mLLKillBottom);
        tvKillNumBottom = rootView.findViewById(R.id.mTvKillNumBottom);

        ivTeamTop = rootView.findViewById(R.id.mIvTeamTop);
        ivTeamBottom = rootView.findViewById(R.id.mIvTeamBottom);
        tvTeamTop = rootView.findViewById(R.id.mTvTeamTop);
        tvTeamBottom = rootView.findViewById(R.id.mTvTeamBottom);

        tvGameIn = rootView.findViewById(R.id.mTvGameIn);
        tvGameBefore = rootView.findViewById(R.id.mTvGameBefore);
        tvGameOver = rootView.findViewById(R.id.mTvGameOver);

        ivVs = rootView.findViewById(R.id.mIvVs);
        tvScoreTop = rootView.findViewById(R.id.mTvScoreTop);
        tvScoreBottom = rootView.findViewById(R.id.mTvScoreBottom);
        ivScoreTop = rootView.findViewById(R.id.mIvScoreTop);
        ivScoreBottom = rootView.findViewById(R.id.mIvScoreBottom);

    }

    @Override
    public void setUp(HotMatchBean matchBean) {
        // A null bean, or a bean without a league, leaves the cell showing whatever it showed
        // before.
        if (matchBean == null || matchBean.getLeague() == null) {
            return;
        }

        match = matchBean;
        // Cleared before initViewData, because rendering a finished match requests the score and
        // sets this flag again.
        scoreRequested = false;
        initViewData();
        // LiveData delivers its current value to a newly active observer, so a map that already
        // holds this match can render the cell again right away.
        observeData();
    }

    /**
     * Rewrites every view that the state branches touch, because one cell is reused for different
     * matches.
     */
    private void initViewData() {
        tvTitle.setText(match.getLeague().getNameCn());
        if (TextUtils.isEmpty(match.getGameIcon())) {
            ivLogo.setVisibility(GONE);
        } else {
            ivLogo.setVisibility(VISIBLE);
            ImageLoader2.create().show(ivLogo, match.getGameIcon());
        }
        tvStartTime.setText(match.getsTime());
        tvBo.setText(match.getBoTxt());
        tvBo.setVisibility(TextUtils.isEmpty(match.getBoTxt()) ? GONE : VISIBLE);
        tvOnGoingGameTime.setText(match.getCurrentOnGoingTime());

        HotMatchBean.TeamBean leftTeam = match.getLeftTeam();
        tvTeamTop.setText(leftTeam.getName());
        ImageLoader2.create().show(ivTeamTop, LogoUrlUtils.getLogoUrl(leftTeam.getLogo(), "game"));

        HotMatchBean.TeamBean rightTeam = match.getRightTeam();
        tvTeamBottom.setText(rightTeam.getName());
        ImageLoader2.create().show(ivTeamBottom, LogoUrlUtils.getLogoUrl(rightTeam.getLogo(), "game"));

        // Score colours and winner icons are reset first, so only the finished branch with two
        // numeric scores changes them.
        tvScoreTop.setTextColor(normalTextColor);
        tvScoreBottom.setTextColor(normalTextColor);
        ivScoreTop.setVisibility(GONE);
        ivScoreBottom.setVisibility(GONE);

        // Archive status or the period "完赛" means finished. Otherwise, a standard current time not
        // past the match date, with any period other than "进行中", means not started; anything else
        // is in progress. For a match date of 1500, a current time of 1000 with an empty period is
        // not started, while a current time of 2000 is in progress.
        if (TextUtils.equals(match.getStatus(),"archive") || TextUtils.equals("完赛",match.getPeriodCn())) {
            // 完赛
            tvGameBefore.setVisibility(GONE);
            tvGameIn.setVisibility(GONE);
            tvGameOver.setVisibility(VISIBLE);
            ivVs.setVisibility(View.INVISIBLE);
            tvScoreTop.setVisibility(VISIBLE);
            tvScoreBottom.setVisibility(VISIBLE);
            // A finished match asks for its score on every render; the callback refreshes only
            // this row.
            model.getScoreOnce(tvScoreTop, match, new HotMatchScoreTarget.HotMatchCallback() {
                @Override
                public void onSuccess() {
                    try {
                        adapter.notifyItemChanged(position);
                    } catch (Exception ignore) {

                    }
                }
            });
            scoreRequested = true;
            // Both scores must be present. For "3" and "1", the top score stays normal, the bottom
            // turns gray, and only the top winner icon shows. Text that is not a number throws
            // inside the try and leaves the neutral styling.
            if (!TextUtils.isEmpty(leftTeam.getScore()) && !TextUtils.isEmpty(rightTeam.getScore())) {
                try {
                    int score1 = Integer.parseInt(leftTeam.getScore());
                    int score2 = Integer.parseInt(rightTeam.getScore());

                    if (score1 > score2) {
                        //第一个赢家
                        tvScoreTop.setTextColor(normalTextColor);
                        tvScoreBottom.setTextColor(grayTextColor);
                        ivScoreTop.setVisibility(VISIBLE);
                        ivScoreBottom.setVisibility(GONE);
                    } else if (score1 < score2) {
                        //第二个赢家
                        tvScoreTop.setTextColor(grayTextColor);
                        tvScoreBottom.setTextColor(normalTextColor);
                        ivScoreTop.setVisibility(GONE);
                        ivScoreBottom.setVisibility(VISIBLE);
                    } else {
                        //平手
                        tvScoreTop.setTextColor(normalTextColor);
                        tvScoreBottom.setTextColor(normalTextColor);
                        ivScoreTop.setVisibility(GONE);
                        ivScoreBottom.setVisibility(GONE);
                    }
                } catch (Exception ignore) {
                }
            }
            // A period text, when present, replaces the default finished label.
            String periodCn = match.getPeriodCn();
            if (TextUtils.isEmpty(periodCn)) {
                tvGameOver.setText(R.string.over);
            } else {
                tvGameOver.setText(periodCn);
            }
            tvOnGoingGameTime.setVisibility(GONE);
            llKillTop.setVisibility(GONE);
            llKillBottom.setVisibility(GONE);
        } else if (ConfigManager.getStandCurrentTime() <= match.getMatchDate() && !TextUtils.equals("进行中",match.getPeriodCn())) {
            // 未开始
            tvGameBefore.setVisibility(VISIBLE);
            tvGameIn.setVisibility(GONE);
            tvGameOver.setVisibility(GONE);
            // In the not started state the vs image is shown while both score views are hidden.
            ivVs.setVisibility(VISIBLE);
            tvScoreTop.setVisibility(GONE);
            tvScoreBottom.setVisibility(GONE);
            String periodCn = match.getPeriodCn();
            if (TextUtils.isEmpty(periodCn)) {
                tvGameBefore.setText(R.string.no_start);
            } else {
                tvGameBefore.setText(periodCn);
            }
            tvOnGoingGameTime.setVisibility(GONE);
            llKillTop.setVisibility(GONE);
            llKillBottom.setVisibility(GONE);
        } else {
            // 进行中
            ivVs.setVisibility(View.INVISIBLE);
            tvGameBefore.setVisibility(GONE);
            tvGameIn.setVisibility(VISIBLE);
            tvGameOver.setVisibility(GONE);
            tvScoreTop.setVisibility(VISIBLE);
            tvScoreBottom.setVisibility(VISIBLE);
            String periodCn = match.getPeriodCn();
            if (TextUtils.isEmpty(periodCn)) {
                tvGameIn.setText(R.string.handing);
            } else {
                tvGameIn.setText(periodCn);
            }

            tvOnGoingGameTime.setVisibility(VISIBLE);

            // Each kill row shows its count after a fixed label. An empty count hides the row, but
            // only as INVISIBLE when the other team has a count, so the row keeps its space; with
            // neither count, both rows are gone.
            tvKillNumTop.setText("击杀：" + match.getHomeKill());
            if (!TextUtils.isEmpty(match.getHomeKill())) {
                llKillTop.setVisibility(VISIBLE);
            } else {
                llKillTop.setVisibility(!TextUtils.isEmpty(match.getVisitKill()) ? View.INVISIBLE : GONE);
            }

            tvKillNumBottom.setText("击杀：" + match.getVisitKill());
            if (!TextUtils.isEmpty(match.getVisitKill())) {
                llKillBottom.setVisibility(VISIBLE);
            } else {
                llKillBottom.setVisibility(!TextUtils.isEmpty(match.getHomeKill()) ? View.INVISIBLE : GONE);
            }

        }

        // Score text is set in every state, including not started, where both score views are
        // hidden.
        tvScoreTop.setText(leftTeam.getScore());
        tvScoreBottom.setText(rightTeam.getScore());
    }

    /**
     * 接收比分更新并刷新当前条目
     */
    private void observeData() {

        // model is read here without a check, so it must be set before setUp runs.
        Context context = model.getContext();
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            // Removing the earlier observer leaves one observer per cell, even when a recycled
            // cell is bound many times.
            if (scoreObserver != null) {
                model.scoreMap.removeObserver(scoreObserver);
            }
            scoreObserver = new Observer<Map<String, ScoreInfoBean>>() {
                @Override
                public void onChanged(Map<String, ScoreInfoBean> scoreInfoBeanMap) {
                    if (scoreInfoBeanMap == null)
                        return;

                    // The entry is looked up by the id of the match bound when the change arrives.
                    ScoreInfoBean scoreInfo = scoreInfoBeanMap.get(match.getId());
                    if (scoreInfo != null) {
                        HotMatchBean.TeamBean leftTeam = match.getLeftTeam();
                        HotMatchBean.TeamBean rightTeam = match.getRightTeam();

                        match.setPeriodCn(scoreInfo.getPeriod_cn());
                        match.setStatus(scoreInfo.getStatus());
                        leftTeam.setScore(scoreInfo.getHome_score());
                        rightTeam.setScore(scoreInfo.getVisit_score());
                        // quarter_period becomes the live game time shown in the in-progress
                        // state.
                        match.setCurrentOnGoingTime(scoreInfo.getQuarter_period());
                        match.setHomeKill(scoreInfo.getHome_kill());
                        match.setVisitKill(scoreInfo.getVisit_kill());

                        // Rendering again can move the match between states; an entry with status
                        // archive makes it finished, and initViewData then requests its score once
                        // more.
                        initViewData();

                    }else if (ConfigManager.getStandCurrentTime() > match.getMatchDate() && !scoreRequested){
                        //已经开始的比赛 才请求 比分
                        model.getScoreOnce(tvScoreTop,match, new HotMatchScoreTarget.HotMatchCallback() {
                            @Override
                            public void onSuccess() {
                                try {
                                    adapter.notifyItemChanged(position);
                                } catch (Exception ignore) {

                                }
                            }
                        });
                        // Set right after the request, so later map changes without an entry for
                        // this match send no second request until the next setUp.
                        scoreRequested = true;
                    }
                }
            };
            model.scoreMap.observe(lifecycleOwner, scoreObserver);
        }
    }

    /**
     * Stores the row index and adapter that score callbacks use to refresh this row. Both are read
     * only when a callback fires, so this may be called before or after setUp.
     */
    public void setPositionAndAdapter(int position, CommonMatchAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }
}
