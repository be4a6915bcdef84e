/*
 * Supplies a fixed tab label, a selected icon and color, and alpha-named unselected icon and
 * color; HomeNavStyleProvider returns it for the second tab at position 0.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

public class FindAlphaTabStyle implements NavTextStyle {
    @Override
    public String getTabName() {
        return "发现";
    }

    @Override
    public int getSelectLogo() {
        return R.drawable.def_ic_faxian_pre;
    }

    @Override
    public int getUnSelectLogo() {
        return R.drawable.def_ic_faxian_alpha_nor;
    }

    @Override
    public int getSelectTextColor() {
        return R.color.text_color_0448ff;
    }

    @Override
    public int getUnSelectTextColor() {
        return R.color.color_80a3a8b8;
    }
}
