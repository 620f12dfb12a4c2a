/*
 * Launch screen that records the screen size, runs auto login, loads saved settings into global
 * flags, then requests a splash ad and moves on to MainActivity. go() is reached from a 2000 ms
 * handler fallback, from the ad SDK's error or timeout callbacks, or when a shown ad is skipped or
 * runs out. mHasLoaded keeps the fallback and the SDK's error and timeout callbacks from calling
 * go() more than once between them. Coming back after onStop goes straight to go(), and so does
 * any exception during setup.
 */
package com.dorladex.zenggu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.caltenex.broken.media.AppState;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.AutoLoginUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;
import com.dorladex.zenggu.utils.WeakHandler;

public class LaunchActivity extends Activity implements WeakHandler.IHandler {
    /**
     * Used both as the fallback delay for the handler and as the timeout passed to the ad request,
     * in milliseconds.
     */
    private static final int AD_TIME_OUT = 2000;
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Delivers the delayed messages back to this activity's handleMsg.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private static final int MSG_GO_MAIN = 1;
    /**
     * 开屏广告是否已经加载过
     */
    private boolean mHasLoaded;
    /**
     * 切到后台后再回到前台时直接进入主页
     */
    private boolean mForceGoMain;
    @BindView(R.id.splash_container)
    ViewGroup splash_container;
    @BindView(R.id.copyright)
    TextView copyright;

    private TTAdNative mTTAdNative;
    private boolean canJump = false;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Intent intent = new Intent();
                intent.setClass(LaunchActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        try {
            getWindowPx();
            AutoLoginUtils.getInstace().autoLogin();
            setConfig();
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // The fallback is armed before the ad request, so a request that never calls back
            // still leads on to MainActivity after AD_TIME_OUT.
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
            loadSplashAd();
        } catch (Exception e) {
            // If any setup step throws, the screen still leaves by way of go().
            go();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * By default shake and sound are on and keep-fire is off. Shake and keep-fire are only ever
     * switched on here, so a stored false leaves those flags at their current value. Sound is set
     * both ways and mirrored into AppState.
     */
    public void setConfig() {
        if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.MSG_SHAKE, true)) {
            ConfigSetting.isOpenShake = true;
        }
        if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.EFFECT_SOUND, true)) {
            ConfigSetting.isOpenSound = true;
            AppState.soundEnabled = true;
        } else {
            ConfigSetting.isOpenSound = false;
            AppState.soundEnabled = false;
        }
        if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.KEEP_FIRE, false)) {
            ConfigSetting.isKeepFire = true;
            AppState.keepFire = true;
        }
    }

    public void getWindowPx() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Log.e("宽高", width + "--" + height);
        ConfigSetting.SCREENWIDTH = width;
        ConfigSetting.SCREENHEIGHT = height;
        AppState.screenWidth = width;
        AppState.screenHeight = height;
        // Example: on a 1080 by 1920 screen where dip2px(40) is 120, one_photo_width is 960 and
        // one_photo_height is 1080*9/16 = 607 after integer division. Where dip2px(60) is 180,
        // three_photo_width is (1080-180)/3 = 300.
        RuntimeVariableUtils.getInstace().one_photo_width = ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(40);
        RuntimeVariableUtils.getInstace().one_photo_height = width * 9 / 16;
        RuntimeVariableUtils.getInstace().three_photo_width = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(60)) / 3;

    }

    @Override
    public void onResume() {
        super.onResume();
        // mForceGoMain is set in onStop, so returning to the front after leaving skips the ad.
        // Pending handler messages are dropped first, so the fallback cannot call go() again.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            go();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void goNext() {
        go();
    }

    public void go() {
        copyright.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setClass(LaunchActivity.this, MainActivity.class);

                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        }, 1500);
    }

    @Override
    public void handleMsg(Message msg) {
        // Only MSG_GO_MAIN is acted on; any other message is ignored.
        if (msg.what == MSG_GO_MAIN) {
            if (!mHasLoaded) {
                //开屏广告加载超时但SDK没有及时回调时，直接进入主页
                mHasLoaded = true;
                go();
            }
        }
    }


    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求开屏广告，对回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d("LauncherActivity", message);
                // Whichever of the fallback, onError and onTimeout comes first sets mHasLoaded and
                // calls go(); the later ones return here.
                if (mHasLoaded) {
                    return;
                }
                mHasLoaded = true;
                go();
            }

            @Override
            @MainThread
            public void onTimeout() {
                if (mHasLoaded) {
                    return;
                }
                mHasLoaded = true;
                go();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("LauncherActivity", "开屏广告请求成功");
                // A loaded ad cancels the pending fallback, so leaving the screen now depends on
                // the ad being skipped or its time running out.
                mHasLoaded = true;
                mHandler.removeCallbacksAndMessages(null);
                if (ad != null) {
                    View view = ad.getSplashView();
                    // Clears any earlier content so that only the ad view is shown.
                    splash_container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splash_container.addView(view);
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d("LauncherActivity", "onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d("LauncherActivity", "onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d("LauncherActivity", "onAdSkip");
                            go();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d("LauncherActivity", "onAdTimeOver");
                            go();
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
}
