/*
 * Installs a process-wide uncaught-exception handler. It builds one message from the app version,
 * the thread name and the full stack trace, passes it to the Callback, and then hands the
 * exception to the handler that was the default when start ran. Each start call wraps whatever
 * handler is current at that moment.
 */
package app.common.base.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.res.ids.util.AppInfo;

/**
 * 崩溃记录: 未捕获的异常先交给回调记录, 再交给原来的处理器
 */
public class CrashReporter {

    /**
     * 崩溃日志回调
     */
    public interface Callback {
        void onLog(String message);
    }

    public final Callback callback;

    public CrashReporter(Callback callback) {
        this.callback = callback;
    }

    /**
     * 开始记录
     */
    public void start(Context context) {
        // Read once at start, so the crash path doesn't query the package manager.
        final String version = AppInfo.getVersionName(context);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter trace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(trace));
                callback.onLog("version " + version + ", thread " + thread.getName() + "\n" + trace);
                // Chaining keeps the earlier handler's behaviour; with none, nothing more happens
                // after logging.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
