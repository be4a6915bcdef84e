/*
 * Has the same label and icons as HomeTabStyle but uses text_color_ffffff when selected;
 * HomeNavStyleProvider returns it for the first tab at every position.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

public class HomeTabStyleWhite implements NavTextStyle {

    @Override
    public String getTabName() {
        return "首页";
    }

    @Override
    public int getSelectLogo() {
        return R.drawable.def_ic_home_pre;
    }

    @Override
    public int getUnSelectLogo() {
        return R.drawable.def_ic_home_nor;
    }

    @Override
    public int getSelectTextColor() {
        return R.color.text_color_ffffff;
    }

    @Override
    public int getUnSelectTextColor() {
        return R.color.text_color_a3a9b8;
    }
}
