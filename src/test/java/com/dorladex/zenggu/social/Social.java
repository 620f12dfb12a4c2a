package com.dorladex.zenggu.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The social tests' way into the app: MainActivity's "me" tab, the login dialog, typing and tapping. */
final class Social {
    private Social() {
    }

    /** Starts the backend stand-in and MainActivity, as the start leaves it. */
    static MainActivity main() throws Exception {
        AppDriver.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle(1500);
        return main;
    }

    /** Taps a view on the "me" tab (or any screen) and returns the screen the app opened. */
    static Activity open(Activity from, int id) throws Exception {
        last();
        click(from, id);
        AppDriver.settle(1500);
        Intent i = last();
        return i == null ? null : Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    /** The last screen the app asked for (earlier requests, e.g. MainActivity's pop-ups, are dropped). */
    static Intent last() {
        Intent i, last = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = i;
        }
        return last;
    }

    /** Taps a view; ButterKnife lets one tap through per main-looper turn, tests tap faster than that. */
    static void click(View v) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        v.performClick();
    }

    static void click(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps, lets the backend answer and returns the latest toast. */
    static String tap(Activity a, int id) throws Exception {
        click(a, id);
        AppDriver.settle(2500);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in with phone and password through the login dialog opened from the "me" tab. */
    static String login(Activity main, String phone, String password) throws Exception {
        Activity dialog = open(main, R.id.now_login);
        click(dialog, R.id.phone_login);
        AppDriver.settle(500);
        type(dialog, R.id.phone_num, phone);
        type(dialog, R.id.password, password);
        return tap(dialog, R.id.login);
    }
}
