package com.dorladex.zenggu.makers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Probe2Test {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private Activity open(Runnable r) throws Exception {
        try {
            r.run();
            AppDriver.settle(300);
            Activity a = AppDriver.next();
            AppDriver.settle(2000);
            if (a != null) AppDriver.screen(a);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            return a;
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            return null;
        }
    }

    @Test
    public void probe() throws Exception {
        final MainActivity main = Makers.start(true);
        final Activity quwei = open(() -> main.findViewById(R.id.shenmiceshi).performClick());
        if (quwei != null) {
            final ListView l = quwei.findViewById(R.id.quwei_list);
            System.out.println("quwei items " + l.getCount());
            open(() -> l.performItemClick(l.getChildAt(0), 0, 0));
            open(() -> l.performItemClick(l.getChildAt(1), 1, 1));
        }
        AppDriver.screen(Robolectric.buildActivity(com.dorladex.zenggu.activity.CeHuangTestActivity.class).setup().get());
        open(() -> main.findViewById(R.id.my_video).performClick());
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(1);
        AppDriver.settle(1000);
        final Activity set = open(() -> main.findViewById(R.id.go_setting).performClick());
        if (set != null) {
            open(() -> set.findViewById(R.id.check_update).performClick());
            open(() -> set.findViewById(R.id.user_feedback).performClick());
            open(() -> set.findViewById(R.id.user_shared).performClick());
            System.out.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        }
        open(() -> main.findViewById(R.id.yaoqing_vip).performClick());
        AppDriver.screen(Robolectric.buildActivity(com.dorladex.zenggu.activity.PayVipLockActivity.class).setup().get());
        AppDriver.screen(Robolectric.buildActivity(com.dorladex.zenggu.activity.BannerAdActivity.class, new Intent().putExtra("url", "http://127.0.0.1:18303/page/activity1.html")).setup().get());
    }
}
