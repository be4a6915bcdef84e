/*
 * Returns the transparent color as the bar background for every position.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavBgStyle;

public class TransparentNavBgStyle implements NavBgStyle {
    @Override
    public int getBgColor(int position) {
        return R.color.color_transparent;
    }
}
