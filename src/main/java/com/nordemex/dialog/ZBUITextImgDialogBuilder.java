/*
 * Text dialog variant that fills the hook above the title with an image, centred horizontally with
 * a 16dp gap below it; without an image the layout matches the plain text dialog.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 在文字弹窗的标题上方加一张图片的弹窗，其余与 ZBUITextDialogBuilder 相同。
 */
public class ZBUITextImgDialogBuilder extends ZBUITextDialogBuilder {

    /**
     * Read when the view is built, so it must be set before the dialog is created.
     */
    private Drawable mImage;

    public ZBUITextImgDialogBuilder(Context context) {
        super(context);
    }

    /**
     * 标题上方显示的图片，不设置时不显示图片
     */
    public ZBUITextImgDialogBuilder setImage(Drawable image) {
        mImage = image;
        return this;
    }

    @Override
    protected void onCreateTopView(LinearLayout contentLayout) {
        if (mImage == null) {
            return;
        }
        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(mImage);
        // Lets the view resize to keep the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = dp(16);
        contentLayout.addView(imageView, params);
    }
}
