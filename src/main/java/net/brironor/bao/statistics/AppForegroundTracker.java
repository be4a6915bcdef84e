/*
 * Counts started activities to tell whether the app is in the foreground, and notifies registered
 * listeners when that count leaves or returns to zero. Activity start and stop callbacks must be
 * routed into onStart and onStop in pairs. Each listener can refuse a notification for a given
 * activity and direction through allowTriggerScope.
 */
package net.brironor.bao.statistics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppForegroundTracker {
    //使用单例模式
    private static AppForegroundTracker INSTANCE;

    private int startCount = 0;
    private final List<ForegroundListener> listeners = new ArrayList<>();

    private AppForegroundTracker() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static AppForegroundTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (AppForegroundTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppForegroundTracker();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * startCount 为 0 表示应用在后台，大于 0 表示在前台
     */
    public void onStart(Activity act) {
        // Listeners fire before the increment, and only on the 0 to 1 step: starting A fires
        // foreground, then starting B (1 to 2) fires nothing.
        if (startCount == 0) {
            for (ForegroundListener listener : listeners) {
                if (listener.allowTriggerScope(act, true)) {
                    listener.onEnterForeground();
                }
            }
        }
        startCount++;
    }

    public void onStop(Activity act) {
        // Clamped at zero, so an unmatched stop cannot go negative; the check below still runs, so
        // a stop at zero fires background again.
        if (startCount > 0) {
            startCount--;
        }
        if (startCount == 0) {
            for (ForegroundListener listener : listeners) {
                if (listener.allowTriggerScope(act, false)) {
                    listener.onEnterBackground();
                }
            }
        }
    }

    public boolean getAppVisible() {
        return startCount > 0;
    }

    /**
     * 注册一个前后台变化的监听器
     *
     */
    public void registerListener(ForegroundListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 取消注册前后台监听
     *
     */
    public void unregisterListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public interface ForegroundListener {
        void onEnterForeground();

        void onEnterBackground();

        void setTag(String tag);

        boolean allowTriggerScope(Activity act, boolean isStart);
    }
}
