/*
 * Runs a full-screen scan: a camera preview on a SurfaceView, a scanner line that bounces up and
 * down, and a sound that loops. After six seconds it hides the preview and the line and shows a
 * result image loaded from a URL held in RuntimeVariableUtils. The surface callbacks own the
 * Camera: surfaceCreated opens it and starts the preview, surfaceChanged picks the preview size
 * and frame rate, and surfaceDestroyed releases it. The activity is its own animator listener, so
 * each finished move of the line starts the next one. onDestroy cancels the animation, stops the
 * sound and drops the pending runnable.
 */
package com.dorladex.zenggu.activity;

import android.animation.Animator;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.io.IOException;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MyCameraActivity extends AppCompatActivity implements Animator.AnimatorListener, SurfaceHolder.Callback {

    @BindView(R.id.camera_container)
    SurfaceView surface;
    @BindView(R.id.scanner_light)
    ImageView scanner_light;
    @BindView(R.id.photo_container)
    RelativeLayout photo_container;
    @BindView(R.id.photo_view)
    PhotoView photo_view;
    @BindView(R.id.scanner_container)
    RelativeLayout scanner_container;

    /**
     * Opened in surfaceCreated and null whenever it is not held. It is released and nulled when
     * surfaceChanged fails or when surfaceDestroyed runs.
     */
    private Camera camera;
    private SurfaceHolder holder;
    private String filepath = "";
    private int cameraPosition = 1;

    /**
     * onCreate overwrites this before the first animation, so the 500 never reaches the scanner
     * line.
     */
    private int scorllDistance = 500;
    /**
     * Created in playMusic; the delayed runnable or onDestroy stops and releases it.
     */
    MediaPlayer mediaPlayer;
    ProgressBar progressBar;
    GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_my_camera);
        // Fills the @BindView fields. It must run after setContentView and before surface is read
        // on the next line.
        ButterKnife.bind(this);
        holder = surface.getHolder();
        // From here the surface lifecycle drives when the camera opens, is configured and is
        // released.
        holder.addCallback(this);
        // Older platform versions need this type for a camera preview surface; newer ones set it
        // on their own.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // For example, with SCREENHEIGHT 1920 and dip2px(20) returning 60, the line travels to a
        // translation of 1860.
        scorllDistance = ConfigSetting.SCREENHEIGHT - DensityUtil.dip2px(20);
        // onAnimationEnd starts the opposite move each time, so the line keeps bouncing until
        // onDestroy.
        scanner_light.animate().translationY(scorllDistance).setDuration(3000).setListener(this);
        // Sound and animation start together. The runnable stops the sound six seconds later.
        playMusic();
        // Posted on photo_container so that onDestroy can remove it through the same view if the
        // screen closes before it fires.
        photo_container.postDelayed(runnable, 6000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // The guard keeps a repeated surfaceCreated from opening a second camera while one is
            // held.
            if (null == camera) {
                // Camera.open() returns null when the device has no back-facing camera. The next
                // call then throws, the outer catch takes it, and camera stays null. A camera busy
                // elsewhere makes open throw, which lands in the same catch.
                camera = Camera.open();
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The completion listener restarts the player each time the clip ends, so the sound loops
     * until stop is called. If create fails and returns null, the start call throws and the catch
     * only prints it.
     */
    public void playMusic() {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.scanner);//建议此音频文件放在res/raw这个文件夹下
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        mp.start();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The preview is shown rotated by 90 degrees, so a camera width is compared with the screen
     * height and a camera height with the screen width.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // 注意处理旋转的问题
        try {
            if (null != camera) {
                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                // diffs[j] is how far entry j's width is from the screen height. For a 1080x1920
                // screen with sizes 1280x720, 1920x1080 and 640x480, diffs are 640, 0 and 1280.
                int[] diffs = new int[sizes.size()];
                int[] diffheight = new int[sizes.size()];
                for (int j = 0; j < sizes.size(); j++) {
                    int height = sizes.get(j).height;
                    diffs[j] = Math.abs(sizes.get(j).width - ConfigSetting.SCREENHEIGHT);
                    diffheight[j] = Math.abs(height - ConfigSetting.SCREENWIDTH);
                }
                // Starts from the first entry. If the size list is empty, indexing throws, and the
                // catch releases the camera.
                int averageDiffwidth = diffs[0];
                int averageDiffheight = diffheight[0];

                int numOfCamera1 = 0;
                int numOfCamera2 = 0;

                //最接近屏幕尺寸的索引
                for (int k = 0; k < diffs.length; k++) {
                    // With <= a tie goes to the later entry. In the example above, index 1
                    // (1920x1080) wins with a diff of 0.
                    if (diffs[k] <= averageDiffwidth) {
                        averageDiffwidth = diffs[k];
                        numOfCamera1 = k;
                    }
                }

                for (int k = 0; k < diffheight.length; k++) {
                    if (diffheight[k] < averageDiffheight) {
                        averageDiffheight = diffheight[k];
                        numOfCamera2 = k;
                    }
                }
                List<Integer> frameRate = parameters.getSupportedPreviewFrameRates();
                // Width and height come from the one entry whose width is closest, as the camera
                // takes only a supported pair.
                parameters.setPreviewSize(sizes.get(numOfCamera1).width, sizes.get(numOfCamera1).height);

                // Uses whichever rate the camera lists last.
                parameters.setPreviewFrameRate(frameRate.get(frameRate.size() - 1));
                camera.setParameters(parameters);
                // Turns the preview to match the portrait screen.
                camera.setDisplayOrientation(90);
                camera.startPreview();

            }
        } catch (Exception e) {
            if (null != camera) {
                camera.release();
            }

            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            // If camera is already null, this throws and the catch skips the remaining lines, so
            // surface keeps its value.
            camera.stopPreview();
            camera.release();
            camera = null;
            // Nulling surface tells the delayed runnable that the preview is gone, so it leaves it
            // alone.
            surface = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Alternates direction on each end. getY is the layout top plus the translation, so after the
     * move down to 1860 on a 1920 screen it exceeds 1770, and the line goes back to 0.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (scanner_light.getY() > ConfigSetting.SCREENHEIGHT - 150) {
            // After the move up, getY is back under the threshold, so the next end sends the line
            // down again.
            scanner_light.animate().translationY(0).setDuration(3000).setListener(this);
        } else {
            scanner_light.animate().translationY(scorllDistance).setDuration(3000).setListener(this);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Fires once on the main thread, six seconds after onCreate, unless onDestroy removes it
     * first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Swaps the preview and scanner line for the result image. surface is null once
                // surfaceDestroyed has run (the screen was left during the scan).
                scanner_light.setVisibility(View.GONE);
                if (surface != null) {
                    surface.setVisibility(View.GONE);
                }
                photo_container.setVisibility(View.VISIBLE);
                // The URL is read when the runnable fires, not when the screen opens.
                String url = RuntimeVariableUtils.getInstace().scnnerImg;
                ImageLoadUtils.glideDefaultIcon(MyCameraActivity.this, url, photo_view);
                // The isPlaying check keeps stop from being called on a player that has already
                // stopped.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                // Slides the scanner container below the bottom edge of the screen over five
                // seconds.
                scanner_container.animate().translationY(ConfigSetting.SCREENHEIGHT + DensityUtil.dip2px(100)).setDuration(5000);
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onDestroy() {
        // All steps share one try, so an exception in any step skips the steps after it.
        super.onDestroy();
        try {
            // Without the listener, the cancelled move starts no new one.
            scanner_light.animate().setListener(null).cancel();
            mediaPlayer.stop();
            mediaPlayer.release();
            // Keeps the runnable from touching views after the screen is gone if the six seconds
            // have not passed.
            photo_container.removeCallbacks(runnable);
            surface.destroyDrawingCache();
        } catch (Exception e) {

        }
    }
}
