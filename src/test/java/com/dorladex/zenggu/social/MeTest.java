package com.dorladex.zenggu.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.caltenex.broken.media.AppState;
import com.suke.widget.SwitchButton;
import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.utils.LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void editProfileNameAndCroppedAvatarUpload() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000001", "123456");
        Activity info = Social.open(main, R.id.user_info_view);
        Activity edit = Social.open(info, R.id.edit_info);
        assertEquals("你没有修改任何信息无需提交", Social.tap(edit, R.id.save_me_info));
        Activity input = Social.open(edit, R.id.input_name);
        assertEquals("请输入昵称", Social.tap(input, R.id.save_me_info));
        Social.type(input, R.id.et_user_name, "明明");
        Social.tap(input, R.id.save_me_info);
        shadowOf(edit).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Social.click(edit, R.id.user_head_icon_click);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals("信息修改成功", Social.tap(edit, R.id.save_me_info));
        assertEquals("明明", LoginUtils.userLoginEntity.getNickname());
        assertTrue(LoginUtils.userLoginEntity.getHeader(), LoginUtils.userLoginEntity.getHeader().startsWith(BackendServer.baseUrl()));
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).contains("明明"));
        AppDriver.screen(info);
    }

    @Test
    public void myPostsDeleteAfterConfirm() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000001", "123456");
        Activity mine = Social.open(main, R.id.my_post);
        Social.click(Social.row(mine, R.id.my_publish_movement).findViewById(R.id.delete_post));
        assertTrue(AppDriver.texts(mine.getWindow().getDecorView()).contains("碎屏特效太逼真了"));
        Social.click(ShadowDialog.getLatestDialog().findViewById(R.id.download));
        AppDriver.settle(2500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts(mine.getWindow().getDecorView()).contains("碎屏特效太逼真了"));
    }

    @Test
    public void changePasswordChecksTheCurrentOne() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000002", "123456");
        Activity settings = Social.open(main, R.id.go_setting);
        Activity reset = Social.open(settings, R.id.reset_pwd);
        assertEquals("请输入当前密码", Social.tap(reset, R.id.next));
        Social.type(reset, R.id.et_current_pass, "111111");
        assertEquals("当前密码不正确", Social.tap(reset, R.id.next));
        Social.type(reset, R.id.et_current_pass, "123456");
        Social.tap(reset, R.id.next);
        assertTrue(reset.findViewById(R.id.save_me_info).isShown());
        Social.type(reset, R.id.et_new_pwd, "223344");
        Social.type(reset, R.id.et_new_confirm_pwd, "223345");
        assertEquals("两次输入的密码不一致", Social.tap(reset, R.id.save_me_info));
        Social.type(reset, R.id.et_new_confirm_pwd, "223344");
        assertEquals("密码重置成功", Social.tap(reset, R.id.save_me_info));
        assertEquals("账号或密码错误", Social.login(main, "13800000002", "123456"));
        assertEquals("登录成功", Social.login(main, "13800000002", "223344"));
    }

    @Test
    public void settingsTogglesReachTheEffectsAndAboutShowsTheVersion() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000001", "123456");
        Activity settings = Social.open(main, R.id.go_setting);
        ((SwitchButton) settings.findViewById(R.id.effect_sound)).toggle();
        ((SwitchButton) settings.findViewById(R.id.fire_keep)).toggle();
        AppDriver.settle(1000);
        assertFalse(AppState.soundEnabled);
        assertTrue(AppState.keepFire);
        Activity about = Social.open(settings, R.id.about_us);
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).toString(), AppDriver.texts(about.getWindow().getDecorView()).contains("当前版本:1.0"));
    }
}
