package com.dorladex.zenggu.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LaunchActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.im.android.api.JMessageClient;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void phoneLoginThenAutoLoginAtStartLogsInToChat() throws Exception {
        MainActivity main = Social.main();
        assertEquals("请输入密码", Social.login(main, "13800000001", ""));
        assertEquals("账号或密码错误", Social.login(main, "13800000001", "654321"));
        assertEquals("登录成功", Social.login(main, "13800000001", "123456"));
        assertEquals("10001", LoginUtils.userLoginEntity.getId());
        // the first chat login finds no chat account and the screen registers one; the next start logs in with it
        AppDriver.settle(1000);
        LoginUtils.isLogin = false;
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AppDriver.settle(2000);
        assertTrue(LoginUtils.isLogin);
        assertTrue(RuntimeVariableUtils.getInstace().isJGLOGIN);
        assertEquals("10001", JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        MainActivity main = Social.main();
        Activity d = Social.open(main, R.id.now_login);
        Social.click(d, R.id.phone_login);
        AppDriver.settle(300);
        Social.click(d, R.id.register_user);
        AppDriver.settle(500);
        Social.type(d, R.id.phone_num, "13900000411");
        Social.tap(d, R.id.get_yanzhengma);
        Social.type(d, R.id.user_nick_name, "阿四");
        Social.type(d, R.id.input_password, "abc123");
        Social.type(d, R.id.confirm_password, "abc124");
        Social.type(d, R.id.yanzhengma, "000000".equals(BackendServer.lastSmsCode("13900000411")) ? "111111" : "000000");
        assertEquals("两次输入的密码不一致", Social.tap(d, R.id.confirm_register));
        Social.type(d, R.id.confirm_password, "abc123");
        assertEquals("验证码错误", Social.tap(d, R.id.confirm_register));
        Social.type(d, R.id.yanzhengma, BackendServer.lastSmsCode("13900000411"));
        assertEquals("注册成功,请返回登录", Social.tap(d, R.id.confirm_register));
        assertEquals("登录成功", Social.login(main, "13900000411", "abc123"));
        assertEquals("阿四", LoginUtils.userLoginEntity.getNickname());
    }

    @Test
    public void resetPasswordBySmsCode() throws Exception {
        MainActivity main = Social.main();
        Activity d = Social.open(main, R.id.now_login);
        Social.click(d, R.id.phone_login);
        AppDriver.settle(300);
        Social.click(d, R.id.forgive_pwd);
        AppDriver.settle(500);
        Social.type(d, R.id.phone_num, "13800000002");
        Social.tap(d, R.id.get_yanzhengma);
        Social.type(d, R.id.input_password, "newpw1");
        Social.type(d, R.id.confirm_password, "newpw1");
        assertEquals("请输入验证码", Social.tap(d, R.id.confirm));
        Social.type(d, R.id.yanzhengma, BackendServer.lastSmsCode("13800000002"));
        assertEquals("密码修改成功", Social.tap(d, R.id.confirm));
        assertEquals("账号或密码错误", Social.login(main, "13800000002", "123456"));
        assertEquals("登录成功", Social.login(main, "13800000002", "newpw1"));
    }

    @Test
    public void thirdPartySignInWithoutPlatformAppStaysLoggedOut() throws Exception {
        MainActivity main = Social.main();
        LoginUtils.isLogin = false;
        Activity d = Social.open(main, R.id.now_login);
        Social.click(d, R.id.qq_login);
        AppDriver.settle(1000);
        assertFalse(LoginUtils.isLogin);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutFromSettingsEndsBothLogins() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000001", "123456");
        Activity settings = Social.open(main, R.id.go_setting);
        Social.click(settings, R.id.exit_login);
        Social.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit));
        AppDriver.settle(500);
        assertFalse(LoginUtils.isLogin);
        assertNull(JMessageClient.getMyInfo());
        assertTrue(Social.open(main, R.id.go_setting) instanceof com.dorladex.zenggu.activity.LoginDialogActivity);
    }
}
