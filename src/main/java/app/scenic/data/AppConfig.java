/*
 * Holds app-wide switches and server base addresses as public static, non-final fields, so any
 * code can read or reassign them at runtime.
 */
package app.scenic.data;

/**
 * 应用配置类
 * 包含统计开关和服务器地址
 */
public class AppConfig {
    public static boolean umengEnabled = true;
    public static boolean umengLogEnabled = false;
    public static boolean autoPlay = false;
    public static boolean useDebugUrls = false;
    // 服务器地址
    public static String baseUrl = Strings.decode("");
    public static String debugBaseUrl = Strings.decode("");
    public static String secondBaseUrl = Strings.decode("");
    public static String debugSecondBaseUrl = Strings.decode("");
}
