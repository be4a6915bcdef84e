/*
 * Extends the exception-guarding danmaku view with a helper that derives an extra redraw delay
 * from the hosting Activity's display refresh rate. The helper recomputes the delay at most once
 * per second.
 */
package net.brironor.bao.view.danmu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;

public class CompatRefreshRateDanmakuView extends SafetyDanmakuView {

    /**
     * Extra redraw delay in milliseconds; it stays 0 unless a display frame lasts 8 ms or less.
     */
    private long postInvalidateDelay = 0;

    /**
     * Set only when the view is built with an Activity context; with any other context the
     * computed delay stays 0.
     */
    private Activity activity = null;
    private long lastRefreshTime = 0;

    public CompatRefreshRateDanmakuView(Context context) {
        super(context);
        init(context);
    }

    public CompatRefreshRateDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompatRefreshRateDanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * 根据屏幕刷新率计算重绘延迟，最多每秒计算一次
     */
    private void setDelayPostInvalidateTime() {
        if (Math.abs(SystemClock.uptimeMillis() - lastRefreshTime) < 1000) {
            return;
        }
        postInvalidateDelay = 0L;
        if (activity != null) {
            float refreshRate = activity.getWindowManager().getDefaultDisplay().getRefreshRate();
            // Example: 120 Hz gives 8 ms, 16 / 8 = 2, so the delay becomes 16 - 8 = 8 ms; 60 Hz
            // gives 16 ms, a skip of 1 and no delay; a reported rate of 0 falls back to 16 ms.
            long screenRefreshMsec = refreshRate == 0 ? 16 : (long) (1000.0f / refreshRate);
            long screenRefreshNeedSkip = 16 / screenRefreshMsec;
            if (screenRefreshNeedSkip > 1 && ((16 - screenRefreshMsec) > 0)) {
                postInvalidateDelay = 16 - screenRefreshMsec;
            }
        }
        // Stamped after the computation, so the next one-second window starts from this moment.
        lastRefreshTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
