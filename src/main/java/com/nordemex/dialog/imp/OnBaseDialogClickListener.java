/*
 * Callback with one method per dialog button. Each method receives both the dialog and the clicked
 * view.
 */
package com.nordemex.dialog.imp;

import android.view.View;

import com.nordemex.dialog.ZBUIBaseDialog;

/**
 * 弹窗按钮点击回调：确定、取消、关闭
 */
public interface OnBaseDialogClickListener {

    void onClickPositive(ZBUIBaseDialog dialog, View view);

    void onClickNegative(ZBUIBaseDialog dialog, View view);

    void onClickClose(ZBUIBaseDialog dialog, View view);
}
