/*
 * Static holder for the Application: init stores it and getInstance returns it. It stays null
 * until init runs, and a later init replaces it.
 */
package app.res.ids;

import android.app.Application;

/**
 * 全局应用上下文
 * Holds the application object; set once in MyApplication.onCreate.
 */
public class AppContext {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * 获取应用对象（未初始化时为 null）
     */
    public static Application getInstance() {
        return application;
    }
}
