/*
 * Marks a page that reacts when its already-selected tab is tapped again.
 */
package net.brironor.bao.ui.home.page;

public interface TabClickable {
    public void onTabClick();
}
