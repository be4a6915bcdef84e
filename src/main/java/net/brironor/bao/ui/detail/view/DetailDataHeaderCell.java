/*
 * Team analysis header cell for a match data page: two team logos and names, a KDA-style score
 * row, a win-rate comparison bar and a list comparing team scores. The constructor inflates the
 * layout and sets padding and background, and initView binds the views and configures the
 * non-scrolling comparison list. setUp fills each section from a GameAnalysisData.GameMore, and
 * only sections whose data is non-null are touched. Tapping a team logo or name builds a URL from
 * the prefix given through setTeamUrl plus the team id, then opens it as a local page or falls
 * back to a web page.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.base.view.CellInitializer;
import net.brironor.bao.entity.detail.data.GameAnalysisData;
import net.brironor.bao.entity.detail.data.GameTeamObj;
import net.brironor.bao.ui.detail.adapter.ScoreComparisionAdapter;
import net.brironor.bao.view.SpecialTextView;
import net.brironor.bao.view.progress.ComparedProgressView;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.FloatParser;
import unnamed.UrlRouter;

/**
 * 功能描述：球队分析
 */

public class DetailDataHeaderCell extends LinearLayout implements CellInitializer<GameAnalysisData.GameMore> {
    public DetailDataHeaderCell(Context context) {
        this(context, null);
    }

    private ImageView leftLogo;
    private ImageView rightLogo;
    private TextView leftNameView;
    private TextView rightNameView;
    private TextView leftScoreView;
    private TextView rightScoreView;
    private TextView labelView;
    private TextView winRateView;
    private SpecialTextView leftProgressView;
    private SpecialTextView rightProgressView;
    private RecyclerView scoreComparisonList;
    /**
     * Team page URL prefix; until setTeamUrl sets a non-empty value, team clicks do nothing.
     */
    private String teamUrlPrefix;
    private ComparedProgressView comparedProgressView;

    public DetailDataHeaderCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailDataHeaderCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initView, because initView looks up its children by
        // id.
        LayoutInflater.from(context).inflate(R.layout.layout_detail_data_header, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        setPadding();
        initView();
    }

    /**
     * 15 dp on the left and right, 13 dp on top and 20 dp at the bottom, all converted to pixels.
     */
    private void setPadding() {
        int padding = DisplayUtils.dipToPix(getContext(), 13);
        setPadding(
                DisplayUtils.dipToPix(getContext(), 15),
                padding,
                DisplayUtils.dipToPix(getContext(), 15),
                DisplayUtils.dipToPix(getContext(), 20)
        );
    }

    @Override
    public void initView() {
        leftLogo = findViewById(R.id.iv_left_logo);
        rightLogo = findViewById(R.id.iv_right_logo);
        leftNameView = findViewById(R.id.tv_left_name);
        rightNameView = findViewById(R.id.tv_right_name);
        leftScoreView = findViewById(R.id.tv_left_score);
        rightScoreView = findViewById(R.id.tv_right_score);
        leftProgressView = findViewById(R.id.tv_left_progress);
        rightProgressView = findViewById(R.id.tv_right_progress);
        labelView = findViewById(R.id.tv_label);
        winRateView = findViewById(R.id.tv_win_rate);
        comparedProgressView = findViewById(R.id.compared_progress);
        scoreComparisonList = findViewById(R.id.recycler_score_comparison);

        // Vertical scrolling is disabled so the list lays out all of its rows inside the cell and
        // does not scroll on its own.
        scoreComparisonList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Not focusable, so the nested list does not take focus and pull the outer scroll position
        // to itself.
        scoreComparisonList.setFocusable(false);
        scoreComparisonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row but the last gets an 8 dp bottom gap, so there is spacing between rows
                // and none below the final row.
                if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DisplayUtils.dipToPix(getContext(), 8);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    public void setTeamUrl(String teamUrl) {
        this.teamUrlPrefix = teamUrl;
    }

    @Override
    public void setUp(GameAnalysisData.GameMore gameMore) {
        // Each side is bound only when present; a missing side keeps whatever the views showed
        // before.
        if (gameMore.team != null) {
            GameTeamObj.GameTeamBean left = gameMore.team.getLeft();
            GameTeamObj.GameTeamBean right = gameMore.team.getRight();
            if (left != null) {
                ImageLoader2.create().setUrl(left.getLogo()).show(leftLogo);
                leftNameView.setText(left.getName());
                // The logo and the name both open the same team page through clickTeam.
                leftLogo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickTeam(left.getId());
                    }
                });
                leftNameView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickTeam(left.getId());
                    }
                });
            }

            if (right != null) {
                ImageLoader2.create().setUrl(right.getLogo()).show(rightLogo);
                rightNameView.setText(right.getName());
                rightLogo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickTeam(right.getId());
                    }
                });
                rightNameView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickTeam(right.getId());
                    }
                });
            }
        }
        // The score row and its label are set together from the same kda object.
        if (gameMore.kda != null) {
            leftScoreView.setText(gameMore.kda.getLeft());
            rightScoreView.setText(gameMore.kda.getRight());
            labelView.setText(gameMore.kda.getLabel());
        }
        if (gameMore.win_rate != null) {
            try {
                // Unparseable values fall back to 0. The bar shows the left side's share of the
                // sum: for example, "60" and "40" give 60 / 100 = 0.6. The text views show the raw
                // strings with a percent sign.
                float left = FloatParser.parserFloat(gameMore.win_rate.getLeft(), 0.0F);
                float right = FloatParser.parserFloat(gameMore.win_rate.getRight(), 0.0F);
                comparedProgressView.setProgress(left / (left + right));
                leftProgressView.setText(gameMore.win_rate.getLeft() + "%");
                rightProgressView.setText(gameMore.win_rate.getRight() + "%");
                winRateView.setText(gameMore.win_rate.getLabel());
            } catch (NumberFormatException ignore) {

            }
        }

        // A new adapter is created for each setUp call that has comparison data; without data, the
        // previous adapter is left in place.
        if (gameMore.top_compare != null) {
            ScoreComparisionAdapter adapter = new ScoreComparisionAdapter(getContext(), gameMore.top_compare);
            scoreComparisonList.setAdapter(adapter);
        }
    }

    public void clickTeam(String id) {
        // The local route is tried first; the web page opens only when openLocalPage returns
        // false.
        if (!TextUtils.isEmpty(teamUrlPrefix))
            if (!UrlRouter.openLocalPage(getContext(), teamUrlPrefix + id, "赛程内页")) {
                WebActivity.open(getContext(), teamUrlPrefix + id);
            }
    }
}
