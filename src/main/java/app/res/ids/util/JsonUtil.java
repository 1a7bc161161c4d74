/*
 * Converts objects to and from JSON through one shared Gson.
 */
package app.res.ids.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 序列化（Gson）
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 解析失败或内容为空时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null input gives null. Gson also yields null for empty input, and parse errors,
        // including JsonSyntaxException, are caught and give null.
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
