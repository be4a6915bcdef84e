/*
 * Shows the recent-form section: bar charts and ring charts comparing two teams, plus two team
 * links and a "more data" link. getChildContentView collects the bar and ring views already placed
 * in the layout. setData fills them in order from the histogram and pie lists, and hides any view
 * that has no entry or fails to parse. The more-data target and team URL prefix are kept from
 * setData for onClick. initTop and getChildContentView must run before setData, since it uses the
 * views they find.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.detail.data.GameAnalysisData;
import net.brironor.bao.entity.detail.data.GameCompareBean;
import net.brironor.bao.ui.detail.page.GameDataMoreActivity;
import net.brironor.bao.view.TwoColumnarView;
import net.brironor.bao.view.TwoRingProgressBar;

import unnamed.UrlRouter;

/**
 * 描述：近期表现
 */

public class GameLatelyShowView extends GamePreAnalysisInnerView<GameAnalysisData> implements View.OnClickListener {

    private TextView leftTitle;
    private TextView rightTitle;

    /**
     * Filled in layout order, so entry i of the histogram always drives the i-th bar.
     */
    private List<TwoColumnarView> columnarViews;//柱状图view引用
    private List<TwoRingProgressBar> ringBars;//圆环view引用

    private View teamLeftView;
    private View teamRightView;
    private TextView teamLeftName;
    private TextView teamRightName;

    private GameAnalysisData.GameMore moreData;  //跳转至更多数据的数据
    /**
     * Empty when the data has no redirect, so team tags are then just the team ids.
     */
    private String redirectTeam;                //跳转至更多数据的跳转前缀

    private ViewGroup headerView;

    /**
     * Color resource ids passed to TwoColumnarView, not resolved color values.
     */
    private final int redColor = R.color.color_ff4f4f;      //两队数据对比的不同背景颜色，红色是左侧数据高于右侧时显示
    private final int blueColor = R.color.color_3d73f3;     //蓝色时代表右侧数据高于左侧
    private final int grayColor = R.color.color_eaeaea;     //灰色时代表两侧数据相等

    public GameLatelyShowView(Context context) {
        super(context);
    }

    public GameLatelyShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameLatelyShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameLatelyShowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initTop(View contentView, ViewGroup topView) {
        super.initTop(contentView, topView);
        headerView = topView;
        leftTitle = topView.findViewById(R.id.tv_title_left);
        leftTitle.setText("近期表现");

        rightTitle = topView.findViewById(R.id.tv_title_right);
        rightTitle.setText("更多数据");
        rightTitle.setVisibility(VISIBLE);
        // Visible from the start; setData makes it INVISIBLE when there is no more-data object.
        topView.findViewById(R.id.tv_title_right).setOnClickListener(this);
    }

    @Override
    public View getChildContentView() {
        // Every child of the two parent layouts is cast, so those layouts must contain only
        // TwoColumnarView and TwoRingProgressBar children.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_game_lately_show, null);
        teamLeftView = contentView.findViewById(R.id.ll_team_left);
        teamLeftView.setOnClickListener(this);
        teamRightView = contentView.findViewById(R.id.ll_team_right);
        teamRightView.setOnClickListener(this);

        LinearLayout childColumnarView = contentView.findViewById(R.id.ll_columnar_parent);
        LinearLayout childCircularView = contentView.findViewById(R.id.ll_circular_parent);

        // The lists are created once and appended to; they are never cleared.
        if (columnarViews == null) {
            columnarViews = new ArrayList<>();
        }
        // 获取柱状图view的引用
        for (int i = 0, len = childColumnarView.getChildCount(); i < len; i++) {
            columnarViews.add((TwoColumnarView) childColumnarView.getChildAt(i));
        }

        if (ringBars == null) {
            ringBars = new ArrayList<>();
        }
        // 获取圆环进度条数据的引用
        for (int i = 0, len = childCircularView.getChildCount(); i < len; i++) {
            ringBars.add((TwoRingProgressBar) childCircularView.getChildAt(i));
        }

        teamLeftName = contentView.findViewById(R.id.tv_left);
        teamRightName = contentView.findViewById(R.id.tv_right);
        return contentView;
    }

    public void setHeaderViewGone() {
        if(headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    @Override
    public void setData(GameAnalysisData data) {
        // data itself must not be null. A null recent block hides the whole section.
        if (data.recent == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(data.recent.nav)) {
            //数据不为空设置title文字
            leftTitle.setText(data.recent.nav);
        }
        // 柱状图 总数据
        List<GameCompareBean> histogramList = data.recent.histogram;
        // 柱状图 已获取的数据量
        int histogramSize = getListSize(histogramList);

        // The loop runs over the views, not the data: entries beyond the view count are ignored,
        // and views beyond the entry count are hidden.
        for (int i = 0; i < columnarViews.size(); i++) {
            TwoColumnarView columnarView = columnarViews.get(i);
            if (i >= histogramSize) {
                //隐藏超出数据量的部分
                columnarView.setVisibility(View.GONE);
            } else {
                try {
                    GameCompareBean bean = histogramList.get(i);
                    // The texts are set before parsing, so a bar whose values fail to parse keeps
                    // its new text but is hidden by the catch.
                    columnarView.setText(bean.getLeft(), bean.getRight(), bean.getLeftDesc(), bean.getRightDesc(), bean.getLabel());
                    // Float.parseFloat throws for null or non-numeric strings, so such entries
                    // fall into the catch.
                    columnarView.setNumValue(Float.parseFloat(bean.getLeft()), Float.parseFloat(bean.getRight()));

                    int leftColor;
                    int rightColor;
                    float left = Float.parseFloat(bean.getLeft());
                    float right = Float.parseFloat(bean.getRight());

                    //根据柱状图数据设置背景颜色
                    if (left == right) {
                        leftColor = grayColor;
                        rightColor = grayColor;
                    } else if (left < right) {
                        leftColor = grayColor;
                        rightColor = blueColor;
                    } else {
                        leftColor = redColor;
                        rightColor = grayColor;
                    }
                    columnarView.setBackgroundColor(leftColor, rightColor);
                    columnarView.setVisibility(View.VISIBLE);
                    columnarView.reDraw();
                } catch (Exception ex) {
                    // 数据无法解析时视为无效数据并隐藏
                    columnarView.setVisibility(View.GONE);
                }
            }
        }

        List<GameCompareBean> circularList = data.recent.pie;
        int size = getListSize(circularList);

        // Same rule as the bars: a ring shows only if it has an entry whose two values parse as
        // floats.
        for (int i = 0; i < ringBars.size(); i++) {
            TwoRingProgressBar progressBar = ringBars.get(i);
            if (i >= size) {
                progressBar.setVisibility(View.GONE);
            } else {
                try {
                    GameCompareBean bean = circularList.get(i);
                    progressBar.setBottomText(bean.getLabel());
                    progressBar.setProgress(Float.parseFloat(bean.getLeft()), Float.parseFloat(bean.getRight()), bean.getLeftDesc(), bean.getRightDesc());
                    progressBar.setVisibility(VISIBLE);
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        moreData = data.more;
        redirectTeam = data.redirect != null ? data.redirect.getTeam() : "";

        if (moreData != null) {
            rightTitle.setVisibility(VISIBLE);
            // Team names and tags are set only for teams that are present; a missing team keeps
            // its earlier text and tag.
            if (moreData.team != null && moreData.team.getLeft() != null) {
                teamLeftName.setText(moreData.team.getLeft().getName());
                //给队伍标识加上前缀
                teamLeftView.setTag(redirectTeam + moreData.team.getLeft().getId());
            }
            if (moreData.team != null && moreData.team.getRight() != null) {
                teamRightName.setText(moreData.team.getRight().getName());
                teamRightView.setTag(redirectTeam + moreData.team.getRight().getId());
            }
        } else {
            // INVISIBLE keeps the title's space in the header while hiding the link.
            rightTitle.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        switch (view.getId()) {
            case R.id.tv_title_right:
                //更多数据透出
                jumpToMoreActivity();
                break;
            case R.id.ll_team_left:
            case R.id.ll_team_right:
                // A team view without a non-empty String tag does nothing; otherwise in-app
                // routing is tried first, with WebActivity as the fallback.
                if (tag == null || !(tag instanceof String)) {
                    return;
                }
                String url = (String) tag;
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (!UrlRouter.openLocalPage(getContext(), url, "赛程内页")) {
                    WebActivity.open(getContext(), url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the moreData and redirectTeam kept by the last setData.
     */
    private void jumpToMoreActivity() {
        //跳转至更多数据
        GameDataMoreActivity.open(getContext(), moreData, redirectTeam);
    }

    /**
     * Returns the size for a List and 0 for null or any other object, e.g. getListSize(null) is 0.
     */
    public static int getListSize(Object obj) {
        if (obj instanceof List) {
            return ((List) obj).size();
        }
        return 0;
    }

}
