/*
 * Runs phone-number registration with a code requested for that number. OnClick checks the input:
 * the code button starts a one-second Timer countdown and calls getYanzhengMa, and the register
 * button calls registre. Both requests post a form through NetWorkUtil and turn the JSON reply
 * into Handler messages. The Handler switch maps each what code to closing the dialog, toasts,
 * countdown resets or finishing the activity. The Timer, TimerTask and countDownTime are shared
 * between the click path and the Handler, and the Handler resets all three on any failure.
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

public class RegisterActivity extends AppCompatActivity {

    //注册
    @BindView(R.id.btn_register)
    Button btn_register;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.yanzhengma)
    EditText yanzhengma;


    @BindView(R.id.nick_name)
    EditText nick_name;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.get_yanzhengma)
    TextView get_yanzhengma;


    /**
     * Seconds left on the code button. Each tick lowers it by one, and any reset puts it back to
     * 60.
     */
    private int countDownTime = 60;

    Timer timer;
    TimerTask timerTask;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5806486:

                    // Trace from 60: the first tick shows 59S and the sixtieth shows 0S. The
                    // sixty-first finds zero, restores the label, re-enables the button and stops
                    // the timer, about 61 seconds after the click.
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

                //请求失败
                case 22649:
                    // Both request methods send this on failure or on a reply they cannot parse.
                    // Besides the toast it undoes the countdown, so the code can be requested
                    // again at once.
                    DialogUtils.getIstance().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer!=null){
                        timer.cancel();
                    }
                    get_yanzhengma.setText("获取验证码");
                    get_yanzhengma.setEnabled(true);
                    if (timerTask!=null){
                        timerTask.cancel();
                    }
                    MyToast.showToast(RegisterActivity.this,"网络错误");

                    break;


                // Only registre sends this, after a status of 200, so the activity closes once
                // registration succeeds.
                case 20177704://注册成功
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(RegisterActivity.this,"注册成功");
                    finish();

                    break;


                case 22665://获取验证码成功
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(RegisterActivity.this,"验证码获取成功");

                    break;



                // The server's msg text arrives in obj, and as in the failure case the countdown
                // is reset.
                case 22681: //错误提示
                    DialogUtils.getIstance().closeLoadingDialog();
                    countDownTime = 60;
                    if (timer!=null){
                        timer.cancel();
                    }

                    get_yanzhengma.setText("获取验证码");
                    get_yanzhengma.setEnabled(true);

                    if (timerTask!=null){
                        timerTask.cancel();
                    }

                    MyToast.showToast(RegisterActivity.this, (String) msg.obj);

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        ActivityUtils.allActivity.add(this);
    }



    @OnClick({R.id.back,R.id.btn_register,R.id.get_yanzhengma})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.back:

                finish();

                break;

            //获取验证码
            case R.id.get_yanzhengma:

                // An 11-character string that begins with 1 passes. Anything else, such as a
                // 10-digit entry or one with spaces, gets only a toast and starts no timer.
                if (phone.getText().toString().startsWith("1") && phone.getText().toString().length() == 11) {
                    // Cancelling the old timer first stops repeated clicks from running two
                    // countdowns against the same counter.
                    if (timer!=null){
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
                    // The first tick comes after one second and then one comes each second, each
                    // posting a message to the handler.
                    timer.schedule(timerTask, 1000, 1000);
                    getYanzhengMa();
                } else {
                    MyToast.showToast(RegisterActivity.this, "请输入正确的手机号");
                }


                break;

            //立即注册
            case R.id.btn_register:

                // The checks run in order, and the first one that fails shows its toast and
                // breaks. So only one message shows, and registre runs only when all four inputs
                // pass.
                if (phone.getText().toString().startsWith("1") && phone.getText().toString().length() == 11) {

                } else {
                    MyToast.showToast(RegisterActivity.this, "请输入正确手机号");
                    break;
                }

                if (yanzhengma.getText().toString().equals("")){
                    MyToast.showToast(RegisterActivity.this, "请输入验证码");
                    break;
                }

                if (nick_name.getText().toString().equals("")){
                    MyToast.showToast(RegisterActivity.this, "请输入昵称");
                    break;
                }

                if (password.getText().toString().equals("")){
                    MyToast.showToast(RegisterActivity.this, "请输入密码");
                    break;
                }

                registre();

                break;
        }
    }








    public void registre(){


        try{

        DialogUtils.getIstance().showLoadingDialog(RegisterActivity.this);

        // The password is sent through PublicFunction.toMd5, not as typed, and the phone number
        // goes as username.
        FormBody.Builder builder=new FormBody.Builder().add("username",phone.getText().toString())
                .add("password",PublicFunction.toMd5(password.getText().toString()))
                .add("nickname",nick_name.getText().toString())
                .add("code",yanzhengma.getText().toString());

        FormBody formBody = builder.build();

        NetWorkUtil.defalutHttpsRequest(Constant.register, formBody, new RequestCallBack() {
            @Override
            public void success(String s) {

                if (s!=null){
                    try {
                    JsonParser parser = new JsonParser();
                    JsonObject asJsonObject = parser.parse(s).getAsJsonObject();

                    // status is read as a string, so a numeric or a string 200 both count. A reply
                    // without status or msg throws and is reported as a failure.
                    if (asJsonObject.get("status").getAsString().equals("200")){

                        Message message=Message.obtain();
                        message.what=20177704;
                        handler.sendMessage(message);
                    }else{

                        Message message=Message.obtain();
                        message.what=22681;
                        message.obj=asJsonObject.get("msg").getAsString();
                        handler.sendMessage(message);
                    }
                    }catch (Exception e){
                        Message message=Message.obtain();
                        message.what=22649;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {

                Message message=Message.obtain();
                message.what=22649;
                handler.sendMessage(message);
            }
        });
        }catch (Exception e){

            // Errors while building or sending the request close the dialog here and still report
            // failure, which also resets the countdown.
            DialogUtils.getIstance().closeLoadingDialog();
            Message message=Message.obtain();
            message.what=22649;
            handler.sendMessage(message);
        }

    }






    public void getYanzhengMa(){
        DialogUtils.getIstance().showLoadingDialog(RegisterActivity.this);
        // The loading dialog opened above is closed by whichever handler case the reply leads to.
        FormBody formBody=new FormBody.Builder().add("mobile",phone.getText().toString()).build();
        NetWorkUtil.defalutHttpsRequest(Constant.getMobilecodecreate, formBody, new RequestCallBack() {
            @Override
            public void success(String s) {

                if (s!=null){
                    try {
                        Log.e("注册数据",s);
                        JsonParser parser = new JsonParser();
                        JsonObject asJsonObject = parser.parse(s).getAsJsonObject();

                        if (asJsonObject.get("status").getAsString().equals("200")) {

                            Message message = Message.obtain();
                            message.what = 22665;
                            handler.sendMessage(message);
                        } else {

                            Message message=Message.obtain();
                            message.obj=asJsonObject.get("msg").getAsString();
                            message.what=22681;
                            handler.sendMessage(message);
                        }
                    }catch (Exception e){
                        Message message=Message.obtain();
                        message.what=22649;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {

                Message message=Message.obtain();
                message.what=22649;
                handler.sendMessage(message);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent receives resume and pause calls that match the activity lifecycle.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);


    }
}
