/*
 * Hosts one prank screen effect chosen by the "TYPE" intent extra. onCreate binds the views,
 * registers a receiver for screen-recording requests, starts the effects service, sets shared
 * flags, then puts the matching fragment into the content frame and sets the page title. The
 * screen-capture permission result comes back through onActivityResult, which hands the granted
 * projection to the recorder singleton; other results go to the share SDK. Greeting sharing opens
 * a share board whose click listener reads the URL and name saved just before by
 * sharedFriendGreet, and umShareListener records any successful share.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.custormview.SharedButton;
import com.dorladex.zenggu.fragment.CrackScreenFragment;
import com.dorladex.zenggu.fragment.netsetting.AnimalFragment;
import com.dorladex.zenggu.fragment.netsetting.DanMuFragment;
import com.dorladex.zenggu.fragment.netsetting.FireFragment;
import com.dorladex.zenggu.fragment.netsetting.HighCrackFragment;
import com.dorladex.zenggu.fragment.netsetting.KongbuFragment;
import com.dorladex.zenggu.fragment.netsetting.LightFragment;
import com.dorladex.zenggu.fragment.netsetting.NewYearFragment;
import com.dorladex.zenggu.fragment.netsetting.RainFragment;
import com.dorladex.zenggu.fragment.netsetting.SystemErrorFragment;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SharedUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;
import com.dorladex.zenggu.utils.screenrecord.ScreenRecordUtils;

public class ActionContentActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.action_frame_content)
    FrameLayout action_frame_content;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.shared_app_btn)
    SharedButton shared_app_btn;

    /**
     * Effect key from the launch intent; a key that matches no case leaves the frame empty and the
     * title at its layout text.
     */
    private String TYPE = "";

    /**
     * Each switch case assigns fm and transaction afresh, so they only hold the last transaction
     * begun in onCreate.
     */
    FragmentManager fm;
    FragmentTransaction transaction;

    /**
     * Only the fragment matching TYPE is created; the others stay null for the activity's life.
     */
    CrackScreenFragment crackScreenFragment;//屏幕碎裂

    RainFragment rainFragment;//雨雪动效

    KongbuFragment kongBuFragment;//恐怖屏幕

    LightFragment lightFragment;//电击页面

    FireFragment fireFragment;//火焰特效

    SystemErrorFragment systemErrorFragment;//系列恶搞

    AnimalFragment animalScreenFragment;//动物跳跃

    DanMuFragment danMuFragment;//桌面弹幕

    HighCrackFragment highCrackScreenFragment;//碎屏

    NewYearFragment newYearFragment;//新年大礼


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_content);
        ButterKnife.bind(this);
        // Registered on every create and unregistered in onDestroy, so recording requests are
        // handled while the activity exists.
        registerBoradcastReceiver();
        // Started whatever TYPE is, since the service is what sends the effect broadcasts.
        startService(new Intent(this, com.dorladex.zenggu.service.CoreServices.class));//接收效果广播的服务
        TYPE = getIntent().getStringExtra("TYPE");
        Log.e("TYPE", TYPE);
        // These global flags are reset on every launch regardless of which effect is chosen.
        ScreenConfigSetting.countersignIsShow = false;
        ConfigSetting.ZBOREFFECT = "EFFECT";//设置当前标记动效使用
        // The cases differ only in title text and fragment class; for example "RAIN" sets the rain
        // title and replaces the frame's content with a new RainFragment, and replace removes any
        // fragment already in the frame.
        switch (TYPE) {
            case "CRACKSCREEN"://屏幕碎裂
                title_name.setText("碎屏效果");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                crackScreenFragment = new CrackScreenFragment();
                transaction.replace(R.id.action_frame_content, crackScreenFragment);
                transaction.commit();

                break;
            case "RAIN"://雨雪动效
                title_name.setText("雨雪动效");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                rainFragment = new RainFragment();
                transaction.replace(R.id.action_frame_content, rainFragment);
                transaction.commit();

                break;
            case "KONGBU"://恐怖屏幕
                title_name.setText("恐怖屏幕");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                kongBuFragment = new KongbuFragment();
                transaction.replace(R.id.action_frame_content, kongBuFragment);
                transaction.commit();

                break;
            case "LIGHT"://电击屏幕
                title_name.setText("电击屏幕");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                lightFragment = new LightFragment();
                transaction.replace(R.id.action_frame_content, lightFragment);
                transaction.commit();

                break;

            case "FIRE"://火焰特效
                title_name.setText("火焰屏幕");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                fireFragment = new FireFragment();
                transaction.replace(R.id.action_frame_content, fireFragment);
                transaction.commit();

                break;
            case "SYSTEM"://系列恶搞
                title_name.setText("系统升级");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                systemErrorFragment = new SystemErrorFragment();
                transaction.replace(R.id.action_frame_content, systemErrorFragment);
                transaction.commit();

                break;
            case "ANIMAL"://动物跳跃
                title_name.setText("桌面动物");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                animalScreenFragment = new AnimalFragment();
                transaction.replace(R.id.action_frame_content, animalScreenFragment);
                transaction.commit();

                break;
            case "DANMU"://桌面弹幕
                title_name.setText("桌面弹幕");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                danMuFragment = new DanMuFragment();
                transaction.replace(R.id.action_frame_content, danMuFragment);
                transaction.commit();

                break;
            case "HIGHSCREEN"://高级碎屏
                title_name.setText("高级碎屏");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                highCrackScreenFragment = new HighCrackFragment();
                transaction.replace(R.id.action_frame_content, highCrackScreenFragment);
                transaction.commit();

                break;
            case "NEWYEAR"://新年送福
                title_name.setText("新年祝福");
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                newYearFragment = new NewYearFragment();
                transaction.replace(R.id.action_frame_content, newYearFragment);
                transaction.commit();

                break;
        }

        //分享的工具类
        shared_app_btn.setData(ActionContentActivity.this, SharedUtils.getShareBoardlistener(ActionContentActivity.this, umShareListener), 1);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the recorder's request code are handled here: a grant turns the
        // returned data into a MediaProjection stored on the singleton, a refusal shows a toast,
        // and each sets isScreenRecording to match.
        if (requestCode == ScreenRecordUtils.REQUEST_CODE && resultCode == RESULT_OK) {
            //申请屏幕录制的权限
            MediaProjection mProjection = ScreenRecordUtils.getIstance().getProjectionManager().getMediaProjection(resultCode, data);
            // The projection must be stored before the flag is raised, since the flag tells other
            // code that recording can start.
            ScreenRecordUtils.getIstance().setMediaProject(mProjection);
            ScreenConfigSetting.isScreenRecording = true;
        } else if (requestCode == ScreenRecordUtils.REQUEST_CODE && resultCode != RESULT_OK) {
            //申请屏幕录制的权限
            MyToast.showToast("你拒绝了请求，无法录屏咯");
            ScreenConfigSetting.isScreenRecording = false;
        } else {
            // Every other request code is passed to the share SDK so its platform login and share
            // flows can finish.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Written by sharedFriendGreet and read by shareBoardlistener when a platform is tapped, so
     * they must be set before the board opens.
     */
    private String sendGreetUrl = "";
    private String sharedName = "";

    //分享好友祝福
    public void sharedFriendGreet(String sendGreetUrl, String sharedName) {
        // Saved to fields because the board's click arrives later on a separate listener that has
        // no access to these arguments.
        this.sendGreetUrl = sendGreetUrl;
        this.sharedName = sharedName;
        // The board offers four platforms, QQ, QZone, WeChat and WeChat Moments; the one tapped is
        // passed to shareBoardlistener.
        new ShareAction(this)
                .setDisplayList(com.umeng.socialize.bean.SHARE_MEDIA.QQ, com.umeng.socialize.bean.SHARE_MEDIA.QZONE, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(shareBoardlistener).open();
    }


    /**
     * Builds a web card from the saved URL and name, with a fixed thumbnail and description, and
     * shares it to the tapped platform.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            UMImage image = new UMImage(ActionContentActivity.this, "http://images.example/screen/img_card.png");
            UMWeb web = new UMWeb(sendGreetUrl);
            // The recipient's name leads the title, so an empty sharedName gives a title starting
            // with a comma.
            web.setTitle(sharedName + "，这是我专门为你定制的新年特效贺卡!");
            web.setThumb(image);
            web.setDescription("里面装满了我的心意，快收下它吧！");
            // The result of this share goes to umShareListener, the same listener used for app
            // sharing.
            new ShareAction(ActionContentActivity.this)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }
    };


    /**
     * 分享返回的回调
     */
    UMShareListener umShareListener = new UMShareListener() {
        // Start, error and cancel are ignored; only a successful share changes any state.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Log.e("分享成功", platform + "平台");
            MyToast.showToast("分享成功");
            // Success is saved under "isShared" and copied to the in-memory flag so the stored and
            // live values agree.
            SharedPrefenceUtils.saveData("isShared", true);
            ScreenConfigSetting.isShared = true;
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        }
    };


    @OnClick({R.id.back})
    public void onClick(View view) {

        // Only back is bound to this handler; it closes the loading dialog first so the dialog
        // does not outlive the finished activity.
        switch (view.getId()) {
            case R.id.back:
                DialogUtils.getIstance().closeLoadingDialog();
                finish();
                break;
        }
    }


    /**
     * The filter holds one action, and onDestroy unregisters the receiver registered here.
     */
    public void registerBoradcastReceiver() {
        android.content.IntentFilter myIntentFilter = new android.content.IntentFilter();
        myIntentFilter.addAction(ControlConstant.SEND_REQUEST_SCREEN);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private android.content.BroadcastReceiver mBroadcastReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored, keeping the receiver to the screen-recording request.
            if (action.equals(ControlConstant.SEND_REQUEST_SCREEN)) {
                //发送录屏请求
                sendRequset();
            }
        }
    };

    /**
     * Asks the user for screen-capture permission; the answer arrives in onActivityResult under
     * the recorder's request code.
     */
    public void sendRequset() {
        try {
            // An exception here is discarded, so a failed request leaves isScreenRecording
            // unchanged.
            ScreenRecordUtils.getIstance().RequestScreenRecord(ActionContentActivity.this);//发送屏幕录制权限请求
        } catch (Exception e) {
        }
    }


    //分享app的时候的弹框
    public void sharedApp() {
        // When the dialog reports a friend share, the share button opens its own share flow.
        SpDialogUtils.getIstance().showSharedAPPDialog(ActionContentActivity.this, new sharedListenser() {
            @Override
            public void friendShare() {
                shared_app_btn.showShared();
            }
        });
    }


    @Override
    protected void onStop() {
        // All closes share one try block: an exception skips the closes after it, but super.onStop
        // still runs.
        try {
            DialogUtils.getIstance().closeLoadingDialog();
            SpDialogUtils.getIstance().closeSharedAPPDialog();
            SpDialogUtils.getIstance().closescoreMarketDialog();
            SpDialogUtils.getIstance().closePermissionImgDialog();
            SpDialogUtils.getIstance().closePermissDialog();
        } catch (Exception e) {

        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Clearing homePageCurrentId here means no home page item stays marked once this
            // screen is gone.
            ScreenConfigSetting.homePageCurrentId = "";
            DialogUtils.getIstance().closeLoadingDialog();//关闭loading
            SpDialogUtils.getIstance().closeSharedAPPDialog();
            SpDialogUtils.getIstance().closescoreMarketDialog();
            // Pairs with the registration in onCreate; being last in the try, it is skipped if an
            // earlier close throws.
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {

        }
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session start and end are paired with onResume and onPause so time on this
        // screen is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
