/*
 * SmartRefreshLayout header built in code: a horizontal row with a small progress spinner and a
 * title, white by default. The refresh layout drives it: onMoving switches the prompt while the
 * user drags, onStartAnimator shows the spinner, and onFinish hides the spinner, shows the result
 * and returns how long the layout keeps it visible. The refreshing flag stops drag updates from
 * overwriting the in-progress text.
 */
package net.brironor.bao.view.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 深色背景频道（夜间模式）用的下拉刷新头：浅色文字与进度圈。<br/>
 * 下拉时提示“下拉刷新”，拉过刷新高度后提示“释放立即刷新”，刷新中显示进度，结束后短暂显示结果。
 */
public class GameLightRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * 刷新结束后结果文字停留的时间。
     */
    private static final int FINISH_DELAY = 400;

    private final ProgressBar progressBar;
    private final TextView titleView;
    /**
     * Set in onStartAnimator and cleared in onFinish; while it is set, onMoving leaves the title
     * alone.
     */
    private boolean refreshing;

    public GameLightRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(0, padding, 0, padding);
        // The minimum height keeps the header 60 dp tall whatever the title's text size.
        setMinimumHeight(dp(60));

        progressBar = new ProgressBar(context);
        int size = dp(18);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp(8);
        // The spinner stays hidden until a refresh actually starts.
        progressBar.setVisibility(GONE);
        addView(progressBar, progressParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setText("下拉刷新");
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setAccentColor(Color.WHITE);
    }

    private void setAccentColor(int color) {
        titleView.setTextColor(color);
        // Tinting the indeterminate drawable needs API 21; below that the spinner keeps its theme
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (!refreshing && isDragging) {
            // percent is the drag offset over the header height, so 1 is the release point; for
            // example, 90 px pulled on a 60 px header gives 1.5 and the release prompt.
            titleView.setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        refreshing = true;
        progressBar.setVisibility(VISIBLE);
        titleView.setText("正在刷新...");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        refreshing = false;
        progressBar.setVisibility(GONE);
        titleView.setText(success ? "刷新完成" : "刷新失败");
        // The returned milliseconds are how long the layout waits before closing the header.
        return FINISH_DELAY;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content instead of leaving it fixed
        // behind.
        return SpinnerStyle.Translate;
    }

    /**
     * colors[0] 为背景色，colors[1]（如有）为文字与进度圈的颜色。
     */
    @Override
    public void setPrimaryColors(int... colors) {
        // A null or empty array leaves both colors unchanged.
        if (colors == null || colors.length == 0) {
            return;
        }
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    private int dp(float dp) {
        // Converts dp to px and truncates toward zero; for example, 16 dp at density 2.625 gives
        // 42 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
