/*
 * Every check rereads the property through reflection, and nothing is cached. Any failure yields
 * an empty string, which makes both isEMUI and isEMUI3_x false.
 */
package com.nordemex.dialog.bottompopupview.navbar;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统 ROM 判断，读取系统属性 ro.build.version.emui
 */
public class OSUtils {

    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    /**
     * 是否华为 EMUI
     */
    public static boolean isEMUI() {
        return !TextUtils.isEmpty(getEMUIVersion());
    }

    /**
     * 是否 EMUI 3.x（3.0、3.1），例如属性值 "EmotionUI_3.1"
     */
    public static boolean isEMUI3_x() {
        String version = getEMUIVersion();
        // These are plain substring checks, so values such as "EmotionUI_3.0.2" or "EmotionUI 3.1"
        // also match. An empty version matches none of them.
        return version.contains("EmotionUI_3.0") || version.contains("EmotionUI 3")
                || version.contains("EmotionUI_3.1");
    }

    private static String getEMUIVersion() {
        return getSystemProperty(KEY_EMUI_VERSION_NAME, "");
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // SystemProperties 是隐藏类，只能反射读取；读取失败按未设置处理
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // The target method is static, so invoke ignores the receiver argument.
            Object value = get.invoke(clz, key, defaultValue);
            return value == null ? defaultValue : (String) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
