/*
 * Logging wrappers that write to android.util.Log only when AppContext is initialized and the app
 * is debuggable; otherwise each call does nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 日志，只在可调试（debuggable）的包里输出
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void d(Object object) {
        if (isEnabled()) {
            // String.valueOf turns a null message into "null" rather than passing null to Log.
            Log.d(TAG, String.valueOf(object));
        }
    }

    public static void d(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg, Throwable tr) {
        if (isEnabled()) {
            Log.w(TAG, msg, tr);
        }
    }

    /**
     * This check runs on every call. Before AppContext.init the context is null, so nothing is
     * logged.
     */
    private static boolean isEnabled() {
        Context context = AppContext.getContext();
        return context != null && AppUtils.isApkInDebug(context);
    }
}
