/*
 * Tab title for a magic-indicator pager strip, with 15dp horizontal padding and the same color for
 * the normal and selected states. onSelected and onDeselected run the parent's handling and then
 * switch the typeface to bold or normal.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.graphics.Typeface;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class UserCenterIndicatorView extends ScaleTransitionPagerTitleView {

    public UserCenterIndicatorView(Context context, String text) {
        super(context);
        int padding = UIUtil.dip2px(context, 15.0);
        setPadding(padding, 0, padding, 0);
        setText(text);
        setNormalColor(context.getResources().getColor(R.color.text_color_242424));
        setSelectedColor(context.getResources().getColor(R.color.text_color_242424));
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
