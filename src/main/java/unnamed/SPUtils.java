/*
 * Keeps one wrapper per preference file name in a static map, so every caller asking for the same
 * name shares one SharedPreferences. Each put, remove and clear opens an editor and saves
 * asynchronously with apply. The getters read straight from the in-memory preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 按名称区分的 SharedPreferences 存储，同名只创建一个实例
 */
public class SPUtils {

    /**
     * Guarded by locking the map itself in getInstance. Entries are never removed, so each wrapper
     * lives as long as the process.
     */
    private static final Map<String, SPUtils> sInstances = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        // The lookup and insert happen under one lock, so two threads asking for a new name at the
        // same time still get one shared instance.
        synchronized (sInstances) {
            SPUtils spUtils = sInstances.get(name);
            if (spUtils == null) {
                spUtils = new SPUtils(name);
                sInstances.put(name, spUtils);
            }
            return spUtils;
        }
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get straight
        // after already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        sp.edit().putStringSet(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        // Per the SharedPreferences contract, the returned set must not be modified; copy it
        // before editing.
        return sp.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Removes every key in this named file only; wrappers for other names keep their data.
     */
    public void clear() {
        sp.edit().clear().apply();
    }

    public SharedPreferences getSp() {
        return sp;
    }
}
