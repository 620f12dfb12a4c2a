package com.dorladex.zenggu.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LikePostActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.activity.PhotoActivity;
import com.dorladex.zenggu.activity.PostDetailsActivity;
import com.dorladex.zenggu.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void postDetailCommentLikeLikersAndReply() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000002", "123456");
        Activity mine = Social.open(main, R.id.my_post);
        Activity post = Social.open(Social.row(mine, R.id.my_publish_movement));
        assertTrue(post instanceof PostDetailsActivity);
        assertEquals("请输入评论内容", Social.tap(post, R.id.send_comment));
        Social.type(post, R.id.comment_content, "好看");
        assertEquals("评论成功", Social.tap(post, R.id.send_comment));
        Social.tap(post, R.id.dianzan);
        Activity likers = Social.open(post, R.id.cat_dianzan_person);
        assertTrue(likers instanceof LikePostActivity);
        Social.row(likers, R.id.like_list);
        assertTrue(AppDriver.texts(likers.getWindow().getDecorView()).contains("小红"));
        Social.click(Social.row(post, R.id.comment_list_view).findViewById(R.id.callback_comment_container));
        Social.type(post, R.id.comment_content, "谢谢");
        assertEquals("回复成功", Social.tap(post, R.id.send_comment));
        AppDriver.screen(post);
    }

    @Test
    public void repliesInboxListsAFriendsCommentAndOpensThePost() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000001", "123456");
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(main, UserInfoActivity.class).putExtra("userid", "10002")).setup().get();
        AppDriver.settle(2000);
        Activity post = Social.open(Social.row(profile, R.id.time_line_container));
        Social.type(post, R.id.comment_content, "拍得真好");
        assertEquals("评论成功", Social.tap(post, R.id.send_comment));

        Social.login(main, "13800000002", "123456");
        Activity inbox = Social.open(main, R.id.comment_and_dianzan);
        View first = Social.row(inbox, R.id.community_container);
        assertTrue(AppDriver.texts(inbox.getWindow().getDecorView()).contains("拍得真好"));
        assertTrue(Social.open(first) instanceof PostDetailsActivity);
    }

    @Test
    public void avatarPhotoViewAndSave() throws Exception {
        MainActivity main = Social.main();
        Social.login(main, "13800000001", "123456");
        Activity photo = Social.open(main, R.id.user_head_icon);
        assertTrue(photo instanceof PhotoActivity);
        assertTrue(AppDriver.texts(photo.getWindow().getDecorView()).contains("1/1"));
        assertEquals("图片保存成功", Social.tap(photo, R.id.save_photo));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "屏幕碎了").list().length);
    }
}
