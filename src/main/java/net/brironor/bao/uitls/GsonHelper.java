package net.brironor.bao.uitls;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 共用的 Gson 实例
 */
public class GsonHelper {

    private static final Gson DEFAULT_GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getDefaultGson() {
        return DEFAULT_GSON;
    }

    public static String toJson(Object object) {
        return DEFAULT_GSON.toJson(object);
    }

    /**
     * Parse errors are thrown (JsonSyntaxException); an empty or null json gives null.
     */
    public static <T> T parse(String json, Type type) {
        return DEFAULT_GSON.fromJson(json, type);
    }
}
