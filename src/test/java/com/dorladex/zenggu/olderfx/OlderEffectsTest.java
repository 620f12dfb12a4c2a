package com.dorladex.zenggu.olderfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.caltenex.broken.media.AppState;
import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ActionContentActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.activity.NewMainActivity;
import com.dorladex.zenggu.activity.PayLockActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.custormview.animal.DogAnimation;
import com.dorladex.zenggu.custormview.newyear.NewYearAnimation;
import com.dorladex.zenggu.custormview.rain.FallingView;
import com.dorladex.zenggu.custormview.yinghua.YingHuaView;
import com.dorladex.zenggu.entity.TeXiaoActionEntity;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.service.CoreServices;
import com.dorladex.zenggu.utils.DESUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * The older effects, each started as its user starts it: ActionContentActivity with the effect's TYPE, a pick in
 * the grid, the page's start button (and the pack download where the effect needs one), the config dialog's start,
 * the countdown, the Nth tap anywhere; then the effect shows until a shake takes it down.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderEffectsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The running service: Android creates it once, later starts only deliver the intent. */
    private ServiceController<CoreServices> service;

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ControlConstant.isShown = false;
        ControlConstant.currentRunType = "";
        LoginUtils.isLogin = false;
    }

    @After
    public void tearDown() {
        CoreServices.closeView();
        idle(100);
        BackendServer.stop();
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the effect page as the home grid does, lets Android create the service it starts, picks name. */
    private ActionContentActivity page(String type, String name) {
        Intent i = new Intent(app, ActionContentActivity.class).putExtra("TYPE", type);
        ActionContentActivity a = Robolectric.buildActivity(ActionContentActivity.class, i).setup().get();
        Intent svc = shadowOf(app).getNextStartedService();
        assertEquals(CoreServices.class.getName(), svc.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(CoreServices.class, svc).create();
        }
        service.withIntent(svc).startCommand(0, 1);
        AppDriver.settle(1500);
        GridView grid = a.findViewById(R.id.picture_select);
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            if (((TeXiaoActionEntity) grid.getAdapter().getItem(p)).getName().equals(name)) {
                grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
            }
        }
        AppDriver.settle(300);
        return a;
    }

    /** Presses the page's start, downloads the pack when asked, presses start in the config dialog. */
    private void pressStart(Activity a) {
        for (int n = 0; n < 4; n++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.btn_start) != null) {
                if (d.findViewById(R.id.name_layout).getVisibility() == View.VISIBLE) {
                    ((EditText) d.findViewById(R.id.input_name)).setText("小红");
                }
                d.findViewById(R.id.btn_start).performClick();
                return;
            }
            if (d != null && d.isShowing() && d.findViewById(R.id.download) != null) {
                d.findViewById(R.id.download).performClick();
                AppDriver.settle(3000);
            } else {
                a.findViewById(R.id.select_this).performClick();
                AppDriver.settle(300);
            }
        }
        throw new AssertionError("the config dialog never opened");
    }

    private void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
    }

    /** Countdown, then clickTotal taps on the counting window; returns the windows that showed at the last tap. */
    private List<View> countAndTap() {
        idle(100);
        List<View> before = windows();
        idle(ScreenConfigSetting.countDownTime * 1000L - 200);
        assertEquals("a window before the countdown ended", before.size(), windows().size());
        idle(200);
        List<View> counting = windows();
        counting.removeAll(before);
        assertEquals(1, counting.size());
        for (int n = 1; n < ScreenConfigSetting.clickTotal; n++) {
            tap(counting.get(0));
        }
        assertEquals("shown before the last tap", before.size() + 1, windows().size());
        tap(counting.get(0));
        idle(500);
        List<View> shown = windows();
        assertFalse(shown.contains(counting.get(0)));
        shown.removeAll(before);
        return shown;
    }

    /** The full user path for an overlay effect: returns the overlay; a shake takes it down and reopens the app. */
    private View overlay(String type, String name) throws Exception {
        pressStart(page(type, name));
        List<View> shown = countAndTap();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Two accelerometer readings 60 ms apart (the detector times them by the wall clock). */
    private void shake() throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{0, 0, 9}).build());
        Thread.sleep(60);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{40, 40, 9}).build());
        idle(100);
    }

    private void shakeRemoves(View overlay) throws Exception {
        shake();
        assertFalse("still shown after a shake", windows().contains(overlay));
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !NewMainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the app did not reopen", next);
    }

    @Test
    public void crackScreen() throws Exception {
        View v = overlay("CRACKSCREEN", "crack2");
        assertNotNull(v.findViewById(R.id.img_kongbu));
        assertEquals("SUIPING", ControlConstant.currentRunType);
        shakeRemoves(v);
    }

    @Test
    public void highScreen() throws Exception {
        View v = overlay("HIGHSCREEN", "QIANGJI");
        assertNotNull(v.findViewById(R.id.high_screen));
        shakeRemoves(v);
    }

    @Test
    public void kongbu() throws Exception {
        View v = overlay("KONGBU", "KONGBU2");
        assertNotNull(v.findViewById(R.id.kongbu_img));
        shakeRemoves(v);
    }

    @Test
    public void rainSnowLeafFlower() throws Exception {
        View v = overlay("RAIN", "RAIN");
        shakeRemoves(v);
        v = overlay("RAIN", "SNOW");
        assertTrue(v.findViewById(R.id.snow_container) instanceof FallingView);
        shakeRemoves(v);
        v = overlay("RAIN", "LEAF");
        assertTrue(v.findViewById(R.id.snow_container) instanceof YingHuaView);
        shakeRemoves(v);
        v = overlay("RAIN", "FLOWER");
        assertTrue(v.findViewById(R.id.snow_container) instanceof YingHuaView);
        shakeRemoves(v);
    }

    @Test
    public void danmu() throws Exception {
        View v = overlay("DANMU", "LOVE");
        assertNotNull(v.findViewById(R.id.sv_danmaku));
        assertEquals(ScreenConfigSetting.LOVECOLOR, ScreenConfigSetting.CurrentDanMuColor);
        assertEquals("小红", ScreenConfigSetting.inputName);
        shakeRemoves(v);
    }

    @Test
    public void animal() throws Exception {
        View v = overlay("ANIMAL", "DOG");
        assertTrue(v.findViewById(R.id.animal_content) instanceof DogAnimation);
        assertEquals(8, ScreenConfigSetting.cacheAnimalEntityList.size());
        shakeRemoves(v);
    }

    @Test
    public void newYear() throws Exception {
        View v = overlay("NEWYEAR", "kmh");
        assertTrue(v.findViewById(R.id.animal_content) instanceof NewYearAnimation);
        assertEquals(8, ScreenConfigSetting.cacheNewTearEntityList.size());
        shakeRemoves(v);
    }

    @Test
    public void systemUpdate() throws Exception {
        View v = overlay("SYSTEM", "ROBOTSYSTEM");
        TextView progress = v.findViewById(R.id.tv_update);
        assertNotNull(progress);
        shakeRemoves(v);
    }

    @Test
    public void fireAndLightOpenTheirScreens() throws Exception {
        pressStart(page("FIRE", "GREENFIRE"));
        assertTrue(countAndTap().isEmpty());
        Intent fire = shadowOf(app).getNextStartedActivity();
        assertEquals(com.caltenex.broken.view.FireActivity.class.getName(), fire.getComponent().getClassName());
        assertEquals("GREEN_FIRL", AppState.specialEffectType);
        pressStart(page("LIGHT", "REDLIGHT"));
        assertTrue(countAndTap().isEmpty());
        Intent shock = shadowOf(app).getNextStartedActivity();
        assertEquals(com.caltenex.broken.view.ElectricShockScreenActivity.class.getName(), shock.getComponent().getClassName());
        assertEquals(ScreenConfigSetting.redElectricColor, AppState.lightningColor);
        ActivityController<com.caltenex.broken.view.ElectricShockScreenActivity> screen =
                Robolectric.buildActivity(com.caltenex.broken.view.ElectricShockScreenActivity.class, shock).setup();
        shakeRemovesActivity(screen.get());
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        int listening = shadowOf(sm).getListeners().size();
        // gone, the screen no longer listens for shakes
        screen.pause().stop().destroy();
        assertEquals(listening - 1, shadowOf(sm).getListeners().size());
    }

    private void shakeRemovesActivity(Activity screen) throws Exception {
        shake();
        assertTrue(screen.isFinishing());
    }

    /** Tap rules: one tap is enough when clickTotal is 1; closing during the countdown shows nothing. */
    @Test
    public void countdownAndTapRules() throws Exception {
        pressStart(page("RAIN", "SNOW"));
        ScreenConfigSetting.clickTotal = 1;
        assertEquals(1, countAndTap().size());
        CoreServices.closeView();
        pressStart(page("RAIN", "RAIN"));
        idle(100);
        List<View> shown = windows();
        CoreServices.closeView();
        idle(ScreenConfigSetting.countDownTime * 1000L + 500);
        assertTrue(shown.containsAll(windows()));
        ScreenConfigSetting.clickTotal = 3;
    }

    /**
     * A paid effect stays locked: a guest is sent to log in, a member without the purchase to the pay screen; once
     * WeChat answers that the purchase is paid, the page starts it.
     */
    @Test
    public void paidEffectStaysLockedUntilPaid() throws Exception {
        ActionContentActivity a = page("FIRE", "BLUEFIRE");
        a.findViewById(R.id.select_this).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idle(100);
        LoginUtils.isLogin = true;
        LoginUtils.userLoginEntity = new com.dorladex.zenggu.entity.UserLoginEntity();
        LoginUtils.userLoginEntity.setVip("0");
        a.findViewById(R.id.select_this).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertTrue(pay.getComponent().getClassName(), pay.getComponent().getClassName().contains("Pay"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d == null || !d.isShowing() || d.findViewById(R.id.btn_start) == null);

        Robolectric.buildActivity(PayLockActivity.class, pay).setup().get().findViewById(R.id.pay_one_layout).performClick();
        // WeChat's answer, sent to the app's pay entry the way the WeChat SDK sends between apps.
        Bundle paid = new Bundle();
        new PayResp().toBundle(paid);
        paid.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.content = "weixin://pay";
        answer.bundle = paid;
        MMessageActV2.send(app, answer);
        Intent wx = shadowOf(app).getNextStartedActivity();
        assertTrue(app.getPackageManager().getActivityInfo(wx.getComponent(), 0).exported);
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.pay_result_shuoming)).getText().toString());
        pressStart(a);
    }

    /** Greeting card: the sender's passphrase, copied by the friend, opens the card over the friend's screen. */
    @Test
    public void greetingPassphraseRoundTrip() throws Exception {
        LoginUtils.isLogin = true;
        ActionContentActivity a = page("NEWYEAR", "happyname");
        a.findViewById(R.id.send_friend).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.greet_my_name)).setText("小红");
        ((EditText) d.findViewById(R.id.greet_friend_name)).setText("小明");
        d.findViewById(R.id.send_greet).performClick();
        Field f = ActionContentActivity.class.getDeclaredField("sendGreetUrl");
        f.setAccessible(true);
        String url = (String) f.get(a);
        String kl = URLDecoder.decode(url.substring(url.indexOf("kl=") + 3, url.indexOf("&name=")), "UTF-8");
        assertNull(DESUtils.decode(ScreenConfigSetting.KouLingKey, "not a passphrase at all, just words"));

        LoginUtils.isLogin = false;
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("kl", kl));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        AppDriver.settle(2000);
        main.showKouLing();
        d = ShadowDialog.getLatestDialog();
        assertEquals("小红 给 小明 送来了一张新年贺卡", ((TextView) d.findViewById(R.id.countersign_text)).getText().toString());
        List<View> before = windows();
        d.findViewById(R.id.open_countersign).performClick();
        AppDriver.settle(3000);
        Intent svc = shadowOf(app).getNextStartedService();
        while (svc != null && !ControlConstant.START_COUNTERSIGN_NEWYEAR.equals(svc.getAction())) {
            svc = shadowOf(app).getNextStartedService();
        }
        assertNotNull(svc);
        service.withIntent(svc).startCommand(0, 2);
        idle(500);
        List<View> shown = windows();
        shown.removeAll(before);
        assertTrue(shown.get(0).findViewById(R.id.animal_content) instanceof NewYearAnimation);
        assertTrue(ScreenConfigSetting.countersignIsShow);
        assertEquals("happyname", ScreenConfigSetting.currentCountersignType);
    }
}
