package com.dorladex.zenggu.social;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.*;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeSocialTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void openAll() throws Exception {
        AppDriver.startServer();
        LoginDialogActivity d = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        AppDriver.screen(d);
        d.goPage("goPhoneLogin", true);
        AppDriver.settle(1000);
        ((EditText) d.findViewById(R.id.phone_num)).setText("13800000001");
        ((EditText) d.findViewById(R.id.password)).setText("123456");
        d.findViewById(R.id.login).performClick();
        AppDriver.settle(3000);
        System.out.println("LOGIN " + LoginUtils.isLogin + " " + ShadowToast.getTextOfLatestToast() + " jg=" + RuntimeVariableUtils.getInstace().isJGLOGIN);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(BackendServer.baseUrl() + "x.png");
        Intent[] all = {
                new Intent().setClass(d, MyInfoActivity.class), new Intent().setClass(d, EditUserInfoActivity.class),
                new Intent().setClass(d, EditInputActivity.class).putExtra("type", "name"), new Intent().setClass(d, MeReleaseActivity.class),
                new Intent().setClass(d, ResetPassWordActivity.class), new Intent().setClass(d, AboutMeActivity.class),
                new Intent().setClass(d, AppSettingActivity.class), new Intent().setClass(d, MyFriendActivity.class),
                new Intent().setClass(d, FindFriendActivity.class), new Intent().setClass(d, FriendRequestActivity.class),
                new Intent().setClass(d, UserInfoActivity.class).putExtra("userid", "10002"),
                new Intent().setClass(d, ChatActivity.class).putExtra("targetId", "10002"),
                new Intent().setClass(d, CallBackMeActivity.class), new Intent().setClass(d, LikePostActivity.class),
                new Intent().setClass(d, PhotoActivity.class).putExtra("CURRENT", 0).putStringArrayListExtra("PATHLIST", paths)};
        for (Intent i : all) {
            try {
                Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
                AppDriver.settle(2500);
                AppDriver.screen(a);
            } catch (Throwable t) {
                System.out.println("CRASH " + i.getComponent().getShortClassName() + ": " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
