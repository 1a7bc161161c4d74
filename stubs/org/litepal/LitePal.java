// Stand-in for LitePal's entry class (org.litepal, not served here): keeps the application context and
// opens one SQLite database file in it for crud.DataSupport.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * LitePal 入口: 保存应用上下文, 为 {@link org.litepal.crud.DataSupport} 打开数据库
 */
public class LitePal {

    /** 数据库文件名 */
    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;

    /**
     * 初始化, 在 Application.onCreate 中调用; 再次调用时换用新的上下文
     */
    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * 打开 (或创建) 数据库
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (database == null || !database.isOpen()) {
            // The database name is always litepal.db, whereas real LitePal reads the name, version
            // and mapped classes from litepal.xml.
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
