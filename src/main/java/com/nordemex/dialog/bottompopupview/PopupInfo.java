/*
 * Public mutable fields with defaults of shadow on, dismiss on back and on outside touch, and no
 * automatic keyboard. ZBUIBottomPopup assigns one instance by reference to the popup view.
 */
package com.nordemex.dialog.bottompopupview;

import com.nordemex.dialog.bottompopupview.animator.PopupAnimator;

/**
 * 弹窗的显示参数，由 ZBUIBottomPopup 填写后交给弹窗 View
 */
public class PopupInfo {

    /**
     * 是否显示半透明阴影背景
     */
    public boolean hasShadowBg = true;
    /**
     * 返回键是否关闭弹窗
     */
    public boolean isDismissOnBackPressed = true;
    /**
     * 点击弹窗外部是否关闭弹窗
     */
    public boolean isDismissOnTouchOutside = true;
    /**
     * 显示后是否自动给第一个输入框弹出软键盘
     */
    public boolean autoOpenSoftInput = false;
    /**
     * 自定义内容动画，不为空时代替弹窗自带的动画
     */
    public PopupAnimator customAnimator;
    /**
     * 内容最大宽高（px），0 表示不限制
     */
    public int maxWidth;
    /**
     * Uses the same unit and zero rule as maxWidth.
     */
    public int maxHeight;
    /**
     * 拖动过程的回调
     */
    public ZBUIBottomPopup.BottomPopupShowingCallback popupShowingCallback;
}
