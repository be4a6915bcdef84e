/*
 * Adds a SwipeBackLayout to an Activity in two steps that must run in order. onActivityCreate
 * makes the window background transparent and builds the layout, then onPostCreate moves the
 * activity's content into it. onPostCreate depends on the layout created in onActivityCreate.
 */
package net.talnemex.bao.common.base.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * 给 Activity 装上 SwipeBackLayout：onActivityCreate 时把窗口背景设为透明，
 * onPostCreate 时把界面内容包进 SwipeBackLayout。
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The decor view's own background is cleared too, so that nothing opaque is left behind
        // the content.
        activity.getWindow().getDecorView().setBackground(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
