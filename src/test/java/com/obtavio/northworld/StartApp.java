/*
 * Runs the launcher activity once against a freshly started app server and prints its view tree.
 * The server takes a free port, and both the system property and BASE_URL point at it before the
 * activity is built. The main looper then runs one second forward, and the decor view is walked
 * depth-first to print the visible views that carry an id or a text. The server is stopped in
 * finally even if launching throws.
 */
package com.obtavio.northworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalradex.commonbase.http.HttpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.AppServer;

/**
 * The app's start (README): the app's server (stubs/server) on this machine and the launcher activity
 * of the manifest under Robolectric; prints what the screen shows. Not a test: its name is outside surefire's test patterns, so it runs
 * only when asked, {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty(HttpConstant.SERVER_PROPERTY, server.baseUrl());
        HttpConstant.BASE_URL = server.baseUrl();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch Intent comes from the manifest's launcher entry, so the class started
            // follows the manifest. asSubclass throws ClassCastException if that class is not an
            // Activity.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("App server at " + server.baseUrl() + ", launching " + launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Moving the main looper one second forward runs posted and delayed main-thread work
            // that falls due within that second before the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    /** One line for each shown view that has an id or a text, indented by depth. */
    private static void print(View view, String indent) {
        // A view that is GONE or INVISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have a non-positive id (View.NO_ID is -1), so they get no #name.
        String id = view.getId() > 0 && view.getResources() != null ? "#" + entryName(view) : "";
        String text = "";
        // EditText is tested before TextView because it is a TextView subclass, and the other
        // order would print it without its hint.
        if (view instanceof EditText) {
            text = " [" + ((EditText) view).getText() + "] hint \"" + ((EditText) view).getHint() + "\"";
        } else if (view instanceof TextView) {
            text = " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            text = " (picture)";
        }
        // Children are indented one step deeper only below a printed line, so unnamed layout
        // containers add no indentation.
        boolean line = !id.isEmpty() || !text.isEmpty();
        if (line) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), line ? indent + "  " : indent);
            }
        }
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return String.valueOf(view.getId());
        }
    }
}
