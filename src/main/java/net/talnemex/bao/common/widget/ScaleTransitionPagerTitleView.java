/*
 * Extends the color-changing pager title with a size change. The selected title is drawn at full
 * size and deselected titles at mMinScale. onEnter and onLeave interpolate linearly by the percent
 * the pager reports. The scale is applied equally to X and Y, so the text keeps its proportions.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 颜色渐变并带缩放的指示器标题：选中时原大，未选中时缩小到 minScale，翻页过程中按进度过渡。
 * 例如 minScale 为 0.875 时，16sp 的未选中标题显示为约 14sp。
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Defaults to 0.75 until setMinScale is called. A new value takes effect on the next callback.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With mMinScale 0.75, an enterPercent of 0.5 gives 0.875. A leavePercent of 0.5 in
        // onLeave also gives 0.875, so the two titles meet halfway.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
