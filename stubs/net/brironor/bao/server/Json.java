/*
 * Part of the stand-in for the app's own servers (see AppServer): small JSON helpers.
 */
package net.brironor.bao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-tolerant readers that return a default for a missing object, key or JSON null, list and
 * array converters, a copy that drops underscore-prefixed keys, and a hex tag taken from a
 * string's hash code.
 */
final class Json {

    private Json() {
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static String str(JsonObject o, String key) {
        return str(o, key, "");
    }

    static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsInt();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement e : items) {
            array.add(e);
        }
        return array;
    }

    static JsonArray strArray(List<String> items) {
        JsonArray array = new JsonArray();
        for (String s : items) {
            array.add(s);
        }
        return array;
    }

    /**
     * A copy of a data object without the keys that start with "_" (server-side attributes).
     */
    static JsonObject publicCopy(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (String key : o.keySet()) {
            if (!key.startsWith("_")) {
                copy.add(key, o.get(key).deepCopy());
            }
        }
        return copy;
    }

    /**
     * A short stable tag for a piece of text, used as a version or change code.
     */
    static String code(String text) {
        return Integer.toHexString(text.hashCode() & 0x7fffffff);
    }
}
