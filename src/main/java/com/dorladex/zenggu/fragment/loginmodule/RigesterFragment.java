/*
 * Runs the registration screen: phone number, nickname, SMS code and a password entered twice.
 * Tapping get-code checks the phone, starts a one-second Timer that posts countdown ticks, and
 * sends the code request; confirm-register checks every field in turn, then posts the registration
 * form. Network callbacks never touch views directly; they post message codes to handler, which
 * closes the loading dialog, shows a toast, resets the countdown or asks LoginDialogActivity to go
 * back a page. countDownTime, timer and timerTask are shared between the click handler, the Timer
 * thread and handler, and only handler changes countDownTime.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

public class RigesterFragment extends Fragment {


    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.user_nick_name)
    EditText user_nick_name;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.input_password)
    EditText input_password;
    @BindView(R.id.confirm_password)
    EditText confirm_password;
    @BindView(R.id.get_yanzhengma)
    TextView get_yanzhengma;
    @BindView(R.id.confirm_register)
    TextView confirm_register;
    /**
     * Replaced on each get-code tap; handler cancels it when the countdown runs out or a request
     * fails.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left before another code can be requested; starts at 60 and handler resets it to 60
     * on expiry and on any failure.
     */
    private int countDownTime = 60;
    View mView;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0x589996://定时器倒数
                    // Trace: the first tick turns 60 into 59 and shows "59S"; after 60 ticks the
                    // label reads "0S"; the 61st tick takes the else branch, so the button stays
                    // disabled for about 61 seconds.
                    if (countDownTime > 0) {
                        get_yanzhengma.setEnabled(false);
                        countDownTime--;
                        get_yanzhengma.setText(countDownTime + "S");
                    } else {
                        countDownTime = 60;
                        get_yanzhengma.setText("获取");
                        get_yanzhengma.setEnabled(true);
                        timer.cancel();
                        timerTask.cancel();
                    }
                    break;
                // Code sent: only the dialog and a toast; the countdown keeps running so the user
                // still waits before asking again.
                case 0x00005889: //验证码获取成功
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("验证码获取成功");
                    break;
                // Transport failure or an unparseable reply. timer and timerTask may still be null
                // here because registre also posts this code when no code was ever requested.
                case 0x00005879://请求失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer != null) {
                        timer.cancel();
                    }
                    get_yanzhengma.setText("获取验证码");
                    get_yanzhengma.setEnabled(true);
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    MyToast.showToastShort("网络错误");
                    break;
                // The server answered with a non-200 status; same reset as a failure, but the
                // toast shows the server's msg text carried in msg.obj.
                case 0x00005899:
                    DialogUtils.getInstace().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer != null) {
                        timer.cancel();
                    }
                    get_yanzhengma.setText("获取验证码");
                    get_yanzhengma.setEnabled(true);
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    MyToast.showToastShort((String) msg.obj);
                    break;
                // Registration accepted; the page change is skipped when the fragment is no longer
                // attached, as getActivity() is then null.
                case 0x0133E328:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("注册成功,请返回登录");
                    if (getActivity() != null) {
                        ((LoginDialogActivity) getActivity()).backToPage("backToSeconed", false);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_rigester, container, false);
        // Binding right after inflating fills every @BindView field before any click can reach
        // OnClick.
        ButterKnife.bind(this, mView);
        return mView;
    }


    @OnClick({R.id.back_close, R.id.get_yanzhengma, R.id.confirm_register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                ((LoginDialogActivity) getActivity()).backToPage("backToSeconed", false);
                break;
            case R.id.get_yanzhengma:
                // The phone must be exactly 11 characters and start with "1": "12345678901"
                // passes, while "1234567890" (10 characters) shows the error toast.
                if (phone_num.getText().toString().startsWith("1") && phone_num.getText().toString().length() == 11) {
                    // Cancels any earlier Timer so two tick sources never drive countDownTime at
                    // the same time.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            //需要做的事:发送消息
                            Message message = new Message();
                            message.what = 0x589996;
                            handler.sendMessage(message);
                        }
                    };
                    // First tick after 1000 ms, then one every 1000 ms, so the countdown starts
                    // before the server has replied; a failure reply resets it.
                    timer.schedule(timerTask, 1000, 1000);
                    //最后面的number表示间隔时间多少毫秒重复一次
                    getYanzhengMa();
                } else {
                    MyToast.showToastShort("请输入正确的手机号");
                }

                break;
            case R.id.confirm_register:
                // Checks run in order and only the first failing one shows its toast; registre is
                // called only when all pass.
                if (phone_num.getText().toString().startsWith("1") && phone_num.getText().toString().length() == 11) {
                    if (yanzhengma.getText().toString().equals("")) {
                        MyToast.showToastShort("请输入验证码");
                    } else if (user_nick_name.getText().toString().equals("")) {
                        MyToast.showToastShort("请输入昵称");
                    } else if (input_password.getText().toString().equals("")) {
                        MyToast.showToastShort("请输入密码");
                    } else if (confirm_password.getText().toString().equals("")) {
                        MyToast.showToastShort("请确认密码");
                    } else if (!input_password.getText().toString().equals(confirm_password.getText().toString())) {
                        MyToast.showToastShort("两次输入的密码不一致");
                    } else {
                        registre();
                    }
                } else {
                    MyToast.showToastShort("请输入正确手机号");
                }
        }
    }


    /**
     * Sends the phone as username, confirm_password passed through PublicFunction.toMd5, the
     * nickname passed through PublicFunction.getString, and the code. Every outcome comes back to
     * handler as a message code rather than a direct view change.
     */
    public void registre() {
        try {
            DialogUtils.getInstace().showLoadingDialog(getActivity());
            FormBody requestBody = new FormBody
                    .Builder()
                    .add("username", phone_num.getText().toString())
                    .add("password", PublicFunction.toMd5(confirm_password.getText().toString()))
                    .add("nickname", PublicFunction.getString(user_nick_name.getText().toString()))
                    .add("code", yanzhengma.getText().toString()).build();
            NetWorkUtil.defalutHttpsRequest(Constant.register, requestBody, new RequestCallBack() {
                @Override
                public void success(String data) {

                    if (data != null) {
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(data).getAsJsonObject();
                            // Status is compared as the string "200". A reply with no status or
                            // msg key makes get return null and getAsString throw, which the catch
                            // turns into the network-error message.
                            String status = object.get("status").getAsString();
                            if (status.equals("200")) {
                                //注册成功
                                Message message = Message.obtain();
                                message.what = 0x0133E328;
                                handler.sendMessage(message);
                            } else {
                                String msg = object.get("msg").getAsString();
                                Message message = Message.obtain();
                                message.what = 0x00005899;
                                message.obj = msg;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Message message = Message.obtain();
                            message.what = 0x00005879;
                            handler.sendMessage(message);
                        }
                    }
                }

                @Override
                public void faile() {
                    Message message = Message.obtain();
                    message.what = 0x00005879;
                    handler.sendMessage(message);
                }
            });

        } catch (Exception e) {
            // Covers failures while building the form or starting the request; the dialog is
            // closed here as well as by handler, so it does not stay open.
            DialogUtils.getInstace().closeLoadingDialog();
            Message message = Message.obtain();
            message.what = 0x00005879;
            handler.sendMessage(message);
        }
    }

    /**
     * Requests an SMS code for the phone field, the only form value; the reply follows the same
     * status/msg contract as registre and reports back through the same message codes.
     */
    public void getYanzhengMa() {
        DialogUtils.getInstace().showLoadingDialog(getActivity());
        FormBody requestBody = new FormBody
                .Builder()
                .add("mobile", phone_num.getText().toString())
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.getMobilecodecreate, requestBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                if (data != null) {
                    try {
                        // Logs the raw reply at error level before it is parsed.
                        Log.e("注册数据", data);
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(data).getAsJsonObject();
                        String status = object.get("status").getAsString();
                        if (status.equals("200")) {
                            //验证码获取成功
                            Message message = Message.obtain();
                            message.what = 0x00005889;
                            handler.sendMessage(message);
                        } else {
                            // Any status other than "200" is treated as a rejection; its msg text
                            // is passed to handler through message.obj.
                            String msg = object.get("msg").getAsString();
                            Message message = Message.obtain();
                            message.obj = msg;
                            message.what = 0x00005899;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        Message message = Message.obtain();
                        message.what = 0x00005879;
                        handler.sendMessage(message);
                    }

                }
            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = 0x00005879;
                handler.sendMessage(message);
            }
        });
    }
}
