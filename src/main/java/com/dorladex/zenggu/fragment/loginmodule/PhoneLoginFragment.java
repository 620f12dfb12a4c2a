/*
 * Phone-number login screen hosted by LoginDialogActivity. Clicks either navigate through the host
 * activity or, after field and network checks, call login. login posts the phone number and an MD5
 * of the password, then parses the JSON reply. It stores the user in LoginUtils' static fields, in
 * preferences and in the RuntimeVariableUtils singleton, then starts the IM login through jgLogin.
 * Each outcome is posted as a message code to handler, which shows a toast, closes the loading
 * dialog and, on success, finishes the activity. LoginUtils.isLogin must be true before jgLogin
 * runs, or jgLogin does nothing.
 */
package com.dorladex.zenggu.fragment.loginmodule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.UserLoginEntity;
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
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class PhoneLoginFragment extends Fragment {
    View mView;
    @BindView(R.id.back_close)
    ImageView back_close;
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.password)
    EditText password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_phone_login, container, false);
        // Fields bound here stay null until this runs, so the clicks and login only work after
        // onCreateView.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @OnClick({R.id.back_close, R.id.login, R.id.forgive_pwd, R.id.register_user})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                ((LoginDialogActivity) getActivity()).backToPage("backToFirst", false);
                break;
            case R.id.login:
                // Checks run in order: phone, then password, then network, and only the first
                // failing one shows a toast. Because of trim, a phone of "  " counts as empty.
                if (phone_num.getText().toString().trim().equals("")) {
                    MyToast.showToastShort("请输入手机号");
                } else if (password.getText().toString().trim().equals("")) {
                    MyToast.showToastShort("请输入密码");
                } else if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    login();
                } else {
                    MyToast.showToastShort("网络断开连接");
                }
                break;
            case R.id.forgive_pwd:
                ((LoginDialogActivity) getActivity()).goPage("goForgivePwd", true);
                break;
            case R.id.register_user:
                ((LoginDialogActivity) getActivity()).goPage("goRigester", true);
                break;
        }
    }

    /**
     * Receives the result of JMessageClient.login. A code of 0 means success, and isJGLOGIN
     * records whether the IM login succeeded.
     */
    BasicCallback basicCallback = new BasicCallback() {
        @Override
        public void gotResult(int i, String s) {
            if (i == 0) {
                RuntimeVariableUtils.getInstace().isJGLOGIN = true;
            } else if (i == 801003) {
                // user not yet registered with the IM service: register it
                RuntimeVariableUtils.getInstace().isJGLOGIN = false;
                try {
                    RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
                    // The nickname and id come from LoginUtils.userLoginEntity, which login sets
                    // before it calls jgLogin.
                    userInfo.setNickname(LoginUtils.userLoginEntity.getNickname());
                    JMessageClient.register(LoginUtils.userLoginEntity.getId(), "123456", userInfo,
                            new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    Log.e("注册回调", i + s);
                                    if (i == 0) {
                                        // After a successful registration, login is retried
                                        // through the same basicCallback.
                                        jgLogin();
                                    }
                                }
                            });
                } catch (Exception e) {

                }
            } else {
                RuntimeVariableUtils.getInstace().isJGLOGIN = false;
            }
            Log.e("登录回调", i + "ssss");
        }
    };

    public void jgLogin() {
        // Returns without contacting the IM service unless login has already set isLogin.
        if (!LoginUtils.isLogin) {
            return;
        }
        try {
            // Exceptions are swallowed here, so isJGLOGIN keeps its previous value.
            JMessageClient.login(LoginUtils.userLoginEntity.getId(), "123456", basicCallback);
        } catch (Exception e) {

        }
    }


    public void login() {
        try {
            DialogUtils.getInstace().showLoadingDialog(getActivity());
            // The username is sent as typed, but the password is sent as the toMd5 hash, and that
            // same hash is saved to preferences later.
            FormBody requestBody = new FormBody.Builder().add("username", phone_num
                    .getText().toString())
                    .add("password", PublicFunction.toMd5(password.getText().toString()))
                    .build();
            // Results are passed to handler rather than touching views directly, so UI work runs
            // on the thread that created the fragment.
            NetWorkUtil.defalutHttpsRequest(Constant.login, requestBody, new RequestCallBack() {
                @Override
                public void success(String result) {
                    try {
                        // A null result posts no message.
                        if (result != null) {
                            Log.e("数据", result);
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(result).getAsJsonObject();
                            // getAsString accepts both "200" and the number 200 as success.
                            if (object.get("status").getAsString().equals("200")) {
                                Gson gson = new Gson();
                                // A status of 200 whose data is not a JSON object is treated as a
                                // failure (code 22649).
                                if (object.get("data").isJsonObject()) {
                                    JsonObject object1 = object.get("data").getAsJsonObject().get("base").getAsJsonObject();
                                    LoginUtils.userLoginEntity = gson.fromJson(object1, UserLoginEntity.class);
                                    Log.e("数据用户", object1.toString() + "--" + LoginUtils.userLoginEntity.getId());
                                    // This must come before jgLogin, which returns early while
                                    // isLogin is false.
                                    LoginUtils.isLogin = true;
                                    jgLogin();
                                    AutoLoginUtils.getInstace().saveLoginType(ConfigSetting.PHONE);
                                    // The whole data object is saved, not only base, so later
                                    // reads can see the friend list too.
                                    SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LOGIN_INFO, object.get("data").getAsJsonObject().toString());//保存登陆信息
                                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.IS_LOGING, true);//登陆状态
                                    SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.USER_NAME, phone_num.getText().toString());
                                    SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.USER_PASSWORD, PublicFunction.toMd5(password.getText().toString()));
                                    List<FriendEntity> friendEntityList;
                                    // A missing or malformed friendlist is only logged. Login
                                    // still succeeds, and friendEntityList keeps its previous
                                    // value, because the assignment happens only after the whole
                                    // loop completes.
                                    try {
                                        JsonArray array = object.get("data").getAsJsonObject().get("friendlist").getAsJsonArray();
                                        friendEntityList = new ArrayList<>();
                                        for (int i = 0; i < array.size(); i++) {
                                            FriendEntity friendEntity = gson.fromJson(array.get(i).getAsJsonObject(), FriendEntity.class);
                                            friendEntityList.add(friendEntity);
                                            Log.e("好友", String.valueOf(friendEntity.getNickname()));
                                        }
                                        RuntimeVariableUtils.getInstace().friendEntityList = friendEntityList;
                                    } catch (Exception e) {
                                        Log.e("loginPhone", e.toString());
                                    }
                                    Message message = Message.obtain();
                                    message.what = 20177704;
                                    handler.sendMessage(message);
                                } else {
                                    Message message = Message.obtain();
                                    message.what = 22649;
                                    handler.sendMessage(message);
                                }
                            } else {
                                Message message = Message.obtain();
                                message.what = 22681;
                                // A status other than 200 passes the server's msg on to be
                                // toasted; if msg is absent, the exception falls to the catch
                                // below and becomes 22649.
                                message.obj = object.get("msg").getAsString();
                                handler.sendMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure, such as a non-JSON body or a missing status, ends
                        // here as code 22649.
                        Log.e("loginPhone", e.toString());
                        Message message = Message.obtain();
                        message.what = 22649;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void faile() {
                    Message message = Message.obtain();
                    message.what = 22649;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            Log.e("loginPhone", e.toString());
            MyToast.showToastShort("登录失败，请重试");
        }
    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // login succeeded
                case 20177704:
                    // Marks the user as VIP only when the stored userVipId is non-empty and equals
                    // the new user's id; an empty stored id skips the check.
                    if (!SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.userVipId, "").equals("")) {
                        if (SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.userVipId, "").equals(LoginUtils.userLoginEntity.getId())) {
                            LoginUtils.userLoginEntity.setVip("1");
                        }
                    }
                    // Other screens are told about the login through the LOGINUPDATE broadcast
                    // before the host activity closes.
                    PublicFunction.getIstance().sendBoadCast(getActivity(), BroadCastConstant.LOGINUPDATE);
                    MyToast.showToastShort("登录成功");
                    DialogUtils.getInstace().closeLoadingDialog();
                    // This finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
                // request or parsing failed
                case 22649:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("请检查密码或网络连接");
                    break;
                // server returned an error message
                case 22681:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort((String) msg.obj);
                    break;
            }
        }
    };
}
