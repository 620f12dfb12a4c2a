/*
 * Lets a logged-in user change their password in two stages on one screen. The first stage
 * compares the MD5 of the typed current password with the password held in
 * LoginUtils.userLoginEntity. On a match it hides the current-password card and shows the two
 * new-password cards and the save button. Save checks that both new entries are non-blank and
 * identical, then updateNoHeadUserInfo posts the user id with the MD5 of the new password. The
 * network callback replaces the shared login entity, the saved login JSON and the runtime friend
 * list. It reports the outcome through a Handler that closes the loading dialog and either shows a
 * toast or finishes.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

//修改密码
public class ResetPassWordActivity extends AppCompatActivity{
    /**
     * The three cards are switched by the first stage: current_pwd is hidden, and new_pwd1 and
     * new_pwd2 are shown.
     */
    @BindView(R.id.current_pwd)
    CardView current_pwd;
    @BindView(R.id.new_pwd1)
    CardView new_pwd1;
    @BindView(R.id.new_pwd2)
    CardView new_pwd2;

    @BindView(R.id.et_current_pass)
    EditText et_current_pass;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_new_confirm_pwd)
    EditText et_new_confirm_pwd;

    /**
     * next and save_me_info swap visibility once the current password matches.
     */
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.save_me_info) //保存
            TextView save_me_info;

    /**
     * Single entry point for all three bound click targets, dispatching on the clicked view's id.
     */
    @OnClick({R.id.next,R.id.save_me_info,R.id.back_close})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.back_close:
                finish();
                break;
            case R.id.next:
                  // The emptiness test uses the untrimmed text, while the hash below is taken from
                  // the trimmed text.
                  if(!et_current_pass.getText().toString().equals("")){ //判断当前密码是否为空
                      if(LoginUtils.isLogin){
                          String currenteasypass= PublicFunction.toMd5(et_current_pass.getText().toString().trim());//首先输入的当前密码是否正确
                          // If the user is marked logged in but the entity is null, nothing
                          // happens and no toast is shown.
                          if(LoginUtils.userLoginEntity!=null){
                              // A null or empty stored password is treated as an account that
                              // logged in through a third party, so a toast is shown instead of
                              // allowing a change.
                              if(LoginUtils.userLoginEntity.getPassword()!=null&&!LoginUtils.userLoginEntity.getPassword().equals("")){
                                  // The stored password must be in the same hashed form that toMd5
                                  // returns, or no entry will ever match.
                                  if(currenteasypass.equals(LoginUtils.userLoginEntity.getPassword())){
                                      // This is the only place that shows the new-password cards
                                      // and the save button.
                                      current_pwd.setVisibility(View.GONE);
                                      save_me_info.setVisibility(View.VISIBLE);
                                      next.setVisibility(View.GONE);
                                      new_pwd1.setVisibility(View.VISIBLE);
                                      new_pwd2.setVisibility(View.VISIBLE);
                                  }else{
                                      MyToast.showToastShort("当前密码不正确");
                                  }
                              }else{
                                  MyToast.showToastShort("第三方登录不需要修改密码");
                              }
                          }
                      }else{
                          MyToast.showToastShort("请先登录");
                      }
                  }else{
                      MyToast.showToastShort("请输入当前密码");
                  }
                break;
            case R.id.save_me_info: //保存
                // Both blank checks trim the text, but the equality test does not, so "abc " and
                // "abc" pass the blank checks and then show the mismatch toast.
                if(!et_new_pwd.getText().toString().trim().equals("")){
                    if(!et_new_confirm_pwd.getText().toString().trim().equals("")){
                        if(et_new_pwd.getText().toString().equals(et_new_confirm_pwd.getText().toString())){
                            // The two entries are equal at this point, so hashing the confirm
                            // field gives the same value as hashing the new one.
                            updateNoHeadUserInfo();
                        }else{
                            MyToast.showToastShort("两次输入的密码不一致");
                        }

                    }else{
                        MyToast.showToastShort("请输入新密码");
                    }
                }else{
                    MyToast.showToastShort("请输入新密码");
                }

                break;
        }
    }


    /**
     * Built with the no-argument constructor during activity construction, so it uses the main
     * thread's Looper. This lets results from the network callback safely close the dialog and
     * finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Both failure codes show the same toast; the server message attached as msg.obj for
            // the error code is not displayed.
            switch (msg.what){
                case 22649: //请求失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("信息修改失败,请稍后重试");
                    break;
                case 22681: //服务器返回错误
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("信息修改失败,请稍后重试");
                    break;
                case 20177704: //修改成功
                    DialogUtils.getInstace().closeLoadingDialog();
                    finish();
                    MyToast.showToastShort("密码重置成功");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_word);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     *   此接口没有修改头像
     * */
    public  void updateNoHeadUserInfo(){
        // Any exception while building the request, such as a null login entity, lands in the
        // outer catch and sends the failure code.
        try{ //传入的参数
            FormBody requestBody=new FormBody.Builder()
                    .add("id",""+LoginUtils.userLoginEntity.getId())
                    .add("password",PublicFunction.toMd5(et_new_confirm_pwd.getText().toString())) //传入新密码的参数
                    .build();
            NetWorkUtil.defalutHttpsRequest(Constant.updateuser, requestBody, new RequestCallBack() {
                @Override
                public void success(String jsonResult) {
                    try {
                        // A null body sends no message at all, so the handler is not told of the
                        // outcome.
                        if(jsonResult!=null){
                            JsonParser loginjson=new JsonParser();
                            JsonObject loginObject=loginjson.parse(jsonResult).getAsJsonObject();
                            // status is compared as the string "200"; a missing field throws and
                            // falls to the catch below.
                            if(loginObject.get("status").getAsString().equals("200")){
                                Gson gson=new Gson();
                                // data must be a JSON object whose base member becomes the new
                                // shared login entity. The whole data object is saved under
                                // apploginentity; any other shape of data is reported as a
                                // failure.
                                if(loginObject.get("data").isJsonObject()){
                                    JsonObject userobject = loginObject.get("data").getAsJsonObject().get("base").getAsJsonObject();
                                    LoginUtils.userLoginEntity = gson.fromJson(userobject, UserLoginEntity.class);
                                    Log.e("数据用户",""+LoginUtils.userLoginEntity.getId());
                                    LoginUtils.isLogin = true;
                                    SharedPrefencesUtils.getIstance().saveStringData("apploginentity", loginObject.get("data").getAsJsonObject().toString());
                                    // The friend list is parsed in its own try. A missing or
                                    // malformed friendlist is only logged, the request still
                                    // counts as success, and the runtime list is replaced only if
                                    // every item parses.
                                    try {
                                        JsonArray friendlist=loginObject.get("data").getAsJsonObject().get("friendlist").getAsJsonArray();
                                        List<FriendEntity> friendEntityList =new ArrayList<>();
                                        for(int i=0;i<friendlist.size();i++){
                                            FriendEntity friendEntity=gson.fromJson(friendlist.get(i).getAsJsonObject(),FriendEntity.class);
                                            friendEntityList.add(friendEntity);
                                            Log.e("好友",String.valueOf(friendEntity.getNickname()));
                                        }
                                        RuntimeVariableUtils.getInstace().friendEntityList=friendEntityList;
                                    }catch (Exception e){
                                        LoggerUtils.E("updateNoHeadUserInfo",e.toString());
                                    }

                                    // Sent only after the entity, the saved JSON and the friend
                                    // list have been updated.
                                    handler.sendEmptyMessage(20177704);
                                }else{
                                    handler.sendEmptyMessage(22649);
                                }
                            }else{
                                // For a non-200 status, the server's msg text is attached to the
                                // message.
                                Message msg = Message.obtain();
                                msg.what = 22681;
                                msg.obj = loginObject.get("msg").getAsString();
                                handler.sendMessage(msg);
                                //更新数据失败
                            }
                        }
                    }catch (Exception e){
                        // Any parse error, such as a missing data.base, is mapped to the generic
                        // failure code.
                        handler.sendEmptyMessage(22649);
                        LoggerUtils.E("updateNoHeadUserInfo",e.toString());
                    }
                }

                @Override
                public void faile() {
                    // Transport-level failure from NetWorkUtil, handled like a request failure.
                    handler.sendEmptyMessage(22649);
                }
            });
        }catch (Exception e){
            handler.sendEmptyMessage(22649);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics session calls are paired, onResume here and onPause below, so time on this
        // screen is tracked.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
