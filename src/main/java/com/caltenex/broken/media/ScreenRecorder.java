package com.caltenex.broken.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Records the screen through MediaProjection into zhenggumaster/ on external storage. The user's
 * consent is asked with requestCapture (answer on request code 101). prepareRecording sets up the
 * encoder and the virtual display; pauseRecording is the pause key: it starts a prepared
 * recording, pauses a running one and resumes a paused one; stopEncoding ends and saves it.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorder {
    public static final int REQUEST_CODE = 101;
    private static ScreenRecorder instance;

    private Context context;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean running = false;
    private boolean paused = false;

    public static synchronized ScreenRecorder getInstance() {
        if (instance == null) {
            instance = new ScreenRecorder();
        }
        return instance;
    }

    /**
     * 请求录屏授权
     */
    public void requestCapture(Activity activity) {
        context = activity.getApplicationContext();
        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    public MediaProjectionManager getProjectionManager() {
        return projectionManager;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * 准备编码器和虚拟屏幕
     */
    public void prepareRecording() throws Exception {
        if (mediaProjection == null || mediaRecorder != null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        // H.264 wants even sizes.
        int width = metrics.widthPixels / 2 * 2;
        int height = metrics.heightPixels / 2 * 2;
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(CameraRecorder.newVideoFile("screen").getAbsolutePath());
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncodingBitRate(5 * width * height);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.prepare();
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
        running = false;
        paused = false;
    }

    /**
     * 暂停键：开始已准备的录制 / 暂停 / 继续
     */
    public void pauseRecording() {
        if (mediaRecorder == null) {
            return;
        }
        if (!running) {
            mediaRecorder.start();
            running = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (paused) {
                mediaRecorder.resume();
            } else {
                mediaRecorder.pause();
            }
            paused = !paused;
        }
    }

    /**
     * 结束录制并保存，没有录制时什么也不做
     */
    public void stopEncoding() {
        if (mediaRecorder != null) {
            try {
                if (running) {
                    mediaRecorder.stop();
                }
            } catch (Exception ignored) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        running = false;
        paused = false;
    }
}
