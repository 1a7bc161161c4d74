/*
 * Started service that stops itself on every start command. START_NOT_STICKY keeps the system from
 * recreating it, and binding returns null.
 */
package com.jalradex.commonbase.h5;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * H5 后台服务：应用启动时拉起；当前没有常驻任务，启动后即结束
 */
public class WebService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
