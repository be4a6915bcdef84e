/*
 * Stateless helpers for a bottom popup. They compare the real and usable display sizes, cap a
 * view's layout params to a maximum width and height, hit-test a point against a Rect, and collect
 * visible EditText views from a view tree. widthAndHeight handles each axis through limitSize,
 * which may call measure on the view to settle wrap_content.
 */
package com.nordemex.dialog.bottompopupview.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.List;

/**
 * 底部弹窗的尺寸、区域判断工具
 */
public class BottomPopupUtils {

    /**
     * 导航栏是否占用屏幕：屏幕真实尺寸大于应用可用尺寸时认为导航栏在显示。
     * 例如真实高度 2400、可用高度 2256 时返回 true。
     */
    public static boolean isNavBarVisible(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point realSize = new Point();
        Point size = new Point();
        display.getRealSize(realSize);
        display.getSize(size);
        // A difference on either axis counts, so a bar along the side in landscape also gives
        // true.
        return realSize.y != size.y || realSize.x != size.x;
    }

    /**
     * 窗口宽度（px）
     */
    public static int getWindowWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * 限制 target 的最大宽高（px），0 表示不限制。match_parent 或超出上限的尺寸改为上限，
     * wrap_content 按测量结果超出上限时改为上限。
     */
    public static void widthAndHeight(View target, int maxWidth, int maxHeight) {
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params == null) {
            return;
        }
        if (maxWidth > 0) {
            params.width = limitSize(target, params.width, maxWidth, true);
        }
        if (maxHeight > 0) {
            params.height = limitSize(target, params.height, maxHeight, false);
        }
        // The params are set back even when nothing changed, which requests a new layout.
        target.setLayoutParams(params);
    }

    private static int limitSize(View target, int size, int max, boolean horizontal) {
        // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so only real pixel sizes can pass size > max.
        // For example, 900 with max 600 becomes 600, while 400 stays 400.
        if (size == ViewGroup.LayoutParams.MATCH_PARENT || size > max) {
            return max;
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int atMost = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (horizontal) {
                target.measure(atMost, unspecified);
                // The AT_MOST bound means the measured width can equal max but never exceed it,
                // hence >=. wrap_content is kept unless the content fills the whole bound.
                return target.getMeasuredWidth() >= max ? max : size;
            } else {
                target.measure(unspecified, unspecified);
                // Height is measured without a bound. For example, content of 800px against max
                // 600 gives 600, while 500px keeps WRAP_CONTENT.
                return target.getMeasuredHeight() > max ? max : size;
            }
        }
        return size;
    }

    /**
     * 坐标是否落在 rect 内（含边界）
     */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /**
     * 按布局顺序收集 group 下所有 EditText
     */
    public static void findAllEditText(List<EditText> list, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // An EditText that is not visible is skipped, because it is not a ViewGroup. A hidden
            // ViewGroup is still searched.
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) {
                list.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                findAllEditText(list, (ViewGroup) child);
            }
        }
    }
}
