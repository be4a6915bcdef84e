/*
 * Lenient parsers. Null or empty input, or text that still fails to parse after trimming, yields
 * the given default, or 0 and false for the one-argument forms.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 字符串转数字/布尔，空串或格式不对时返回默认值
 */
public class FloatParser {

    public static float parserFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Trimming first lets " 1.5 " parse as 1.5.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parserInt(String value) {
        return parserInt(value, 0);
    }

    /**
     * 带小数的文本取整数部分，例如 "12.5" 得到 12
     */
    public static int parserInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        String text = value.trim();
        try {
            // Integer.parseInt is tried first. If it fails, the text is parsed as a double and
            // truncated toward zero, so "-3.7" gives -3. Out-of-range values saturate:
            // "3000000000" fails parseInt and casts to Integer.MAX_VALUE.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    public static long parserLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        String text = value.trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                // Uses the same double fallback as parserInt, so "12.9" gives 12.
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    /**
     * "true"（不区分大小写）或非 0 的数字为 true，其余为 false
     */
    public static boolean parserBoolean(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String text = value.trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        try {
            // Any nonzero number is true: "2" gives true and "0.0" gives false. Text such as "yes"
            // fails to parse and gives false.
            return Double.parseDouble(text) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
