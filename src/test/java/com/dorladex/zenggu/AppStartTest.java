package com.dorladex.zenggu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dorladex.zenggu.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendServer;

/**
 * The start, as the README's start command runs it: the backend stand-in runs, the manifest's launcher
 * activity gets the launcher intent, and every screen the app moves on to is shown, saved and printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void launcherReachesMainActivityWithBothTabs() throws Exception {
        AppDriver.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, launch).setup().get();
        AppDriver.screen(screen);
        Activity main = null;
        for (int i = 0; i < 5 && main == null; i++) {
            AppDriver.settle(4000);
            Activity next = AppDriver.next();
            if (next != null) {
                AppDriver.settle(3000);
                AppDriver.screen(next);
                if (next instanceof MainActivity) {
                    main = next;
                }
            }
        }
        assertNotNull("the start never reached MainActivity", main);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(AppDriver.texts(main.findViewById(R.id.main_view_pager)).contains("下雨"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottom)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        AppDriver.settle(2000);
        AppDriver.screen(main);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.now_login).isShown());
    }
}
