/*
 * Black FrameLayout for a full-screen web video whose onTouchEvent consumes every touch its
 * children leave.
 */
package net.brironor.bao.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 网页视频全屏时承载视频 View 的容器：黑色背景，拦下触摸，不让事件落到下面的页面上
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming the down event keeps the rest of the gesture here.
        return true;
    }
}
