package com.dorladex.zenggu.utils.screenrecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.io.File;

/**
 * 录屏：RequestScreenRecord 申请权限（requestCode 101），得到的 MediaProjection 由 setMediaProject 保存，
 * startRecord / stopRecord 把屏幕录成 /zhenggumaster/ 下的 mp4
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecordUtils {
    public static final int REQUEST_CODE = 101;
    private static volatile ScreenRecordUtils instance;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean running = false;
    private String videoPath = "";
    private int width = 720;
    private int height = 1280;
    private int dpi = 320;

    private ScreenRecordUtils() {
    }

    public static ScreenRecordUtils getIstance() {
        if (instance == null) {
            synchronized (ScreenRecordUtils.class) {
                if (instance == null) {
                    instance = new ScreenRecordUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 发送录屏权限请求，结果在 activity 的 onActivityResult(101) 中
     */
    public void RequestScreenRecord(Activity activity) {
        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // 编码器要求宽高为偶数
        width = metrics.widthPixels / 2 * 2;
        height = metrics.heightPixels / 2 * 2;
        dpi = metrics.densityDpi;
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    public MediaProjectionManager getProjectionManager() {
        return projectionManager;
    }

    public void setMediaProject(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * 开始录屏，没有录屏权限时返回 false
     */
    public boolean startRecord() {
        if (mediaProjection == null || running) {
            return false;
        }
        try {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhenggumaster/");
            dir.mkdirs();
            videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.prepare();
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecord", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            running = true;
        } catch (Exception e) {
            Log.e("录屏", e.toString());
            release();
        }
        return running;
    }

    /**
     * 停止录屏，录好的文件记在 ScreenConfigSetting.currentVideoPath，回到首页时播放
     */
    public void stopRecord() {
        if (!running) {
            return;
        }
        running = false;
        try {
            mediaRecorder.stop();
            ScreenConfigSetting.currentVideoPath = videoPath;
            ScreenConfigSetting.isRecordVideoSuccess = true;
        } catch (Exception e) {
            Log.e("录屏", e.toString());
            new File(videoPath).delete();
        }
        release();
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        //一次授权只能录一次，下次开始前重新申请
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
