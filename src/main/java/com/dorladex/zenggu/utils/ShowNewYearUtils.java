/*
 * Shows a full-screen, translucent, non-touchable overlay window carrying a random New Year
 * blessing and a frame animation chosen by ScreenConfigSetting.currentNewYearType. showPopupWindow
 * stores the context, obtains the WindowManager, builds the view through setUpView and adds it.
 * hidePopupWindow removes that same view. setUpView reads mContext, so the context must be stored
 * before it runs. This helper keeps its own isShown field rather than the ControlConstant flag
 * that the other overlay helpers share.
 */
package com.dorladex.zenggu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.newyear.NewYearAnimation;
import com.dorladex.zenggu.interfaces.ShowNewYearNameListener;
import com.dorladex.zenggu.service.ControlConstant;

import java.util.Random;

public class ShowNewYearUtils {

    /**
     * The view currently handed to the WindowManager; hidePopupWindow removes exactly this
     * reference and then nulls it.
     */
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    /**
     * Only ever assigned false in this class, in hidePopupWindow after a successful removal.
     */
    public Boolean isShown = false;
    private float mHue;
    private float mSaturation = 1.0f;
    private float mLum = 1.0f;
    private int MID_VALUE = 50;
    ImageView imageView;
    private final int UPDATE_COLOR = 1193046;
    /**
     * Ten phrases; getZhuFuYu draws indexes 0 to 9, so if this array shrinks, a drawn index past
     * its end throws and the method falls back to the first phrase.
     */
    private String[] zhuFuYu = {"狗年好运长似龙，家庭和睦多兴隆",
            "狗年到来如意绕，欢声笑语风中飘",
            "旺狗贺岁，欢乐祥瑞",
            "新春到来喜事多，合家团圆幸福多",
            "欢欢喜喜迎新年，万事如意平安年",
            "天天好运道，日日福星照",
            "旺狗汪，狗年旺，喜迎新春祝兴旺",
            "幸福团圆到家门，新年快乐！",
            "愿你狗年甜如蜜，万事如意都顺利。",
            "新春福禄寿喜全报到，吉祥如意常围绕。"
    };

    /**
     * Picks one phrase uniformly at random with a fresh Random on each call; for example, a draw
     * of 3 returns the fourth phrase. If anything throws, the first phrase is returned instead, so
     * the result is never the empty initial value.
     */
    public String getZhuFuYu() {
        String s = "";
        try {
            Random random = new Random();
            // nextInt(10) yields 0 to 9 inclusive, which matches the ten entries of zhuFuYu.
            int randomIndex = random.nextInt(10);
            if (randomIndex <= 9) {
                s = zhuFuYu[randomIndex];
            } else {
                s = zhuFuYu[0];
            }
        } catch (Exception e) {
            // Reached when indexing fails, for example if the array holds fewer entries than the
            // drawn index.
            s = zhuFuYu[0];
        }
        return s;
    }

    /**
     * Each call inflates a fresh view and overwrites mView, so only the most recently added view
     * can later be removed by hidePopupWindow.
     */
    public void showPopupWindow(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // setUpView inflates with mContext, so the assignment above must come first.
        mView = setUpView();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //类型
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        //设置flag
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //如果设置了WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,弹出的View收不到Back键的事件
        //不设置这个弹出框的透明遮罩显示为黑色
        params.format = PixelFormat.TRANSLUCENT;
        // Together with the translucent format, the MATCH_PARENT size makes the overlay cover the
        // whole screen while transparent pixels show what lies underneath.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        if (!(mView == null)) {
            // Nothing here catches an exception from addView, such as a refused overlay window
            // type, so it propagates to the caller and mView stays set.
            mWindowManager.addView(mView, params);
        }
    }


    /**
     * This helper's own isShown field is cleared only after removeView succeeds. Any exception is
     * swallowed and leaves the flag unchanged, for example when the view was never added or
     * mWindowManager is still null because showPopupWindow never ran.
     */
    public void hidePopupWindow() {
        // 移除View
        try {
            mWindowManager.removeView(mView);
            isShown = false;
            mView = null;
        } catch (Exception e) {
        }

    }

    /**
     * Inflates the layout with no parent, so the root's own layout params are ignored and the
     * window params set in showPopupWindow decide its size. It then fills in the blessing and
     * sender texts and configures the animation for the current type. A type matching no case
     * still gets its texts, but no animation is configured or started.
     */
    @SuppressLint("NewApi")
    private View setUpView() {
        LayoutInflater inflater = LayoutInflater
                .from(mContext);
        View view = inflater.inflate(
                R.layout.show_newyear_layout, null);
        // The cast assumes the animal_content view in this layout is a NewYearAnimation; any other
        // view type throws ClassCastException.
        NewYearAnimation animalContent = (NewYearAnimation) view.findViewById(R.id.animal_content);
        TextView textView = view.findViewById(R.id.fall_content_text);
        String string = getZhuFuYu();
        // The shown text is a fixed prefix followed by a phrase from getZhuFuYu, for example "祝您"
        // plus the third phrase.
        textView.setText("祝您"+string);
        TextView sendname = view.findViewById(R.id.send_name);
        sendname.setText("碎屏君");
        // A Java switch on a String throws NullPointerException when the value is null, which
        // would abort showPopupWindow before addView.
        switch (ScreenConfigSetting.currentNewYearType) {
            // Each case runs the same sequence: sound, frame list, no-op listeners, a gap of 20,
            // then start. Only the sound differs: kmh, happyname and cnname use newyeara1,
            // gndjyhname uses newyear2, and the rest use newyear3.
            case "kmh":
                animalContent.setSoundId(R.raw.newyeara1);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                // Both listeners are empty, so blessing and frame start or stop callbacks have no
                // effect from here.
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                // start() is called only after the sound, frames, listeners and gap time have all
                // been set.
                animalContent.setGapTime(20);
                animalContent.start();
                break;
            // This case is configured identically to kmh.
            case "happyname":
                animalContent.setSoundId(R.raw.newyeara1);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            case "cnname":
                animalContent.setSoundId(R.raw.newyeara1);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            // From this case onward the sound switches to newyear3, except for gndjyhname.
            case "duinian":
                animalContent.setSoundId(R.raw.newyear3);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            case "caishendao":
                animalContent.setSoundId(R.raw.newyear3);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            case "gongxifc":
                animalContent.setSoundId(R.raw.newyear3);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            // gndjyhname is the only type that plays newyear2.
            case "gndjyhname":
                animalContent.setSoundId(R.raw.newyear2);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            case "gnjx":
                animalContent.setSoundId(R.raw.newyear3);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            // Matching is case-sensitive, so this type must arrive in upper case exactly as
            // written.
            case "WANGGOU":
                animalContent.setSoundId(R.raw.newyear3);
                animalContent.setmBitmapResourcePath(ScreenConfigSetting.cacheNewTearEntityList);
                animalContent.setShowNameListener(new ShowNewYearNameListener() {
                    @Override
                    public void showBlessings() {

                    }
                });
                animalContent.setOnFrameFinisedListener(new NewYearAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

                animalContent.setGapTime(20);
                animalContent.start();
                break;
            // Unknown types fall through here with the animation view left unconfigured.
            default:
                break;
        }
        // inflate returns the root view rather than null, so showPopupWindow's null check always
        // passes for views built here.
        return view;
    }
}
