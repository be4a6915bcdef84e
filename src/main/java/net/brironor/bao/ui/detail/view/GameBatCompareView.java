/*
 * One section of the pre-match analysis that compares records and delegates the item list to
 * GameBatCompareContentView. initTop shows the top bar and sets a default title, and
 * getChildContentView creates the content view and keeps a reference to it. setData relies on both
 * of those fields already being set. It hides the section when there are no matches at all.
 * Otherwise it may replace the title, passes on the team redirect prefix, and hands the match data
 * to the content view.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.data.GameAnalysisData;

import unnamed.CollectionUtils;

/**
 * 战绩对比
 */

public class GameBatCompareView extends GamePreAnalysisInnerView<GameAnalysisData> {


    private TextView titleView;
    private GameBatCompareContentView contentView;

    public GameBatCompareView(Context context) {
        super(context);
    }

    public GameBatCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBatCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameBatCompareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void initTop(View topView, ViewGroup container) {
        super.initTop(topView, container);

        topView.setVisibility(View.VISIBLE);
        titleView = container.findViewById(R.id.tv_title_left);
        titleView.setText("战绩对比");
    }

    @Override
    public View getChildContentView() {
        contentView = new GameBatCompareContentView(getContext());
        return contentView;
    }

    @Override
    public void setData(GameAnalysisData data) {
        // The section is visible only if the three lists hold at least one match between them. For
        // example, sizes 0, 0 and 0 hide it, while 2, 0 and 1 show it.
        if (data.match_vs == null ||
                CollectionUtils.getListSize(data.match_vs.left_matches) +
                        CollectionUtils.getListSize(data.match_vs.vs_matches)
                        + CollectionUtils.getListSize(data.match_vs.right_matches) == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // An empty nav leaves the current title, which is the default or an earlier nav.
        if (!TextUtils.isEmpty(data.match_vs.nav)) {
            titleView.setText(data.match_vs.nav);
        }

        if (data.redirect != null) {
            // Stores the team URL prefix on the match data so the content view gets it together
            // with the matches.
            data.match_vs.mJumpTeamUrl = data.redirect.getTeam();
        }

        contentView.setData(data.match_vs);
    }
}
