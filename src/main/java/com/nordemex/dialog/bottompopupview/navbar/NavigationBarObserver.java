/*
 * Process-wide singleton that watches the system settings that hide the navigation bar and
 * notifies listeners on the main thread. register subscribes to the settings URIs once. On each
 * change, onChange recomputes visibility through isNavigationBarShow and passes the result to a
 * snapshot of the listeners. Listeners may be added at any time, but none is called until register
 * has stored a context.
 */
package com.nordemex.dialog.bottompopupview.navbar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听系统设置中导航栏隐藏开关（全面屏手势 force_fsg_nav_bar、EMUI 的 navigationbar_is_min），
 * 变化时通知所有监听者。
 */
public class NavigationBarObserver extends ContentObserver {

    private static final String FORCE_FSG_NAV_BAR = "force_fsg_nav_bar";
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    private final List<OnNavigationBarListener> listeners = new ArrayList<>();
    /**
     * Application context taken in register. It is null until then, and while it is null onChange
     * returns without notifying anyone.
     */
    private Context appContext;
    private boolean registered;

    private NavigationBarObserver() {
        // ContentObserver delivers onChange through this Handler, so callbacks and listener
        // iteration happen on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    public static NavigationBarObserver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 只注册一次，之后的调用直接返回
     */
    public void register(Context context) {
        if (registered || context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        ContentResolver resolver = appContext.getContentResolver();
        Uri uri = null;
        if (OSUtils.isEMUI()) {
            // isNavigationBarShow picks the settings table with the same condition. The two must
            // stay in step, or the observer would watch one table and read another.
            if (OSUtils.isEMUI3_x() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                uri = Settings.System.getUriFor(NAVIGATIONBAR_IS_MIN);
            } else {
                uri = Settings.Global.getUriFor(NAVIGATIONBAR_IS_MIN);
            }
        }
        if (uri != null) {
            resolver.registerContentObserver(uri, true, this);
        }
        // The gesture-navigation key is watched on every ROM, always in the global table.
        resolver.registerContentObserver(Settings.Global.getUriFor(FORCE_FSG_NAV_BAR), true, this);
        registered = true;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (appContext == null || listeners.isEmpty()) {
            return;
        }
        boolean show = isNavigationBarShow(appContext.getContentResolver());
        // 监听者可能在回调中移除自己，遍历副本
        for (OnNavigationBarListener listener : new ArrayList<>(listeners)) {
            listener.onNavigationBarChange(show);
        }
    }

    private boolean isNavigationBarShow(ContentResolver resolver) {
        // A non-zero gesture flag means the bar is hidden, whatever the ROM. A setting that is
        // absent reads as 0.
        if (Settings.Global.getInt(resolver, FORCE_FSG_NAV_BAR, 0) != 0) {
            return false;
        }
        if (OSUtils.isEMUI()) {
            int min;
            if (OSUtils.isEMUI3_x() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                min = Settings.System.getInt(resolver, NAVIGATIONBAR_IS_MIN, 0);
            } else {
                min = Settings.Global.getInt(resolver, NAVIGATIONBAR_IS_MIN, 0);
            }
            // For example, navigationbar_is_min = 1 gives false (hidden), and 0 or an absent value
            // gives true.
            return min == 0;
        }
        return true;
    }

    public void addOnNavigationBarListener(OnNavigationBarListener listener) {
        // Null and duplicates are ignored, so a listener added twice is still called once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnNavigationBarListener(OnNavigationBarListener listener) {
        listeners.remove(listener);
    }

    private static class InstanceHolder {
        private static final NavigationBarObserver INSTANCE = new NavigationBarObserver();
    }
}
