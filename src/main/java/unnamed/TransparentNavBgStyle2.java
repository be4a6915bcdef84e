/*
 * Gives the bottom bar a transparent background colour resource for every position.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavBgStyle;

/**
 * 描述: 默认底栏背景
 */
public class TransparentNavBgStyle2 implements NavBgStyle {
    @Override
    public int getBgColor(int position) {
        return R.color.color_transparent;
    }
}
