package com.caltenex.broken.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.Config;

import java.io.File;
import java.util.List;

/**
 * Plays a list of picture files (or drawable ids) one after the other, gapTime ms apart, fitted
 * into the view. Downloaded frame packs follow AppState (replay, rotation) and play their sound
 * (Config.musicPath) when the effect has one; drawable frames always loop.
 */
public class FrameAnimation extends View {

    /**
     * Frame callbacks. The effect classes listen under different names for the same two events.
     */
    public interface OnFrameFinishedListener {
        default void onStart() {
        }

        default void onStop() {
        }

        default void onFinish() {
        }

        default void onFinished() {
        }

        default void onLoopFinished() {
        }
    }

    private List<String> bitmapPaths;
    private int[] bitmapIds;
    private int gapTime = 50;
    private int index = 0;
    private boolean running = false;
    private boolean loop = true;
    private int rotate = 0;
    private Bitmap current;
    private OnFrameFinishedListener listener;
    private MediaPlayer player;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final RectF dst = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };

    private final Runnable soundTask = new Runnable() {
        @Override
        public void run() {
            playSound();
        }
    };

    public FrameAnimation(Context context) {
        super(context);
    }

    public FrameAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmBitmapResourcePath(List<String> paths) {
        this.bitmapPaths = paths;
        this.bitmapIds = null;
    }

    protected void setBitmapIds(int[] ids) {
        this.bitmapIds = ids;
        this.bitmapPaths = null;
    }

    public void setGapTime(int gapTime) {
        this.gapTime = gapTime;
    }

    public void setOnFrameFinisedListener(OnFrameFinishedListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(frameTask);
        index = 0;
        running = true;
        boolean pack = bitmapIds == null;
        loop = !pack || AppState.frameReplay;
        rotate = pack ? AppState.frameRotate : 0;
        if (listener != null) {
            listener.onStart();
        }
        if (pack && Config.musicEnabled && AppState.soundEnabled) {
            handler.postDelayed(soundTask, AppState.delayMillis);
        }
        nextFrame();
    }

    public void play() {
        start();
    }

    public void stop() {
        boolean wasRunning = running;
        running = false;
        handler.removeCallbacks(frameTask);
        handler.removeCallbacks(soundTask);
        releasePlayer();
        if (wasRunning) {
            notifyStopped();
        }
    }

    private int frameCount() {
        if (bitmapIds != null) {
            return bitmapIds.length;
        }
        return bitmapPaths == null ? 0 : bitmapPaths.size();
    }

    private void nextFrame() {
        if (!running) {
            return;
        }
        int count = frameCount();
        if (count == 0) {
            stop();
            return;
        }
        if (index >= count) {
            if (!loop) {
                // 播放一次，停在最后一帧
                running = false;
                notifyStopped();
                return;
            }
            index = 0;
            if (listener != null) {
                listener.onLoopFinished();
            }
        }
        Bitmap next = bitmapIds != null
                ? BitmapFactory.decodeResource(getResources(), bitmapIds[index])
                : BitmapFactory.decodeFile(bitmapPaths.get(index));
        if (next != null) {
            Bitmap old = current;
            current = next;
            if (old != null && old != next) {
                old.recycle();
            }
            invalidate();
        }
        index++;
        handler.postDelayed(frameTask, gapTime);
    }

    private void notifyStopped() {
        if (listener != null) {
            listener.onStop();
            listener.onFinish();
            listener.onFinished();
        }
    }

    private void playSound() {
        try {
            if (!new File(Config.musicPath).exists()) {
                return;
            }
            releasePlayer();
            player = new MediaPlayer();
            player.setDataSource(Config.musicPath);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //循环播放音效，间隔 Config.musicDelay 毫秒
                    if (Config.repeatMusic && running) {
                        handler.postDelayed(soundTask, Config.musicDelay);
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current == null || current.isRecycled()) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        boolean turned = rotate % 180 != 0;
        float bw = turned ? current.getHeight() : current.getWidth();
        float bh = turned ? current.getWidth() : current.getHeight();
        // 等比缩放，居中显示
        float scale = Math.min(w / bw, h / bh);
        float dw = current.getWidth() * scale;
        float dh = current.getHeight() * scale;
        dst.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
        canvas.save();
        canvas.rotate(rotate, w / 2, h / 2);
        canvas.drawBitmap(current, null, dst, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
