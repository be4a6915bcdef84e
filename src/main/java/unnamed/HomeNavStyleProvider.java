/*
 * Picks navigation bar styles by position. At position 0, the second, third and fourth tabs use
 * their alpha styles; at any other position they use their default styles. The first tab always
 * uses the white home style. The background and divider styles also take the position and change
 * only at 0. Every call builds a new style object.
 */
package unnamed;

import net.brironor.bao.ui.home.helper.style.BarStyle;
import net.brironor.bao.ui.home.helper.style.NavBgStyle;
import net.brironor.bao.ui.home.helper.style.NavDividerStyle;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

/**
 * 首页、发现、赛程、数据
 */
public class HomeNavStyleProvider implements BarStyle {

    @Override
    public NavTextStyle getFirstNavTextStyle(int position) {
        return new HomeTabStyleWhite();
    }

    @Override
    public NavTextStyle getSecondNavTextStyle(int position) {
        if (position == 0) {
            return new FindAlphaTabStyle();
        } else {
            return new DiscoverTabStyle();
        }
    }

    @Override
    public NavTextStyle getThirdNavTextStyle(int position) {
        if (position == 0) {
            return new ScheduleAlphaTabStyle();
        } else {
            return new ScheduleTabStyle2();
        }
    }

    @Override
    public NavTextStyle getForthNavTextStyle(int position) {
        if (position == 0) {
            return new DataAlphaTabStyle();
        } else {
            return new DataTabStyleDefault();
        }
    }

    @Override
    public NavBgStyle getNavBgStyle(int position) {
        return new FirstDarkNavBgStyle();
    }

    @Override
    public NavDividerStyle getNavDividerStyle(int position) {
        return new FirstDarkNavDividerStyle();
    }
}
