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
         * 是否有取消按钮
         */
        public boolean hasNegativeButton;

        /**
         * 是否可在点击对话框外退出对话框
         */
        public boolean canceledOnTouchOutside;

        /**
         * 背景资源
         */
        public int backgroundRes;

        /**
         * 内容布局gravity
         */
        public int contentGravity;

        /**
         * 行动按钮gravity
         */
        public int actionGravity;

        /**
         * 分割线颜色
         */
        public int dividerColor;

        /**
         * content内间距
         */
        public int paddingRes;

        /**
         * 行动按钮背景颜色
         */
        public int actionBackgroundColor;

        /**
         * 是否显示关闭按钮
         */
        public boolean showCloseIcon;

        /**
         * 标题最大行数
         */
        public int titleLines;

        /**
         * 关闭按钮资源
         */
        public int iconRes;

        public boolean showDivider;

        /**
         * Fixed at CENTER for every instance, as is titleSize at 15.
         */
        public final int titleGravity;

        public String title;
        public final int titleSize;
        public int titleColor;
        public String content;
        public int contentColor;
        public int contentSize;
        public int maxLines;
        public String positiveText;
        public String negativeText;
        public int positiveSize;
        public int positiveColor;
        public int negativeSize;
        public int negativeColor;
        public int actionTextSize;
        public DialogCallbacks.TwoButtonListener clickListener;

        /**
         * The activity must not be null, because the inflater is fetched from it. Fields not set
         * here keep Java defaults, for example hasNegativeButton false, showCloseIcon false,
         * titleColor 0 and a null title.
         */
        public DialogOptions(Activity activity) {
            this.activity = activity;

            canceledOnTouchOutside = true;
            contentGravity = Gravity.CENTER;
            backgroundRes = R.drawable.shape_dialog_bg_light;
            // 0 means no close icon resource. Likewise, paddingRes 0 means no padding resource.
            iconRes = 0;
            actionGravity = Gravity.CENTER;

            contentSize = 15;
            negativeSize = 15;
            positiveSize = 15;
            actionTextSize = 15;
            titleGravity = Gravity.CENTER;
            titleSize = 15;
            showDivider = true;
            content = "";
            // Default labels for the negative and positive buttons.
            negativeText = "取消";
            positiveText = "确定";
            paddingRes = 0;
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
}
