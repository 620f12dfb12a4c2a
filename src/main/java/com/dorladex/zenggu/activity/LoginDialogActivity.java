/*
 * Shows the login flow as a small centred window whose card swaps between four fragments, playing
 * a two-stage flip on the card each time goPage or backToPage is called. Social login starts in
 * loginThree(String), which asks UMShareAPI for the platform profile; umAuthListener passes that
 * profile to the five-argument loginThree, which posts it to the server. The reply is parsed in
 * the network callback, stored in LoginUtils, preferences and RuntimeVariableUtils, and reported
 * to handler by message code, where the window closes on success or a toast is shown. After a
 * successful server login, jgLogin signs into JMessage IM, registering the account and retrying
 * when the login returns 801003.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.fragment.loginmodule.ForgivePasswordFragment;
import com.dorladex.zenggu.fragment.loginmodule.PhoneLoginFragment;
import com.dorladex.zenggu.fragment.loginmodule.RigesterFragment;
import com.dorladex.zenggu.fragment.loginmodule.ThreeLoginFragment;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.AutoLoginUtils;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.Rotate3dAnimation;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class LoginDialogActivity extends FragmentActivity {
    /**
     * Bound in onCreate; every flip animation runs on this card, and its size sets the rotation
     * centre.
     */
    @BindView(R.id.login_contoinal)
    CardView login_contoinal;

    /**
     * Created in onCreate and reused on every switch; the null checks in goPage and backToPage
     * create a new one only if the field is null.
     */
    ThreeLoginFragment threeLoginFragment;
    PhoneLoginFragment phoneLoginFragment;
    ForgivePasswordFragment forgivePasswordFragment;
    RigesterFragment rigesterFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Passed unchanged to every Rotate3dAnimation as its depth argument.
     */
    private int depthZ = 700;
    /**
     * Milliseconds per stage, so one full flip of two chained stages takes 600 ms.
     */
    private int duration = 300;
    /**
     * Half the card's width and height, recomputed on every startAnimation call; a 600 px wide
     * card gives centerX 300.
     */
    private int centerX;
    private int centerY;
    /**
     * Built once on the first startAnimation call and then reused, so they keep the centre
     * measured at that moment, while each follow-up stage reads the current centre fields.
     */
    private Rotate3dAnimation openAnimation;
    private Rotate3dAnimation closeAnimation;
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WRAP_CONTENT with centre gravity sizes the window to its content instead of the full
        // screen, so the activity appears as a dialog.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.login_dialog_layout);
        // Must follow setContentView, because the binder looks up login_contoinal in the inflated
        // layout and throws if it is absent.
        ButterKnife.bind(this);

        threeLoginFragment=new ThreeLoginFragment();
        phoneLoginFragment=new PhoneLoginFragment();
        forgivePasswordFragment=new ForgivePasswordFragment();
        rigesterFragment=new RigesterFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The social login fragment is the first page shown; replace removes whatever the
        // container already holds.
        transaction.replace(R.id.layout_container, threeLoginFragment);
        transaction.commit();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 返回三方登录首页
    public void backToPage(String page, Boolean open) {
        // The flip starts before the swap. page must be non-null, since a switch on a null String
        // throws NullPointerException.
        startAnimation(open);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only backToFirst and backToSeconed are handled; any other value still plays the flip but
        // leaves the begun transaction uncommitted, so the current fragment stays.
        switch (page) {
            case "backToFirst":
                if(threeLoginFragment==null){
                    threeLoginFragment=new ThreeLoginFragment();
                }
                transaction.replace(R.id.layout_container, threeLoginFragment);
                transaction.commit();
                break;
            case "backToSeconed":
                if(phoneLoginFragment==null){
                    phoneLoginFragment=new PhoneLoginFragment();
                }
                transaction.replace(R.id.layout_container, phoneLoginFragment);
                transaction.commit();
                break;
            default:
                break;
        }
    }

    //界面跳转，不支持后退
    public void goPage(String page, Boolean open) {
        // Handles goPhoneLogin, goForgivePwd and goRigester the same way; any other string only
        // plays the flip.
        startAnimation(open);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (page) {
            case "goPhoneLogin":
                if(phoneLoginFragment==null){
                    phoneLoginFragment=new PhoneLoginFragment();
                }
                transaction.replace(R.id.layout_container, phoneLoginFragment);
                transaction.commit();
                break;
            case "goForgivePwd":
                if(forgivePasswordFragment==null){
                    forgivePasswordFragment=new ForgivePasswordFragment();
                }
                transaction.replace(R.id.layout_container, forgivePasswordFragment);
                transaction.commit();
                break;
            case "goRigester":
                if(rigesterFragment==null){
                    rigesterFragment=new RigesterFragment();
                }
                transaction.replace(R.id.layout_container, rigesterFragment);
                transaction.commit();
                break;
            default:
                break;
        }
    }


    private void startAnimation(Boolean open) {
        // Integer division: a 601 px width gives centerX 300. Before the first layout pass the
        // size is 0, so the centre is 0.
        centerX = login_contoinal.getWidth() / 2;
        centerY = login_contoinal.getHeight() / 2;

        // Both animations are created together, so checking openAnimation alone shows that
        // closeAnimation exists too.
        if (openAnimation == null) {
            initOpenAnim();
            initCloseAnim();
        }

        // While either first stage is still running, a new request is ignored, but the caller's
        // fragment swap still goes ahead. The chained second stages are separate objects and are
        // not checked here.
        if (openAnimation.hasStarted() && !openAnimation.hasEnded()) {
            return;
        }
        if (closeAnimation.hasStarted() && !closeAnimation.hasEnded()) {
            return;
        }
        // A null open throws NullPointerException when it is unboxed here.
        if (open) {
            login_contoinal.startAnimation(openAnimation);
        } else {
            login_contoinal.startAnimation(closeAnimation);
        }

    }

    private void initOpenAnim() {
        // First stage of the open flip, accelerating from 0f to 90f; setFillAfter holds the card
        // at the end state until the listener starts the second stage.
        openAnimation = new Rotate3dAnimation(0f, 90f, centerX, centerY, depthZ, true);
        openAnimation.setDuration(duration);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Second stage, created fresh each time so it uses the current centre; it runs
                // from 270f to 360f, ending at the starting angle once taken modulo 360.
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(270f, 360f, centerX, centerY, depthZ, false);
                rotate3dAnimation.setDuration(duration);
                rotate3dAnimation.setFillAfter(true);
                rotate3dAnimation.setInterpolator(new DecelerateInterpolator());
                login_contoinal.startAnimation(rotate3dAnimation);
            }
        });


    }

    private void initCloseAnim() {
        // Mirror of the open flip: 360f to 270f first, then 90f to 0 in the listener, turning the
        // card the other way.
        closeAnimation = new Rotate3dAnimation(360f, 270f, centerX, centerY, depthZ, true);
        closeAnimation.setDuration(duration);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(90f, 0, centerX, centerY, depthZ, false);
                rotate3dAnimation.setDuration(duration);
                rotate3dAnimation.setFillAfter(true);
                rotate3dAnimation.setInterpolator(new DecelerateInterpolator());
                login_contoinal.startAnimation(rotate3dAnimation);
            }
        });


    }

    /**
     * Receives the UMShareAPI profile result for the request made in loginThree(String); every
     * path that does not reach the server request closes the loading dialog shown there.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("第三方", "成功");
            // The platform is mapped to the type string sent to the server (QQ to qq, WEIXIN to
            // weixin, SINA to weibo); the uid, name, iconurl and gender values are passed on as
            // they arrive, possibly null.
            switch (share_media) {
                case QQ:
                    loginThree(map.get("uid"), "qq", map.get("name"), map.get("iconurl"), map.get("gender"));
                    break;
                case WEIXIN:
                    loginThree(map.get("uid"), "weixin", map.get("name"), map.get("iconurl"), map.get("gender"));
                    break;
                case SINA:
                    loginThree(map.get("uid"), "weibo", map.get("name"), map.get("iconurl"), map.get("gender"));
                    break;
                default:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("登录失败");
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel only close the dialog; no toast is shown.
            DialogUtils.getInstace().closeLoadingDialog();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            DialogUtils.getInstace().closeLoadingDialog();
        }
    };

    // 三方登录
    public void loginThree(String platform) {
        // The dialog is shown before the switch, so an unrecognised code such as "FB" leaves it
        // open with no request made until onDestroy closes it.
        DialogUtils.getInstace().showLoadingDialog(this);
        switch (platform) {
            case "QQ":
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case "WX":
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case "WB":
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI receives the result of the platform's authorization screen and
        // can call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shared by jgLogin and by the retry after registration; its result code decides isJGLOGIN.
     */
    BasicCallback basicCallback = new BasicCallback() {
        @Override
        public void gotResult(int i, String s) {
            // Code 0 marks the IM session as logged in; any code other than 0 and 801003 clears
            // the flag.
            if (i == 0) {
                RuntimeVariableUtils.getInstace().isJGLOGIN = true;
            } else if (i == 801003) {
                // 用户未注册，注册极光账号
                RuntimeVariableUtils.getInstace().isJGLOGIN = false;
                try {
                    // Registers under the server user id with the same fixed password and the
                    // server nickname, then on success logs in again through this same callback,
                    // which sets isJGLOGIN on code 0; a failed registration leaves the flag false.
                    RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
                    userInfo.setNickname(LoginUtils.userLoginEntity.getNickname());
                    JMessageClient.register(LoginUtils.userLoginEntity.getId(), "<IM_PASSWORD>", userInfo, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                JMessageClient.login(LoginUtils.userLoginEntity.getId(), "<IM_PASSWORD>", basicCallback);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                RuntimeVariableUtils.getInstace().isJGLOGIN = false;
            }
            Log.e("登录回调",i+"ssss");
        }
    };


    // 极光IM 登录
    public void jgLogin() {
        // Does nothing until isLogin is true; loginThree sets it and userLoginEntity before
        // calling here, so getId has a user to read.
        if (LoginUtils.isLogin) {
            try {
                JMessageClient.login(LoginUtils.userLoginEntity.getId(), "<IM_PASSWORD>", basicCallback);
            } catch (Exception e) {

            }
        }
    }

    //三方登录
    public void loginThree(final String openid, String type, final String nickname, final String headurl, String sex) {
        try {
            // Only nickname goes through PublicFunction.getString; the other values are added
            // exactly as received.
            FormBody body = new FormBody.Builder()
                    .add("openid", openid)
                    .add("type", type)
                    .add("nickname", PublicFunction.getString(nickname))
                    .add("headimg", headurl)
                    .add("sex", sex)
                    .build();
            // Both callbacks report to handler by message code rather than touching the UI
            // directly.
            NetWorkUtil.defalutHttpsRequest(Constant.login, body, new RequestCallBack() {
                @Override
                public void success(String data) {
                    try {
                        if (data != null) {
                            Log.e("数据", data);
                            // A reply that is not a JSON object, or one that lacks status, throws
                            // here and is reported below as 22649.
                            JsonObject jObject = new JsonParser().parse(data).getAsJsonObject();
                            // 响应200 进行数据处理
                            if (jObject.get("status").getAsString().equals("200")) {
                                Gson gson = new Gson();
                                // If data is not an object no message is posted, so the loading
                                // dialog stays open.
                                if (jObject.get("data").isJsonObject()) {
                                    // Only data.base becomes the user entity; a missing base
                                    // throws and leads to 22649.
                                    JsonObject loginDataObject = jObject.get("data").getAsJsonObject().get("base").getAsJsonObject();
                                    LoginUtils.userLoginEntity = gson.fromJson(loginDataObject, UserLoginEntity.class);
                                    Log.e("数据用户", loginDataObject.toString() + "--" + LoginUtils.userLoginEntity.getId());
                                    // isLogin and userLoginEntity are set before jgLogin, which
                                    // checks the flag and reads the id.
                                    LoginUtils.isLogin = true;

                                    jgLogin();
                                    // 登录类型为三方类型
                                    AutoLoginUtils.getInstace().saveLoginType(ConfigSetting.THREE);
                                    // 存储三方登录信息
                                    AutoLoginUtils.getInstace().saveThreeInfo(openid, type, nickname, headurl, sex);

                                    // The whole data object, not only base, is saved as the login
                                    // info.
                                    SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LOGIN_INFO, jObject.get("data").getAsJsonObject().toString());
                                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.IS_LOGING, true);

                                    try {
                                        // A missing or non-array friendlist gives an empty list; a
                                        // bad entry is only logged, leaving friendEntityList at
                                        // its previous value, so friend parsing never blocks the
                                        // success message.
                                        JsonElement friendElement = jObject.get("data").getAsJsonObject().get("friendlist");
                                        JsonArray jsonArray = friendElement != null && friendElement.isJsonArray() ? friendElement.getAsJsonArray() : new JsonArray();
                                        List<FriendEntity> list = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            FriendEntity entity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), FriendEntity.class);
                                            list.add(entity);
                                            Log.e("好友", String.valueOf(entity.getNickname()));
                                        }
                                        RuntimeVariableUtils.getInstace().friendEntityList = list;
                                    } catch (Exception e) {
                                        Log.e("好友", e.toString());
                                    }

                                    // 20177704 is posted only from here, after all user data has
                                    // been stored.
                                    Message msg = Message.obtain();
                                    msg.what = 20177704;
                                    handler.sendMessage(msg);
                                }

                            } else {
                                Message msg = Message.obtain();
                                msg.what = 22681;
                                // The server's msg text becomes the toast; a missing msg throws
                                // and is reported as 22649 instead.
                                msg.obj = jObject.get("msg").getAsString();
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("loginPhone", e.toString());
                        // Malformed replies share code 22649 with a failed request.
                        Message msg = Message.obtain();
                        msg.what = 22649;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void faile() {
                    Message msg = Message.obtain();
                    msg.what = 22649;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // Any exception while building the form or starting the request is reported with the
            // same 22649 code.
            Message msg = Message.obtain();
            msg.what = 22649;
            handler.sendMessage(msg);
        }


    }
    //用户登录界面的数据处理

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the activity on the main thread, so these cases run
            // there whichever thread posted the message.
            switch (msg.what) {
                case 20177704:
                    // The VIP flag is set only when a stored userVipId is non-empty and equals
                    // this user's id; a stored "15" with id "15" gives setVip("1"), while an empty
                    // stored value never does.
                    if (!SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.userVipId, "").equals("")
                            && SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.userVipId, "").equals(LoginUtils.userLoginEntity.getId())) {
                        LoginUtils.userLoginEntity.setVip("1");
                    }
                    MyToast.showToastShort("登录成功");
                    DialogUtils.getInstace().closeLoadingDialog();
                    LoginDialogActivity.this.finish();
                    // LOGINUPDATE is broadcast after finish has been requested, using this
                    // activity as the sending context.
                    PublicFunction.getIstance().sendBoadCast(LoginDialogActivity.this, BroadCastConstant.LOGINUPDATE);
                    break;
                case 22649:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("请检查密码或网络连接");
                    break;
                case 22681:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open, for example after an unrecognised platform code or
        // an unanswered auth request, so it does not outlive the activity.
        DialogUtils.getInstace().closeLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so Umeng analytics records the time this screen
        // is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
