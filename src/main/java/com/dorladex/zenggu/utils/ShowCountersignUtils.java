/*
 * Shows a full-screen greeting overlay: an animation with sound, plus a text addressed to a friend
 * name and signed with a sender name, all taken from ScreenConfigSetting. showPopupWindow builds
 * the view through setUpView, adds it as a non-touchable translucent window, records the outcome
 * in ScreenConfigSetting.countersignIsShow and empties the clipboard. hidePopupWindow removes the
 * view and clears ControlConstant.isShown. getZhuFuYu supplies a random greeting from a fixed list
 * when none has been set. The show method has no already-shown check, so each call adds a new
 * window and hidePopupWindow removes only the one held in mView.
 */
package com.dorladex.zenggu.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.newyear.NewYearAnimation;
import com.dorladex.zenggu.interfaces.ShowNewYearNameListener;
import com.dorladex.zenggu.service.ControlConstant;

import java.util.Random;

public class ShowCountersignUtils {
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
    private int MID_VALUE = 0x32;
    /**
     * The Runnable posted in setUpView reads this field when it runs, not when it is posted. If
     * setUpView runs again within the delay, the pending Runnable reveals the newer view's hint.
     */
    TextView tips_yao;

    private float mHue;
    private final int UPDATE_COLOR=0x123456;
    public void showPopupWindow(Context context) {

        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView();
        LayoutParams mParams = new LayoutParams();
        // The window type is chosen by SDK level: API 24 and above get a system alert window,
        // lower levels a toast window.
        if (Build.VERSION.SDK_INT >= 24) {
            mParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            mParams.type = LayoutParams.TYPE_TOAST;
        }
        // These flags let touches and focus pass through the full-screen layer to what lies below,
        // so the greeting can be seen but not touched. Unlike the animal overlay, this window does
        // not keep the screen on or extend beyond the screen bounds.
        mParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.width = LayoutParams.MATCH_PARENT;
        mParams.height = LayoutParams.MATCH_PARENT;
        mParams.gravity = Gravity.CENTER;
        // countersignIsShow records whether a view was added. The clipboard is replaced with an
        // empty string only in that case.
        if (mView != null) {
            mWindowManager.addView(mView, mParams);

            ScreenConfigSetting.countersignIsShow = true;
            ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText("");
        } else {
            ScreenConfigSetting.countersignIsShow = false;
        }
    }

    /**
     * 隐藏弹出框
     *
     */
    public void hidePopupWindow() {

        // Clears the shared ControlConstant.isShown flag; ScreenConfigSetting.countersignIsShow is
        // left unchanged. If this instance was never shown, mWindowManager is null and the
        // resulting exception is swallowed.
        try {
            mWindowManager.removeView(mView);
            ControlConstant.isShown = false;
            mView = null;
        } catch (Exception e) {
        }
    }

    /**
     * Ten fixed greetings; getZhuFuYu picks one of them by index.
     */
    private String[] zhuFuYu = {"狗年好运长似龙，家庭和睦多兴隆", "狗年到来如意绕，欢声笑语风中飘", "旺狗贺岁，欢乐祥瑞", "新春到来喜事多，合家团圆幸福多", "欢欢喜喜迎新年，万事如意平安年", "天天好运道，日日福星照", "旺狗汪，狗年旺，喜迎新春祝兴旺", "幸福团圆到家门，新年快乐！", "愿你狗年甜如蜜，万事如意都顺利。", "新春福禄寿喜全报到，吉祥如意常围绕。"};

    /**
     * 获取一个新年祝福语句
     * @return string
     */
    public String getZhuFuYu() {
        String retundstring = "";
        try {
            // nextInt(10) returns 0 to 9, and with ten entries every value is a valid index; for
            // example, 7 picks the eighth greeting. If the array held fewer than ten entries, an
            // index past its end would fall back to the first entry, as would any exception.
            int index = new Random().nextInt(10);
            if (index <= zhuFuYu.length - 1) {
                retundstring = zhuFuYu[index];
            } else {
                retundstring = zhuFuYu[0];
            }

        } catch (Exception e) {
            retundstring = zhuFuYu[0];

        }
        return retundstring;
    }

    /**
     * 初始化界面控件
     */
    private View setUpView() {
        View view = null;
        // The layout is inflated without a parent, so its size comes from the window LayoutParams
        // set in showPopupWindow.
        view = LayoutInflater.from(mContext).inflate(R.layout.show_newyear_layout, null);
        NewYearAnimation newYearAnimation = view.findViewById(R.id.animal_content);
        TextView fallContentText = view.findViewById(R.id.fall_content_text);
        TextView sendName = view.findViewById(R.id.send_name);
        tips_yao = view.findViewById(R.id.tips_yao);

        // Twenty seconds (20 * 1000 ms) after setUpView runs, tips_yao is made visible. The delay
        // counts from setup, not from the end of the animation.
        tips_yao.postDelayed(new Runnable() {
            @Override
            public void run() {
                tips_yao.setVisibility(View.VISIBLE);
            }
        }, 20 * 1000);
        // An empty CURRENTZHUFUYU means no greeting was chosen, so a random one is used.
        // CURRENTZHUFUYU must not be null, because equals is called on it.
        String zhufuString = ScreenConfigSetting.CURRENTZHUFUYU.equals("") ? getZhuFuYu() : ScreenConfigSetting.CURRENTZHUFUYU;
        // The friend name follows the leading character, then a newline and three tabs, so the
        // greeting sits indented on its own line below the name.
        fallContentText.setText("祝" + ScreenConfigSetting.currentCountersignFriendName + ":\n\t\t\t" + zhufuString);
        sendName.setText(ScreenConfigSetting.currentCountersignMyName);
        // The types differ only in their sound. WANGGOU, gnjx, duinian, caishendao and gongxifc
        // use newyear3; kmh, cnname and happyname use newyeara1; gndjyhname uses newyear2. A null
        // type throws NullPointerException here.
        switch (ScreenConfigSetting.currentCountersignType) {
            case "WANGGOU":
                newYearAnimation.setSoundId(R.raw.newyear3);
                // Every type uses the same ScreenConfigSetting.cacheNewTearEntityList as its frame
                // source.
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                // The callback is empty; the names already appear through the text views set
                // above.
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {
                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                // A gap of 20 is a third of the 60 used by most animal overlays, so frames advance
                // faster here.
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "kmh":
                newYearAnimation.setSoundId(R.raw.newyeara1);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {
                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "gnjx":
                newYearAnimation.setSoundId(R.raw.newyear3);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {
                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "gndjyhname":
                newYearAnimation.setSoundId(R.raw.newyear2);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "duinian":
                newYearAnimation.setSoundId(R.raw.newyear3);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "caishendao":
                newYearAnimation.setSoundId(R.raw.newyear3);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "gongxifc":
                newYearAnimation.setSoundId(R.raw.newyear3);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "cnname":
                newYearAnimation.setSoundId(R.raw.newyeara1);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            case "happyname":
                newYearAnimation.setSoundId(R.raw.newyeara1);
                newYearAnimation.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                newYearAnimation.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                newYearAnimation.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
                newYearAnimation.setGapTime(20);//设置帧间隔时间
                newYearAnimation.start();
                break;
            // An unknown type still returns the inflated view, so showPopupWindow adds the text
            // and names but the animation is never started.
            default:
                break;

        }
        return view;
    }

}
