/*
 * Picks one fixed set of navigation bar styles whatever position is passed: the home, find,
 * schedule and data text styles for the four tabs, a transparent background and a light divider.
 * Each call builds a new style object, so no instance is shared between callers.
 */
package unnamed;

import net.brironor.bao.ui.home.helper.style.BarStyle;
import net.brironor.bao.ui.home.helper.style.NavBgStyle;
import net.brironor.bao.ui.home.helper.style.NavDividerStyle;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

public class DefaultNavStyleProvider implements BarStyle {

    @Override
    public NavTextStyle getFirstNavTextStyle(int position) {
        return new HomeTabStyle();
    }

    @Override
    public NavTextStyle getSecondNavTextStyle(int position) {
        return new FindTabStyle();
    }

    @Override
    public NavTextStyle getThirdNavTextStyle(int position) {
        return new ScheduleTabStyle();
    }

    @Override
    public NavTextStyle getForthNavTextStyle(int position) {
        return new DataTabStyle();
    }

    @Override
    public NavBgStyle getNavBgStyle(int position) {
        return new TransparentNavBgStyle();
    }

    @Override
    public NavDividerStyle getNavDividerStyle(int position) {
        return new LightNavDividerStyle();
    }
}
