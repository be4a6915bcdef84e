// Stand-in for the indicator library's indicator contract (...commonnavigator.abs.IPagerIndicator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every tab, in the navigator's tab strip coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
