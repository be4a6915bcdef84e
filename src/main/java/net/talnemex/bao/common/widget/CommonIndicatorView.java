/*
 * A pager title that scales between unselected and selected states, with 8 dp horizontal padding,
 * light and white text colors, 16 sp text and a minimum scale of 0.875. Being selected also turns
 * on fake bold.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;

import net.talnemex.bao.common.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CommonIndicatorView extends ScaleTransitionPagerTitleView {

    public CommonIndicatorView(Context context, String title) {
        super(context);
        int padding = UIUtil.dip2px(context, 8.0);
        setPadding(padding, 0, padding, 0);
        setText(title);
        setNormalColor(context.getResources().getColor(R.color.text_color_f4f4f4));
        setSelectedColor(context.getResources().getColor(R.color.text_color_ffffff));
        // Unselected titles shrink to 0.875 of full size, so 16 sp text appears as 14 sp.
        setMinScale(0.875f);
        setTextSize(16);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Bold is applied after the parent's selection handling, and onDeselected removes it the
        // same way.
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
