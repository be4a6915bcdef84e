/*
 * Fades each list item in, as the adapter animation that RefreshController installs when
 * isOpenAdapterAnimation is true.
 */
package net.talnemex.bao.common.base.refresh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

public class FadeInAnimation implements BaseAnimation {
    @Override
    public Animator[] animators(View view) {
        // Starts at 0.1 alpha, not 0, and reaches full opacity over 200 ms at a constant rate.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1.0f);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }
}
