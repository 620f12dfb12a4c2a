/*
 * Settings screen: shows the app version, three switches (vibration, sound effects, keep screen
 * on) and entries for password reset, feedback, sharing, about, update check and logout. initView
 * loads each switch from SharedPreferences into the ConfigSetting and AppState flags, then
 * attaches listeners that write every later toggle back to both memory and preferences. OnClick
 * dispatches all taps by view id, either to other activities or to DialogUtils dialogs whose
 * callbacks are the listener fields further down. onStop closes the share and logout dialogs, and
 * onActivityResult forwards results to the share SDK.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.caltenex.broken.media.AppState;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.ExitLoginListener;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;
import com.dorladex.zenggu.interfaces.UpdateAppListener;
import com.dorladex.zenggu.interfaces.UpdateUiListener;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

/**
 * 设置页面
 */

public class AppSettingActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call and after the
     * bindings are cleared.
     */
    @BindView(R.id.reset_pwd)
    RelativeLayout reset_pwd;                //重置密码
    @BindView(R.id.app_version)
    TextView app_version;                    //app版本
    @BindView(R.id.fire_keep)
    SwitchButton fire_keep;                  //常亮开关
    @BindView(R.id.msg_zhendong)
    SwitchButton msg_zhendong;               //震动开关
    @BindView(R.id.effect_sound)
    SwitchButton effect_sound;               //音效

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which looks the views up in it; initView runs after
        // bind because it uses the bound fields.
        setContentView(R.layout.activity_app_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        try {
            // If the version name cannot be read, the exception is ignored and the text stays as
            // the layout left it.
            app_version.setText("V" + PublicFunction.getVersionName(this));
        } catch (Exception e) {

        }
        //首先进行基本的界面显示
        if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.MSG_SHAKE, true)) {
            // Vibration and sound default to on when no value is stored, and keep-screen-on
            // defaults to off. A stored false leaves the switch unchecked and the in-memory flag
            // untouched, so that flag keeps whatever value it already had.
            msg_zhendong.setChecked(true);
            ConfigSetting.isOpenShake = true;
        }
        // AppState.soundEnabled is not set on this path; only the effect_sound listener below
        // writes it.
        if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.EFFECT_SOUND, true)) {
            ConfigSetting.isOpenSound = true;
            effect_sound.setChecked(true);
        }
        if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.KEEP_FIRE, false)) {
            ConfigSetting.isKeepFire = true;
            AppState.keepFire = true;
            // setChecked runs before any listener is attached below, so restoring the saved state
            // neither fires the listeners nor rewrites preferences.
            fire_keep.setChecked(true);
        }
        //震动开关监听
        msg_zhendong.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each listener sets the memory flag and the stored value together, so the next
                // visit to this screen restores the same state; for example, switching vibration
                // off sets isOpenShake to false and stores MSG_SHAKE as false.
                if (isChecked) {
                    //打开震动
                    ConfigSetting.isOpenShake = true;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.MSG_SHAKE, true);
                } else {
                    //关闭震动
                    ConfigSetting.isOpenShake = false;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.MSG_SHAKE, false);
                }
            }
        });
        //音效开关监听
        effect_sound.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Sound keeps two in-memory flags, ConfigSetting.isOpenSound and
                // AppState.soundEnabled, in step with the stored value.
                if (isChecked) {
                    //打开声音
                    ConfigSetting.isOpenSound = true;
                    AppState.soundEnabled = true;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.EFFECT_SOUND, true);
                } else {
                    //关闭声音
                    ConfigSetting.isOpenSound = false;
                    AppState.soundEnabled = false;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.EFFECT_SOUND, false);
                }
            }
        });
        //手机常亮开关
        fire_keep.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Keep-screen-on likewise updates ConfigSetting.isKeepFire, AppState.keepFire and
                // KEEP_FIRE together.
                if (isChecked) {
                    //打开常亮
                    ConfigSetting.isKeepFire = true;
                    AppState.keepFire = true;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.KEEP_FIRE, true);

                } else {
                    //关闭常亮
                    ConfigSetting.isKeepFire = false;
                    AppState.keepFire = false;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.KEEP_FIRE, false);
                }
            }
        });
    }

    /**
     * One handler serves all seven click targets and the binder attaches it to each id in this
     * list, so a new entry needs both an id here and a case below.
     */
    @OnClick({R.id.back_close, R.id.reset_pwd, R.id.user_feedback, R.id.user_shared, R.id.about_us, R.id.check_update, R.id.exit_login})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                //返回退出
                finish();
                break;
            case R.id.reset_pwd:
                //修改密码
                if (LoginUtils.isLogin) {
                    // When the user is logged in but userLoginEntity is null, the tap does
                    // nothing. An account with a null or empty password counts as a third-party
                    // login and gets a toast instead of the reset screen.
                    if(LoginUtils.userLoginEntity != null){
                        if(LoginUtils.userLoginEntity.getPassword() == null || LoginUtils.userLoginEntity.getPassword().equals("")){
                            MyToast.showToastShort("第三方登录不需要修改密码");
                        }else{
                            //去修改密码
                            ActivityUtils.openActivity(this, ResetPassWordActivity.class);
                        }
                    }
                } else {
                    MyToast.showToastShort("请先登录");
                }
                break;
            case R.id.user_feedback:
                //用户反馈
                ActivityUtils.openActivity(this, FeedBackActivity.class);
                break;
            // The share dialog reports the chosen platform through shared_dialog_listener, which
            // builds and sends the share.
            case R.id.user_shared:
                //分享应用
                DialogUtils.getInstace().showsharedAppDialog(this, shared_dialog_listener);
                break;
            case R.id.about_us:
                //关于我们
                ActivityUtils.openActivity(this, AboutMeActivity.class);
                break;
            // checkUpdate shows a loading dialog and learns the result asynchronously.
            case R.id.check_update:
                //检测更新
                checkUpdate();
                break;
            // The logout dialog calls exitLoginListener.exit on confirm and cancel on dismissal.
            case R.id.exit_login:
                //退出登录,进行退出登录的操作
                DialogUtils.getInstace().showExitLoginDialog(this, exitLoginListener);
                break;
            default:
                break;
        }
    }

    //检测更新
    private void checkUpdate() {
        // The loading dialog stays up until the update callback arrives, and that callback closes
        // it first in every outcome.
        DialogUtils.getInstace().showLoadingDialog(this);
        PublicFunction.getIstance().getUpdateApp(new UpdateUiListener() {
            @Override
            public void getUpdateApp(final int status, final String url, final String updateInfo, final String version) {
                // The callback may run off the main thread, so the dialog and toast work is posted
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getInstace().closeLoadingDialog();
                        // Only status 0 offers an update; any other status reports the app as
                        // current.
                        if (status == 0) {
                            //更新应用
                            DialogUtils.getInstace().showUpdateAppDialog(AppSettingActivity.this, version, updateInfo, url, new UpdateAppListener() {
                                @Override
                                public void nowUpdate(String downloadUrl, String version) {
                                    //更新
                                    try {
                                        DialogUtils.getInstace().closeUpdateAppDialog();
                                        //下载应用
                                        DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils(version, downloadUrl, 0, AppSettingActivity.this);
                                        downLoadAPPUtils.downLoadAPP();
                                    } catch (Exception e) {
                                        LoggerUtils.E("AppSettingActivity", e.toString());
                                        MyToast.showToastShort("下载失败");
                                    }
                                }
                            });
                        } else {
                            //不需要更新
                            MyToast.showToastShort("已是最新版本");
                        }
                    }
                });
            }
        });
    }

    //分享界面的监听操作
    Shared_dialog_listener shared_dialog_listener = new Shared_dialog_listener() {
        @Override
        public void sharedApp(SHARE_MEDIA platform) {
            // The share content comes entirely from ConfigSetting: icon as thumbnail, plus URL,
            // title and description.
            UMImage thumb = new UMImage(AppSettingActivity.this, ConfigSetting.sharedIcon);
            UMWeb web = new UMWeb(ConfigSetting.sharedUrl);
            web.setTitle(ConfigSetting.sharedTitle);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(ConfigSetting.sharedDescp);//描述
            // umShareListener is read when sharedApp runs, after the activity is constructed, so
            // declaring it below this field does not leave it null here.
            new ShareAction(AppSettingActivity.this).setPlatform(platform).setCallback(umShareListener).withMedia(web).share();
        }
    };

    //友盟分享的回调
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

        }

        // Only a successful share gives feedback; start, error and cancel are ignored.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
            MyToast.showToastShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
        }
    };

    //退出登录
    ExitLoginListener exitLoginListener = new ExitLoginListener() {
        // Logs out of the IM client, clears the in-memory login, broadcasts LOGINOUT, then blanks
        // the stored credentials and login flags before closing the dialog and the screen. If any
        // step throws, the remaining steps are skipped, the error is logged and the screen still
        // finishes; the dialog is then closed by onStop.
        @Override
        public void exit() {
            //退出登录
            try {
                //退出IM登录
                JMessageClient.logout();
                //进行退出登录操作
                LoginUtils.isLogin = false;
                LoginUtils.userLoginEntity = null;
                //发送广播
                PublicFunction.getIstance().sendBoadCast(AppSettingActivity.this, BroadCastConstant.LOGINOUT);
                //清空用户信息数据
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.UID, "");
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.TOKEN, "");
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LOGIN_INFO, "");
                SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.IS_LOGING, false);
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.USER_NAME, "");
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.USER_PASSWORD, "");
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LOGIN_TYPE, "");//清空以前登录的方式
                //清空第三方登录的数据
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.THREE_LOGIN_DATA, "");
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.isRequestDefaultNoticie, "");// 是否获取到了当前的通知内容
                DialogUtils.getInstace().closeExitLoginDialog();
                finish();
            } catch (Exception e) {
                LoggerUtils.E("退出登录",e.toString());
                // finish runs on the error path too, so the screen closes even when logout stopped
                // partway.
                finish();
            }
        }

        // cancel only closes the dialog; the login state is untouched.
        @Override
        public void cancel() {
            //取消退出
            DialogUtils.getInstace().closeExitLoginDialog();
        }
    };

    //返回操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result from the platform app it launched in order to deliver
        // callbacks to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //界面关闭,则进行关闭操作
    @Override
    protected void onStop() {
        super.onStop();
        // Both dialogs are closed every time the screen stops, so neither is left showing over a
        // hidden activity.
        DialogUtils.getInstace().closesharedAppDialog();
        DialogUtils.getInstace().closeExitLoginDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause report this screen to the analytics agent and must stay paired.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
