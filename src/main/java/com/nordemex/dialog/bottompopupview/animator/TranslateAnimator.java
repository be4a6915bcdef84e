/*
 * Slides a view vertically. initAnimator reads the parent's measured height and the view's top, so
 * it must run after layout, and it places the view at startTranslationY. animateShow then
 * decelerates the view to its laid-out position, and animateDismiss sends it back to that same
 * offset.
 */
package com.nordemex.dialog.bottompopupview.animator;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;

/**
 * 平移动画：显示时从父布局底边外移入，消失时移回底边外
 */
public class TranslateAnimator extends PopupAnimator {

    private final ZBUIBottomPopup.PopupAnimation popupAnimation;
    /**
     * Stays 0 for any other PopupAnimation value, and then the view moves neither on show nor on
     * dismiss.
     */
    private float startTranslationY;

    public TranslateAnimator(View target, ZBUIBottomPopup.PopupAnimation popupAnimation) {
        super(target);
        this.popupAnimation = popupAnimation;
    }

    @Override
    public void initAnimator() {
        if (popupAnimation == ZBUIBottomPopup.PopupAnimation.TranslateFromBottom) {
            // Without a ViewGroup parent, the view's own measured height is used instead.
            int parentHeight = targetView.getParent() instanceof ViewGroup
                    ? ((ViewGroup) targetView.getParent()).getMeasuredHeight() : targetView.getMeasuredHeight();
            // 例如父布局高 2000、目标 top 为 1400 时，起点下移 600，正好在底边之外
            startTranslationY = parentHeight - targetView.getTop();
        }
        targetView.setTranslationY(startTranslationY);
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animateDuration)
                .start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(startTranslationY)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animateDuration)
                .start();
    }
}
