/*
 * Shows the position-comparison section: a header title and a tabbed GamePosCompareContentView.
 * getChildContentView creates and keeps that content view, and initTop sets the title. setData
 * then feeds it the player_vs block, after copying the hero and player URLs from the redirect
 * data.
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
 * 描述：位置对比View
 */

public class GamePositionCompareView extends GamePreAnalysisInnerView<GameAnalysisData> {

    private GamePosCompareContentView contentView;
    private TextView titleView;

    public GamePositionCompareView(Context context) {
        super(context);
    }

    public GamePositionCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GamePositionCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GamePositionCompareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View getChildContentView() {
        contentView = new GamePosCompareContentView(getContext());
        return contentView;
    }

    /**
     * The contentView parameter hides the field of the same name, so the visibility call applies
     * to the view passed in.
     */
    @Override
    public void initTop(View contentView, ViewGroup topView) {
        super.initTop(contentView, topView);
        contentView.setVisibility(View.VISIBLE);
        titleView = topView.findViewById(R.id.tv_title_left);
        titleView.setText("对位比较");
    }

    @Override
    public void setData(GameAnalysisData data) {
        // Hides the section when there is no player_vs block or its list has no entries; data
        // itself must not be null.
        if (data.player_vs == null || CollectionUtils.getListSize(data.player_vs.list) == 0) {
            setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(data.player_vs.nav)) {
            //数据不为空设置title
            titleView.setText(data.player_vs.nav);
        }
        // These URLs are copied into player_vs before setData, so the tab content receives them
        // along with the list.
        if(data.redirect != null) {
            data.player_vs.mHeroUrl = data.redirect.getHero();
            data.player_vs.mPlayerUrl = data.redirect.getPlayer();
        }
        contentView.setData(data.player_vs);
    }

}
