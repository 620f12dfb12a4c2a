/*
 * Shows a full-screen system alert window that ignores touches. It holds a random greeting, a
 * fixed sender line and a frame animation built from AppState.pendingList, stepped at
 * AppState.frameGapTime. show builds the view and adds it, and dismiss removes it; a new greeting
 * is picked on every show.
 */
package com.caltenex.broken.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppState;

import java.util.Random;

public class NewYearOverlay2 {

    private View overlayView = null;
    private WindowManager windowManager = null;
    private Context context = null;
    public Boolean enabled = false;

    //祝福语
    private String[] greetings={"狗年好运长似龙，家庭和睦多兴隆","狗年到来如意绕，欢声笑语风中飘",
            "旺狗贺岁，欢乐祥瑞","新春到来喜事多，合家团圆幸福多",
            "欢欢喜喜迎新年，万事如意平安年","天天好运道，日日福星照","旺狗汪，狗年旺，喜迎新春祝兴旺","幸福团圆到家门，新年快乐！",
            "愿你狗年甜如蜜，万事如意都顺利。","新春福禄寿喜全报到，吉祥如意常围绕。"};

    //获取随机祝福语
    public String randomGreeting(){
        // nextInt(10) returns 0 to 9, so the randG <= 9 branch is the one taken and each of the
        // ten greetings is equally likely. greetings[0] is returned if the lookup throws.
        String randString=greetings[0];
        try{
            Random rand = new Random();
            int randG=rand.nextInt(10);
            if(randG<=9){
                randString=greetings[randG];
                return randString;
            }else {
                return randString;
            }
        }catch (Exception e){
            return  randString;
        }

    }

    public void show(Context context) {
        // Keeps the caller's context as given; createView inflates with it.
        this.context = context;
        windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = createView();
        //设置LayoutParams(全局变量）相关参数
        WindowManager.LayoutParams myParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, //系统提示，它总是出现在应用程序窗口之上
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED  | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN //设置全屏
                        | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, //表示Window不需要获取焦点,也不需要接收各种输入事件,最终事件会直接传递下层的具有焦点的Window
                PixelFormat.TRANSLUCENT); //支持透明
        // The three-argument constructor sets width and height to MATCH_PARENT. FLAG_NOT_TOUCHABLE
        // lets touches pass to the windows below.
        myParams.gravity = Gravity.CENTER;//调整悬浮窗口至中间

        //显示myFloatView图像
        if(overlayView != null) {
            // overlayView comes straight from inflation here, so this add runs on every show.
            windowManager.addView(overlayView, myParams);
        }
    }


    /**
     * Exceptions are swallowed, for example when show was never called and windowManager is null.
     */
    public void dismiss() {

        try{
            //移除悬浮窗口
            windowManager.removeView(overlayView);
            overlayView = null;
        } catch(Exception e){
        }
    }

    /**
     * The greeting gets a fixed prefix and the sender line is a fixed text. The frame animation is
     * configured and started here, before show adds the view to the window. Both finish callbacks
     * do nothing.
     */
    private View createView() {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.show_newyear_layout,null);
        FrameAnimation imageView=(FrameAnimation) inflatedView.findViewById(R.id.animal_content);
        TextView texts=(TextView) inflatedView.findViewById(R.id.fall_content_text);
        texts.setText("祝您"+randomGreeting());
        TextView textW=(TextView) inflatedView.findViewById(R.id.send_name);
        textW.setText("碎屏君");

        //加载帧动画
        imageView.setmBitmapResourcePath(AppState.pendingList);
        imageView.setOnFrameFinisedListener(new FrameAnimation.OnFrameFinishedListener() {
            @Override
            public void onLoopFinished() {
            }

            @Override
            public void onFinished() {
            }
        });
        //设置帧间隔
        imageView.setGapTime(AppState.frameGapTime);
        //开始播放
        imageView.play();


        return inflatedView;
    }
}
