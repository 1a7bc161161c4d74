/*
 * Wraps one private SharedPreferences file, always opened through the application context. Every
 * typed getter goes through read, which looks the key up in getAll and type-checks the raw value.
 * A key written with another type therefore yields the caller's default instead of the
 * ClassCastException a typed SharedPreferences getter would throw. Objects are turned into JSON by
 * one shared Gson and stored as a string keyed by the class's full name, which is how
 * saveUserLocation and getObject(UserLocation.class) meet on the same entry.
 */
package app.res.ids.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalradex.commonbase.bean.UserLocation;

/**
 * 偏好存储（SharedPreferences）
 * A value stored under the key with another type reads as absent: the default is returned, nothing throws.
 * Objects are stored as JSON under their class name.
 */
public class PrefUtil {

    /**
     * Name of the preferences file; values written under another name are never read by these
     * methods.
     */
    public static final String PREF_NAME = "north_world_prefs";

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** 取出键对应的值；不存在或类型不符时返回 null */
    private static <T> T read(Context context, String key, Class<T> type) {
        // getAll returns every entry untyped, so a mismatch is caught by the isInstance check
        // below instead of throwing.
        Object value = prefs(context).getAll().get(key);
        // isInstance is false for null, so a missing key and a key of another type both come back
        // as null.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        Boolean value = read(context, key, Boolean.class);
        // Unboxed only after the null check, so an absent or mistyped entry can't cause a
        // NullPointerException here.
        return value == null ? def : value;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        Integer value = read(context, key, Integer.class);
        return value == null ? def : value;
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        String value = read(context, key, String.class);
        return value == null ? def : value;
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * 读取以类名保存的对象；不存在或无法解析时返回空对象（字段为默认值）
     */
    public static <T> T getObject(Context context, Class<T> clazz) {
        // The key is the fully qualified class name, the same one saveUserLocation writes under.
        String json = getString(context, clazz.getName(), null);
        T value = null;
        if (json != null) {
            try {
                // A stored JSON null also parses to null here and falls through to the empty
                // object below.
                value = GSON.fromJson(json, clazz);
            } catch (JsonParseException e) {
                value = null;
            }
        }
        // Parsing "{}" builds an instance with the class's default field values, so callers never
        // receive null; with no stored UserLocation they get a fresh UserLocation.
        return value != null ? value : GSON.fromJson("{}", clazz);
    }

    /**
     * 保存用户位置（getObject(context, UserLocation.class) 读取）
     */
    public static void saveUserLocation(Context context, UserLocation location) {
        // A null location serializes as JSON null, which getObject later reads back as an empty
        // object.
        putString(context, UserLocation.class.getName(), GSON.toJson(location));
    }
}
