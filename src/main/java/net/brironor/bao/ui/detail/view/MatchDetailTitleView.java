/*
 * Shows a compact match title with both team names, logos and a score line, without status text or
 * buttons. setUp fills the teams and resets the score to a dash, and later score updates replace
 * it with the formatted score or put the dash back.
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

import net.brironor.bao.R;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.TeamInfoBean;
import net.brironor.bao.ui.detail.model.MatchDetailModel;
import net.brironor.bao.uitls.LogoUrlUtils;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.PlaceholderDrawables;

public class MatchDetailTitleView extends DetailMatchBaseView<DetailInfoBean, MatchDetailModel> implements View.OnClickListener {

    private ImageView leftLogo;
    private ImageView rightLogo;
    private TextView leftNameText;
    private TextView rightNameText;
    private TextView scoreText;

    public MatchDetailTitleView(@NonNull Context context) {
        super(context);
    }

    public MatchDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_match_detail_title, this);
        leftLogo = findViewById(R.id.iv_left_logo);
        rightLogo = findViewById(R.id.iv_right_logo);
        leftNameText = findViewById(R.id.tv_left_name);
        rightNameText = findViewById(R.id.tv_right_name);
        scoreText = findViewById(R.id.tv_score);
    }

    @Override
    public void setUp(DetailInfoBean data) {
        if (data == null) {
            return;
        }
        // Each side is filled only when its team is present; a missing team leaves that side's
        // name and logo as they were.
        TeamInfoBean left_team = data.getLeft_team();
        TeamInfoBean right_team = data.getRight_team();
        // The logo URL is built from the team logo and getImageLogoType, with a transparent
        // placeholder so nothing shows while it loads.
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
        // Reset to a dash on every setUp, so a score from an earlier update is cleared until the
        // next one arrives.
        scoreText.setText("-");
    }

    @Override
    public void onScoreChangedListener(ScoreInfoBean bean) {
        super.onScoreChangedListener(bean);
        // A formatted score needs both values non-empty; otherwise, including for a null bean, the
        // dash is shown. The home score fills the first slot of the total_score format and the
        // visit score the second.
        if (bean == null || TextUtils.isEmpty(bean.getHome_score()) || TextUtils.isEmpty(bean.getVisit_score())) {
            scoreText.setText("-");
        } else {
            scoreText.setText(String.format(getResources().getString(R.string.total_score), bean.getHome_score(), bean.getVisit_score()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play_button:
                model.onClickPlayButton();
                break;
        }
    }
}
