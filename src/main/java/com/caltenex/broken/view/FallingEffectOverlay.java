/*
 * Shows a translucent system overlay that ignores touches and animates falling items, chosen by
 * the string in AppState.effectType: "RAIN", "SNOW", "MapleLeaves" or "CherryBlossoms". show
 * stores the context, builds the matching view and adds it to the window manager. dismiss removes
 * it. If no name matches, nothing is added.
 */
package com.caltenex.broken.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.view.rain.FallingConfig;
import com.caltenex.broken.view.rain.FallingView;
import com.caltenex.broken.view.rain.RainView;
import com.caltenex.broken.view.yinghua.LeafConfig;
import com.caltenex.broken.view.yinghua.YingHuaView;

public class FallingEffectOverlay {

    private View overlayView = null;
    private WindowManager windowManager = null;
    private Context context = null;
    /**
     * Kept only for the snow effect; the other branches use local views.
     */
    FallingView fallingView;

    public void show(Context context) {
        // Unlike the other overlays, this one keeps the caller's context as given, and createView
        // inflates with it.
        this.context = context;
        windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = createView();
        //设置LayoutParams(全局变量）相关参数
        WindowManager.LayoutParams myParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, //系统提示，它总是出现在应用程序窗口之上
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, //不接收触摸事件,事件会直接传递到下层的Window
                PixelFormat.TRANSLUCENT); //支持透明
        // The three-argument LayoutParams constructor sets both width and height to MATCH_PARENT,
        // so the window covers the screen without explicit sizes.
        myParams.gravity = Gravity.CENTER;//调整悬浮窗口至中间

        //显示myFloatView图像
        if(overlayView != null) {
            // overlayView is null when effectType names none of the four effects; in that case no
            // window is added.
            windowManager.addView(overlayView, myParams);
        }
    }


    /**
     * Exceptions are swallowed, for example when show added no view. In that case overlayView
     * stays as it was.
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
     * The four checks are separate ifs matched case-sensitively, and each sets inflatedView
     * afresh. effectType must be non-null because equals is called on it.
     */
    private View createView() {
        View inflatedView=null;
        if(AppState.effectType.equals("RAIN")){
            inflatedView = new RainView(context);
        }
        if(AppState.effectType.equals("SNOW")){

            inflatedView = LayoutInflater.from(context).inflate(R.layout.show_snow_layout,null);
            fallingView = (FallingView)inflatedView.findViewById(R.id.snow_container);
            // Snow uses the snow_flake drawable with speed 7, a 50 by 50 size and wind 200, then
            // passes the config with 100 to the container view.
            FallingConfig config  = new FallingConfig.Builder(ContextCompat.getDrawable(context,R.drawable.snow_flake))
                    .setSpeed(7,true)
                    .setSize(50,50,true)
                    .setWind(200,true,true)
                    .build();
            fallingView.addFallingObject(config,100);
        }
        // Maple leaves and cherry blossoms share one layout and the same container id. They differ
        // only in the drawable and in the size arguments: 45 by 45 for maple, 35 and 55 for
        // cherry.
        if(AppState.effectType.equals("MapleLeaves")){
            inflatedView =  LayoutInflater.from(context).inflate(R.layout.show_yinghua_layout,null);
            YingHuaView yingHuaView = (YingHuaView) inflatedView.findViewById(R.id.snow_container);
            yingHuaView.addFallingObject(new LeafConfig.Builder(ContextCompat.getDrawable(context, R.drawable.maple_leaf_ramp))
                    .setSpeed(5, true)
                    .setSize(45, 45, false)
                    .setWind(200, true, true)
                    .build(), 25);
        }
        if(AppState.effectType.equals("CherryBlossoms")){
            inflatedView =  LayoutInflater.from(context).inflate(R.layout.show_yinghua_layout,null);
            YingHuaView yingHuaView = (YingHuaView) inflatedView.findViewById(R.id.snow_container);
            yingHuaView.addFallingObject(new LeafConfig.Builder(ContextCompat.getDrawable(context, R.drawable.sakura_leave))
                    .setSpeed(5, true)
                    .setSize(35, 55, false)
                    .setWind(200, true, true)
                    .build(), 25);
        }
        return inflatedView;
    }
}
