/*
 * Prepares every dialog window before any content is added: the title feature is dropped and the
 * window background is made transparent so only the content's own drawable shows.
 */
package com.nordemex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 弹窗基类：无标题栏、窗口背景透明，由内容布局自己绘制背景（圆角等）。
 */
public class ZBUIBaseDialog extends Dialog {

    public ZBUIBaseDialog(Context context) {
        super(context);
        // 必须在添加内容之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow can return null, so the background step is guarded.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
