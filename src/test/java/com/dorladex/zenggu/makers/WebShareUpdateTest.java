package com.dorladex.zenggu.makers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.WBShareActivity;
import com.dorladex.zenggu.activity.AppSettingActivity;
import com.dorladex.zenggu.activity.BannerAdActivity;
import com.dorladex.zenggu.activity.FeedBackActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.activity.SharedVipActivity;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.customview.UpdateAppDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Banner pages with APK download, app settings (update, share, feedback) and the invite-for-VIP screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebShareUpdateTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static Activity meScreen(MainActivity main, int id) throws Exception {
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(1);
        AppDriver.settle(1000);
        main.findViewById(id).performClick();
        Activity a = AppDriver.next();
        AppDriver.settle(1500);
        return a;
    }

    static void click(View v) {
        v.performClick();
        AppDriver.settle(300);
    }

    @Test
    public void bannerPageOpensAndItsApkDownloadsOnlyOnAGoodNetwork() throws Exception {
        MainActivity main = Makers.start(false);
        ViewGroup banner = main.findViewById(R.id.main_banner);
        ViewPager pages = null;
        for (int i = 0; pages == null; i++) {
            pages = banner.getChildAt(i) instanceof ViewPager ? (ViewPager) banner.getChildAt(i) : null;
        }
        click(pages.getChildAt(0));
        Activity page = AppDriver.next();
        assertTrue(page instanceof BannerAdActivity);
        WebView web = page.findViewById(R.id.ad_content_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/activity1.html"));

        String apk = shadowOf(web).getLastLoadedUrl().replace("page/activity1.html", "apk/game.apk");
        shadowOf(web).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        assertEquals("网络延迟较高下载失败", ShadowToast.getTextOfLatestToast());
        wifi();
        shadowOf(web).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        assertEquals("正在下载默认下载", ShadowToast.getTextOfLatestToast());
        Makers.untilToast("下载完成");
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        Intent install = Makers.nextIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void settingsFindTheUpdateDownloadItAndShareAndSendFeedback() throws Exception {
        Activity settings = meScreen(Makers.start(true), R.id.go_setting);
        assertTrue(settings instanceof AppSettingActivity);
        AppDriver.screen(settings);
        click(settings.findViewById(R.id.check_update));
        AppDriver.settle(1000);
        UpdateAppDialog update = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertEquals("V1.1", ((TextView) update.findViewById(R.id.version_name)).getText().toString());
        click(update.findViewById(R.id.now_update));
        assertEquals("正在下载1.1", ShadowToast.getTextOfLatestToast());
        Makers.untilToast("下载完成");
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals("application/vnd.android.package-archive", Makers.nextIntent().getType());

        click(settings.findViewById(R.id.user_shared));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shared_weixin));
        AppDriver.settle(500);
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Weibo returns to the app's share callback.
        assertTrue(settings.getPackageManager().getActivityInfo(new ComponentName(settings, WBShareActivity.class), 0).exported);

        click(settings.findViewById(R.id.user_feedback));
        Activity feedback = AppDriver.next();
        assertTrue(feedback instanceof FeedBackActivity);
        click(feedback.findViewById(R.id.send_feedback));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望多出点特效");
        click(feedback.findViewById(R.id.send_feedback));
        Intent chooser = Makers.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("希望多出点特效", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void threeInvitedFriendsEarnTheVip() throws Exception {
        Activity vip = meScreen(Makers.start(true), R.id.yaoqing_vip);
        assertTrue(vip instanceof SharedVipActivity);
        TextView count = vip.findViewById(R.id.friend_count);
        assertEquals("你已邀请0个好友", count.getText().toString());
        click(vip.findViewById(R.id.btn_shared_vip));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shared_weixin));
        assertNotEquals("1", LoginUtils.userLoginEntity.getVip());
        for (int i = 0; i < 3; i++) {
            BackendServer.addInviteVisit(LoginUtils.userLoginEntity.getId());
        }
        click(vip.findViewById(R.id.reflash_people));
        AppDriver.settle(1000);
        assertEquals("你已邀请3个好友", count.getText().toString());
        AppDriver.screen(vip);
        click(vip.findViewById(R.id.btn_shared_vip));
        Makers.untilToast("领取成功");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", LoginUtils.userLoginEntity.getVip());
    }
}
