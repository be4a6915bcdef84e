/*
 * Supplies the nav bar's style objects: text styles for four tabs, the background and the divider,
 * each looked up by a drawable id.
 */
package net.brironor.bao.ui.home.helper.style;

public interface BarStyle {
    NavTextStyle getFirstNavTextStyle(int drawableId);

    NavTextStyle getSecondNavTextStyle(int drawableId);

    NavTextStyle getThirdNavTextStyle(int drawableId);

    NavTextStyle getForthNavTextStyle(int drawableId);

    NavBgStyle getNavBgStyle(int drawableId);

    NavDividerStyle getNavDividerStyle(int drawableId);
}
