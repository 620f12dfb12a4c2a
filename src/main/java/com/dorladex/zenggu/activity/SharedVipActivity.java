/*
 * Screen where a logged-in user shares an invite link and, once at least three invited friends are
 * counted, claims free VIP. onCreate and the refresh button call getTypeSetting, which posts the
 * user's id to the share-query endpoint and stores the returned data integer in count. It then
 * signals handler, which updates the label and swaps the button background on the main thread.
 * Tapping the share button below three opens a share dialog whose listener builds an encrypted
 * invite link and shares it, and at three or more it calls addFreeVip instead. The share and
 * refresh buttons open LoginDialogActivity when no user is logged in.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.DesCipher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.AutoLoginUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;

import okhttp3.FormBody;

public class SharedVipActivity extends AppCompatActivity {

    @BindView(R.id.friend_count)
    TextView friend_count;
    @BindView(R.id.btn_shared_vip)
    Button btn_shared_vip;
    /**
     * Invited-friend count from the last successful query, written in getTypeSetting's success
     * callback. It starts at 0, so before any query the share button takes the dialog path.
     */
    private int  count=0;
    Shared_dialog_listener shared_dialog_listener =new Shared_dialog_listener() {
        @Override
        public void sharedApp(SHARE_MEDIA platform) {
            // The invite code is the user's id after a fixed prefix, encrypted by DesCipher with
            // AppState.signatureHash before it goes into the kl query parameter.
            String shared_code= "#kouling#"+LoginUtils.userLoginEntity.getId();
            String  L = DesCipher.encryptString(AppState.signatureHash ,shared_code);

            String url ="http://cdn.example/freevip2.html?kl="+L;
            // QQ and QZONE get a different host, and every other platform keeps the first URL.
            if (SHARE_MEDIA.QQ==platform||platform==SHARE_MEDIA.QZONE){
                url ="http://share.example/freevip2.html?kl="+L;
            }

            sharedQQ(platform,url);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // query of invited friends failed
                case 20177703:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("刷新失败");
                    break;
                // query of invited friends succeeded
                case 20177704:

                    DialogUtils.getInstace().closeLoadingDialog();

                    friend_count.setText("你已邀请"+count+"个好友");
                    // Example: data 2 shows two invited friends with the share background, while 3
                    // or more switches to the get-VIP background, matching the count<3 split in
                    // OnClick.
                    if (count>=3){
                        btn_shared_vip.setBackgroundResource(R.mipmap.btn_getvip_action);
                    }else {
                        btn_shared_vip.setBackgroundResource(R.mipmap.btn_share_action);
                    }

                    break;
            }
        }
    };

    /**
     * Only onResult acts, showing a success toast and logging an analytics event. Start, error and
     * cancel are ignored.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showToastShort("分享成功");
            MobclickAgent.onEvent(SharedVipActivity.this,"clicksharedsuccess");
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
        setContentView(R.layout.activity_shared_vip);
        ButterKnife.bind(this);
        // Both checks guard getTypeSetting, which reads the user's id. Without a user nothing is
        // queried and count stays 0.
        if (LoginUtils.isLogin){
            if  (LoginUtils.userLoginEntity!=null){
                getTypeSetting();
            }
        }
    }

    @OnClick({R.id.back_close,R.id.btn_shared_vip,R.id.reflash_people})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_shared_vip:
                // The click event is logged only while the user is still below three invites.
                if (count<3){
                    MobclickAgent.onEvent(SharedVipActivity.this,"clickshared");
                }
                if (LoginUtils.isLogin){
                    // The share branch also reads the user's id, in addFreeVip or the dialog
                    // listener, so a missing user is sent to log in.
                    if  (LoginUtils.userLoginEntity!=null){

                        if (count<3){
                            DialogUtils.getInstace().showsharedAppDialog(SharedVipActivity.this,shared_dialog_listener);
                        }else {

                           // Claiming needs a connection. Otherwise only a toast is shown and no
                           // request is made.
                           if (NetWorkUtil.isNetworkConnected(SharedVipActivity.this)){
                               addFreeVip(LoginUtils.userLoginEntity.getId());
                           }else {
                               MyToast.showToastShort("请检查网络");
                           }
                        }
                    }else {
                        ActivityUtils.openActivity(SharedVipActivity.this, LoginDialogActivity.class);
                    }
                }else {
                    ActivityUtils.openActivity(SharedVipActivity.this, LoginDialogActivity.class);
                }

                break;

            case R.id.reflash_people:
                if (LoginUtils.isLogin){
                    if  (LoginUtils.userLoginEntity!=null){
                        getTypeSetting();
                    }else {
                        ActivityUtils.openActivity(SharedVipActivity.this, LoginDialogActivity.class);
                    }
                }else {
                    ActivityUtils.openActivity(SharedVipActivity.this, LoginDialogActivity.class);
                }
                break;
            case R.id.back_close:
                finish();
                break;
        }
    }


    /**
     * Posts the user id to the beVip endpoint. On success it triggers an auto-login, marks the
     * cached user as VIP with "1" and toasts on the UI thread, and on failure it only toasts. The
     * response body is logged but not parsed.
     */
    public void addFreeVip(String id) {
        FormBody body =new FormBody.Builder().add("id",id).build();
        NetWorkUtil.defalutHttpsRequest(Constant.beVip, body, new RequestCallBack() {
            @Override
            public void success(String json)   { Log.e("修改vip状态",json);
                AutoLoginUtils.getInstace().autoLogin();
                LoginUtils.userLoginEntity.setVip("1");
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {

                        MyToast.showToastShort("领取成功");
                   }
               });
            }
            @Override
            public void faile() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToastShort("领取失败请稍候重试");
                    }
                });
            }
        });
    }
    /**
     * The loading dialog is shown first, and every outcome below sends a message that closes it. A
     * JSON body that parses sends 20177704, while a null body, any exception while parsing, or a
     * request failure sends 20177703.
     */
    public void getTypeSetting() {

        DialogUtils.getInstace().showLoadingDialog(SharedVipActivity.this);

        FormBody body =new FormBody.Builder().add("id",LoginUtils.userLoginEntity.getId()).build();
        NetWorkUtil.defalutHttpsRequest(Constant.queryshare, body, new RequestCallBack() {
            @Override
            public void success(String json)   {

                try{
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject;
                    if (json!=null){
                        jsonObject = jsonParser.parse(json).getAsJsonObject();

                        // A missing "data" field or a non-integer value throws into the catch, so
                        // the failure message is sent and count keeps its old value.
                        count =jsonObject.get("data").getAsInt();
                        Message msg =Message.obtain();
                        msg.what= 20177704;
                        handler.sendMessage(msg);
                    } else{
                        Message msg =Message.obtain();
                        msg.what= 20177703;
                        handler.sendMessage(msg);
                    }

                }catch (Exception e){

                    Log.e("getHomePageSetting",e.toString());
                    Message msg =Message.obtain();
                    msg.what= 20177703;
                    handler.sendMessage(msg);

                }
            }
            @Override
            public void faile() {

                Message msg =Message.obtain();
                msg.what= 20177703;
                handler.sendMessage(msg);
            }
        });

    }
    /**
     * Builds a web link card with the configured icon, a fixed title and description, and shares
     * it to the chosen platform. Results go to umShareListener.
     */
    private void sharedQQ(SHARE_MEDIA platform,String url){
        UMImage image = new UMImage(this, ConfigSetting.sharedIcon);

        UMWeb web = new UMWeb(url);
        web.setTitle("您的好友邀请您帮他抢个VIP"); // 标题
        web.setThumb(image);
        web.setDescription("一款汇集所有手机桌面整人玩法的神器，炫酷体验，装逼必备");
        new ShareAction(this).setPlatform(platform)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the call in onPause so the analytics session covers the time the screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
