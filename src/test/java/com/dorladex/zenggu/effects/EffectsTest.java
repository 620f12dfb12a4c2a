package com.dorladex.zenggu.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.broken.media.AppItem;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.service.BrokenCoreService;
import com.caltenex.broken.view.ElectricShockScreenActivity;
import com.caltenex.broken.view.FireActivity;
import com.caltenex.broken.view.FrameAnimation;
import com.caltenex.broken.view.TapCounterFrameLayout;
import com.caltenex.broken.view.ViewPagerSlidingMenuView;
import com.caltenex.broken.view.rain.FallingView;
import com.caltenex.broken.view.rain.RainView;
import com.caltenex.broken.view.yinghua.YingHuaView;
import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.AppSettingActivity;
import com.dorladex.zenggu.activity.EffectDetailsActivity;
import com.dorladex.zenggu.activity.LaunchActivity;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.activity.MyCameraActivity;
import com.dorladex.zenggu.activity.PayLockActivity;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.xw.repo.BubbleSeekBar;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.BackendServer;

/**
 * The prank effects, each chosen as its user chooses it: the app's start, the entry on MainActivity's home grid,
 * EffectDetailsActivity's countdown and tap sliders, confirm (its pack or sound downloaded from the backend
 * stand-in where it has one); after the countdown the Nth tap anywhere puts the effect up, a shake takes it down
 * and reopens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<BrokenCoreService> service;
    private MainActivity main;
    private TapCounterFrameLayout tap;

    @Before
    public void setUp() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppDriver.startServer();
        // the application (and its upload-token fetch) was made before the backend stand-in ran
        PublicFunction.getIstance().getToken();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int i = 0; i < 5 && main == null; i++) {
            AppDriver.settle(3000);
            Activity next = AppDriver.next();
            main = next instanceof MainActivity ? (MainActivity) next : null;
        }
        assertNotNull("the start never reached MainActivity", main);
        AppDriver.settle(2000);
    }

    @After
    public void tearDown() {
        BrokenCoreService.stopAllEffects();
        BackendServer.stop();
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
    }

    private static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private <T> T shown(Class<T> c) {
        for (View w : windows()) {
            T t = find(w, c);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Taps the entry on the home grid (pulling up for the next page until it is there); returns the details screen. */
    private EffectDetailsActivity details(String secondtype) throws Exception {
        GridView grid = main.findViewById(R.id.model_layout).findViewById(R.id.grid_menu);
        View pull = main.findViewById(R.id.smart_refresh_layout);
        for (int page = 0; page < 5; page++) {
            for (int p = 0; p < grid.getCount(); p++) {
                if (secondtype.equals(((EffectBean) grid.getAdapter().getItem(p)).getSecondtype())) {
                    shadowOf(app).clearNextStartedActivities();
                    grid.performItemClick(grid.getChildAt(p), p, p);
                    EffectDetailsActivity d = (EffectDetailsActivity) AppDriver.next();
                    AppDriver.settle(1000);
                    return d;
                }
            }
            NestedScrollView list = find(pull, NestedScrollView.class);
            list.scrollTo(0, list.getChildAt(0).getHeight());
            long t = SystemClock.uptimeMillis();
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
            AppDriver.settle(1500);
        }
        throw new AssertionError(secondtype + " is not on the home grid");
    }

    /** Taps a view; ButterKnife lets one tap through per main-looper turn, and tests tap faster than that. */
    private static void click(View v) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        v.performClick();
    }

    /** Sets the countdown and taps on the screen's sliders, confirms, lets the notice and downloads run. */
    private void confirm(EffectDetailsActivity d, int seconds, int taps) throws Exception {
        ((BubbleSeekBar) d.findViewById(R.id.click_time)).setProgress(seconds);
        ((BubbleSeekBar) d.findViewById(R.id.click_count)).setProgress(taps);
        click(d.findViewById(R.id.confirm_effect));
        for (int i = 0; i < 30 && !d.isFinishing(); i++) {
            Dialog n = ShadowDialog.getLatestDialog();
            if (n != null && n.isShowing() && n.findViewById(R.id.download) != null) {
                n.findViewById(R.id.download).performClick();
            } else if ("音效加载成功".equals(ShadowToast.getTextOfLatestToast())) {
                ShadowToast.reset();
                click(d.findViewById(R.id.confirm_effect));
            }
            AppDriver.settle(500);
        }
    }

    /** Confirms, then lets Android run the service the app started. */
    private void start(EffectDetailsActivity d, int seconds, int taps) throws Exception {
        confirm(d, seconds, taps);
        assertTrue("the details screen stays open", d.isFinishing());
        Intent svc = shadowOf(app).getNextStartedService();
        assertEquals(BrokenCoreService.class.getName(), svc.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(BrokenCoreService.class, svc).create();
        }
        service.withIntent(svc).startCommand(0, 1);
    }

    /** Confirms, waits out the countdown, taps anywhere N times; returns the windows up before the last tap. */
    private List<View> arm(EffectDetailsActivity d, int seconds, int taps) throws Exception {
        start(d, seconds, taps);
        Thread.sleep(seconds * 1000L - 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("armed before the countdown ended", shown(TapCounterFrameLayout.class));
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        tap = shown(TapCounterFrameLayout.class);
        assertNotNull("not armed after the countdown", tap);
        List<View> before = windows();
        for (int n = 1; n <= taps; n++) {
            if (n == taps) {
                List<View> early = windows();
                early.removeAll(before);
                assertTrue("up before the last tap: " + early, early.isEmpty() || early.get(0) instanceof SurfaceView);
                before = windows();
            }
            long t = SystemClock.uptimeMillis();
            tap.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 5, 5, 0));
        }
        return before;
    }

    /** What the last tap put up, ms later; the tap window is gone by then. */
    private List<View> up(List<View> before, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        assertFalse("still counting taps", windows().contains(tap));
        List<View> up = windows();
        up.removeAll(before);
        return up;
    }

    /** The whole path for an overlay effect: the one overlay the Nth tap put up. */
    private View overlay(String secondtype) throws Exception {
        List<View> up = up(arm(details(secondtype), 1, 2), 1200);
        assertEquals(secondtype + " put up " + up, 1, up.size());
        return up.get(0);
    }

    /** A shake (two accelerometer readings 60 ms apart): everything comes down and the app's start opens. */
    private void shake() throws Exception {
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (float x : new float[]{30, -30}) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{x, 0, 9.8f}).build());
            Thread.sleep(60);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), back.getComponent().getClassName());
    }

    private void shakeRemoves(View overlay) throws Exception {
        shake();
        assertFalse("still up after a shake", windows().contains(overlay));
    }

    /** The effect screen the Nth tap opened, created as Android would. */
    private <T extends Activity> T screen(Class<T> c) {
        return opened(c).get();
    }

    private <T extends Activity> ActivityController<T> opened(Class<T> c) {
        Intent i = shadowOf(app).getNextStartedActivity();
        while (i != null && !c.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(c.getSimpleName() + " never opened", i);
        return Robolectric.buildActivity(c, i).setup();
    }

    @Test
    public void picturesShowWithTheirSoundAndWithoutWhenSoundIsOff() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeVariableUtils.getInstace().cacheSoundPath + "crack.wav"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // crack: its sound is downloaded first; the sound plays and the picture follows it by the entry's delay (1 s)
        List<View> before = arm(details("crack"), 1, 2);
        assertTrue(up(before, 500).isEmpty());
        assertTrue(players.get(players.size() - 1).isPlaying());
        View crack = up(before, 700).get(0);
        assertNotNull(find(crack, ImageView.class));
        shakeRemoves(crack);
        shakeRemoves(find(overlay("systemerror"), ImageView.class).getRootView());
        // sound off in the settings: the picture is up at the Nth tap and nothing plays
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        ((SwitchButton) settings.findViewById(R.id.effect_sound)).toggle(false);
        View horror = up(arm(details("kongbu"), 1, 2), 100).get(0);
        assertFalse(players.get(players.size() - 1).isPlaying());
        shakeRemoves(horror);
    }

    @Test
    public void frameAnimationsPlayTheirDownloadedPacks() throws Exception {
        for (String pack : new String[]{"qiangji", "dog", "card", "newyear"}) {
            View up = overlay(pack);
            FrameAnimation frames = find(up, FrameAnimation.class);
            assertNotNull(pack, frames);
            assertEquals(8, AppState.pendingList.size());
            assertTrue(AppState.pendingList.get(0).contains("/" + pack + "/"));
            shakeRemoves(up);
        }
    }

    @Test
    public void electricShockOpensLightningInTheEntrysColour() throws Exception {
        assertTrue(up(arm(details("LIGHT"), 1, 2), 300).isEmpty());
        ElectricShockScreenActivity shock = screen(ElectricShockScreenActivity.class);
        assertEquals(0xFF00BFFF, AppState.lightningColor);
        shake();
        assertTrue(shock.isFinishing());
    }

    @Test
    public void fireOpensInTheChosenColour() throws Exception {
        for (String fire : new String[]{"NORMAL_FIRL", "GREEN_FIRL", "BLUE_FIRL"}) {
            up(arm(details(fire), 1, 2), 300);
            FireActivity screen = screen(FireActivity.class);
            assertEquals(fire, AppState.specialEffectType);
            shake();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void rainSnowAndLeavesFallOverTheScreen() throws Exception {
        shakeRemoves(find(overlay("RAIN"), RainView.class));
        shakeRemoves(find(overlay("SNOW"), FallingView.class).getRootView());
        shakeRemoves(find(overlay("MapleLeaves"), YingHuaView.class).getRootView());
        shakeRemoves(find(overlay("CherryBlossoms"), YingHuaView.class).getRootView());
    }

    @Test
    public void deskDanmakuRunsInEachKind() throws Exception {
        for (String kind : new String[]{"DANMU_BIAOBAI", "DANMU_XUEXI", "DANMU_CHENZAN"}) {
            View up = overlay(kind);
            assertNotNull(kind, find(up, master.flame.danmaku.ui.widget.DanmakuView.class));
            shakeRemoves(up);
        }
        // the teasing kind is unlocked by rating the app
        EffectDetailsActivity d = details("DANMU_TUCAO");
        click(d.findViewById(R.id.confirm_effect));
        AppDriver.settle(300);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowDialog.getLatestDialog().findViewById(R.id.score_market).performClick();
        View up = up(arm(d, 1, 2), 300).get(0);
        assertNotNull(find(up, master.flame.danmaku.ui.widget.DanmakuView.class));
        shakeRemoves(up);
    }

    @Test
    public void fakeHomeScreenInItsThreeVariants() throws Exception {
        // the app scan is kept from an earlier run: its wallpaper read (WallpaperManager) has no working shadow on SDK 35
        AppItem me = new AppItem();
        me.icon = app.getApplicationInfo().loadIcon(app.getPackageManager());
        me.label = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        me.packageName = app.getPackageName();
        AppState.selectedApps = new ArrayList<>(Collections.nCopies(25, me));
        AppState.installedApps = new ArrayList<>();
        for (String variant : new String[]{"homepage", "tubiaopiaoyi", "tubiaosuiji"}) {
            View up = overlay(variant);
            assertNotNull(variant, find(up, ViewPagerSlidingMenuView.class));
            shakeRemoves(up);
        }
    }

    @Test
    public void xRayScannerShowsTheEntrysPictureAfterTheScan() throws Exception {
        EffectDetailsActivity d = details("scanner");
        // the scan line bounces for as long as the screen is open: frames run only when the test asks
        ShadowChoreographer.setPaused(true);
        click(d.findViewById(R.id.confirm_effect));
        MyCameraActivity scan = screen(MyCameraActivity.class);
        assertEquals(View.GONE, scan.findViewById(R.id.photo_container).getVisibility());
        AppDriver.settle(6500);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.photo_container).getVisibility());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void xRayScanLeftDuringTheScanStillShowsThePicture() throws Exception {
        EffectDetailsActivity d = details("scanner");
        ShadowChoreographer.setPaused(true);
        click(d.findViewById(R.id.confirm_effect));
        MyCameraActivity scan = screen(MyCameraActivity.class);
        // the user leaves and comes back: Android destroys the preview surface meanwhile
        SurfaceHolder holder = ((SurfaceView) scan.findViewById(R.id.camera_container)).getHolder();
        scan.surfaceCreated(holder);
        // a 250x600 screen: width 640 of 640x480 and height 240 of 320x240 are the closest
        int w = ConfigSetting.SCREENWIDTH, h = ConfigSetting.SCREENHEIGHT;
        ConfigSetting.SCREENWIDTH = 250;
        ConfigSetting.SCREENHEIGHT = 600;
        try {
            scan.surfaceChanged(holder, 0, 250, 600);
        } finally {
            ConfigSetting.SCREENWIDTH = w;
            ConfigSetting.SCREENHEIGHT = h;
        }
        Field camera = MyCameraActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        Camera.Size preview = ((Camera) camera.get(scan)).getParameters().getPreviewSize();
        assertEquals("640x480", preview.width + "x" + preview.height);
        scan.surfaceDestroyed(holder);
        AppDriver.settle(6500);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.photo_container).getVisibility());
    }

    @Test
    public void xRayScanLineStopsWhenTheScreenCloses() throws Exception {
        EffectDetailsActivity d = details("scanner");
        ShadowChoreographer.setPaused(true);
        click(d.findViewById(R.id.confirm_effect));
        ActivityController<MyCameraActivity> scan = opened(MyCameraActivity.class);
        View line = scan.get().findViewById(R.id.scanner_light);
        AppDriver.settle(1000);
        scan.pause().stop().destroy();
        float y = line.getTranslationY();
        AppDriver.settle(4000);
        assertEquals(y, line.getTranslationY(), 0f);
    }

    @Test
    public void lockedEffectOpensLoginThenThePayScreenAndNothingStarts() throws Exception {
        EffectDetailsActivity d = details("PURPLE_FIRL");
        click(d.findViewById(R.id.confirm_effect));
        LoginDialogActivity login = screen(LoginDialogActivity.class);
        click(login.findViewById(R.id.phone_login));
        AppDriver.settle(500);
        ((TextView) login.findViewById(R.id.phone_num)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login));
        AppDriver.settle(2500);
        shadowOf(app).clearNextStartedActivities();
        click(d.findViewById(R.id.confirm_effect));
        PayLockActivity pay = screen(PayLockActivity.class);
        assertEquals("6", pay.getIntent().getStringExtra("currentItemMoney"));
        assertNull("an effect started", shadowOf(app).getNextStartedService());
        assertFalse(d.isFinishing());
    }

    @Test
    public void countdownNthTapAndRecordingSwitches() throws Exception {
        EffectDetailsActivity d = details("RAIN");
        // camera on: the front camera's preview is added at the tap before the effect
        ((SwitchButton) d.findViewById(R.id.camera_open)).toggle(false);
        // screen recording on: Android asks for capture consent; refused, the switch goes back off
        ((SwitchButton) d.findViewById(R.id.is_recoding)).toggle(false);
        ShadowActivity.IntentForResult consent = shadowOf(d).getNextStartedActivityForResult();
        while (consent.requestCode != 101) {
            consent = shadowOf(d).getNextStartedActivityForResult();
        }
        shadowOf(d).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        AppDriver.settle(500);
        assertFalse(((SwitchButton) d.findViewById(R.id.is_recoding)).isChecked());
        assertFalse(AppState.recordScreen);
        List<View> before = arm(d, 2, 3);
        assertNotNull("no camera preview at the tap before the effect", find(before.get(before.size() - 1), SurfaceView.class));
        View rain = up(before, 300).get(0);
        assertNotNull(find(rain, RainView.class));
        shakeRemoves(rain);
        assertNull("the camera preview stays", shown(SurfaceView.class));
    }
}
