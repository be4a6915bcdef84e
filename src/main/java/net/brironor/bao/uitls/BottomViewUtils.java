/*
 * Formats the like, comment and share counters: a missing or zero count shows its label, and a
 * view showing only a label or nothing counts as empty. It also sizes portrait full-screen video
 * from the nearest measured ancestor and builds title color strings.
 */
package net.brironor.bao.uitls;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import unnamed.ScreenUtils;
import unnamed.AppContext;

/**
 * 底部布局操作
 */
public class BottomViewUtils {
    public static final String[] BOTTOM_LABELS = new String[]{"点赞", "评论", "分享"};

    public static void setLikeBottomView(TextView textView, String likeCount) {
        setBottomView(textView, likeCount, "点赞");
    }

    public static void setDiscussBottomView(TextView textView, String discussCount) {
        setBottomView(textView, discussCount, "评论");
    }

    public static void setShareBottomView(TextView textView, String shareCount) {
        setBottomView(textView, shareCount, "分享");
    }

    public static void setBottomView(TextView textView, String text, String def) {
        if (textView == null) {
            return;
        }
        // Both an empty string and "0" fall back to the label, so a comment count of "0" shows
        // "评论" instead of a number.
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            text = def;
        }
        textView.setText(text);
    }

    /**
     * 判断点赞、评论或者分享的布局是否为空
     */
    public static boolean isBottomViewEmpty(TextView textView) {
        String text = null;
        if (textView != null) {
            text = textView.getText().toString();
        }
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        // A view showing exactly one of the labels holds no real count, so it is treated as empty.
        for (String s : BOTTOM_LABELS) {
            if (TextUtils.equals(s, text)) {
                return true;
            }
        }
        return false;
    }

    public static int getPortraitVideoFullScreenHeight(View v) {
        ViewParent parent = v.getParent();
        // Walks up until the first ancestor with a positive measured height. The loop ends at a
        // parent that is not a View, and the screen height is the fallback before layout.
        while (parent instanceof View) {
            if (((View) parent).getMeasuredHeight() > 0) {
                return ((View) parent).getMeasuredHeight();
            }
            parent = parent.getParent();
        }
        return ScreenUtils.getScreenHeight(AppContext.getContext());
    }

    public static int getPortraitVideoFullScreenWidth(View v) {
        ViewParent parent = v.getParent();
        while (parent instanceof View) {
            if (((View) parent).getMeasuredWidth() > 0) {
                return ((View) parent).getMeasuredWidth();
            }
            parent = parent.getParent();
        }
        return ScreenUtils.getScreenWidth(AppContext.getContext());
    }

    public static String getBigTitleColor(String colorStr) {
        String color = "#CC";
        // Puts "#CC" in front as the alpha byte and keeps the rest, so "#FF0000" and "FF0000" both
        // give "#CCFF0000".
        if (TextUtils.isEmpty(colorStr) || !colorStr.startsWith("#")) {
            return color + colorStr;
        }
        return color + colorStr.substring(1);
    }
}
