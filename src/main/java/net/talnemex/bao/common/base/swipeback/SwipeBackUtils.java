/*
 * Switches an activity's window between translucent and opaque. On Android 11 and later it uses
 * the public Activity.setTranslucent; below that it calls Activity's hidden conversion methods
 * through reflection. Both paths swallow failures, so the window stays as it is. For the
 * translucent conversion, an optional callback runs right after the public call, or on older
 * systems through a dynamic proxy of the hidden conversion listener when the system reports
 * completion.
 */
package net.talnemex.bao.common.base.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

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
            // The boolean result of setTranslucent is not checked.
            activity.setTranslucent(false);
            return;
        }
        try {
            // The hidden method is looked up by name; any failure lands in the catch.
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
            // Runs right after the call returns rather than on a completion report.
            if (onConverted != null) {
                onConverted.run();
            }
        } else {
            try {
                Class<?> listenerClass = null;
                // The hidden listener type is found by name among Activity's nested classes; if
                // several match, the last one wins.
                for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                    if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                        listenerClass = clazz;
                    }
                }
                // Without that type nothing is converted.
                if (listenerClass != null) {
                    Object listener = createConversionListener(listenerClass, onConverted);
                    // From Lollipop on, the hidden method also takes ActivityOptions, passed here
                    // as null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                                listenerClass, ActivityOptions.class);
                        method.setAccessible(true);
                        method.invoke(activity, listener, null);
                    } else {
                        Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                        method.setAccessible(true);
                        method.invoke(activity, new Object[]{listener});
                    }
                }
            } catch (Throwable t) {
                // 系统不支持时保持原状
            }
        }
    }

    private static Object createConversionListener(Class<?> listenerClass, final Runnable onConverted) {
        if (onConverted == null) {
            // A null callback yields a null listener, so the hidden method is given no listener.
            return null;
        }
        // The proxy implements the hidden interface and routes every call through the handler
        // below.
        return Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        if ("equals".equals(name)) {
                            // Object methods are answered by identity, so the proxy behaves like a
                            // plain object when compared, hashed or printed.
                            return args != null && args.length == 1 && proxy == args[0];
                        } else if ("hashCode".equals(name)) {
                            return System.identityHashCode(proxy);
                        } else if ("toString".equals(name)) {
                            return "TranslucentConversionListener";
                        } else if ("onTranslucentConversionComplete".equals(name)) {
                            // The completion report is the only interface call that runs the
                            // callback; every call other than the Object methods returns null.
                            onConverted.run();
                        }
                        return null;
                    }
                });
    }
}
