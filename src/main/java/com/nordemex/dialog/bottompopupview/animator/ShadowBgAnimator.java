/*
 * Fades a popup view's background color between transparent and SHADOW_COLOR. initAnimator clears
 * the background first. animateShow and animateDismiss each start a new ValueAnimator through
 * animateColor, with the start and end colors swapped, so the two directions mirror each other
 * over animateDuration milliseconds.
 */
package com.nordemex.dialog.bottompopupview.animator;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

import com.nordemex.dialog.bottompopupview.ZBUIBaseBottomPopupView;

/**
 * 弹窗背后的半透明阴影，在透明与阴影色之间渐变
 */
public class ShadowBgAnimator extends PopupAnimator {

    /**
     * 阴影色：50% 透明度的黑色
     */
    public static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public ShadowBgAnimator(ZBUIBaseBottomPopupView target) {
        super(target);
    }

    @Override
    public void initAnimator() {
        targetView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void animateShow() {
        animateColor(Color.TRANSPARENT, SHADOW_COLOR);
    }

    @Override
    public void animateDismiss() {
        animateColor(SHADOW_COLOR, Color.TRANSPARENT);
    }

    private void animateColor(int from, int to) {
        // ArgbEvaluator interpolates each color channel on its own, so the midpoint is a
        // half-alpha blend, not the numeric midpoint of the two ints.
        ValueAnimator animator = ValueAnimator.ofObject(argbEvaluator, from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                targetView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.setDuration(animateDuration);
        animator.start();
    }
}
