/*
 * Supplies a fixed tab label with selected and unselected icon and text color resources;
 * DefaultNavStyleProvider returns it for the fourth tab at every position.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

public class DataTabStyle implements NavTextStyle {

    @Override
    public String getTabName() {
        return "数据";
    }

    @Override
    public int getSelectLogo() {
        return R.drawable.def_ic_data_pre;
    }

    @Override
    public int getUnSelectLogo() {
        return R.drawable.def_ic_data_nor;
    }

    @Override
    public int getSelectTextColor() {
        return R.color.text_color_0448ff;
    }

    @Override
    public int getUnSelectTextColor() {
        return R.color.text_color_a3a9b8;
    }
}
