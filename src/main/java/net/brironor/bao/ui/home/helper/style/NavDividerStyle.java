/*
 * Gives the nav bar divider color for a drawable id.
 */
package net.brironor.bao.ui.home.helper.style;

public interface NavDividerStyle {
    int getDividerColor(int drawableId);
}
