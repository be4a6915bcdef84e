/*
 * Returns the same label, icons and colors as DataTabStyle; HomeNavStyleProvider returns it for
 * the fourth tab at every position other than 0.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

public class DataTabStyleDefault implements NavTextStyle {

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
