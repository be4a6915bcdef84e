package net.brironor.bao.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * 从 View 找到所在的 Activity
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The Activity the view belongs to, found by unwrapping its context (a view inflated with a
     * themed or tinted wrapper still reaches the Activity). Falls back to the view's own context.
     */
    public static Context getContext(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return view.getContext();
    }

    /**
     * 关闭 view 所在的 Activity
     */
    public static void finishActivity(View view) {
        Context context = getContext(view);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
