/*
 * On any broadcast delivered to it, checks NetworkUtil.isConnected and shows a short toast only
 * when disconnected. The intent itself is never read.
 */
package com.jalradex.commonbase.mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.res.ids.util.NetworkUtil;

/**
 * 网络变化广播：断网时提示
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtil.isConnected(context)) {
            Toast.makeText(context, "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
