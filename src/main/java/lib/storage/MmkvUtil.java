/*
 * Backs key value storage with a private SharedPreferences file named mmkv.
 */
package lib.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储, 以 SharedPreferences 保存 (MMKV 的原生库在此不可用)
 */
public final class MmkvUtil {

    private static SharedPreferences store;

    /**
     * 初始化, 在 Application.onCreate 中调用
     */
    public static void init(Context context) {
        // This must run before store is used, because store stays null until then.
        store = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }
}
