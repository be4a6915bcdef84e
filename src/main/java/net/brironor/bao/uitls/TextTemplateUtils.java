/*
 * Fills placeholders in URL templates and pulls nested nodes out of JSON text. The replace methods
 * return an empty string for a null URL and otherwise return the URL with that placeholder
 * replaced, or unchanged if the placeholder is absent.
 */
package net.brironor.bao.uitls;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.JsonUtils;

/**
 * URL 模板占位符替换工具
 */
public class TextTemplateUtils {

    private TextTemplateUtils()
    {

    }

    /**
     * 替换url中的[[LABEL]]占位符
     */
    public static String replaceLabel(String url, String label)
    {
        if(url == null) {
            return "";
        }
        if(url.contains("[[LABEL]]")) {
            // Every occurrence of the placeholder is replaced, not just the first.
            return url.replace("[[LABEL]]", label);
        }
        return url;
    }

    public static String replaceDate(String url, Calendar calendar)
    {
        if(url == null) {
            return "";
        }
        if(url.contains("[[DATE/]]")) {
            // Both date placeholders are handled in one call. Dates are always formatted in the
            // GMT+8 zone, whatever time zone the calendar uses.
            url = url.replace("[[DATE/]]", DateUtils2.format("yyyy/MM/dd", calendar.getTimeInMillis(), TimeZone.getTimeZone("GMT+8")));
        }

        if(url.contains("[[DATE-]]")) {
            return url.replace("[[DATE-]]", DateUtils2.format("yyyy-MM-dd", calendar.getTimeInMillis(), TimeZone.getTimeZone("GMT+8")));
        }

        return url;
    }

    public static String replaceLastId(String url, String lastId)
    {
        if(url == null) {
            return "";
        }
        // A null lastId leaves the placeholder in the URL.
        if(url.contains("[[LAST_ID]]") && (lastId != null)) {
            return url.replace("[[LAST_ID]]", lastId);
        }
        return url;
    }

    /*
        按dataPath逐级取出json字符串中的数据节点，并取出最后一级父节点上的附加字段
     */
    public static String[] getJsonStringByDataPath(String dataPath, String jsonString, String subIdKey )
    {
        // The array always has six slots in this order: node, prev_date, lastId, tip, is_follow,
        // empty_text.
        if(TextUtils.isEmpty(dataPath)) {
            return new String[]{jsonString, "", null, "", "", ""};
        }

        try{
            String[] spitMatch = dataPath.split("/");
            String tip = "";
            String prev_date = null;
            String lastId = null;
            String is_follow = null;
            String empty_text = "";
            String current = jsonString;
            for(int i=0; i < spitMatch.length; i++) {
                // Extra fields are read from the parent of the last node; for the path "data/list"
                // they come from the "data" object. A failed read keeps the values read before it.
                if(i+1 == spitMatch.length) {
                    try{
                        prev_date = JsonUtils.getValue(current, "prev_date");
                        lastId = JsonUtils.getValue(current, subIdKey);
                        tip = JsonUtils.getValue(current, "tip");
                        is_follow = JsonUtils.getValue(current, "is_follow");
                        empty_text = JsonUtils.getValue(current, "empty_text");
                    }catch (Exception e) {
                    }
                }

                current = JsonUtils.getValue(current, spitMatch[i]);
                if(i+1 == spitMatch.length) {
                    return new String[]{current, prev_date, lastId, tip, is_follow, empty_text};
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when a lookup throws. The original JSON comes back with null prev_date, unlike
        // the empty-path case, which returns "".
        return new String[]{jsonString, null, null, "", "", ""};
    }
}
