package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

/**
 * Used at position 0 by HomeNavStyleProvider. Its selected icon is def_ic_video_pre, unlike
 * ScheduleTabStyle.
 */
public class ScheduleAlphaTabStyle implements NavTextStyle {

    @Override
    public String getTabName() {
        return "赛程";
    }

    @Override
    public int getSelectLogo() {
        return R.drawable.def_ic_video_pre;
    }

    @Override
    public int getUnSelectLogo() {
        return R.drawable.def_ic_saicheng_alpha_nor;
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
