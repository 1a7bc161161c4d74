/*
 * Shows a short toast through the application instance from AppContext, creating it directly on
 * the main thread or posting it to the main looper from any other thread.
 */
package app.res.ids.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.res.ids.AppContext;

/**
 * 吐司提示（使用应用上下文，可在任意线程调用）
 */
public class ToastUtils {

    public static void show(final String msg) {
        final Application app = AppContext.getInstance();
        // Before AppContext has an instance, the message is dropped silently.
        if (app == null) {
            return;
        }
        // Toast.makeText needs a looper on the calling thread, so off the main thread the toast is
        // handed to a main-thread Handler and appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
