/*
 * Shows toasts through the application context and keeps only the latest one on screen. Every
 * public method leads to show, which cancels the toast still held before making a new one. The
 * Safe variants post to a main-looper Handler, so they can be called from any thread. The others
 * must run on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * 吐司工具，使用 Application 上下文
 * <p>
 * showShort/showLong 须在主线程调用；showShortSafe 可在任意线程调用，会切到主线程显示。
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(AppContext.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int resId) {
        show(AppContext.getContext().getResources().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showShortSafe(final CharSequence text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShort(text);
            }
        });
    }

    public static void showShortSafe(@StringRes final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShort(resId);
            }
        });
    }

    /**
     * 新的提示会取消还在显示的上一条，避免排队
     */
    private static void show(CharSequence text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        // Kept so the next call can cancel it.
        sToast = Toast.makeText(AppContext.getContext(), text, duration);
        sToast.show();
    }
}
