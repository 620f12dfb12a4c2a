package com.caltenex.broken.media;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.File;

/**
 * Records the front camera while an effect runs: addPreview puts a 1x1 preview window on screen,
 * startRecording (called once its surface exists) records to zhenggumaster/ on external storage.
 */
public class CameraRecorder {
    private static CameraRecorder instance;

    private WindowManager windowManager;
    private SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder mediaRecorder;

    public static synchronized CameraRecorder getInstance() {
        if (instance == null) {
            instance = new CameraRecorder();
        }
        return instance;
    }

    /**
     * 添加预览窗口
     */
    public void addPreview(Context context, SurfaceHolder.Callback callback) {
        Context appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        surfaceView = new SurfaceView(appContext);
        surfaceView.getHolder().addCallback(callback);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = 1;
        params.height = 1;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        windowManager.addView(surfaceView, params);
    }

    /**
     * 打开前置摄像头并开始录像
     */
    public void startRecording(Context context, SurfaceHolder holder) throws Exception {
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        camera.setPreviewDisplay(holder);
        camera.unlock();

        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
        mediaRecorder.setOutputFile(newVideoFile("camera").getAbsolutePath());
        mediaRecorder.setPreviewDisplay(holder.getSurface());
        mediaRecorder.prepare();
        mediaRecorder.start();
    }

    /**
     * 停止录像并释放摄像头，没有录像时什么也不做
     */
    public void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception ignored) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
        if (surfaceView != null) {
            try {
                windowManager.removeView(surfaceView);
            } catch (Exception ignored) {
            }
            surfaceView = null;
        }
    }

    //录像文件：zhenggumaster/<类型><时间>.mp4
    static File newVideoFile(String type) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhenggumaster/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, type + System.currentTimeMillis() + ".mp4");
    }
}
