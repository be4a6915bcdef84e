package net.talnemex.bao.common.base.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 切换 Activity 窗口的半透明状态。滑动返回时当前页必须半透明，才能露出下面的页面；
 * 平时保持不透明，避免下面的页面一直参与绘制。
 */
public class SwipeBackUtils {

    /**
     * 把窗口转为不透明
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
            // 系统不支持时保持原状
        }
    }

    /**
     * 把窗口转为半透明，转换完成后执行 onConverted（可为 null）
     */
    public static void convertActivityToTranslucent(Activity activity, Runnable onConverted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        } else {
            try {
                Class<?> listenerClass = null;
                for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                    if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                        listenerClass = clazz;
                    }
                }
                if (listenerClass != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                                listenerClass, ActivityOptions.class);
                        method.setAccessible(true);
                        method.invoke(activity, null, null);
                    } else {
                        Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                        method.setAccessible(true);
                        method.invoke(activity, new Object[]{null});
                    }
                }
            } catch (Throwable t) {
                // 系统不支持时保持原状
            }
        }
        if (onConverted != null) {
            onConverted.run();
        }
    }
}
