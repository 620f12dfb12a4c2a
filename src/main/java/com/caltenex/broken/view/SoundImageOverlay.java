/*
 * Shows a full-screen system overlay that ignores touches and holds an image from
 * AppState.imagePath as soon as show runs. When AppState.soundEnabled and AppState.delayEnabled
 * are both set, it plays AppState.soundPath after AppState.delayMillis. The delayed runnable sends
 * a message, and the handler calls playSound on its own thread. dismiss removes the window and
 * frees the player.
 */
package com.caltenex.broken.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.ImageLoader;

public class SoundImageOverlay {

    private View overlayView = null;
    private WindowManager windowManager = null;
    private Context context = null;

    /**
     * Created in show and read later by the delayed playSound; dismiss releases it and sets it to
     * null.
     */
    MediaPlayer mediaPlayer;

    /**
     * Message code for the delayed playback request; the handler ignores other codes.
     */
    private static final int MSG_PLAY_SOUND = 2103365;

    public void show(Context context) {
        this.context = context.getApplicationContext();
        windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = createView(context);
        //设置LayoutParams(全局变量）相关参数
        WindowManager.LayoutParams myParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, //系统提示，它总是出现在应用程序窗口之上
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, //不接收触摸事件,事件会直接传递到下层的Window
                PixelFormat.TRANSLUCENT); //支持透明
        // An alias of myParams, not a copy, so setting gravity here changes myParams too.
        WindowManager.LayoutParams localLayoutParams = myParams;
        localLayoutParams.gravity = Gravity.CENTER;//调整悬浮窗口至中间

        //显示myFloatView图像
        if(overlayView != null) {
            windowManager.addView(overlayView, localLayoutParams);
        }
        // If dismiss nulls this field before the delay ends, playSound's first call throws, and
        // its catch prints the error.
        mediaPlayer=new MediaPlayer();

        // Both flags must be true; soundEnabled alone shows only the image and plays nothing.
        if(AppState.soundEnabled&&AppState.delayEnabled){
            scheduleStart();
        }
    }

    private void scheduleStart() {
        Runnable runnable = new Runnable(){

            @Override
            public void run() {
                Message message=Message.obtain();
                message.what = MSG_PLAY_SOUND;
                handler.sendMessage(message);
            }
        };
        // With delayMillis 3000, playback begins about three seconds after the image appears.
        handler.postDelayed(runnable, AppState.delayMillis);

    }

    /**
     * reset makes setDataSource legal again, and start waits for the onPrepared callback after
     * prepareAsync. A bad path or a null player is caught and printed.
     */
    public void playSound(){
        try {
            mediaPlayer.reset();//重置音频
            mediaPlayer.setDataSource(AppState.soundPath);//设置数据源
            //设置音频播放模式
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();//异步解析音频文件
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //解析完音频文件后回调的方法
                    mediaPlayer.start();
                }
            });
        } catch (Exception e1) {

            e1.printStackTrace();
        }
    }
    /**
     * Removes the window, then frees the player; the first exception ends the block silently.
     */
    public void dismiss() {

        try{
            //移除悬浮窗口
            windowManager.removeView(overlayView);
            overlayView = null;
            if(mediaPlayer !=null)
            {
                // 释放 mediaPlayer 相关的系统资源
                mediaPlayer.release();
                mediaPlayer.stop();
                mediaPlayer = null;
            }
        } catch(Exception e){
        }
    }

    /**
     * Inflating with a null parent leaves sizing to the window's MATCH_PARENT parameters.
     */
    private View createView(Context context) {

        View inflatedView = LayoutInflater.from(context).inflate(R.layout.only_image_layout,null);
        ImageView imageView=(ImageView) inflatedView.findViewById(R.id.only_image);
        ImageLoader.loadImage(context, AppState.imagePath,imageView);
        return inflatedView;
    }

    /**
     * Bound at construction to the current thread's Looper, so the delayed playback runs on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_SOUND:
                    playSound();
                    break;
                default:
                    break;
            }
        }
    };



}
