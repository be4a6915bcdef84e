/*
 * Keeps an ordered list of live activities, driven by the activity lifecycle callbacks. Each
 * created activity is appended and each destroyed one removed, so the last entry is the most
 * recently created activity still alive. The single instance comes from a holder class that is
 * loaded on first use. Reads and lifecycle updates synchronize on the instance, while AppExit
 * copies and clears the list under the lock and finishes the activities outside it.
 */
package net.talnemex.bao.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理。BaseApplication 注册生命周期回调后，创建的 Activity 入栈、销毁的出栈，
 * 栈顶是最近创建的 Activity。
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 当前（最近创建且未销毁的）Activity，栈为空时返回 null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public synchronized int getActivitySize() {
        return activityStack.size();
    }

    /**
     * 退出应用：结束栈中所有 Activity
     */
    public void AppExit() {
        List<Activity> activities;
        synchronized (this) {
            // The copy lets finish(), which later leads to onActivityDestroyed removing from the
            // list, run without touching the list being iterated.
            activities = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        // Finishing runs from the top of the stack down.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps an activity from appearing twice if it is reported as created
        // again.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    private static class InstanceHolder {
        private static final AppManager INSTANCE = new AppManager();
    }
}
