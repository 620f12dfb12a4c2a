/*
 * Shows a full-screen animal animation as a system overlay window and removes it again.
 * showPopupWindow gets the view from setUpView, which picks the animal by
 * ScreenConfigSetting.currentAnimalType, adds it to the WindowManager and sets the static
 * ControlConstant.isShown flag. hidePopupWindow removes the same view and clears that flag. The
 * guard is the static flag, not the instance field isShown, so no second animal overlay is added
 * from any instance until the flag is cleared again.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.animal.BiHuAnimation;
import com.dorladex.zenggu.custormview.animal.CatAnimation;
import com.dorladex.zenggu.custormview.animal.DogAnimation;
import com.dorladex.zenggu.custormview.animal.DoggieAnimation;
import com.dorladex.zenggu.custormview.animal.HuDieAnimation;
import com.dorladex.zenggu.custormview.animal.KongLongAnimation;
import com.dorladex.zenggu.custormview.animal.QingWaAnimation;
import com.dorladex.zenggu.custormview.animal.TuZiAnimation;
import com.dorladex.zenggu.custormview.animal.XiYiAnimation;
import com.dorladex.zenggu.service.ControlConstant;

public class ShowAnimalUtils {
    /**
     * Holds the view added by the last successful show; hidePopupWindow removes it and then sets
     * it to null.
     */
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    public Boolean isShown = false;
    ImageView imageView;
    private float mSaturation = 1.0f; // 饱和度
    private float mLum = 1.0f; // 亮度
    /**
     * 中间值
     */
    private int MID_VALUE = 50;

    private float mHue;
    private final int UPDATE_COLOR=0x123456;
    /**
     * Does nothing while ControlConstant.isShown is true, so a second call before hidePopupWindow
     * adds no second window. The flag is set once the view is added.
     */
    public void showPopupWindow(Context context) {
        if (!ControlConstant.isShown) {
            mContext = context;
            // The window manager is looked up on every show from the context passed in;
            // hidePopupWindow reuses the same instance.
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            mView = setUpView();
            if (mView == null) {
                return;
            }

            // A system overlay with FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE lets touches and
            // focus pass through to whatever is underneath, so the animation plays over other apps
            // without blocking them. FLAG_KEEP_SCREEN_ON keeps the display awake while the view is
            // attached. The LAYOUT_IN_SCREEN, LAYOUT_NO_LIMITS and FULLSCREEN flags let the view
            // cover the whole screen.
            LayoutParams mParams = new LayoutParams();
            mParams.type = LayoutParams.TYPE_SYSTEM_OVERLAY;
            mParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING | LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN;
            // A translucent pixel format keeps the transparent parts of the layout see-through.
            mParams.format = PixelFormat.TRANSLUCENT;
            mParams.width = LayoutParams.MATCH_PARENT;
            mParams.height = LayoutParams.MATCH_PARENT;
            mParams.gravity = Gravity.CENTER;

            // mView is non-null here; an animal type that matches no case in setUpView returned above.
            mWindowManager.addView(mView, mParams);
            // The flag is set only after addView returns. If addView throws, the flag stays false
            // and a later call can try again.
            ControlConstant.isShown = true;
        }
    }

    /**
     * 隐藏弹出框
     *
     */
    public void hidePopupWindow() {

        // If this instance was never shown, mWindowManager is still null and the call throws. The
        // exception is swallowed, and ControlConstant.isShown and mView keep their values because
        // those lines come after removeView.
        try {
            mWindowManager.removeView(mView);
            ControlConstant.isShown = false;
            mView = null;
        } catch (Exception e) {
        }
    }

    /**
     * 初始化界面控件
     */
    private View setUpView() {
        // Stays null when currentAnimalType matches no case, and showPopupWindow then returns
        // without adding a window.
        View view = null;
        // currentAnimalType must not be null, because a switch on a null String throws
        // NullPointerException instead of reaching default.
        switch (ScreenConfigSetting.currentAnimalType) {
            case "CAT":
                // Each layout must contain a view with id animal_content of the matching animation
                // class. findViewById casts to the assigned type, so a different class there
                // throws ClassCastException.
                view = LayoutInflater.from(mContext).inflate(R.layout.show_animal_layout, null);
                CatAnimation catanime = view.findViewById(R.id.animal_content);
                // Every case passes the same ScreenConfigSetting.cacheAnimalEntityList. Nothing
                // here checks that its frames belong to the chosen animal.
                catanime.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                // Both callbacks are empty, so nothing reacts when the frames start or stop. The
                // overlay stays attached until hidePopupWindow removes it.
                catanime.setOnFrameFinisedListener(new CatAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {

                    }

                });
                catanime.setGapTime(60);//设置帧间隔时间
                // The frame list, listener and gap are all set before start, so the animation
                // begins with them in place.
                catanime.start();
                break;
            // The remaining cases follow the cat pattern with their own layout and animation
            // class. Only the layout, class and gap time differ between them.
            case "TUZI":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_tuzi_layout, null);
                TuZiAnimation tuziAnimation = view.findViewById(R.id.animal_content);
                tuziAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                tuziAnimation.setOnFrameFinisedListener(new TuZiAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                tuziAnimation.setGapTime(60);//设置帧间隔时间
                tuziAnimation.start();
                break;
            case "GECKO":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_bihu_layout, null);
                BiHuAnimation biHuAnimation = view.findViewById(R.id.animal_content);
                biHuAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                biHuAnimation.setOnFrameFinisedListener(new BiHuAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                biHuAnimation.setGapTime(60);//设置帧间隔时间
                biHuAnimation.start();
                break;
            case "BUTTERFLY":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_hudie_layout, null);
                HuDieAnimation huDieAnimation = view.findViewById(R.id.animal_content);
                huDieAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                huDieAnimation.setOnFrameFinisedListener(new HuDieAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                huDieAnimation.setGapTime(60);//设置帧间隔时间
                huDieAnimation.start();
                break;
            case "DOG":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_dog_layout, null);
                DogAnimation dogAnimation = view.findViewById(R.id.animal_content);
                dogAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                dogAnimation.setOnFrameFinisedListener(new DogAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                // Both dog types use a gap of 39 instead of the 60 used elsewhere, so their frames
                // advance faster.
                dogAnimation.setGapTime(39);//设置帧间隔时间
                dogAnimation.start();
                break;
            case "DOGGIE":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_doggie_layout, null);
                DoggieAnimation doggieAnimation = view.findViewById(R.id.animal_content);
                doggieAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                doggieAnimation.setOnFrameFinisedListener(new DoggieAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                doggieAnimation.setGapTime(39);//设置帧间隔时间
                doggieAnimation.start();
                break;
            case "KONGLONG":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_konglong_layout, null);
                KongLongAnimation konglongAnimation = view.findViewById(R.id.animal_content);
                konglongAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                konglongAnimation.setOnFrameFinisedListener(new KongLongAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                konglongAnimation.setGapTime(60);//设置帧间隔时间
                konglongAnimation.start();
                break;
            case "QINGWA":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_qingwa_layout, null);
                QingWaAnimation qingwaAnimation = view.findViewById(R.id.animal_content);
                qingwaAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                qingwaAnimation.setOnFrameFinisedListener(new QingWaAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                qingwaAnimation.setGapTime(60);//设置帧间隔时间
                qingwaAnimation.start();
                break;
            case "XIYI":
                view = LayoutInflater.from(mContext).inflate(R.layout.show_xiyi_layout, null);
                XiYiAnimation xiyiAnimation = view.findViewById(R.id.animal_content);
                xiyiAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheAnimalEntityList);
                xiyiAnimation.setOnFrameFinisedListener(new XiYiAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                xiyiAnimation.setGapTime(60);//设置帧间隔时间
                xiyiAnimation.start();
                break;
            // An unknown type leaves view null, so nothing is shown.
            default:
                break;

        }
        return view;
    }

}
