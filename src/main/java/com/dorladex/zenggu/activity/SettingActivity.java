/*
 * Settings screen. onCreate binds views, shows ScreenConfigSetting.isScreenRecording on the
 * is_recoding switch, and then keeps that flag and the stored isScreenRecording preference in step
 * with the switch. Clicks arrive in OnClick, which opens other screens, starts sharing, checks for
 * updates, or logs out after a confirm dialog. Sharing has two stages: sharedApp opens a share
 * board, shareBoardlistener builds a web share from ScreenConfigSetting values, and
 * umShareListener reports the result. onActivityResult forwards results to UMShareAPI so the share
 * flows can complete.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.suke.widget.SwitchButton;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.interfaces.BaseListener;
import com.dorladex.zenggu.interfaces.UpdateAppListener;
import com.dorladex.zenggu.interfaces.UpdateUiListener;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.newsmodule.utils.SharedPrefencesUtils;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

public class SettingActivity extends AppCompatActivity {


    @BindView(R.id.about_us)
    LinearLayout about_us;
    @BindView(R.id.edit_my_info)
    LinearLayout edit_my_info;
    @BindView(R.id.feed_back)
    LinearLayout feed_back;
    @BindView(R.id.shared_app)
    LinearLayout shared_app;
    @BindView(R.id.update_check)
    LinearLayout update_check;
    @BindView(R.id.is_recoding)
    SwitchButton is_recoding;

    @BindView(R.id.login_out)
    TextView login_out;

    //友盟分享

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        // Runs when the user picks a platform on the board. The chosen share_media decides where
        // to share, while the link, title, thumbnail and description are all read from static
        // ScreenConfigSetting values at this moment.
        @Override
        public void onclick(SnsPlatform shareBoardConfig, SHARE_MEDIA share_media) {
            UMImage image = new UMImage(SettingActivity.this, ScreenConfigSetting.sharedIcon);

            Log.e("分享", ScreenConfigSetting.sharedUrl);

            UMWeb web = new UMWeb(ScreenConfigSetting.sharedUrl);
            web.setTitle(ScreenConfigSetting.sharedTitle);
            web.setThumb(image);
            web.setDescription(ScreenConfigSetting.sharedDescp);


            // umShareListener is declared after this field but is only read when a platform is
            // picked, so by then it is already initialised.
            new ShareAction(SettingActivity.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }
    };

    /**
     * Only onResult acts, showing a success toast; start, error and cancel are ignored, so a
     * failed or cancelled share shows nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            MyToast.showToast("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // This only ever turns the switch on. The change listener is attached afterwards, so
        // restoring the saved state here cannot reach it or rewrite the preference.
        if (ScreenConfigSetting.isScreenRecording){
            is_recoding.setChecked(true);
        }

        is_recoding.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                try {
                    if (isChecked) {
                        // On API levels below 21 the switch is refused: a toast, the switch is
                        // flipped back off, and both the flag and the preference are set false. If
                        // setChecked(false) re-enters this listener, it lands in the unchecked
                        // branch, which writes the same false values.
                        if (Build.VERSION.SDK_INT >= 21) {
                            SharedPrefenceUtils.saveData("isScreenRecording", true);
                            ScreenConfigSetting.isScreenRecording = true;
                        } else {
                            MyToast.showToast("当前手机无法使用录屏功能。");
                            is_recoding.setChecked(false);
                            ScreenConfigSetting.isScreenRecording = false;
                            SharedPrefenceUtils.saveData("isScreenRecording", false);
                        }
                    } else {
                        ScreenConfigSetting.isScreenRecording = false;
                        SharedPrefenceUtils.saveData("isScreenRecording", false);
                    }
                } catch (Exception e) {
                    ScreenConfigSetting.isScreenRecording = false;
                    SharedPrefenceUtils.saveData("isScreenRecording", false);
                    Log.e("SettingActivity", e.toString());
                }
            }
        });

    }


    /**
     * These ids must match the ones the view binder wires up; an id missing here falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.back, R.id.edit_my_info, R.id.about_us, R.id.feed_back, R.id.shared_app, R.id.login_out, R.id.update_check})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit_my_info:
                ActivityUtils.openActivity(this, EditUserInfoActivity.class);
                break;
            case R.id.about_us:
                ActivityUtils.openActivity(this, AboutMeActivity.class);
                break;
            case R.id.feed_back:
                ActivityUtils.openActivity(this, FeedBackActivity.class);
                break;
            case R.id.shared_app:
                sharedApp();
                break;
            case R.id.update_check:
                checkUpdate();
                break;
            case R.id.login_out:
                // On confirm, the order is: log out of JMessageClient, close the dialog, clear the
                // in-memory login state, open LoginActivity, broadcast LOGIN_OUT, wipe the stored
                // credentials, then finish this screen. Cancel only closes the dialog.
                SpDialogUtils.getIstance().showExitDefalutDialog(this, "LOGINOUT", new BaseListener() {
                    @Override
                    public void confirm() {
                        JMessageClient.logout();
                        SpDialogUtils.getIstance().closeExitDefalutDialog();
                        LoginUtils.isLogin = false;
                        LoginUtils.userLoginEntity = null;
                        ActivityUtils.openActivity(SettingActivity.this, LoginActivity.class);
                        PublicFunction.getIstance().sendBoadCast(SettingActivity.this, ControlConstant.LOGIN_OUT);
                        // Two different preference helpers hold login data, and both are cleared.
                        // Keys are overwritten with "" or false rather than removed, so later
                        // readers see empty values.
                        SharedPrefenceUtils.saveData("uid", "");
                        SharedPrefenceUtils.saveData("token", "");
                        SharedPrefencesUtils.getIstance().saveStringData("loginentity", "");
                        SharedPrefencesUtils.getIstance().saveData("islogin", false);
                        SharedPrefencesUtils.getIstance().saveStringData("username", "");
                        SharedPrefencesUtils.getIstance().saveStringData("password", "");
                        SharedPrefenceUtils.saveData("FRIEND", "");
                        finish();
                    }

                    @Override
                    public void cancel() {
                        SpDialogUtils.getIstance().closeExitDefalutDialog();
                    }
                });

                break;
        }
    }

    /**
     * The loading dialog opens first. The update result may arrive off the main thread, so the
     * whole response is handled in runOnUiThread, and the dialog is closed there before anything
     * else runs.
     */
    private void checkUpdate() {
        DialogUtils.getIstance().showLoadingDialog(this);
        PublicFunction.getIstance().getUpdateApp(new UpdateUiListener() {
            @Override
            public void getUpdateApp(final int status, final String url, final String updateInfo, final String version) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getIstance().closeLoadingDialog();
                        // Status 0 offers the update dialog with the returned version, notes and
                        // url; any other status shows the "already latest version" toast.
                        if (status == 0) { //更新
                            SpDialogUtils.getIstance().showUpdateAppDialog(SettingActivity.this, version, updateInfo, url, new UpdateAppListener() {
                                @Override
                                public void nowUpdate(String url, String packageName) {
                                    try {
                                        SpDialogUtils.getIstance().closeUpdateAppDialog();
                                        // The download uses the url and packageName handed in by
                                        // the update dialog, not the outer url captured from the
                                        // response.
                                        DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils(packageName, url, 0, SettingActivity.this);
                                        downLoadAPPUtils.downLoadAPP();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            MyToast.showToast("已是最新版本");
                        }
                    }
                });

            }
        });
    }

    /**
     * Only opens the share board with five platforms; the actual share happens later in
     * shareBoardlistener. An exception while opening the board is logged and shows a "share
     * failed" toast.
     */
    public void sharedApp() {

        try {
            new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                    , SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback(shareBoardlistener).open();
        } catch (Exception e) {
            Log.e("SettingActivity", e.toString());
            MyToast.showToast("分享失败");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities that the share library launched come back through this screen,
        // so they must be passed on for the share callbacks to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
