/*
 * Describes one nav tab: its selected and unselected text colors and logos, and its name.
 */
package net.brironor.bao.ui.home.helper.style;

public interface NavTextStyle {
    int getSelectTextColor();
    int getUnSelectTextColor();
    int getSelectLogo();
    int getUnSelectLogo();
    String getTabName();
}
