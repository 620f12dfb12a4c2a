package com.caltenex.broken.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.Config;

/**
 * Full-screen window that plays Config.pendingList frame by frame at Config.frameGapTime
 * intervals. It never takes focus or touches.
 */
public class FrameAnimationOverlay {

    private View view=null;
    private WindowManager windowManager=null;
    private Context context=null;

    public Boolean visible=false;

    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float offset;
    private int gapTime = 50;

    private final int timerBase = 0x123456;
    ImageView imageView;
    public void show(Context context){
        // Unlike the other overlays, this keeps the caller's context as given. createFrameView
        // also inflates with it.
        this.context=context;
        windowManager=
                (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        view=createFrameView();
        final WindowManager.LayoutParams params=
                new WindowManager.LayoutParams();
        params.type= WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;//定义弹窗为TYPE_SYSTEM_OVERLAY
        // FLAG_KEEP_SCREEN_ON keeps the display awake while the window is attached.
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        params.flags= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                |WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                |WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                |WindowManager.LayoutParams.FLAG_FULLSCREEN;//全屏且不接收触摸事件
        params.format=-3;//定义背景透明
        params.width=-1;
        params.height=-1;
        params.gravity= Gravity.CENTER;
        if(view!=null){
            windowManager.addView(view,params);
        }
    }

    /**
     * Exceptions are swallowed, so hide before show or twice has no effect.
     */
    public void hide(){
        try {
            windowManager.removeView(view);
            view = null;
        } catch (Exception e) {

        }
    }

    private View createFrameView(){
        View contentView= LayoutInflater.from(context).inflate(R.layout.show_frame_layout,null);
        FrameAnimation fma = (FrameAnimation)contentView.findViewById(R.id.animal_content);
        fma.setmBitmapResourcePath(Config.pendingList);
        // 添加监听
        fma.setOnFrameFinisedListener(new FrameAnimation.OnFrameFinishedListener() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {


            }
        });
        fma.setGapTime(Config.frameGapTime);
        // The animation starts before the view is added to the window.
        fma.start();
        return contentView;
    }


}
