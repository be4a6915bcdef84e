/*
 * Picks the divider color by position: color_141418 at position 0 and color_efefef at any other
 * position, negative ones included.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavDividerStyle;

public class FirstDarkNavDividerStyle implements NavDividerStyle {
    @Override
    public int getDividerColor(int position) {
        if (position == 0) {
            return R.color.color_141418;
        } else {
            return R.color.color_efefef;
        }
    }
}
