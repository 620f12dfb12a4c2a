package com.dorladex.zenggu.makers;

import android.app.Activity;
import android.content.Intent;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.activity.LaunchActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its user does (optionally as the returning seed user 小明, id 10001). */
final class Makers {
    private Makers() {
    }

    static MainActivity start(boolean loggedIn) throws Exception {
        AppDriver.startServer();
        // The application (and its upload-token fetch) was created before the backend stand-in was up.
        PublicFunction.getIstance().getToken();
        if (loggedIn) {
            SharedPrefencesUtils p = SharedPrefencesUtils.getIstance();
            p.saveData(SharedPrefencesConstant.IS_LOGING, true);
            p.saveStringData(SharedPrefencesConstant.USER_NAME, "13800000001");
            p.saveStringData(SharedPrefencesConstant.USER_PASSWORD, PublicFunction.toMd5("123456"));
        }
        Robolectric.buildActivity(LaunchActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup();
        for (int i = 0; i < 5; i++) {
            AppDriver.settle(3000);
            Activity next = AppDriver.next();
            if (next instanceof MainActivity) {
                AppDriver.settle(2000);
                return (MainActivity) next;
            }
        }
        throw new AssertionError("the start never reached MainActivity");
    }

    /** Runs the app until the condition holds (background threads answer in real time), at most ~20 s. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppDriver.settle(100);
            Thread.sleep(50);
        }
    }

    static void untilToast(String text) throws InterruptedException {
        until(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    static Intent nextIntent() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
