package com.dorladex.zenggu.oldsocial;

import static com.dorladex.zenggu.oldsocial.Old.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.*;
import com.dorladex.zenggu.entity.RequestEntity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;
import stubserver.BackendServer;

/** The old friend and chat screens: a user's profile, friend requests, the chat hub, system notices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldFriendsTest {
    private static final BasicCallback NONE = new BasicCallback() {
        @Override
        public void gotResult(int code, String desc) {
        }
    };

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        ScreenConfigSetting.requestEntityList.clear();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static Intent user(Class<?> screen, String id, String name, String sex, String age) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userid", id)
                .putExtra("username", name).putExtra("sex", sex).putExtra("age", age).putExtra("head", "");
    }

    @Test
    public void profileShowsTheUserAndTheirPostsAndOpensChatPhotoAndPost() throws Exception {
        login("13800000001");
        CatUserInfoActivity a = open(CatUserInfoActivity.class, user(CatUserInfoActivity.class, "10002", "", "", ""));
        AppDriver.screen(a);
        assertEquals("小红", text(a, R.id.user_name));
        assertEquals("19岁", text(a, R.id.user_age));
        assertEquals("Ta的帖子(1)", text(a, R.id.post_count));
        assertFalse(a.findViewById(R.id.add_friend).isEnabled());
        tap(a, R.id.send_msg);
        assertEquals("ChatActivity", started());
        tap(a, R.id.user_head);
        assertEquals("PhotoActivity", started());
        ((RecyclerView) a.findViewById(R.id.user_post_list)).getChildAt(0).performClick();
        assertEquals("PostDetailsActivity", started());
    }

    @Test
    public void profileOfANonFriendOffersAddFriendOnly() throws Exception {
        server("getMobilecodecreate", "mobile", "13900000007");
        server("register", "username", "13900000007", "password", "e10adc3949ba59abbe56e057f20f883e",
                "nickname", "小新", "code", BackendServer.lastSmsCode("13900000007"));
        login("13900000007");
        CatUserInfoActivity a = open(CatUserInfoActivity.class, user(CatUserInfoActivity.class, "10002", "小红", "女", "19"));
        assertFalse(a.findViewById(R.id.send_msg).isEnabled());
        tap(a, R.id.add_friend);
        assertEquals("AddFriendActivity", started());
    }

    @Test
    public void addFriendSendsTheRequestOrSaysWhyNot() throws Exception {
        im("20001");
        login("13800000001");
        im("10001");
        AddFriendActivity a = open(AddFriendActivity.class, user(AddFriendActivity.class, "20001", "小兰", "女", "18"));
        AppDriver.screen(a);
        assertEquals("18岁", text(a, R.id.user_age));
        assertEquals("请输入申请内容", tap(a, R.id.send_request));
        type(a, R.id.request_msg, "你好");
        assertEquals("申请发送成功", tap(a, R.id.send_request));
        assertTrue(a.isFinishing());
        AddFriendActivity b = open(AddFriendActivity.class, user(AddFriendActivity.class, "10002", "小红", "女", "19"));
        type(b, R.id.request_msg, "你好");
        assertEquals("此用户已经是你的好友了", tap(b, R.id.send_request));
        AddFriendActivity c = open(AddFriendActivity.class, user(AddFriendActivity.class, "10001", "小明", "男", ""));
        assertEquals("不能添加自己为好友", tap(c, R.id.send_request));
    }

    private static RequestEntity request(String from) {
        RequestEntity r = new RequestEntity();
        r.setUser_id(from);
        r.setNick_name(from);
        r.setRequest_msg("加个好友");
        r.setStatus("WAIT");
        ScreenConfigSetting.requestEntityList.add(r);
        return r;
    }

    @Test
    public void friendRequestsAreAcceptedOrRefused() throws Exception {
        im("20001");
        ContactManager.sendInvitationRequest("10001", "", "加个好友", NONE);
        im("10002");
        ContactManager.sendInvitationRequest("10001", "", "加个好友", NONE);
        login("13800000001");
        im("10001");
        RequestEntity fromHong = request("10002");
        RequestEntity fromLan = request("20001");
        AddFriendRequestActivity a = open(AddFriendRequestActivity.class);
        AppDriver.screen(a);
        ListView list = a.findViewById(R.id.friend_request_list);
        list.getChildAt(0).findViewById(R.id.agree).performClick();
        AppDriver.settle(3000);
        assertEquals("MYAGREE", fromHong.getStatus());
        list.getChildAt(1).findViewById(R.id.refuse).performClick();
        AppDriver.settle(1000);
        assertEquals("MYREFUSE", fromLan.getStatus());
        assertEquals("10002", ScreenConfigSetting.friendEntityList.get(0).getId());
    }

    @Test
    public void chatHubSwitchesBetweenMessagesAndContactsAndCloses() throws Exception {
        login("13800000001");
        im("10001");
        ChatMainActivity a = open(ChatMainActivity.class);
        ViewPager pager = a.findViewById(R.id.main_view_pager);
        assertEquals(0, pager.getCurrentItem());
        tapText(a, "联系人");
        assertEquals(1, pager.getCurrentItem());
        AppDriver.screen(a);
        tapText(a, "消息");
        assertEquals(0, pager.getCurrentItem());
        tap(a, R.id.gongneng);
        assertTrue(a.isFinishing());
    }

    @Test
    public void systemNoticesAreShownAndMarkedRead() throws Exception {
        im("caltenex");
        JMessageClient.sendMessage(Conversation.createSingleConversation("10001", "").createSendTextMessage("系统维护通知"));
        AppDriver.settle(500);
        login("13800000001");
        im("10001");
        assertEquals(1, JMessageClient.getSingleConversation("caltenex", ConfigSetting.JGAPPKEY).getUnReadMsgCnt());
        SystemNoticeActivity a = open(SystemNoticeActivity.class);
        AppDriver.screen(a);
        assertEquals(1, ((ListView) a.findViewById(R.id.system_notice_listview)).getAdapter().getCount());
        assertEquals(0, JMessageClient.getSingleConversation("caltenex", ConfigSetting.JGAPPKEY).getUnReadMsgCnt());
        assertTrue(com.dorladex.zenggu.AppDriver.texts(a.getWindow().getDecorView()).toString().contains("系统维护通知"));
        tap(a, R.id.back_close);
        assertTrue(a.isFinishing());
    }
}
