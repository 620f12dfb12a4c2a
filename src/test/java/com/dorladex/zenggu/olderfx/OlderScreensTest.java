package com.dorladex.zenggu.olderfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.AdActivity;
import com.dorladex.zenggu.activity.BannerActivity;
import com.dorladex.zenggu.activity.GuideActivity;
import com.dorladex.zenggu.activity.HuoDongActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.activity.MoreTypeActivity;
import com.dorladex.zenggu.activity.NewMainActivity;
import com.dorladex.zenggu.activity.NewsADActivity;
import com.dorladex.zenggu.activity.PermissionActivity;
import com.dorladex.zenggu.activity.PushActivity;
import com.dorladex.zenggu.activity.SplashAdActivity;
import com.dorladex.zenggu.activity.TotalMainActivity;
import com.dorladex.zenggu.activity.UpdateActivity;
import com.dorladex.zenggu.activity.ZhuangBiActivity;
import com.dorladex.zenggu.activity.ZhuangBiCreatActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

/** The older screens, each started as Android starts it, and their jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        LoginUtils.isLogin = false;
        LoginUtils.userLoginEntity = null;
    }

    @After
    public void tearDown() {
        AppDriver.settle(100);
        BackendServer.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppDriver.settle(2500);
        AppDriver.screen(a);
        return a;
    }

    private Intent intent(Class<?> cls) {
        return new Intent(app, cls);
    }

    private String started() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Taps what shows this text: an adapter item through its AdapterView, else the nearest clickable view. */
    private void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (true) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int p = list.getPositionForView(v);
                list.performItemClick(v, p, list.getItemIdAtPosition(p));
                break;
            }
            if (v.isClickable()) {
                v.performClick();
                break;
            }
            v = parent;
        }
        AppDriver.settle(1500);
    }

    private View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private List<String> texts(Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    private void login(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        ((TextView) login.findViewById(R.id.phone_num)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        for (int i = 0; i < 20 && !"NewMainActivity".equals(started()); i++) {
            AppDriver.settle(500);
        }
        assertTrue(LoginUtils.isLogin);
        shadowOf(app).clearNextStartedActivities();
    }

    private void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED));
    }

    private String loaded(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void homeTabOpensTheEffectPagesAndTemplates() throws Exception {
        NewMainActivity main = open(NewMainActivity.class, intent(NewMainActivity.class));
        assertTrue(texts(main).contains("小猫"));
        tapText(main, "碎屏");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("CRACKSCREEN", next.getStringExtra("TYPE"));
        tapText(main, "装逼图");
        assertEquals("ZhuangBiActivity", started());
        View scroll = main.findViewById(R.id.scrollview_main);
        long t = android.os.SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        scroll.scrollTo(0, 100000);
        AppDriver.settle(2000);
        tapText(main, "碎屏特效太逼真了");
        assertEquals("LoginActivity", started());
    }

    @Test
    public void messageChatAndMeTabsNeedLogin() throws Exception {
        NewMainActivity main = open(NewMainActivity.class, intent(NewMainActivity.class));
        tapText(main, "我的");
        assertEquals("LoginActivity", started());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        main.findViewById(R.id.setting_action).performClick();
        assertEquals("SettingActivity", started());
    }

    @Test
    public void meTabShowsTheUserAndOpensSettings() throws Exception {
        login("13800000001");
        NewMainActivity main = open(NewMainActivity.class, intent(NewMainActivity.class));
        tapText(main, "我的");
        AppDriver.screen(main);
        assertTrue(texts(main).contains("小明"));
        main.findViewById(R.id.setting).performClick();
        assertEquals("SettingActivity", started());
        AppDriver.settle(100);
        main.findViewById(R.id.my_tiezi).performClick();
        assertEquals("MeReleaseActivity", started());
        AppDriver.settle(100);
        main.findViewById(R.id.my_good_friend).performClick();
        assertEquals("MyFriendActivity", started());
    }

    @Test
    public void communityTabListsThePosts() throws Exception {
        login("13800000001");
        NewMainActivity main = open(NewMainActivity.class, intent(NewMainActivity.class));
        tapText(main, "社区");
        AppDriver.settle(2000);
        AppDriver.screen(main);
        assertTrue(texts(main).toString(), texts(main).contains("碎屏特效太逼真了"));
        main.findViewById(R.id.publish).performClick();
        assertEquals("SendPostActivity", started());
        tapText(main, "碎屏特效太逼真了");
        assertEquals("PostDetailsActivity", started());
        tapText(main, "好友圈");
        AppDriver.screen(main);
        assertTrue(texts(main).toString(), texts(main).contains("今天天气真好"));
    }

    @Test
    public void chatRoomTabListsRoomsAndLimitsNonVipEntries() throws Exception {
        login("13800000001");
        NewMainActivity main = open(NewMainActivity.class, intent(NewMainActivity.class));
        tapText(main, "聊天室");
        AppDriver.screen(main);
        AdapterView<?> rooms = main.findViewById(R.id.chat_room_list_content);
        assertEquals(3, rooms.getAdapter().getCount());
        rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 1);
        AppDriver.settle(1000);
        assertEquals("ChatRoomActivity", started());
        assertEquals(1002, com.dorladex.zenggu.utils.RuntimeVariableUtils.getInstace().ROOMID);
        com.dorladex.zenggu.utils.ChatRoomNoVipCheckUtils.saveEnterTime();
        rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 1);
        AppDriver.settle(1000);
        assertNull("a non-VIP entered twice in a day", started());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("非VIP已达到今日进入次数上限"));
        assertTrue("no share board", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void messageTabListsConversationsAndOpensOne() throws Exception {
        cn.jpush.im.api.BasicCallback none = new cn.jpush.im.api.BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
            }
        };
        cn.jpush.im.android.api.JMessageClient.register("10002", "IM_PASSWORD_PLACEHOLDER", null, none);
        cn.jpush.im.android.api.JMessageClient.login("10002", "IM_PASSWORD_PLACEHOLDER", none);
        cn.jpush.im.android.api.JMessageClient.sendMessage(cn.jpush.im.android.api.model.Conversation
                .createSingleConversation("10001", "").createSendTextMessage("晚上一起吃饭"));
        AppDriver.settle(500);
        login("13800000001");
        NewMainActivity main = open(NewMainActivity.class, intent(NewMainActivity.class));
        tapText(main, "消息");
        AppDriver.screen(main);
        assertTrue(texts(main).toString(), texts(main).contains("晚上一起吃饭"));
        tapText(main, "晚上一起吃饭");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("10002", chat.getStringExtra("targetId"));
    }

    @Test
    public void splashAdShowsItsPageAndLeavesToTheMainScreen() throws Exception {
        String url = Constant.HOST + "page/activity1.html";
        SplashAdActivity a = open(SplashAdActivity.class, intent(SplashAdActivity.class).putExtra("url", url));
        assertEquals(url, loaded(a, R.id.ad_content));
        a.onBackPressed();
        assertEquals("NewMainActivity", started());
        assertTrue(a.isFinishing());
    }

    /** An APK offered by a page: downloaded at once on wifi, after a question on 4G, refused on a slow network. */
    @Test
    public void pageDownloadsFollowTheNetwork() throws Exception {
        BannerActivity a = open(BannerActivity.class, intent(BannerActivity.class).putExtra("url", Constant.HOST + "page/activity1.html"));
        assertEquals(Constant.HOST + "page/activity1.html", loaded(a, R.id.ad_content));
        android.webkit.DownloadListener dl = shadowOf((WebView) a.findViewById(R.id.ad_content)).getDownloadListener();
        String apk = Constant.HOST + "apk/game1.apk";
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        dl.onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        assertEquals("网络延迟较高下载失败", ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        dl.onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        network(ConnectivityManager.TYPE_WIFI, 0);
        dl.onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        AppDriver.settle(3000);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushShowsThePushedPage() throws Exception {
        String url = Constant.HOST + "page/activity2.html";
        Intent i = intent(PushActivity.class).putExtra("cn.jpush.android.EXTRA", "{\"pushurl\":\"" + url + "\",\"title\":\"新人指南\"}");
        PushActivity a = open(PushActivity.class, i);
        assertEquals(url, loaded(a, R.id.push_content));
        assertTrue(texts(a).contains("新人指南"));
    }

    @Test
    public void adAndNewsShowTheirPages() throws Exception {
        MovementEntity m = new MovementEntity();
        m.setId(1);
        m.setContentVideo(Constant.HOST + "page/activity1.html");
        AdActivity ad = open(AdActivity.class, intent(AdActivity.class).putExtra("MovementEntity", m));
        assertEquals(m.getContentVideo(), loaded(ad, R.id.ad_content));
        ServerNewsEntity n = new Gson().fromJson("{id:'1',htmlurl:'" + Constant.HOST + "page/news1.html'}", ServerNewsEntity.class);
        NewsADActivity news = open(NewsADActivity.class, intent(NewsADActivity.class).putExtra("newsentity", n));
        assertEquals(n.getHtmlurl(), loaded(news, R.id.ad_content));
    }

    @Test
    public void huoDongListsEventsAndOpensOne() throws Exception {
        HuoDongActivity a = open(HuoDongActivity.class, intent(HuoDongActivity.class));
        AdapterView<?> list = a.findViewById(R.id.quwei_list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Constant.HOST + "page/activity2.html", next.getStringExtra("url"));
    }

    @Test
    public void zhuangBiListsTemplatesAndOpensOne() throws Exception {
        ZhuangBiActivity a = open(ZhuangBiActivity.class, intent(ZhuangBiActivity.class));
        assertTrue(texts(a).contains("结婚证"));
        tapText(a, "结婚证");
        assertEquals("ZhuangBiCreatActivity", started());
        ZhuangBiCreatActivity creat = open(ZhuangBiCreatActivity.class, intent(ZhuangBiCreatActivity.class));
        assertEquals("结婚证", ((TextView) creat.findViewById(R.id.zhuangbiname)).getText().toString());
    }

    @Test
    public void totalMainKeepsSettingsAndOpensItsScreens() throws Exception {
        TotalMainActivity a = open(TotalMainActivity.class, intent(TotalMainActivity.class));
        a.findViewById(R.id.ll_video).performClick();
        assertEquals("开", ((TextView) a.findViewById(R.id.video_open)).getText().toString());
        assertEquals(1, SharedPrefenceUtils.getConfigSetting("opens", 0));
        a.findViewById(R.id.ll_click).performClick();
        android.widget.SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.timeline);
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        int count = SharedPrefenceUtils.getConfigSetting("count", 0);
        assertEquals(5, count);
        assertEquals("5", ((TextView) a.findViewById(R.id.click_count)).getText().toString());
        a.findViewById(R.id.user_help).performClick();
        assertEquals("InfoActivity", started());
        a.findViewById(R.id.fire_view).performClick();
        assertEquals("FireActivity", started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void guideStartsTheAppFromItsLastPage() throws Exception {
        GuideActivity a = open(GuideActivity.class, intent(GuideActivity.class));
        ViewPager pager = a.findViewById(R.id.viewPage);
        pager.setCurrentItem(3);
        AppDriver.settle(500);
        View start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.now_input);
            start = b.getVisibility() == View.VISIBLE ? b : start;
        }
        assertNotNull("no start button on the last page", start);
        start.performClick();
        assertEquals("MainActivity", started());
        assertTrue(com.dorladex.zenggu.utils.SharedPrefencesUtils.getIstance().getValue("ISNEWRUNED", false));
    }

    @Test
    public void layoutOnlyScreensOpen() throws Exception {
        for (Class<? extends Activity> c : new Class[]{UpdateActivity.class, MoreTypeActivity.class, PermissionActivity.class}) {
            Activity a = open(c, intent(c));
            assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }
}
