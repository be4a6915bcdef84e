/*
 * Wraps one shared Gson instance that converts objects to and from JSON. Also provides a helper
 * that reads a single top-level key as text and one that loads an asset file as a UTF-8 string.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import net.brironor.bao.uitls.IOUtils;

/**
 * Gson 的 JSON 工具
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 空串或 null 得到 null；格式不对时抛出 JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * The Type overload is for generic targets such as List<T>, whose type a TypeToken can supply.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * 取 JSON 对象里 key 对应的值：字符串、数字、布尔返回其文本，对象和数组返回其 JSON 文本，
     * 没有这个 key 或值为 null 时返回 null。json 不是对象时抛出异常。
     */
    public static String getValue(String json, String key) {
        // parseString throws on malformed text, and getAsJsonObject throws when the root is an
        // array or a primitive.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            // Primitives return their text: 12 gives "12", true gives "true", and strings come
            // back without quotes.
            return element.getAsString();
        }
        // Objects and arrays are serialized again, so the value {"a":1} returns the text {"a":1}.
        return element.toString();
    }

    /**
     * 读取 assets 下的文本文件，读取失败返回 null
     */
    public static String getAssetJson(String path) {
        InputStream in = null;
        try {
            in = AppContext.getContext().getAssets().open(path);
            // The whole asset is read into memory, then decoded as UTF-8.
            return new String(IOUtils.read(in), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after success and after failure alike, so the stream is closed on every path.
            IOUtils.close(in);
        }
    }
}
