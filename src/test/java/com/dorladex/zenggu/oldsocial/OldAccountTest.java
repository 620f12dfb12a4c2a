package com.dorladex.zenggu.oldsocial;

import static com.dorladex.zenggu.oldsocial.Old.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.*;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import stubserver.BackendServer;

/** The old account screens: login, register, forgotten password, settings, profile form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldAccountTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        LoginUtils.isLogin = false;
        LoginUtils.userLoginEntity = null;
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
    }

    @Test
    public void phoneLoginOpensTheOldMainScreenOrSaysWhatIsWrong() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        AppDriver.screen(a);
        assertEquals("请输入手机号", tap(a, R.id.login));
        type(a, R.id.phone_num, "13800000001");
        assertEquals("请输入密码", tap(a, R.id.login));
        type(a, R.id.password, "654321");
        assertEquals("账号或密码错误", tap(a, R.id.login));
        assertFalse(LoginUtils.isLogin);
        type(a, R.id.password, "123456");
        tap(a, R.id.login);
        assertTrue(LoginUtils.isLogin);
        assertEquals("小明", LoginUtils.userLoginEntity.getNickname());
        assertEquals("10002", ScreenConfigSetting.friendEntityList.get(0).getId());
        assertEquals("NewMainActivity", started());
    }

    @Test
    public void thirdPartyLoginEndsQuietlyWithoutTheApp() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        tap(a, R.id.qq_login);
        tap(a, R.id.weixin_login);
        assertFalse(LoginUtils.isLogin);
        assertNull(started());
    }

    @Test
    public void loginLinksOpenForgottenPasswordAndRegister() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        tap(a, R.id.forgive_pwd);
        assertEquals("ForgivePasswordActivity", started());
        tap(a, R.id.register_user);
        assertEquals("RegisterActivity", started());
    }

    @Test
    public void registerGetsACodeThenCreatesTheAccount() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        AppDriver.screen(a);
        type(a, R.id.phone, "1380000");
        assertEquals("请输入正确的手机号", tap(a, R.id.get_yanzhengma));
        type(a, R.id.phone, "13800000001");
        assertEquals("该手机号已注册", tap(a, R.id.get_yanzhengma));
        type(a, R.id.phone, "13900000009");
        assertEquals("验证码获取成功", tap(a, R.id.get_yanzhengma));
        Thread.sleep(1100);
        AppDriver.settle(100);
        assertEquals("59S", text(a, R.id.get_yanzhengma));
        assertEquals("请输入验证码", tap(a, R.id.btn_register));
        type(a, R.id.yanzhengma, "000000".equals(BackendServer.lastSmsCode("13900000009")) ? "111111" : "000000");
        type(a, R.id.nick_name, "小新");
        type(a, R.id.password, "abc123");
        assertEquals("验证码错误", tap(a, R.id.btn_register));
        assertEquals("获取验证码", text(a, R.id.get_yanzhengma));
        type(a, R.id.yanzhengma, BackendServer.lastSmsCode("13900000009"));
        assertEquals("注册成功", tap(a, R.id.btn_register));
        assertTrue(a.isFinishing());
        assertEquals("200", server("login", "username", "13900000009",
                "password", "e99a18c428cb38d5f260853678922e03").get("status").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgivePasswordActivity a = open(ForgivePasswordActivity.class);
        AppDriver.screen(a);
        type(a, R.id.phone_num, "13900000008");
        assertEquals("该手机号未注册", tap(a, R.id.get_yanzhengma));
        type(a, R.id.phone_num, "13800000002");
        assertEquals("验证码获取成功", tap(a, R.id.get_yanzhengma));
        type(a, R.id.yanzhengma, BackendServer.lastSmsCode("13800000002"));
        type(a, R.id.password, "abc123");
        assertEquals("请输入密码", tap(a, R.id.confim_btn));
        type(a, R.id.agen_password, "abc123");
        assertEquals("密码修改成功", tap(a, R.id.confim_btn));
        assertTrue(a.isFinishing());
        assertEquals("200", server("login", "username", "13800000002",
                "password", "e99a18c428cb38d5f260853678922e03").get("status").getAsString());
    }

    @Test
    public void settingsOpenTheirScreens() throws Exception {
        login("13800000001");
        SettingActivity a = open(SettingActivity.class);
        AppDriver.screen(a);
        tap(a, R.id.edit_my_info);
        assertEquals("EditUserInfoActivity", started());
        tap(a, R.id.about_us);
        assertEquals("AboutMeActivity", started());
        tap(a, R.id.feed_back);
        assertEquals("FeedBackActivity", started());
        tap(a, R.id.shared_app);
        assertNull(started());
        // The share card that the app fetched at its start is the one the older settings share.
        PublicFunction.getIstance().getSharedUrlSwitch();
        AppDriver.settle(1500);
        tap(a, R.id.shared_app);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("分享");
        assertTrue(shared.get(shared.size() - 1).msg.endsWith("/page/share.html"));
    }

    @Test
    public void settingsCheckForAnUpdateAndDownloadIt() throws Exception {
        SettingActivity a = open(SettingActivity.class);
        tap(a, R.id.update_check);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("UpdateAppDialog", d.getClass().getSimpleName());
        assertEquals("V1.1", ((android.widget.TextView) d.findViewById(R.id.version_name)).getText().toString());
        org.robolectric.shadows.ShadowToast.reset();
        d.findViewById(R.id.now_update).performClick();
        AppDriver.settle(300);
        assertEquals("正在下载1.1", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void settingsScreenRecordingSwitchIsKept() throws Exception {
        SettingActivity a = open(SettingActivity.class);
        ((SwitchButton) a.findViewById(R.id.is_recoding)).toggle();
        AppDriver.settle(1000);
        assertTrue(ScreenConfigSetting.isScreenRecording);
        ((SwitchButton) a.findViewById(R.id.is_recoding)).toggle();
        AppDriver.settle(1000);
        assertFalse(ScreenConfigSetting.isScreenRecording);
    }

    @Test
    public void settingsLogOutAfterConfirming() throws Exception {
        login("13800000001");
        SettingActivity a = open(SettingActivity.class);
        tap(a, R.id.login_out);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.cancel).performClick();
        assertTrue(LoginUtils.isLogin);
        tap(a, R.id.login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AppDriver.settle(500);
        assertFalse(LoginUtils.isLogin);
        assertEquals("LoginActivity", started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void editInfoSavesTheProfile() throws Exception {
        login("13800000001");
        EditInfoActivity a = open(EditInfoActivity.class);
        AppDriver.screen(a);
        assertEquals("小明", text(a, R.id.nick_name));
        type(a, R.id.nick_name, "大明");
        type(a, R.id.user_age, "21");
        ((android.widget.Spinner) a.findViewById(R.id.user_sex)).setSelection(1);
        assertEquals("信息修改成功", tap(a, R.id.upload_user_info));
        assertTrue(a.isFinishing());
        assertEquals("大明", LoginUtils.userLoginEntity.getNickname());
        assertEquals("女", server("getUserinforByid", "id", "10001").getAsJsonObject("data")
                .getAsJsonObject("base").get("sex").getAsString());
    }
}
