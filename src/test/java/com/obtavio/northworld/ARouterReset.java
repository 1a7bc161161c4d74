/*
 * A JUnit rule that clears the click throttle's state before each test and leaves ARouter
 * initialised in debug mode after it.
 */
package com.obtavio.northworld;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric ends every test with Application.onTerminate, which a device never calls. MyApplication.onTerminate
 * destroys ARouter, and that needs ARouter initialised and in debug mode (destroy() works in debug mode only).
 * This rule makes sure of both after each test, so the destroy runs and the next test's MyApplication starts with
 * ARouter uninitialised, as on a device (library statics outlive the test's Application within a sandbox).
 * Before each test it also forgets ClickUtil's last click, a static the sandbox keeps while the clock restarts.
 * Every Robolectric test uses it.
 */
public class ARouterReset extends ExternalResource {
    @Override
    protected void before() {
        Screens.forgetLastClick();
    }

    @Override
    protected void after() {
        ARouter.openDebug();
        // init runs on the test's own Application, the one whose onTerminate destroys ARouter once
        // the test ends.
        ARouter.init(RuntimeEnvironment.getApplication());
    }
}
