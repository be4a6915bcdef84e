package net.brironor.bao.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import net.brironor.bao.R;

/**
 * Holds DialogOptions, the mutable option set for a dialog.
 */
public class DialogConfig {

    /**
     * default dialog options hold values
     */
    public static class DialogOptions {

        /**
         * android context
         */
        public final Activity activity;

        /**
         * android layout inflater
         */
        public final LayoutInflater layoutInflater;

        /**
         * 是否可在点击对话框外退出对话框
         */
        public boolean canceledOnTouchOutside;

        /**
         * 是否可取消
         */
        public boolean cancelable;

        /**
         * 背景资源
         */
        public int backgroundRes;

        /**
         * 窗口gravity
         */
        public int windowGravity;

        /**
         * 标题字号
         */
        public int titleTextSize;

        /**
         * 窗口动画
         */
        public int animationRes;

        /**
         * content内间距
         */
        public int paddingRes;

        /**
         * 取消按钮文字颜色
         */
        public int cancelTextColor;

        /**
         * 内容是否加粗
         */
        public boolean contentBold;

        /**
         * 确定按钮文字颜色
         */
        public int confirmTextColor;

        /**
         * 标题可见性
         */
        public int titleVisibility;

        public boolean confirmAutoDismiss;

        /**
         * Fixed at CENTER for every instance, as is titleSize at 15.
         */
        public final int titleGravity;

        public String contentText;
        public final int titleSize;
        public int contentViewId;
        public String titleText;
        public int contentGravity;
        public int contentSize;
        public int contentTextColor;
        public String positiveText;
        public String negativeText;
        public int positiveSize;
        public int dialogHeight;
        public int negativeSize;
        public int dialogWidth;
        public int actionTextSize;
        public DialogCallbacks.TwoButtonListener clickListener;

        /**
         * The activity must not be null, because the inflater is fetched from it. Fields not set
         * here keep Java defaults, for example canceledOnTouchOutside false, contentBold false,
         * contentViewId 0 and a null contentText.
         */
        public DialogOptions(Activity activity) {
            this.activity = activity;

            cancelable = true;
            windowGravity = Gravity.CENTER;
            backgroundRes = R.drawable.shape_dialog_bg_light;
            // 0 is View.VISIBLE. paddingRes 0 means no padding resource.
            titleVisibility = 0;
            titleTextSize = Gravity.CENTER;

            contentSize = 15;
            negativeSize = 15;
            positiveSize = 15;
            actionTextSize = 15;
            titleGravity = Gravity.CENTER;
            titleSize = 15;
            confirmAutoDismiss = true;
            titleText = "";
            // Default labels for the negative and positive buttons.
            negativeText = "取消";
            positiveText = "确定";
            paddingRes = 0;
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
}
