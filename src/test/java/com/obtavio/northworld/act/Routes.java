/*
 * Helpers shared by the act tests. open turns an ARouter postcard into an ActivityController
 * without running any lifecycle step, so each test decides how far to drive the screen. click,
 * scroll, views and texts drive and read the view tree through the main looper.
 */
package com.obtavio.northworld.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the routed screens as the app does (ARouter with the extras their injectors read) and clicks
 * like a user (one click, time enough after the last one for ClickUtil).
 */
final class Routes {

    private Routes() {
    }

    /** Navigates the postcard and builds the activity it started. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Postcard postcard) {
        // Navigation starts the activity from the application, so Robolectric records the intent
        // on the application's shadow. getNextStartedActivity also removes the intent from that
        // queue.
        postcard.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is not created yet: tests call create(), setup() or a step expected to
        // throw themselves.
        return Robolectric.buildActivity(type, intent);
    }

    static void click(View view) {
        // Advancing the paused main looper by a second runs pending work and moves the clock past
        // any click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Scrolls the list to position and lets its frames pass. */
    static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The views of the type in root, depth first. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> views = new ArrayList<>();
        // A view of the requested type ends the descent, so matches nested inside a matching view
        // are not collected.
        if (type.isInstance(root)) {
            views.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
