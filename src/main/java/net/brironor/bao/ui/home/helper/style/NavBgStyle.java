/*
 * Gives the nav bar background color for a drawable id.
 */
package net.brironor.bao.ui.home.helper.style;

public interface NavBgStyle {
    int getBgColor(int drawableId);
}
