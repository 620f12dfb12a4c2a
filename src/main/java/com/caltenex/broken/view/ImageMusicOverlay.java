package com.caltenex.broken.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.caltenex.broken.media.Config;

import java.io.File;

/**
 * Full-screen, touch-through window that shows Config.imagePath and can play delayed music.
 */
public class ImageMusicOverlay {

    private View view=null;
    private WindowManager windowManager=null;
    private Context context=null;

    public void show(Context context){
        this.context=context.getApplicationContext();
        windowManager=
                (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        view = createView(context);
        final WindowManager.LayoutParams params=
                new WindowManager.LayoutParams();
        params.type= WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;//定义弹窗为TYPE_SYSTEM_OVERLAY
        params.flags= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;//不接收触摸事件
        params.format=-3;//定义背景透明
        params.width=-1;
        params.height=-1;
        params.gravity= Gravity.CENTER;
        if(view!=null){
            windowManager.addView(view,params);
        }
        // Music is scheduled only when both flags are set. The first play starts about
        // Config.musicDelay ms after show.
        if(Config.musicEnabled){
            if(Config.autoPlayMusic){
                scheduleAutoClose();
            }

        }
    }

    /**
     * The delay is Config.musicDelay ms. The runnable and handleMessage both run on the thread
     * that created this overlay.
     */
    private void scheduleAutoClose(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = MSG_AUTO_CLOSE;
                handler.sendMessage(message);
            }
        }, Config.musicDelay);
    }
    public void playMusic(){
        try {
            // A missing file is only logged, and no further play is scheduled.
            if (new File(Config.musicPath).exists()) {
                player.setDataSource(Config.musicPath);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepareAsync();
                // With repeatMusic set, each completion schedules another play after
                // Config.musicDelay, so the track loops with that gap.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (Config.repeatMusic) {
                            scheduleAutoClose();
                        }
                    }
                });
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // start is only called once preparation has finished asynchronously.
                        player.start();
                    }
                });
            } else {
                Log.e("playMusic","声音文件不存在");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismiss(){
        try {
            windowManager.removeView(view);
            view=null;
            if (player != null) {
                player.release();
                player = null;
            }
        }catch (Exception e){

        }

    }
    private static final int MSG_AUTO_CLOSE=0x201845;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_AUTO_CLOSE:
                    playMusic();
                    break;
            }
        }

    };
    MediaPlayer player;
    private View createView(Context context){
        View content= LayoutInflater.from(context).inflate(R.layout.only_image_layout,null);
        ImageView img=(ImageView)content.findViewById(R.id.only_image);
        com.caltenex.broken.media.ImageLoader.loadImage(context, Config.imagePath,img);
        return content;
    }
}
