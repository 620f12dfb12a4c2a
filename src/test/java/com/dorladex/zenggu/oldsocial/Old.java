package com.dorladex.zenggu.oldsocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.utils.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Small steps the older screens' tests share: open, type, tap, read the toast, log in. */
final class Old {
    private Old() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppDriver.settle(1500);
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String tap(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        AppDriver.settle(2500);
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppDriver.settle(500);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the clickable view that shows this text (or holds the text view showing it). */
    static String tapText(Activity a, String text) {
        android.view.View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (android.view.View) v.getParent();
        }
        ShadowToast.reset();
        v.performClick();
        AppDriver.settle(2500);
        return ShadowToast.getTextOfLatestToast();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class of the screen the app asked Android to start last (null if none). */
    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Logs in on the old login screen with the seed password. */
    static void login(String phone) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_num, phone);
        type(login, R.id.password, "123456");
        tap(login, R.id.login);
        for (int i = 0; i < 20 && !"NewMainActivity".equals(started()); i++) {
            AppDriver.settle(500);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Signs the user in to the chat service (registering it first), as NewMainActivity does. */
    static void im(String user) {
        BasicCallback none = new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
            }
        };
        JMessageClient.register(user, "IM_PASSWORD_PLACEHOLDER", null, none);
        JMessageClient.login(user, "IM_PASSWORD_PLACEHOLDER", none);
        AppDriver.settle(300);
    }

    /** A direct call to the backend stand-in, to read what a job left there. */
    static JsonObject server(String name, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1]);
        }
        Request r = new Request.Builder().url(Constant.HOST + name).post(b.build()).build();
        return new JsonParser().parse(new OkHttpClient().newCall(r).execute().body().string()).getAsJsonObject();
    }
}
