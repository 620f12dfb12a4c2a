/*
 * Runs a forgot-password form: it checks the phone number, requests a code through getYanzhengMa
 * and submits the new password through forgive. OnClick validates the input and starts each
 * request. Both network methods show a loading dialog and report back only by posting numbered
 * messages to handler. handler closes the dialog, shows toasts, drives the 60-second countdown on
 * get_yanzhengma and navigates back on success. timer, timerTask and countDownTime are shared
 * between OnClick and handler, and both error codes reset the countdown whichever request produced
 * them.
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

/**
 * 忘记密码
 */

public class ForgivePasswordFragment extends Fragment {
    View mView;
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.input_password)
    EditText input_password;
    @BindView(R.id.confirm_password)
    EditText confirm_password;
    @BindView(R.id.get_yanzhengma)
    TextView get_yanzhengma;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * Countdown timer and task, replaced on each accepted get_yanzhengma click and cancelled by
     * handler when the count runs out or an error message arrives.
     */
    Timer timer;
    TimerTask timerTask;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_forgive_password, container, false);
        // Fills the @BindView fields and attaches OnClick to the three ids; this must happen
        // before any click or handler message touches the views.
        ButterKnife.bind(this, mView);

        return mView;
    }

    @OnClick({R.id.back_close,R.id.get_yanzhengma,R.id.confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Casts the host to LoginDialogActivity, so the fragment must be hosted by that
            // activity, and asks it to show the "backToSeconed" page.
            case R.id.back_close:
                ((LoginDialogActivity)getActivity()).backToPage("backToSeconed",false);
                break;
            case R.id.confirm:
                // The phone must start with "1" and have exactly 11 characters: "13800000000"
                // passes, while "23800000000" and "1380000000" fail. The remaining checks run in
                // order and stop at the first failure, so only one toast appears per click.
                if (phone_num.getText().toString().startsWith("1") && phone_num.getText().toString().length() == 11) {
                    if (yanzhengma.getText().toString().equals("")) {
                        MyToast.showToastShort("请输入验证码");
                        return;
                    }
                    if (input_password.getText().toString().equals("")) {
                        MyToast.showToastShort("请输入密码");
                        return;
                    }
                    if (confirm_password.getText().toString().equals("")) {
                        MyToast.showToastShort("请确认密码");
                        return;
                    }
                    // Exact string comparison, so "abc" and "abc " count as different; forgive
                    // runs only after every check passes.
                    if (!input_password.getText().toString().equals(confirm_password.getText().toString())) {
                        MyToast.showToastShort("两次输入的密码不一致");
                        return;
                    }
                    forgive();
                } else {
                    MyToast.showToastShort("请输入正确手机号");
                }
                break;
            case R.id.get_yanzhengma:
                if (phone_num.getText().toString().startsWith("1") && phone_num.getText().toString().length() == 11) {
                    // Cancelling the old timer before replacing it keeps two timers from both
                    // posting ticks and decrementing countDownTime twice per second.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 5806486;
                            handler.sendMessage(message);
                        }
                    };
                    // The first tick comes after 1000 ms and then one every 1000 ms. run executes
                    // on the Timer's own thread and only posts message 5806486, so the button is
                    // changed on the handler's thread. The countdown starts before the code
                    // request is even sent.
                    timer.schedule(timerTask,1000,1000);
                    getYanzhengMa();
                } else {
                    MyToast.showToastShort("请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * 申请修改密码
     */
    private void forgive() {
        // An exception while building or sending the request is reported as 22649, exactly like a
        // network failure.
        try {
            DialogUtils.getInstace().showLoadingDialog(getActivity());
            // The confirmed password goes through PublicFunction.toMd5 before sending; it equals
            // input_password here because OnClick already compared them.
            FormBody formBody = new FormBody.Builder().add("username",phone_num.getText().toString())
                    .add("password", PublicFunction.toMd5(confirm_password.getText().toString()))
                    .add("code",yanzhengma.getText().toString()).build();
            NetWorkUtil.defalutHttpsRequest(Constant.forgivePassword, formBody, new RequestCallBack() {
                @Override
                public void success(String resullt) {
                    if (resullt != null) {
                        try {
                            JsonObject json = new JsonParser().parse(resullt).getAsJsonObject();
                            // status is compared as the string "200". Any other status forwards
                            // the reply's msg text in obj with 22681, and a non-JSON reply or a
                            // missing field throws and becomes 22649.
                            if (json.get("status").getAsString().equals("200")) {
                                Message message = Message.obtain();
                                message.what = 20177704;
                                handler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = 22681;
                                message.obj = json.get("msg").getAsString();
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Message message = Message.obtain();
                            message.what = 22649;
                            handler.sendMessage(message);
                        }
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
            Message message = Message.obtain();
            message.what = 22649;
            handler.sendMessage(message);
        }
    }

    /**
     * Seconds left in the countdown; 60 means idle, and handler decrements it once per tick.
     */
    private int countDownTime = 60;  //倒计时秒数


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 22665:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("验证码获取成功");
                    break;
                // Trace: the tick at 1 s sets 59 and shows "59S", and the tick at 60 s shows "0S".
                // The tick at 61 s finds 0, restores 60, re-enables the button and stops the
                // timer.
                case 5806486:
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
                // Success returns to the same "backToSeconed" page as back_close.
                case 20177704:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("密码修改成功");
                    ((LoginDialogActivity)getActivity()).backToPage("backToSeconed",false);
                    break;
                // obj carries the server's msg string. The countdown is reset so that a new code
                // can be requested immediately, even when the error came from forgive.
                case 22681:
                    DialogUtils.getInstace().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    get_yanzhengma.setText("获取");
                    get_yanzhengma.setEnabled(true);

                    MyToast.showToastShort((String) msg.obj);

                    break;
                // Same reset as 22681, but with a fixed toast, because the request itself failed
                // or the reply could not be read.
                case 22649:   //暂无网络
                    DialogUtils.getInstace().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer != null) {
                        timer.cancel();
                    }
                    get_yanzhengma.setText("获取");
                    get_yanzhengma.setEnabled(true);
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    MyToast.showToastShort("网络错误");
                    break;
            }
        }
    };

    /**
     * Posts the phone as "mobile" with type "forgive". On success, 22665 only closes the dialog
     * and shows a toast; the countdown was already started by OnClick.
     */
    public void getYanzhengMa() {
        DialogUtils.getInstace().showLoadingDialog(getActivity());
        FormBody formBody = new FormBody.Builder().add("mobile", phone_num.getText().toString())
                .add("type", "forgive")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getMobilecodecreate, formBody, new RequestCallBack() {
            @Override
            public void success(String resullt) {
                if (resullt != null) {
                    try {
                        Log.e("验证码", resullt);
                        JsonObject json = new JsonParser().parse(resullt).getAsJsonObject();
                        // Same reply rules as forgive: only the string "200" counts as success,
                        // and a reply that cannot be parsed is reported as 22649.
                        if (json.get("status").getAsString().equals("200")) {
                            Message message = Message.obtain();
                            message.what = 22665;
                            handler.sendMessage(message);
                        } else {
                            Message message = Message.obtain();
                            message.what = 22681;
                            message.obj = json.get("msg").getAsString();
                            handler.sendMessage(message);
                        }

                    } catch (Exception e) {
                        Message message = Message.obtain();
                        message.what = 22649;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = 22649;
                handler.sendMessage(message);
            }
        });
    }
}
