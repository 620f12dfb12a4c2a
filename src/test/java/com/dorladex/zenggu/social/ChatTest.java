package com.dorladex.zenggu.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ChatActivity;
import com.dorladex.zenggu.activity.ChatRoomActivity;
import com.dorladex.zenggu.activity.EffectDetailsActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void friendProfileOpensChatTextEmojiAndImageReachTheFriend() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000002", "123456");
        Social.login(main, "13800000001", "123456");
        Social.restart();
        Activity friends = Social.open(main, R.id.my_friends);
        Activity profile = Social.open(Social.row(friends, R.id.friend_list_container));
        Activity chat = Social.open(profile, R.id.edit_info);
        assertTrue(chat instanceof ChatActivity);
        Social.type(chat, R.id.et_sendmessage, "你好\uD83D\uDE00");
        Social.click(chat, R.id.btn_send);
        Social.click(chat, R.id.more_action);
        Social.click(chat, R.id.select_photo);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppDriver.settle(2000);
        AppDriver.screen(chat);
        assertEquals(2, ((ListView) chat.findViewById(R.id.chat_content)).getAdapter().getCount());

        Social.login(main, "13800000002", "123456");
        Activity hers = Robolectric.buildActivity(ChatActivity.class,
                new Intent(main, ChatActivity.class).putExtra("targetId", "10001")).setup().get();
        AppDriver.settle(2000);
        AppDriver.screen(hers);
        assertEquals(2, ((ListView) hers.findViewById(R.id.chat_content)).getAdapter().getCount());
        assertTrue(AppDriver.texts(hers.getWindow().getDecorView()).contains("你好\uD83D\uDE00"));
    }

    @Test
    public void chatRoomBarrageThenNonVipDailyLimit() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000001", "123456");
        Social.restart();
        ArrayList<EffectBean> list = new ArrayList<>();
        list.add(new Gson().fromJson("{id:'1001',onetype:'CHATROOM',secondtype:'room',suo:'0',video:'欢乐聊天室',url:''}", EffectBean.class));
        RuntimeVariableUtils.getInstace().effectBeanList = list;
        RuntimeVariableUtils.getInstace().currentPosition = 0;
        Activity details = Robolectric.buildActivity(EffectDetailsActivity.class).setup().get();
        AppDriver.settle(1000);
        Activity room = Social.open(details, R.id.confirm_effect);
        assertTrue(room instanceof ChatRoomActivity);
        AppDriver.settle(1500);
        Social.type(room, R.id.send_content, "大家好!");
        assertEquals("不能输入特殊字符", Social.tap(room, R.id.send_msg));
        Social.type(room, R.id.send_content, "大家好");
        Social.tap(room, R.id.send_msg);
        AppDriver.screen(room);
        assertTrue(((TextContent) JMessageClient.getChatRoomConversation(1001).getLatestMessage().getContent()).getText().contains("大家好"));
        Social.click(room, R.id.exit_room);
        AppDriver.settle(500);
        Social.click(details, R.id.confirm_effect);
        AppDriver.settle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("非VIP已达到今日进入次数上限"));
    }
}
