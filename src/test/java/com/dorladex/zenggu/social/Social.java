package com.dorladex.zenggu.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LaunchActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.PublicFunction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** The social tests' way into the app: MainActivity's "me" tab, the login dialog, typing and tapping. */
final class Social {
    private Social() {
    }

    /** Starts the backend stand-in and MainActivity, as the start leaves it. */
    static MainActivity main() throws Exception {
        AppDriver.startServer();
        // the application was made before the server ran: fetch the upload token as its start does
        PublicFunction.getIstance().getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle(1500);
        return main;
    }

    /** Taps a view on the "me" tab (or any screen) and returns the screen the app opened. */
    static Activity open(Activity from, int id) throws Exception {
        return open(from.findViewById(id));
    }

    /** The first row of a list on a laid-out (and saved) screen. */
    static View row(Activity a, int listId) throws Exception {
        for (int i = 0; i < 10 && ((ViewGroup) a.findViewById(listId)).getChildCount() == 0; i++) {
            AppDriver.settle(500); // the list comes from the backend
            AppDriver.screen(a);
        }
        return ((ViewGroup) a.findViewById(listId)).getChildAt(0);
    }

    /** Taps a view and returns the screen the app opened. */
    static Activity open(View v) throws Exception {
        last();
        click(v);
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

    /** A new backend account (phone, SMS code, nickname, password 123456), made as the register screen makes it. */
    static void newUser(String phone, String nickname) throws Exception {
        post(Constant.getMobilecodecreate, new FormBody.Builder().add("mobile", phone).build());
        post(Constant.register, new FormBody.Builder().add("username", phone).add("password", PublicFunction.toMd5("123456"))
                .add("nickname", nickname).add("code", BackendServer.lastSmsCode(phone)).build());
    }

    private static void post(String url, FormBody body) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute().close();
    }

    /** The app's start again (LaunchActivity): the saved login is renewed, the chat login with it. */
    static void restart() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AppDriver.settle(2000);
    }
}
