/*
 * Builds the text dialog's view tree in code. The host group gets a white rounded background, then
 * a vertical column holds an optional top area, the title, the message, a 1px rule and a 48dp row
 * of two equal-width buttons. A close button is pinned top-right when a close icon exists. The ids
 * set on these views are how the base builder finds and fills them. onCreateTopView is the hook
 * subclasses override to insert content above the title.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.nordemex.R;
import com.nordemex.utils.DisplayUtils;

/**
 * 标题 + 内容 + 取消/确定 两个按钮的文字弹窗。布局在代码里创建，各控件使用基类约定的 id，
 * 文字、颜色、字号等由基类的 setViewData 填充。
 */
public class ZBUITextDialogBuilder extends ZBUIBaseDialogBuilder<ZBUITextDialogBuilder> {

    /**
     * Opaque light grey in ARGB, used for both the horizontal rule and the vertical divider
     * between the buttons.
     */
    private static final int DEFAULT_DIVIDER_COLOR = 0xFFEFEFEF;

    /**
     * Read only inside onCreateView, so setDividerColor must be called before the view is built to
     * have any effect.
     */
    @ColorInt
    private int mDividerColor = DEFAULT_DIVIDER_COLOR;

    public ZBUITextDialogBuilder(Context context) {
        super(context);
    }

    /**
     * 按钮上方横线与两个按钮之间竖线的颜色
     */
    public ZBUITextDialogBuilder setDividerColor(@ColorInt int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    @Override
    protected View onCreateView(ZBUIBaseDialog dialog, ViewGroup viewGroup) {
        // 默认白色 8dp 圆角背景，setBackGround 设置的背景会在 setViewData 中替换它
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        viewGroup.setBackground(background);

        // The FrameLayout lets the close button overlay the column's top-right corner instead of
        // taking a row of its own.
        FrameLayout container = new FrameLayout(mContext);
        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Only top padding is set, because the button row closes off the bottom of the column.
        contentLayout.setPadding(0, dp(24), 0, 0);
        container.addView(contentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs before the title is added, so anything the hook adds sits above the title.
        onCreateTopView(contentLayout);

        TextView titleView = new TextView(mContext);
        titleView.setId(R.id.zb_ui_dialog_title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF242424);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dp(20);
        titleParams.rightMargin = dp(20);
        titleParams.bottomMargin = dp(12);
        contentLayout.addView(titleView, titleParams);

        TextView contentView = new TextView(mContext);
        contentView.setId(R.id.zb_ui_dialog_content);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xFF666666);
        // Adds 4dp of extra spacing on top of the normal line height (multiplier 1).
        contentView.setLineSpacing(dp(4), 1f);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = dp(20);
        contentParams.rightMargin = dp(20);
        contentParams.bottomMargin = dp(24);
        contentLayout.addView(contentView, contentParams);

        View line = new View(mContext);
        line.setBackgroundColor(mDividerColor);
        // The height is 1 raw pixel, not dp, so the rule stays a hairline at every density.
        contentLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // 中间竖线用 LinearLayout 的分隔线绘制，隐藏一个按钮时竖线也随之消失
        LinearLayout buttonLayout = new LinearLayout(mContext);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(mDividerColor);
        // A 1x1 size gives the divider a 1px width; LinearLayout stretches its height to the row
        // between the buttons.
        divider.setSize(1, 1);
        buttonLayout.setDividerDrawable(divider);
        buttonLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        contentLayout.addView(buttonLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // Width 0 with weight 1 splits the row evenly; if one button is set to GONE, the other
        // takes the full width and no divider is drawn.
        buttonLayout.addView(createButton(R.id.zb_ui_dialog_button_negative, "取消", 0xFFA3A9B8),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttonLayout.addView(createButton(R.id.zb_ui_dialog_button_positive, "确定", 0xFF0448FF),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // 只有设置了关闭图标才显示右上角的关闭按钮
        if (mCloseIcon != null) {
            ImageView closeView = new ImageView(mContext);
            closeView.setId(R.id.zb_ui_dialog_image_close);
            closeView.setPadding(dp(10), dp(10), dp(10), dp(10));
            // A 40dp box with 10dp padding on each side leaves 20dp for the icon itself.
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dp(40), dp(40));
            closeParams.gravity = Gravity.TOP | Gravity.END;
            container.addView(closeView, closeParams);
        }

        // The container is attached here as well as returned, so callers must not add it to
        // another parent, which would throw.
        viewGroup.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * 标题上方的区域，纯文字弹窗没有内容
     */
    protected void onCreateTopView(LinearLayout contentLayout) {
    }

    private TextView createButton(int id, String text, int textColor) {
        TextView button = new TextView(mContext);
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    /**
     * Converts dp to pixels through DisplayUtils using this builder's context.
     */
    protected int dp(float dp) {
        return DisplayUtils.dipToPix(mContext, dp);
    }
}
