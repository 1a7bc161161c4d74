/*
 * Sets up process-wide state at launch. It stores itself in a static field, initializes the
 * context holder, LitePal and MMKV storage, and copies endpoint settings into HttpConstant. It
 * then runs WorldConstant.initSdks(true) and starts WebService from the thread pool. It also keeps
 * text at the default font scale by resetting the configuration whenever resources are read, and
 * counts activities that are started but not yet stopped.
 */
package com.obtavio.northworld;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalradex.commonbase.h5.WebService;
import com.jalradex.commonbase.http.HttpConstant;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.common.base.util.AppUtil;
import app.res.ids.util.LogUtil;
import app.res.user.UserManager;
import app.core.thread.ThreadPool;
import lib.storage.MmkvUtil;

public class MyApplication extends LitePalApplication {
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    public static MyApplication instance;
    /**
     * Goes up on each activity start and down on each stop, and is never decremented below zero.
     */
    public int activityCount = 0;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // With a user font scale such as 1.3, the whole configuration is replaced by defaults (not
        // only fontScale) and written back into the shared Resources, so text lays out at scale
        // 1.0.
        if (configuration.fontScale != 1) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Called only for its side effect of resetting the configuration; the return value is
            // ignored.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initSdks, because that code passes MyApplication.getInstance() to
        // UMConfigure.init.
        instance = this;

        AppContext.init(this);

        LitePal.initialize(this);
        MmkvUtil.init(this);

        initHttpConstants();

        registerLifecycleCallbacks();

        WorldConstant.initSdks(true);

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                startService(new Intent(MyApplication.this, WebService.class));
            }
        });
    }

    public final void initHttpConstants() {
        HttpConstant.channel = UserManager.channel;
        LogUtil.setDebug(AppUtil.isDebug(this));
        HttpConstant.baseUrl = app.scenic.data.AppConfig.baseUrl;
        HttpConstant.secondBaseUrl = app.scenic.data.AppConfig.secondBaseUrl;
        // Debug URLs replace the release ones only when the build is debuggable and useDebugUrls
        // is also true.
        if (AppUtil.isDebug(this) && app.scenic.data.AppConfig.useDebugUrls) {
            HttpConstant.baseUrl = app.scenic.data.AppConfig.debugBaseUrl;
            HttpConstant.secondBaseUrl = app.scenic.data.AppConfig.debugSecondBaseUrl;
        }
        AppConfig.umengEnabled = app.scenic.data.AppConfig.umengEnabled;
        HttpConstant.autoPlay = app.scenic.data.AppConfig.autoPlay;
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override
            public void onActivityStarted(Activity activity) { activityCount++; }
            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivityStopped(Activity activity) {
                // Skips a stop that arrives with the count already at zero, so the count cannot go
                // negative.
                if (activityCount > 0) {
                    activityCount--;
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
