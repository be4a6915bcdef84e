/*
 * Gives the bottom bar's divider a single colour resource, ignoring the position argument.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavDividerStyle;

/**
 * 描述: 默认底栏分隔线
 */
public class LightNavDividerStyle2 implements NavDividerStyle {
    @Override
    public int getDividerColor(int position) {
        return R.color.color_efefef;
    }
}
