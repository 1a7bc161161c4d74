package com.obtavio.northworld;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric makes a new Application for every test but keeps library statics within a sandbox, so ARouter
 * stays initialised with the first test's Application and later tests' navigation goes to a dead context.
 * This rule undoes ARouter.init after each test (destroy() works in debug mode only), so the next test's
 * Application.onCreate initialises it again.
 */
public class ARouterReset extends ExternalResource {
    @Override
    protected void after() {
        if (RuntimeEnvironment.getApplication() instanceof MyApplication) {
            // Robolectric then calls MyApplication.onTerminate, which destroys ARouter itself (debug mode)
            // and needs it initialised to do so
            ARouter.openDebug();
            ARouter.init(RuntimeEnvironment.getApplication());
            return;
        }
        try {
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        } catch (RuntimeException notInitialised) {
            // ARouter.getInstance() throws InitException when init never ran
        }
    }
}
