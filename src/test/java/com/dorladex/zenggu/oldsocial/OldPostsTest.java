package com.dorladex.zenggu.oldsocial;

import static com.dorladex.zenggu.oldsocial.Old.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.*;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.LoginUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melink.bqmmsdk.ui.keyboard.BQMMKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/** The old community screens: writing posts, a post's details, comments, and the post lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPostsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        login("13800000001");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 小明's posts as the server lists them (newest first). */
    private static JsonArray postsOf(String userId) throws Exception {
        return server("getUserinforByid", "id", userId, "page", "1", "rows", "20")
                .getAsJsonObject("data").getAsJsonArray("tieba");
    }

    /** 小红's post, handed to the details screen the way the lists hand it over. */
    private static MovementEntity hongsPost() throws Exception {
        MovementEntity e = new Gson().fromJson(postsOf("10002").get(0), MovementEntity.class);
        ConfigSetting.currentEntity = e;
        return e;
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private static void pick(Activity a, File f) {
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        AppDriver.settle(1500);
    }

    @Test
    public void sendPostPublishesTitleAndText() throws Exception {
        SendPostActivity a = open(SendPostActivity.class);
        AppDriver.screen(a);
        assertEquals("请输入标题", tap(a, R.id.send_post));
        type(a, R.id.post_title, "新帖");
        assertEquals("请输入内容", tap(a, R.id.send_post));
        firstEdit(a.findViewById(R.id.post_content)).setText("正文");
        assertEquals("发布成功", tap(a, R.id.send_post));
        assertTrue(a.isFinishing());
        JsonObject p = postsOf("10001").get(0).getAsJsonObject();
        assertEquals("TEXT", p.get("kind").getAsString());
        assertEquals("正文", p.get("htmlcontent").getAsString());
    }

    @Test
    public void sendPostUploadsAPickedImage() throws Exception {
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        com.dorladex.zenggu.utils.PublicFunction.getIstance().getToken(); // as at app start, now that this test's server runs
        SendPostActivity a = open(SendPostActivity.class);
        tap(a, R.id.add_photo);
        pick(a, img);
        type(a, R.id.post_title, "图帖");
        AppDriver.screen(a);
        assertEquals("发布成功", tap(a, R.id.send_post));
        JsonObject p = postsOf("10001").get(0).getAsJsonObject();
        assertEquals("PHOTOTEXT", p.get("kind").getAsString());
        assertTrue(p.get("htmlcontent").getAsString().contains("<img src=\"" + com.dorladex.zenggu.utils.ConfigSetting.HTTP));
    }

    @Test
    public void sendPostTakesOneVideoUnder20Mb() throws Exception {
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
            f.setLength(22020096);
        }
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.mp4");
        java.nio.file.Files.write(small.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        SendPostActivity a = open(SendPostActivity.class);
        tap(a, R.id.add_video);
        pick(a, big);
        assertEquals("请选择小于20M的视频", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(a, R.id.add_video);
        pick(a, small);
        assertEquals("最多只能选择一个视频", tap(a, R.id.add_video));
        assertNotNull(((com.dorladex.zenggu.customview.richeditor.RichTextEditor) a.findViewById(R.id.post_content))
                .buildEditData().stream().filter(d -> small.getPath().equals(d.videoPath)).findFirst().orElse(null));
        AppDriver.screen(a);
    }

    @Test
    public void sendPostTogglesTheEmojiKeyboard() throws Exception {
        SendPostActivity a = open(SendPostActivity.class);
        BQMMKeyboard keyboard = a.findViewById(R.id.bqmm_keyboard);
        tap(a, R.id.face_click);
        assertTrue(keyboard.isKeyboardVisible());
        tap(a, R.id.face_click);
        assertFalse(keyboard.isKeyboardVisible());
    }

    @Test
    public void releasePhotoPublishesTextWithUpToThreeTags() throws Exception {
        ReleasePhotoActivity a = open(ReleasePhotoActivity.class);
        AppDriver.screen(a);
        AdapterView<?> tags = a.findViewById(R.id.tag_grid_view);
        assertEquals(4, tags.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            tags.performItemClick(null, i, i);
        }
        tags.performItemClick(null, 3, 3);
        assertEquals("最多选择三个标签", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tags.performItemClick(null, 1, 1);
        assertEquals("请输入内容", tap(a, R.id.fabu_community));
        type(a, R.id.content_string, "老版发帖");
        assertEquals("发布成功", tap(a, R.id.fabu_community));
        JsonObject p = postsOf("10001").get(0).getAsJsonObject();
        assertEquals("日常,特效", p.get("tag").getAsString());
        assertEquals("老版发帖", p.get("contentTxt").getAsString());
    }

    @Test
    public void releaseVideoPublishesText() throws Exception {
        ReleaseVideoActivity a = open(ReleaseVideoActivity.class);
        assertEquals(4, ((AdapterView<?>) a.findViewById(R.id.tag_grid_view)).getAdapter().getCount());
        assertEquals("请输入内容", tap(a, R.id.fabu_community));
        type(a, R.id.content_string, "视频区文字");
        assertEquals("发布成功", tap(a, R.id.fabu_community));
        assertEquals("视频区文字", postsOf("10001").get(0).getAsJsonObject().get("contentTxt").getAsString());
    }

    @Test
    public void detailsShowThePostAndLikeThenUnlike() throws Exception {
        MovementEntity post = hongsPost();
        DynamicDetailsActivity a = open(DynamicDetailsActivity.class);
        AppDriver.screen(a);
        assertEquals("小红", text(a, R.id.username));
        assertEquals("今天天气真好", text(a, R.id.comment_text));
        tap(a, R.id.dianzan_layout);
        assertEquals("1", text(a, R.id.diancan_count));
        assertEquals(1, server("getDianZan", "id", post.getId() + "").getAsJsonArray("data").size());
        login("13800000002");
        ConfigSetting.currentEntity = post;
        tap(open(DynamicDetailsActivity.class), R.id.dianzan_layout);
        login("13800000001");
        ConfigSetting.currentEntity = post;
        DynamicDetailsActivity again = open(DynamicDetailsActivity.class);
        assertEquals("2", text(again, R.id.diancan_count));
        tap(again, R.id.dianzan_layout);
        assertEquals("1", text(again, R.id.diancan_count));
        GridView likers = again.findViewById(R.id.dianzan_gird_view);
        assertEquals("10002", ((DianZanEntity) likers.getAdapter().getItem(0)).getUserId());
        assertEquals(1, server("getDianZan", "id", post.getId() + "").getAsJsonArray("data").size());
    }

    @Test
    public void detailsOpenAvatarAndCommentScreens() throws Exception {
        hongsPost();
        DynamicDetailsActivity a = open(DynamicDetailsActivity.class);
        tap(a, R.id.user_head);
        assertEquals("PhotoActivity", started());
        tap(a, R.id.pinglun_layout);
        assertEquals("CommentActivity", started());
    }

    private static void comment(String text, Intent intent) {
        CommentActivity c = open(CommentActivity.class, intent);
        type(c, R.id.comment_content, text);
        assertEquals("评论成功", tap(c, R.id.fabu_comment));
        assertTrue(c.isFinishing());
    }

    @Test
    public void commentIsPostedOrAskedFor() throws Exception {
        MovementEntity post = hongsPost();
        CommentActivity c = open(CommentActivity.class);
        AppDriver.screen(c);
        assertEquals("请输入内容", tap(c, R.id.fabu_comment));
        comment("写得好", new Intent().putExtra("CF", "Details"));
        JsonObject saved = server("getComment", "id", post.getId() + "", "page", "1", "rows", "300")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("写得好", saved.get("comment").getAsString());
        assertEquals("10001", saved.get("userId").getAsString());
    }

    @Test
    public void detailsReplyToOthersAndDeleteOwnComments() throws Exception {
        MovementEntity post = hongsPost();
        comment("我的评论", new Intent().putExtra("CF", "Details"));
        ConfigSetting.currentEntity = post;
        DynamicDetailsActivity a = open(DynamicDetailsActivity.class);
        ListView list = a.findViewById(R.id.pinglun_list_view);
        assertEquals("1", text(a, R.id.pinglun_count));
        AppDriver.screen(a);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.download).performClick();
        AppDriver.settle(2000);
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, server("getComment", "id", post.getId() + "", "page", "1", "rows", "300").getAsJsonArray("data").size());

        CommentEntity hers = new Gson().fromJson("{\"id\":\"1\",\"userId\":\"10002\",\"nickname\":\"小红\"}", CommentEntity.class);
        comment("谢谢", new Intent().putExtra("CF", "Details").putExtra("action", "huifu").putExtra("CommentEntity", hers));
        JsonObject reply = server("getComment", "id", post.getId() + "", "page", "1", "rows", "300")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("10002", reply.get("replyCommentId").getAsString());
    }

    @Test
    public void communityStarsListOpensTheEntryPage() throws Exception {
        CommunityStarsActivity a = open(CommunityStarsActivity.class);
        AppDriver.screen(a);
        ListView list = a.findViewById(R.id.quwei_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BannerAdActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("url").endsWith("page/star1.html"));
    }

    @Test
    public void meCommentListsPostsICommentedOnAndOpensOne() throws Exception {
        hongsPost();
        comment("沙发", new Intent().putExtra("CF", "Details"));
        MeCommentActivity a = open(MeCommentActivity.class);
        AppDriver.settle(2000);
        AppDriver.screen(a);
        RecyclerView list = a.findViewById(R.id.community_container);
        list.getChildAt(0).performClick();
        assertEquals("DynamicDetailsActivity", started());
        assertEquals("今天天气真好", ConfigSetting.currentEntity.getContentTxt());
    }

    @Test
    public void myFollowListsPostsILikedAndOpensOne() throws Exception {
        hongsPost();
        tap(open(DynamicDetailsActivity.class), R.id.dianzan_layout);
        MyFollowActivity a = open(MyFollowActivity.class);
        AppDriver.settle(2000);
        AppDriver.screen(a);
        RecyclerView list = a.findViewById(R.id.community_container);
        list.getChildAt(0).performClick();
        assertEquals("DynamicDetailsActivity", started());
        assertEquals("今天天气真好", ConfigSetting.currentEntity.getContentTxt());
    }
}
