/*
 * Shared helpers for the Robolectric tests. start resets statics that the sandbox keeps and sets
 * up the app's SDKs. host and hostWithStickyEvent put a fragment into a plain FragmentActivity and
 * remember its controller, and closeHosts later takes every remembered host down. The assertStops
 * helpers read the root cause of a thrown exception and check that its stack passes through a
 * given library call inside a given app method. assertAsksBeforeLocation drives a
 * WebChromeClient's location prompt through both dialog buttons.
 */
package com.obtavio.northworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalradex.commonbase.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.ids.util.ClickUtil;

/**
 * Test side: the app's start for screens tested on their own, a plain FragmentActivity host for tab
 * fragments whose own host stops at a hidden value, and where a job stops.
 */
public final class Screens {

    private static final List<ActivityController<?>> hosts = new ArrayList<>();

    /**
     * What the launcher does before the tabs (its SDK set-up), on a clean slate: the sandbox keeps
     * statics between tests while the clock restarts, so the last click and sticky events are forgotten.
     */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        // Sticky events left by an earlier test would otherwise reach fragments registered in this
        // one.
        EventBus.getDefault().removeAllStickyEvents();
        forgetLastClick();
        WorldConstant.initSdks(false);
        return app;
    }

    /** ClickUtil's last click is a static the sandbox keeps between tests, while the clock restarts. */
    public static void forgetLastClick() {
        try {
            // The field is looked up by name. If ClickUtil renames it, the lookup throws and the
            // test fails with an AssertionError. setBoolean(null, …) works only because the field
            // is static.
            Field clicked = ClickUtil.class.getDeclaredField("clicked");
            clicked.setAccessible(true);
            clicked.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Hosts the fragment in a plain FragmentActivity (MainActivity stops at a hidden colour). */
    public static FragmentActivity host(Fragment fragment) {
        // setup() takes the host through create, start and resume before the fragment is added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The controller is recorded before the fragment is added, so a host whose fragment throws
        // during commitNow is still closed later.
        hosts.add(controller);
        // commitNow runs the transaction at once, so the fragment's views exist on return, and
        // anything its lifecycle throws comes out of host itself.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return controller.get();
    }

    /** Destroys the hosts so their fragments leave EventBus. */
    public static void closeHosts() {
        for (ActivityController<?> controller : hosts) {
            // Each step is tried separately, so a host that throws on pause is still stopped and
            // destroyed, and its fragments unregister.
            for (Runnable step : new Runnable[]{controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException stoppedEarlier) {
                    // a host whose fragment stopped at a hidden value
                }
            }
        }
        hosts.clear();
    }

    /** Collects what subscribers threw: EventBus logs it instead of throwing. */
    public static final class SubscriberErrors {
        final List<Throwable> caught = new ArrayList<>();

        @Subscribe
        public void onSubscriberException(SubscriberExceptionEvent event) {
            caught.add(event.throwable);
        }
    }

    /**
     * Hosts the fragment while a sticky event waits, as a tab switch or a retry button leaves one: EventBus hands it
     * over when the fragment registers, and its subscriber must not fail there.
     */
    public static FragmentActivity hostWithStickyEvent(Fragment fragment, EventBusBean event) {
        // The event is posted before hosting so that the fragment receives it at registration. It
        // stays sticky until the next start removes all sticky events.
        EventBus.getDefault().postSticky(event);
        SubscriberErrors errors = new SubscriberErrors();
        // EventBus posts a SubscriberExceptionEvent when a subscriber throws, and this collector
        // catches those only while the fragment is being hosted.
        EventBus.getDefault().register(errors);
        try {
            return host(fragment);
        } finally {
            EventBus.getDefault().unregister(errors);
            // The collected list is compared with an empty list, so any subscriber failure appears
            // in the assertion message.
            assertEquals(new ArrayList<Throwable>(), errors.caught);
        }
    }

    /**
     * The job stopped inside {@code at} (class name prefix + method), thrown by {@code callClass}'s
     * method whose name contains {@code callMethod} (e.g. Color.parseColor of a hidden "").
     */
    public static void assertStopsAt(Throwable thrown, String callClass, String callMethod, Class<?> at, String method) {
        // Wrapping exceptions carry the original as their cause, and the walk ends at the
        // innermost one, whose stack holds the failing call.
        Throwable root = thrown;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        StackTraceElement[] frames = root.getStackTrace();
        int call = -1;
        int in = -1;
        // Frame 0 is the innermost call. For example, parseColor at frame 3 and initView at frame
        // 7 give call 3 and in 7, which passes. A match for the method only at frame 1 would mean
        // it ran inside the call, and that fails.
        for (int i = 0; i < frames.length; i++) {
            StackTraceElement f = frames[i];
            if (call < 0 && f.getClassName().equals(callClass) && f.getMethodName().contains(callMethod)) {
                call = i;
            }
            // startsWith lets frames of at's inner and lambda classes, whose names begin with at's
            // name followed by $, count as at.
            if (in < 0 && f.getClassName().startsWith(at.getName()) && f.getMethodName().equals(method)) {
                in = i;
            }
        }
        assertTrue(root + " at " + java.util.Arrays.toString(frames), call >= 0 && in > call);
    }

    /** Stopped at Color.parseColor(Strings.decode("")) in at.method. */
    public static void assertStopsAtHiddenColour(Throwable thrown, Class<?> at, String method) {
        assertStopsAt(thrown, "android.graphics.Color", "parseColor", at, method);
    }

    /** Stopped at ARouter.build(Strings.decode("")) in at.method. */
    public static void assertStopsAtHiddenRoute(Throwable thrown, Class<?> at, String method) {
        assertStopsAt(thrown, "com.alibaba.android.arouter.launcher.ARouter", "build", at, method);
    }

    /** A page's location request waits for the user: 取消 refuses it, 确定 allows it, neither kept. */
    public static void assertAsksBeforeLocation(WebChromeClient client) {
        List<Boolean> answers = new ArrayList<>();
        // The callback records allow only when retain is false, so an answer that allows but keeps
        // the permission would record false.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow && !retain);
        // The negative button comes first, so no answer exists before its click and exactly one
        // answer exists before the positive click.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            client.onGeolocationPermissionsShowPrompt("https://page.example", callback);
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 0 : 1, answers.size());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // Idling lets the dialog's click handler deliver its answer before the next round
            // opens a new prompt.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(false, true), answers);
    }

    private Screens() {
    }
}
