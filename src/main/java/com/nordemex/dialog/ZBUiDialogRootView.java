/*
 * Forces an exact width on itself before FrameLayout measures its children, so every child is
 * measured against a fixed width, while the height spec passes through unchanged.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 弹窗内容的根布局。宽度固定为屏幕宽度的 80%，高度随内容。
 * 例如 1080px 宽的屏幕上弹窗宽 864px。
 */
public class ZBUiDialogRootView extends FrameLayout {

    private static final float WIDTH_RATIO = 0.8f;

    public ZBUiDialogRootView(Context context) {
        super(context);
    }

    public ZBUiDialogRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (screenWidth * WIDTH_RATIO);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // 父布局给出的上限更小时以上限为准
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && specSize < width) {
            width = specSize;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
