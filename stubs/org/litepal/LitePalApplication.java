// Stand-in for LitePal's LitePalApplication (org.litepal, not served here): a plain Application; the
// database context comes from LitePal.initialize(Context).
package org.litepal;

import android.app.Application;

/**
 * 应用基类: 数据库的上下文由 {@link LitePal#initialize} 提供
 */
public class LitePalApplication extends Application {
}
