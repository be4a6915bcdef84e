// Stand-in for the video player library's helpers (com.shuyu.gsyvideoplayer.utils.CommonUtil): time text, bar
// sizes, hiding/showing the action, status and navigation bars, and finding the activity of a context.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class CommonUtil {

    private CommonUtil() {
    }

    /** "mm:ss", or "h:mm:ss" from an hour on; "00:00" for negative or zero. */
    public static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Digits are formatted with Locale.US here, whereas the library formats with the default
        // locale. So in any locale, 3,725,000 ms (3,725 s) gives hours 1, minutes 2 and seconds 5,
        // shown as "1:02:05".
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String stringForTime(int timeMs) {
        return stringForTime((long) timeMs);
    }

    /** The activity behind a context, or null. */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static void hideSupportActionBar(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.setShowHideAnimationEnabled(false);
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showSupportActionBar(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.setShowHideAnimationEnabled(false);
                bar.show();
            }
        }
        if (statusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideNavKey(Context context) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /** Puts back the system UI flags saved before hideNavKey. */
    public static void showNavKey(Context context, int systemUiVisibility) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return false;
        }
    }
}
