/*
 * Runs a password-reset screen where the user enters a phone number, requests a verification code,
 * then submits the code with a new password typed twice. Clicks arrive in OnClick, which checks
 * the input and then either starts a one-second Timer countdown and calls getYanzhengMa, or calls
 * forgive. The timer and both network callbacks never touch views themselves; they post message
 * codes to handler. handler updates the countdown label, closes the loading dialog, shows toasts
 * and finishes the activity after a successful reset. timer, timerTask and countDownTime are
 * shared between OnClick and handler.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

public class ForgivePasswordActivity extends AppCompatActivity {

    /**
     * Message codes handled by handler; they only need to differ from one another, since
     * handleMessage switches on them.
     */
    private static final int SHOW_NET_ERROR = 22649;
    private static final int GET_PHONE_CODE_SUCCESS = 22665;
    private static final int SHOW_ERROR_MSG = 22681;
    private static final int SEND_COUNT_TO_UI_FLAG = 5806486;
    private static final int CHANGE_PASSWORD_SUCCESS = 20177704;

    @BindView(R.id.confim_btn)
    Button confim_btn;

    @BindView(R.id.phone_num)
    EditText phone_num;

    @BindView(R.id.yanzhengma)
    EditText yanzhengma;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.agen_password)
    EditText agen_password;


    @BindView(R.id.get_yanzhengma)
    TextView get_yanzhengma;
    /**
     * Seconds left before the code button comes back; lowered once per tick and reset to 60 when
     * the countdown ends or an error message arrives.
     */
    private int countDownTime = 60;

    /**
     * Replaced on every code request and cancelled by handler when the countdown ends or an error
     * arrives.
     */
    Timer timer;
    TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgive_password);
        // Must follow setContentView, because the bindings search the inflated layout.
        ButterKnife.bind(this);
        // Adds this activity to the shared list kept in ActivityUtils.
        ActivityUtils.allActivity.add(this);


    }

    @OnClick({R.id.back, R.id.confim_btn, R.id.get_yanzhengma})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_yanzhengma:

                // Only the first character and the length are checked: "13800000000" passes, while
                // a ten-character entry or one starting with "2" shows the error toast.
                if (phone_num.getText().toString().startsWith("1") && phone_num.getText().toString().length() == 11) {
                    // An earlier timer is cancelled first so that two timers never post ticks at
                    // the same time.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = SEND_COUNT_TO_UI_FLAG;
                            handler.sendMessage(message);
                        }
                    };

                    // First tick after one second, then every second; the task only posts a
                    // message because it runs on the timer's own thread.
                    timer.schedule(timerTask, 1000, 1000);
                    // The countdown starts before the reply comes back; an error reply later
                    // resets it through handler.
                    getYanzhengMa();
                } else {
                    MyToast.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.confim_btn:
                // Checks run in order and stop at the first failure: phone format, non-empty code,
                // non-empty password, non-empty repeat, then equality of the two passwords.
                if (phone_num.getText().toString().startsWith("1") && phone_num.getText().toString().length() == 11) {
                    if (yanzhengma.getText().toString().equals("")) {
                        MyToast.showToast(this, "请输入验证码");
                        return;
                    }

                    if (password.getText().toString().equals("")) {
                        MyToast.showToast(this, "请输入密码");
                        return;
                    }
                    if (agen_password.getText().toString().equals("")) {
                        MyToast.showToast(this, "请输入密码");
                        return;
                    }
                    if (!password.getText().toString().equals(agen_password.getText().toString())) {
                        MyToast.showToast(this, "两次输入的密码不一致");
                        return;
                    }
                    forgive();
                } else {
                    MyToast.showToast(this, "请输入正确手机号");
                }
                break;
        }
    }


    /**
     * Sends the reset request with a loading dialog shown. A status of "200" leads to
     * CHANGE_PASSWORD_SUCCESS, any other status shows the server's msg, and parse or request
     * failures show a network error.
     */
    private void forgive() {

        try {
            DialogUtils.getIstance().showLoadingDialog(this);
            FormBody formBody = new FormBody
                    .Builder()
                    .add("username", phone_num.getText().toString())
                    .add("password", PublicFunction.toMd5(password.getText().toString()))
                    .add("code", yanzhengma.getText().toString())
                    .build();

            NetWorkUtil.defalutHttpsRequest(Constant.forgivePassword, formBody, new RequestCallBack() {
                @Override
                public void success(String json) {

                    if (json != null) {
                        try {
                        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                        // getAsString turns a numeric 200 into "200" as well, so either form
                        // matches; a missing status or msg throws and ends in the catch below as a
                        // network error.
                        if (jsonObject.get("status").getAsString().equals("200")) {
                            Message message = Message.obtain();
                            message.what = CHANGE_PASSWORD_SUCCESS;
                            handler.sendMessage(message);
                        } else {
                            Message message = Message.obtain();
                            message.what = SHOW_ERROR_MSG;
                            message.obj = jsonObject.get("msg").getAsString();
                            handler.sendMessage(message);
                        }
                        } catch (Exception e) {
                            Message message = Message.obtain();
                            message.what = SHOW_NET_ERROR;
                            handler.sendMessage(message);
                        }

                    }
                }

                @Override
                public void faile() {
                    Message message = Message.obtain();
                    message.what = SHOW_NET_ERROR;
                    handler.sendMessage(message);
                }
            });


        } catch (Exception e) {
            Message message = Message.obtain();
            message.what = SHOW_NET_ERROR;
            handler.sendMessage(message);
        }
    }

    /**
     * Asks the code endpoint to send a code to the entered number with type "forgive", showing the
     * loading dialog; replies become handler messages in the same way as in forgive.
     */
    public void getYanzhengMa() {
        DialogUtils.getIstance().showLoadingDialog(this);
        FormBody formBody = new FormBody
                .Builder()
                .add("mobile", phone_num.getText().toString())
                .add("type", "forgive")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.getMobilecodecreate, formBody, new RequestCallBack() {
            @Override
            public void success(String json) {

                if (json != null) {
                    try {
                        Log.e("验证码", json);
                        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                        if (jsonObject.get("status").getAsString().equals("200")) {
                            Message message = Message.obtain();
                            message.what = GET_PHONE_CODE_SUCCESS;
                            handler.sendMessage(message);
                        } else {
                            Message message = Message.obtain();
                            message.what = SHOW_ERROR_MSG;
                            message.obj = jsonObject.get("msg").getAsString();
                            handler.sendMessage(message);
                        }

                    } catch (Exception e) {
                        Message message = Message.obtain();
                        message.what = SHOW_NET_ERROR;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = SHOW_NET_ERROR;
                handler.sendMessage(message);
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent sees this screen's resume and
        // pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Created by the no-argument constructor while the activity is built on the main thread, so
     * every message is handled on the main looper, including ticks from the timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_COUNT_TO_UI_FLAG:
                    // From 60, the first tick shows "59S" and the sixtieth shows "0S". The next
                    // tick finds 0, restores the label, enables the button and stops the timer, so
                    // the button stays disabled for about sixty seconds.
                    if (countDownTime > 0) {
                        get_yanzhengma.setEnabled(false);
                        countDownTime--;
                        get_yanzhengma.setText(countDownTime + "S");
                    } else {
                        countDownTime = 60;
                        get_yanzhengma.setText("获取验证码");
                        get_yanzhengma.setEnabled(true);
                        timer.cancel();
                        timerTask.cancel();
                    }
                    break;
                case GET_PHONE_CODE_SUCCESS:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(ForgivePasswordActivity.this, "验证码获取成功");
                    break;
                // Both failure paths reset the countdown and enable the button, so a new code can
                // be requested at once, even when the failure came from the reset request.
                case SHOW_NET_ERROR:
                    DialogUtils.getIstance().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer != null) {
                        timer.cancel();
                    }
                    get_yanzhengma.setText("获取验证码");
                    get_yanzhengma.setEnabled(true);
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    MyToast.showToast(ForgivePasswordActivity.this, "网络错误");
                    break;
                case CHANGE_PASSWORD_SUCCESS:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(ForgivePasswordActivity.this, "密码修改成功");
                    // Closes the screen after a successful reset.
                    finish();
                    break;
                case SHOW_ERROR_MSG:
                    DialogUtils.getIstance().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    get_yanzhengma.setText("获取验证码");
                    get_yanzhengma.setEnabled(true);
                    MyToast.showToast(ForgivePasswordActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
}
