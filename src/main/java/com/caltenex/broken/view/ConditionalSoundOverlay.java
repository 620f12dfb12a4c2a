/*
 * Shows a full-screen system overlay that ignores touches and holds an image loaded from
 * AppState.imagePath, and can also play audio from AppState.soundPath. show builds the view and
 * window parameters, then reads AppState.soundEnabled and AppState.delayEnabled. It either adds
 * the view at once, or starts the sound and posts a delayed message so the handler adds the view
 * after AppState.delayMillis. dismiss removes the view and frees the player, using the window
 * manager and player that show sets.
 */
package com.caltenex.broken.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.ImageLoader;

public class ConditionalSoundOverlay {

    /**
     * Set by show and cleared by dismiss; the handler only adds the view while this is non-null,
     * so a dismiss that succeeds before the delay ends keeps the view from appearing.
     */
    private View overlayView = null;
    private WindowManager windowManager = null;
    private Context context = null;

    /**
     * A new player is created on every show call, even when sound is off; dismiss releases it and
     * sets this to null.
     */
    MediaPlayer mediaPlayer;
    //定义浮动窗口布局
    WindowManager.LayoutParams layoutParams;

    /**
     * Message code for the delayed "add the view" request; the handler ignores every other code.
     */
    private static final int MSG_SHOW_VIEW = 2103365;

    public void show(Context context) {
        // The window service comes from the application context, while createView inflates the
        // layout with the caller's context.
        this.context = context.getApplicationContext();
        windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = createView(context);
        //设置LayoutParams(全局变量）相关参数
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;//系统提示，它总是出现在应用程序窗口之上
        layoutParams.flags = 16|256; //FLAG_NOT_TOUCHABLE | FLAG_LAYOUT_IN_SCREEN，不接收触摸事件,布局铺满整个屏幕
        layoutParams.format = PixelFormat.TRANSLUCENT; //支持透明
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;//调整悬浮窗口至中间

        //new音乐播放器
        mediaPlayer=new MediaPlayer();
        // Three outcomes: sound and delay both on plays the sound now and shows the view later;
        // sound on with delay off shows the view now and starts no playback; sound off shows the
        // view now.
        if(AppState.soundEnabled){
            Log.e("有声音",AppState.delayMillis+"--");
            if(AppState.delayEnabled){
                // Playback starts before the delay is scheduled, so with delayMillis 2000 the
                // audio runs for about two seconds before the image appears.
                playSound();
                scheduleShowView();
                Log.e("有声音2",AppState.delayMillis+"--");
            }
            else{
                //显示myFloatView图像
                if(overlayView != null) {
                    windowManager.addView(overlayView, layoutParams);
                }
            }
        }
        else {

            //显示myFloatView图像
            if(overlayView != null) {
                windowManager.addView(overlayView, layoutParams);
            }

        }
    }

    private void scheduleShowView() {
        Runnable runnable = new Runnable(){

            @Override
            public void run() {
                Message message=Message.obtain();
                message.what = MSG_SHOW_VIEW;
                handler.sendMessage(message);
            }
        };
        // The runnable does not add the view itself; it sends MSG_SHOW_VIEW, and handleMessage
        // does the addView on the handler's thread.
        handler.postDelayed(runnable, AppState.delayMillis);

    }

    /**
     * reset returns the player to its idle state so setDataSource is allowed again, and
     * prepareAsync returns at once; start only runs in the onPrepared callback. Any exception,
     * such as a bad path, is printed and swallowed, so the overlay still proceeds without sound.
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
     * Removes the window, clears the view reference, then frees the player. Any exception ends the
     * block silently, and steps after the failing call do not run.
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
     * Inflating with a null parent means the layout root's own size attributes are not applied;
     * the window's MATCH_PARENT parameters decide the size.
     */
    private View createView(Context context) {

        View inflatedView = LayoutInflater.from(context).inflate(R.layout.only_image_layout,null);
        ImageView imageView=(ImageView) inflatedView.findViewById(R.id.only_image);
        ImageLoader.loadImage(context, AppState.imagePath,imageView);
        return inflatedView;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, and this
     * field is set at construction, so it exists before show uses it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_VIEW:
                    if(overlayView!=null){
                        windowManager.addView(overlayView,layoutParams);
                    }
                    break;
                default:
                    break;
            }
        }
    };



}
