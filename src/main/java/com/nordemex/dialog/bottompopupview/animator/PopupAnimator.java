/*
 * Abstract base for popup animations. Subclasses work on the shared targetView, which the
 * one-argument constructor sets, and use animateDuration when they build each animation.
 */
package com.nordemex.dialog.bottompopupview.animator;

import android.view.View;

/**
 * 弹窗动画：initAnimator 设好起始状态，animateShow/animateDismiss 播放显示和消失动画。
 * animateDuration 单位毫秒。
 */
public abstract class PopupAnimator {

    public View targetView;
    public int animateDuration = 400;

    public PopupAnimator() {
    }

    public PopupAnimator(View target) {
        this.targetView = target;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
