// Stand-in for the indicator library's title with content bounds (...commonnavigator.abs.IMeasurablePagerTitleView):
// indicators that wrap the content use these bounds, in the title's parent's coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
