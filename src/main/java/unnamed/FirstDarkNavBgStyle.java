/*
 * Picks the bar background by position: color_141418 at position 0 and transparent at any other
 * position.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavBgStyle;

public class FirstDarkNavBgStyle implements NavBgStyle {
    @Override
    public int getBgColor(int position) {
        if (position == 0) {
            return R.color.color_141418;
        }
        return R.color.color_transparent;
    }
}
