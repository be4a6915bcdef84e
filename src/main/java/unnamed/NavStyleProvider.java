/*
 * Supplies the bottom bar's styles, one text style for each of four tabs plus a background and a
 * divider style. Each getter builds a new style object and ignores its position argument.
 */
package unnamed;

import net.brironor.bao.ui.home.helper.style.NavBgStyle;
import net.brironor.bao.ui.home.helper.style.NavDividerStyle;
import net.brironor.bao.ui.home.helper.style.BarStyle;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

/**
 * 描述:获得底栏样式提供
 */
public class NavStyleProvider implements BarStyle {

    @Override
    public NavTextStyle getFirstNavTextStyle(int position) {
        // Tab order is home, schedule, video and data. Changing which class a getter returns
        // changes that tab's label and icons.
        return new HomeTabStyle2();
    }

    @Override
    public NavTextStyle getSecondNavTextStyle(int position) {
        // The second tab uses SecondNavTabStyle, which holds the same values as ScheduleTabStyle2.
        return new SecondNavTabStyle();
    }

    @Override
    public NavTextStyle getThirdNavTextStyle(int position) {
        return new VideoTabStyle();
    }

    @Override
    public NavTextStyle getForthNavTextStyle(int position) {
        return new DataTabStyle2();
    }

    @Override
    public NavBgStyle getNavBgStyle(int position) {
        // The background and divider styles are the transparent and light variants.
        return new TransparentNavBgStyle2();
    }

    @Override
    public NavDividerStyle getNavDividerStyle(int position) {
        return new LightNavDividerStyle2();
    }
}
