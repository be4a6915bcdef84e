/*
 * Tab title for a pager indicator with 8dp side padding, 18sp text and the same color whether
 * selected or not, so selection shows only through scale and weight: the selected title turns bold
 * and the others return to normal weight.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.graphics.Typeface;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MainIndicatorView extends ScaleTransitionPagerTitleView {

    public MainIndicatorView(Context context, String title) {
        super(context);
        // dip2px converts 8dp to pixels for the screen density, since setPadding takes pixels.
        int padding = UIUtil.dip2px(context, 8.0);
        setPadding(padding, 0, padding, 0);
        setText(title);
        setNormalColor(context.getResources().getColor(R.color.text_color_242424));
        setSelectedColor(context.getResources().getColor(R.color.text_color_242424));
        setMinScale(0.875F);
        setTextSize(18);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

}
