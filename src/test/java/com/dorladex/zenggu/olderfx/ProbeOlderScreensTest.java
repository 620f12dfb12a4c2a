package com.dorladex.zenggu.olderfx;

import android.app.Activity;
import android.content.Intent;

import com.dorladex.zenggu.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeOlderScreensTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void probe() throws Exception {
        AppDriver.startServer();
        String[] names = {"NewMainActivity", "SplashAdActivity", "TotalMainActivity", "UpdateActivity", "MoreTypeActivity",
                "PermissionActivity", "GuideActivity", "HuoDongActivity", "PushActivity", "BannerActivity", "AdActivity",
                "NewsADActivity", "ZhuangBiActivity"};
        for (String n : names) {
            try {
                Class<? extends Activity> c = Class.forName("com.dorladex.zenggu.activity." + n).asSubclass(Activity.class);
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                i.putExtra("url", "http://127.0.0.1:18301/page/activity1.html");
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                AppDriver.settle(2500);
                AppDriver.screen(a);
                System.out.println("PROBE OK " + n);
            } catch (Throwable t) {
                System.out.println("PROBE FAIL " + n + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
