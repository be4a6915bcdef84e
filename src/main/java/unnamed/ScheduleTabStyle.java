package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

/**
 * Used by DefaultNavStyleProvider for the third tab. The returned ints are resource ids, not
 * colors.
 */
public class ScheduleTabStyle implements NavTextStyle {

    @Override
    public String getTabName() {
        return "赛程";
    }

    @Override
    public int getSelectLogo() {
        return R.drawable.def_ic_saicheng_pre;
    }

    @Override
    public int getUnSelectLogo() {
        return R.drawable.def_ic_saicheng_nor;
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
