/*
 * Static helpers over the context's display metrics and an Activity's window flags. None of them
 * keeps state.
 */
package com.nordemex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 屏幕尺寸相关工具
 */
public class DisplayUtils {

    /**
     * dp 转 px，四舍五入。例如密度 3.0 时 8dp 得到 24px
     */
    public static int dipToPix(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 0.8dp at density 2 is 1.6 + 0.5 = 2.1, giving 2.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 当前屏幕宽度（px），横屏时为横向宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 全屏时隐藏状态栏，取消全屏时恢复
     */
    public static void setWindowFullScreen(boolean fullScreen, Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
