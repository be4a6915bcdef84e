/*
 * Returns color_efefef as the divider color, whatever position is passed.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavDividerStyle;

public class LightNavDividerStyle implements NavDividerStyle {
    @Override
    public int getDividerColor(int position) {
        return R.color.color_efefef;
    }
}
