/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, and reads the navigation
 * bar height from framework resources. Each method returns quietly when the view or the service is
 * absent.
 */
package com.nordemex.dialog.bottompopupview.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘与导航栏高度
 */
public class KeyboardUtils {

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // showSoftInput returns false when the request is not accepted. The retry runs only once,
        // 200 ms later, and its result is not checked.
        if (!imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            // 页面刚创建、窗口还没拿到焦点时会失败，稍后再试一次
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Uses the window token, so any view attached to the same window can close that window's
        // keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 系统导航栏的高度（px），系统没有该尺寸时为 0
     */
    public static int getNavBarHeight() {
        Resources res = Resources.getSystem();
        // The dimension is looked up by name in the framework package. It gives the platform's
        // configured height, not whether the bar is currently shown.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
