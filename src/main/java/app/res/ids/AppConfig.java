package app.res.ids;

/**
 * 运行时开关与偏好键
 * Runtime flags; the analytics flag is set from app.scenic.data.AppConfig.umengEnabled in MyApplication.
 */
public class AppConfig {

    /** 统计（友盟）上报开关 */
    public static boolean umengEnabled = false;

    /** 偏好键：SDK 尚未完成初始化（默认 true，初始化后写 false） */
    public static final String prefKey = "sdk_init_pending";

    /** 偏好键：首次运行（离开引导页后写 false） */
    public static final String FIRST_RUN_KEY = "first_run";
}
