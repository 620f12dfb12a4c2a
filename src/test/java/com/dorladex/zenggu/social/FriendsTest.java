package com.dorladex.zenggu.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.FriendRequestActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.activity.MyFriendActivity;
import com.dorladex.zenggu.activity.UserInfoActivity;
import com.dorladex.zenggu.utils.LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void friendListAndDeleteAfterConfirm() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000002", "123456"); // 小红 has a chat account, as every user who logged in once
        Social.login(main, "13800000001", "123456");
        Activity friends = Social.open(main, R.id.my_friends);
        Social.row(friends, R.id.friend_list_container).performLongClick();
        assertTrue(AppDriver.texts(friends.getWindow().getDecorView()).contains("小红"));
        Social.click(ShadowDialog.getLatestDialog().findViewById(R.id.download));
        AppDriver.settle(2500);
        assertEquals("好友删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts(friends.getWindow().getDecorView()).contains("小红"));
    }

    @Test
    public void findAndAddRefusedThenAddFromProfileAccepted() throws Exception {
        MainActivity main = Social.main();
        Social.newUser("13900000431", "阿五");
        Social.newUser("13900000432", "阿六");
        Social.login(main, "13900000432", "123456");
        String six = LoginUtils.userLoginEntity.getId();
        Social.login(main, "13900000431", "123456");
        String five = LoginUtils.userLoginEntity.getId();
        Social.restart();
        Activity find = Social.open(Social.open(main, R.id.my_friends), R.id.add_friend);
        assertEquals("请输入好友ID", Social.tap(find, R.id.find_user));
        Social.type(find, R.id.input_userid, six);
        Social.tap(find, R.id.find_user);
        assertEquals("请求发送成功", Social.tap(find, R.id.send_request));

        Social.login(main, "13900000432", "123456");
        Activity requests = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        AppDriver.settle(2000);
        Social.click(Social.row(requests, R.id.friend_request).findViewById(R.id.refuse));
        AppDriver.settle(2500);
        assertEquals("您已拒绝添加好友", ShadowToast.getTextOfLatestToast());

        Social.login(main, "13900000431", "123456");
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().setClassName(main, UserInfoActivity.class.getName()).putExtra("userid", six)).setup().get();
        AppDriver.settle(2000);
        assertEquals("请求发送成功", Social.tap(profile, R.id.edit_info));

        Social.login(main, "13900000432", "123456");
        requests = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        AppDriver.settle(2000);
        Social.click(Social.row(requests, R.id.friend_request).findViewById(R.id.tong_yi));
        AppDriver.settle(2500);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        Activity friends = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        AppDriver.settle(2000);
        assertTrue(AppDriver.texts(friends.getWindow().getDecorView()).contains("阿五"));

        Social.login(main, "13900000432", "123456");
        find = Social.open(Social.open(main, R.id.my_friends), R.id.add_friend);
        Social.type(find, R.id.input_userid, five);
        Social.tap(find, R.id.find_user);
        assertFalse(find.findViewById(R.id.send_request).isEnabled());
        Social.type(find, R.id.input_userid, "10001");
        Social.tap(find, R.id.find_user);
        assertTrue(find.findViewById(R.id.send_request).isEnabled());
    }
}
