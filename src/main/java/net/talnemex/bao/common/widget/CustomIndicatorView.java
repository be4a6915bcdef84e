/*
 * A color-changing pager title that allows multi-line titles, drawn in fake bold while selected
 * and at regular weight otherwise.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CustomIndicatorView extends ColorTransitionPagerTitleView {

    public CustomIndicatorView(Context context, String title) {
        super(context);
        setText(title);
        // Long titles wrap onto several lines instead of being held to one.
        setSingleLine(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Bold is toggled after the parent's own selection update runs.
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
