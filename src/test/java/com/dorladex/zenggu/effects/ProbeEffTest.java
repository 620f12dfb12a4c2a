package com.dorladex.zenggu.effects;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LaunchActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.utils.PublicFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeEffTest {
    @Test public void probe() throws Exception {
        AppDriver.startServer();
        PublicFunction.getIstance().getToken();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity main = null;
        for (int i = 0; i < 5 && main == null; i++) { AppDriver.settle(3000); Activity n = AppDriver.next(); main = n instanceof MainActivity ? (MainActivity) n : null; }
        AppDriver.settle(2000);
        GridView grid = main.findViewById(R.id.model_layout).findViewById(R.id.grid_menu);
        System.out.println("PROBE count " + grid.getCount() + " children " + grid.getChildCount() + " h " + grid.getHeight());
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = main.findViewById(R.id.smart_refresh_layout);
        System.out.println("PROBE pull " + pull + " refreshing " + pull.isRefreshing() + " h " + pull.getHeight());
        for (int i = 0; i < pull.getChildCount(); i++) { View c = pull.getChildAt(i); System.out.println("PROBE child " + c + " canDown " + c.canScrollVertically(1) + " canUp " + c.canScrollVertically(-1) + " h " + c.getHeight()); }
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        AppDriver.settle(2000);
        System.out.println("PROBE count after " + grid.getCount() + " children " + grid.getChildCount());
    }
}
