package net.brironor.bao.uitls;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ShakeAnimator {
    /**
     * Shakes a view horizontally with a keyframe animation.
     *
     * @param view     The view to shake.
     * @param offset   The horizontal translation reached at two thirds of the
     *                 animation before the view returns to its place.
     * @param animTime The animation duration in milliseconds.
     */
    public static ObjectAnimator nope(View view, int offset, int animTime) {
        // The animator is returned unstarted, so callers must call start(). With animTime 300 the
        // offset peaks near 198 ms, and the view ends at translation 0.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(.66f, offset),
                        Keyframe.ofFloat(1f, 0f))
        );
        anim.setDuration(animTime);
        return anim;
    }
}
