package com.dorladex.zenggu.makers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MyRecordVideoActivity;
import com.dorladex.zenggu.activity.PlayVideoActivity;
import com.dorladex.zenggu.activity.SharedCommunityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/** My recorded videos from the effects home: list, play, publish, share to the community, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyVideosTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A recording as the screen recorder leaves it; the device's decoder gives its frames. */
    static File recording() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "zhenggumaster");
        dir.mkdirs();
        File f = new File(dir, "rec1.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        String p = f.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(p, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(p, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(p, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(p, 0, frame);
        ShadowMediaMetadataRetriever.addFrame(p, 1000000, frame);
        return f;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.settle(300);
    }

    @Test
    public void recordedVideoIsListedPlayedPublishedSharedAndDeleted() throws Exception {
        File video = recording();
        Activity main = Makers.start(true);
        main.findViewById(R.id.my_video).performClick();
        Activity list = AppDriver.next();
        AppDriver.settle(1500);
        assertTrue(list instanceof MyRecordVideoActivity);
        GridView grid = list.findViewById(R.id.my_record_video_continar);
        assertEquals(1, grid.getCount());
        AppDriver.screen(list);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity play = AppDriver.next();
        AppDriver.settle(1000);
        assertTrue(play instanceof PlayVideoActivity);
        click(play, R.id.fabu_shequ);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) play.findViewById(R.id.content_text)).setText("看我的屏幕");
        click(play, R.id.fabu_shequ);
        Makers.untilToast("发布成功");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        click(play, R.id.shareBtn);
        Activity share = AppDriver.next();
        assertTrue(share instanceof SharedCommunityActivity);
        AppDriver.screen(share);
        ((EditText) share.findViewById(R.id.postTitle)).setText("我的录屏");
        ShadowToast.reset();
        click(share, R.id.fabu_community);
        Makers.untilToast("发布成功");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        AppDriver.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.download).performClick();
        AppDriver.settle(300);
        assertFalse(video.exists());
        assertEquals(0, grid.getCount());
    }
}
