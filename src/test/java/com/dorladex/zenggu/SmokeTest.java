package com.dorladex.zenggu;

import static org.junit.Assert.*;
import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void runs() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(R.layout.pay_result);
        assertNotNull(a.findViewById(R.id.pay_result_shuoming));
        assertEquals("Zenggu", a.getString(R.string.app_name));
    }
}
