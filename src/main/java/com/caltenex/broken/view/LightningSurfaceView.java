package com.caltenex.broken.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppState;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Transparent surface that draws lightning from the screen corners to touch points. It vibrates on
 * touch and loops a sound while a single finger is down.
 */
@SuppressLint("UseSparseArrays")
public class LightningSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder holder;

    private Canvas canvas;

    private Paint paint;

    private Context context;

    private LightningRenderer renderer;

    private SoundPool soundPool;

    private Map<Integer, Integer> soundIds;

    private int soundStreamId=-1;

    /**
     * Set by every constructor, so it refers to the most recently created view.
     */
    public static LightningSurfaceView instance;

    public LightningSurfaceView(Context context) {
        super(context);
        this.context = context;
        instance = this;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(AppState.lightningColor);
        paint.setAlpha(127);
        paint.setStrokeWidth(2);

        holder = getHolder();
        // A transparent format lets cleared pixels show whatever lies beneath the surface.
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);

        setKeepScreenOn(true);
        setFocusable(true);
        // Being long-clickable makes super.onTouchEvent return true, so MOVE and UP events keep
        // arriving after DOWN.
        setLongClickable(true);

        // Only one stream plays at a time. load is asynchronous, so a touch before loading
        // completes may play nothing.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(1, soundPool.load(context, R.raw.zapp, 1));
        renderer = new LightningRenderer();

    }

    public LightningSurfaceView(Context context, AttributeSet attrs) {
        super(context);
        this.context = context;
        instance = this;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(AppState.lightningColor);
        paint.setAlpha(127);
        paint.setStrokeWidth(2);

        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);

        setKeepScreenOn(true);
        setFocusable(true);
        setLongClickable(true);

        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(1, soundPool.load(context, R.raw.zapp, 1));
        renderer = new LightningRenderer();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holer, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void run() {

    }

    /**
     * The whole surface is cleared, so each frame shows only the current bolts. lockCanvas returns
     * null while the surface is not ready, and that frame is skipped. Bottom corners sit 40 px
     * above the display height.
     */
    public void drawBoltsTo(float endX, float endY) {
        canvas = holder.lockCanvas();
        if(canvas != null) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels - 40;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            renderer.drawBranchedBolt(0, 0, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawBranchedBolt(0, 0, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawBranchedBolt(screenWidth, 0, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawBranchedBolt(screenWidth, 0, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawBranchedBolt(0, screenHeight, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawBranchedBolt(0, screenHeight, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawBranchedBolt(screenWidth, screenHeight, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawBranchedBolt(screenWidth, screenHeight, endX, endY, new Random().nextInt(40), canvas);
            // Start and end coincide, so these bolts become a jittering scribble around the touch
            // point.
            renderer.drawHighlightedBolt(endX, endY, endX, endY, new Random().nextInt(40), canvas);
            renderer.drawHighlightedBolt(endX, endY, endX, endY, new Random().nextInt(40), canvas);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The one-finger path starts the sound on DOWN and stops it and clears on UP. With two or
        // more pointers, only the first two are used and any action redraws. That path neither
        // clears nor stops the sound.
        switch (event.getPointerCount()) {
            case 1 :
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN :
                        drawBoltsTo(event.getX(), event.getY());
                        vibrate(this.getContext());
                        playZapSound();
                        return super.onTouchEvent(event);
                    case MotionEvent.ACTION_MOVE :
                        drawBoltsTo(event.getX(), event.getY());
                        vibrate(this.getContext());
                        return super.onTouchEvent(event);
                    case MotionEvent.ACTION_UP :
                        clearCanvas();
                        stopZapSound();
                        return super.onTouchEvent(event);
                    default :
                        return super.onTouchEvent(event);
                }
            case 2 :
                drawBoltsFromEvent(event);
                break;
            default :
                drawBoltsFromEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void drawBoltsBetween(float startX, float startY, float endX, float endY) {
        canvas = holder.lockCanvas();
        if (canvas != null) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels - 40;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The upper touch (smaller y) is fed from the top corners and the lower one from the
            // bottom corners. Two plain and two highlighted bolts then join the touches.
            if (startY < endY) {
                renderer.drawBranchedBolt(0, 0, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(0, 0, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, 0, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, 0, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(0, screenHeight, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(0, screenHeight, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, screenHeight, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, screenHeight, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawHighlightedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawHighlightedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
            } else {
                renderer.drawBranchedBolt(0, 0, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(0, 0, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, 0, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, 0, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(0, screenHeight, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(0, screenHeight, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, screenHeight, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(screenWidth, screenHeight, startX, startY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawBranchedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawHighlightedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
                renderer.drawHighlightedBolt(startX, startY, endX, endY, new Random().nextInt(40), canvas);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A 100 ms pulse runs on every DOWN and every MOVE event, which needs the VIBRATE
        // permission.
        vibrator.vibrate(100);
    }

    public void drawBoltsFromEvent(MotionEvent event) {
        // Requires at least two pointers. getX(1) throws when only one is down.
        drawBoltsBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        vibrate(this.getContext());
    }

    public void playZapSound() {
        if (AppState.soundEnabled) {
            // A loop value of -1 repeats until stopped. Key 1 is the only loaded sample.
            soundStreamId = soundPool.play(soundIds.get(1), 1, 1, 0, -1, 1);
        }
    }

    public void stopZapSound() {
        // -1 means no sound was ever started. The id is not reset after stopping.
        if (soundStreamId != -1) {
            try {
                soundPool.stop(soundStreamId);
            } catch (Exception e) {
            }
        }
    }

    public void clearCanvas() {
        canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shows a toast on every key press and still passes the key on to super.
        Toast.makeText(this.getContext(), "keydown", Toast.LENGTH_SHORT).show();
        return super.onKeyDown(keyCode, event);
    }
}
