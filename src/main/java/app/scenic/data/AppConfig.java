package app.scenic.data;

/**
 * 应用配置类
 * 包含各种开关配置和文本内容
 */
public class AppConfig {
    public static boolean enabled = true;
    public static boolean offlineMode = false;
    public static boolean autoPlay = false;
    public static boolean showTips = false;
    // 显示文本
    public static String titleText = Strings.decode("");
    public static String subtitle = Strings.decode("");
    public static String footerText = Strings.decode("");
    public static String emptyHint = Strings.decode("");
}
