/*
 * Describes the 赛程 tab of the bottom bar as a fixed label plus colour and drawable resource IDs.
 * The caller picks the selected or unselected getter by the tab's state.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

/**
 * 描述: 底栏赛程
 */
public class ScheduleTabStyle2 implements NavTextStyle {

    @Override
    public String getTabName() {
        return "赛程";
    }

    @Override
    public int getSelectTextColor() {
        return R.color.text_color_0448ff;
    }

    @Override
    public int getUnSelectTextColor() {
        return R.color.text_color_a3a9b8;
    }

    @Override
    public int getSelectLogo() {
        // Uses the same schedule icons as SecondNavTabStyle, so both classes render the tab
        // identically.
        return R.drawable.def_ic_saicheng_pre;
    }

    @Override
    public int getUnSelectLogo() {
        return R.drawable.def_ic_saicheng_nor;
    }
}
