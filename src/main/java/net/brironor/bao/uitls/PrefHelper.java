/*
 * Gives each enum constant its own SPUtils store, named by the constant's string and opened in the
 * constructor when the enum is first used. The typed put and get methods pass straight through to
 * that store. Each one-argument getter supplies a fixed default: "", -1, -1L, -1f, false or an
 * empty set. Objects are kept as JSON strings through JsonUtils. The nested classes only hold key
 * names.
 */
package net.brironor.bao.uitls;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import unnamed.JsonUtils;
import unnamed.SPUtils;

public enum PrefHelper {
    COOKIES("cookie"),
    GUIDE("guide"),
    SETTING("setting"),
    USER("user"),
    CONFIG("config"),
    DATA("data");
    /**
     * Assigned once per constant in the constructor and shared by every call made through that
     * constant.
     */
    private SPUtils mSPUtils;

    PrefHelper(String name) {
        mSPUtils = SPUtils.getInstance(name);
    }

    public void put(String key, String value) {
        mSPUtils.put(key, value);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mSPUtils.getString(key, defaultValue);
    }

    public void put(String key, int value) {
        mSPUtils.put(key, value);
    }

    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key here; use contains or the
        // two-argument form when that matters.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return mSPUtils.getInt(key, defaultValue);
    }

    public void put(String key, long value) {
        mSPUtils.put(key, value);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return mSPUtils.getLong(key, defaultValue);
    }

    public void put(String key, float value) {
        mSPUtils.put(key, value);
    }

    public float getFloat(String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(String key, float defaultValue) {
        return mSPUtils.getFloat(key, defaultValue);
    }

    public void put(String key, boolean value) {
        mSPUtils.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSPUtils.getBoolean(key, defaultValue);
    }

    public void put(String key, Set<String> value) {
        mSPUtils.put(key, value);
    }

    public Set<String> getStringSet(String key) {
        // The default passed is Collections.emptySet(), which is immutable.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return mSPUtils.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return mSPUtils.getAll();
    }

    public boolean contains(String key) {
        return mSPUtils.contains(key);
    }

    public void remove(String key) {
        mSPUtils.remove(key);
    }

    public void clear() {
        mSPUtils.clear();
    }

    public SharedPreferences getPreferences() {
        return mSPUtils.getSp();
    }

    /**
     * Reads the JSON string written by putObject under the same key; a missing key hands "" to
     * JsonUtils.fromJson.
     */
    public <T> T getObject(String key, Class<T> cls) {
        String value = getString(key);
        return JsonUtils.fromJson(value, cls);
    }

    public void putObject(String key, Object object) {
        put(key, JsonUtils.toJson(object));
    }

    /**
     * Nothing ties these keys to a particular store, so the caller chooses which constant to use
     * them with, and must use the same one for put and get.
     */
    public static final class UserKeys {
        public static String userInfo = "user_info";
        public static String callApkData = "call_apk_data";
        public static String userId = "user_id";
    }

    public static final class PrivacyKeys {
        public static String agreePrivacy = "agree_privacy";
    }

    public static final class SearchPushKeys {
        public static String searchKeyWord = "search_key_word";
        public static String pushId = "push_id";
        public static String pushToken = "push_token";
        public static String pushPlatform = "push_platform";
    }
}
