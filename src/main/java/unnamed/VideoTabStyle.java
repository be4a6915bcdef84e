/*
 * Describes the 视频 tab of the bottom bar as a fixed label plus colour and drawable resource IDs.
 * The caller picks the selected or unselected getter by the tab's state.
 */
package unnamed;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;

/**
 * 描述:视频底栏
 */
public class VideoTabStyle implements NavTextStyle {
    @Override
    public String getTabName() {
        return "视频";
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
        // Icons follow the same _pre and _nor drawable pattern as the other tab styles.
        return R.drawable.def_ic_video_pre;
    }

    @Override
    public int getUnSelectLogo() {
        return R.drawable.def_ic_video_nor;
    }
}
