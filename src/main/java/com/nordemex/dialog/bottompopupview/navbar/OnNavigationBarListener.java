package com.nordemex.dialog.bottompopupview.navbar;

/**
 * 导航栏显示状态变化的回调
 */
public interface OnNavigationBarListener {

    /**
     * @param show 导航栏当前是否显示
     */
    void onNavigationBarChange(boolean show);
}
