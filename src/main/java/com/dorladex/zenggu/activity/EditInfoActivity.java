/*
 * Lets a logged-in user edit profile fields and sends them to the server. onCreate fills the views
 * from the static LoginUtils.userLoginEntity. Tapping the upload button shows a loading dialog. If
 * path holds a local image, the code first uploads it through MyApplication.uploadManager and then
 * sends the form with the returned key as header; otherwise it sends the form without a header.
 * Each network outcome becomes a Message whose what code the handler matches, so dialog closing,
 * toasts and finishing happen on the handler's thread. On success the returned user record
 * replaces the in-memory login entity and is saved to preferences.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.newsmodule.utils.SharedPrefencesUtils;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message codes are compared both as these constants and as raw literals in the handler.
 */
public class EditInfoActivity extends AppCompatActivity {


    int REQUEST_IMAGE = 0xe8f0;
    String path = "";
    /**
     * These are message codes shared by the uploader and the handler. The form-update callbacks
     * post the literal codes 20177704, 22649 and 22681 instead, and handleMessage matches those
     * directly.
     */
    private final int UpLoadSuccess = 20178956;
    private final int TokenFailed = 201789578;
    private final int UpLoadFailed = 20178957;
    private final int TAGSUCCESS = 20178969;
    private final int CreatSUCCESS = 20178999;
    private final int CreatFaied = 201781239;

    /**
     * Filled by ButterKnife.bind in onCreate; the three views with click handling route to
     * onClick.
     */
    @BindView(R.id.back)
    RelativeLayout bakc;
    @BindView(R.id.head_icon)
    ImageView head_icon;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.user_sex)
    Spinner user_sex;
    @BindView(R.id.user_age)
    TextView user_age;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.upload_user_info)
    Button upload_user_info;
    /**
     * Storage key of the uploaded head image, set by the upload callback and sent as header by
     * updateUserInfo; empty while no upload has succeeded.
     */
    private String uploadImagPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        // For a logged-out user every view keeps what the layout defines, and the spinner gets no
        // adapter.
        if (LoginUtils.isLogin) {
            ImageLoadUtils.loadNetImages(this, LoginUtils.userLoginEntity.getHeader(), head_icon);

            List<String> sexList = new ArrayList<>();
            sexList.add("男");
            sexList.add("女");
            // The first entry is index 0 and the second is index 1; the saved sex is matched
            // against the first entry's text.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_spinselect, sexList);
            arrayAdapter.setDropDownViewResource(R.layout.spinnar_item_down);
            user_sex.setAdapter(arrayAdapter);
            // A null or empty sex leaves the spinner on its default first entry. Any other value
            // selects index 0 only if it contains the first option's text, else index 1.
            if (LoginUtils.userLoginEntity.getSex() != null && !LoginUtils.userLoginEntity.getSex().equals("")) {
                if (LoginUtils.userLoginEntity.getSex().contains("男")) {
                    user_sex.setSelection(0);
                } else {
                    user_sex.setSelection(1);
                }
            }

            nick_name.setText(LoginUtils.userLoginEntity.getNickname());
            // A null or empty age or address shows as empty text rather than the layout's default.
            if (LoginUtils.userLoginEntity.getAge() != null && !LoginUtils.userLoginEntity.getAge().equals(""))
                user_age.setText(LoginUtils.userLoginEntity.getAge());
            else
                user_age.setText("");
            if (LoginUtils.userLoginEntity.getAddress() != null && !LoginUtils.userLoginEntity.getAddress().equals(""))
                user_address.setText(LoginUtils.userLoginEntity.getAddress());
            else
                user_address.setText("");
        }
    }


    /**
     * head_icon is bound to this method but has no case, so a tap on it does nothing here.
     */
    @OnClick({R.id.back, R.id.head_icon, R.id.upload_user_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.upload_user_info:
                // The handler closes this dialog for every code it receives except UpLoadSuccess,
                // which leads to a second request instead.
                DialogUtils.getIstance().showLoadingDialog(this);
                // A non-empty path means a local image must be uploaded first; upLoadImg then
                // chains to updateUserInfo through the handler.
                if (path != null && !path.equals("")) {
                    upLoadImg();
                } else {
                    updateNoHeadUserInfo();
                }
                break;
        }
    }


    /**
     * Sends the edited fields plus the uploaded image key as header; reached from the handler
     * after UpLoadSuccess with a non-empty key.
     */
    public void updateUserInfo() {
        try {
            Log.e("头像", "修改");
            // Any exception while reading the views lands in the outer catch and is reported as
            // code 22649, for example when getSelectedItem returns null because onCreate skipped
            // the spinner adapter.
            FormBody requestBody = new FormBody.Builder()
                    .add("id", "" + LoginUtils.userLoginEntity.getId())
                    .add("header", uploadImagPath)
                    .add("nickname", nick_name.getText().toString())
                    .add("sex", user_sex.getSelectedItem().toString())
                    .add("age", user_age.getText().toString())
                    .add("address", user_address.getText().toString())
                    .add("ip", ConfigSetting.ip)
                    .build();
            // Status "200" with an object data means success, and any other status shows the
            // server's msg. Every other outcome maps to 22649.
            NetWorkUtil.defalutHttpsRequest(Constant.updateuser, requestBody, new RequestCallBack() {
                @Override
                public void success(String result) {
                    // A null result posts nothing.
                    if (result != null) {
                        try {
                            JsonObject data = new JsonParser().parse(result).getAsJsonObject();
                            if (data.get("status").getAsString().equals("200")) {
                                Gson gson = new Gson();
                                if (data.get("data").isJsonObject()) {
                                    // The parsed record replaces the shared login entity, so code
                                    // reading LoginUtils afterwards sees the new values.
                                    LoginUtils.userLoginEntity = gson.fromJson(data.get("data").getAsJsonObject(), UserLoginEntity.class);
                                    LoginUtils.isLogin = true;
                                    Message message = Message.obtain();
                                    message.what = 20177704;
                                    handler.sendMessage(message);
                                    // The raw data JSON and the login flag are persisted through
                                    // SharedPrefencesUtils under loginentity and islogin.
                                    SharedPrefencesUtils.getIstance().saveStringData("loginentity", data.get("data").getAsJsonObject().toString());
                                    SharedPrefencesUtils.getIstance().saveData("islogin", true);
                                } else {
                                    Message message = Message.obtain();
                                    message.what = 22649;
                                    handler.sendMessage(message);
                                }
                            } else {
                                // msg travels as obj so the handler can toast the server's text. A
                                // missing msg throws, and the catch turns that into 22649.
                                Message message = Message.obtain();
                                message.what = 22681;
                                message.obj = data.get("msg").getAsString();
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            // Malformed JSON, a missing status or data, or a non-object root all
                            // end here.
                            Message message = Message.obtain();
                            message.what = 22649;
                            handler.sendMessage(message);
                        }
                    }
                }

                // The network failure path reports the same code as a parse failure.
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
     * Same request and response handling as updateUserInfo, minus the header field; used when path
     * is empty.
     */
    public void updateNoHeadUserInfo() {
        try {
            Log.e("头像", "没有修改");
            FormBody requestBody = new FormBody.Builder()
                    .add("id", "" + LoginUtils.userLoginEntity.getId())
                    .add("nickname", nick_name.getText().toString())
                    .add("sex", user_sex.getSelectedItem().toString())
                    .add("age", user_age.getText().toString())
                    .add("address", user_address.getText().toString())
                    .add("ip", ConfigSetting.ip)
                    .build();
            NetWorkUtil.defalutHttpsRequest(Constant.updateuser, requestBody, new RequestCallBack() {
                @Override
                public void success(String result) {
                    if (result != null) {
                        try {
                        JsonObject data = new JsonParser().parse(result).getAsJsonObject();
                        if (data.get("status").getAsString().equals("200")) {
                            Gson gson = new Gson();
                            if (data.get("data").isJsonObject()) {
                                LoginUtils.userLoginEntity = gson.fromJson(data.get("data").getAsJsonObject(), UserLoginEntity.class);
                                LoginUtils.isLogin = true;
                                Message message = Message.obtain();
                                message.what = 20177704;
                                handler.sendMessage(message);
                                SharedPrefencesUtils.getIstance().saveStringData("loginentity", data.get("data").getAsJsonObject().toString());
                                SharedPrefencesUtils.getIstance().saveData("islogin", true);
                            } else {
                                Message message = Message.obtain();
                                message.what = 22649;
                                handler.sendMessage(message);
                            }
                        } else {
                            Message message = Message.obtain();
                            message.what = 22681;
                            message.obj = data.get("msg").getAsString();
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
     * The no-argument Handler runs on the looper of the thread constructing the activity, which is
     * the main thread. All dialog, toast and finish calls therefore happen there, whichever thread
     * the callbacks use.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UpLoadSuccess://图片上传成功
                    // An empty key leaves nothing to attach, so no update request is made.
                    if (!uploadImagPath.equals("")) {
                        updateUserInfo();
                    }
                    break;
                case TokenFailed:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(EditInfoActivity.this, "token失效,请稍后重试");
                    break;
                case UpLoadFailed:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(EditInfoActivity.this, "头像上传失败，请稍后重试");
                    break;
                // Sends the UPDATE_INFO broadcast, then finishes the screen before showing the
                // toast.
                case 20177704:
                    DialogUtils.getIstance().closeLoadingDialog();
                    PublicFunction.getIstance().sendBoadCast(EditInfoActivity.this, ControlConstant.UPDATE_INFO);
                    finish();
                    MyToast.showToast(EditInfoActivity.this, "信息修改成功");
                    break;
                // CreatFaied shares the generic failure toast with 22649.
                case CreatFaied:
                case 22649:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(EditInfoActivity.this, "信息修改失败,请稍后重试");
                    break;
                // obj holds the server's msg string taken from the update callback.
                case 22681:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast(EditInfoActivity.this, (String) msg.obj);
                    break;
                case CreatSUCCESS:
                    DialogUtils.getIstance().closeLoadingDialog();
                    finish();
                    MyToast.showToast(EditInfoActivity.this, "发布成功");
                    break;
            }
        }
    };


    /**
     * Uploads the file at path with a null key and ConfigSetting.token; the key in the response
     * becomes uploadImagPath.
     */
    private void upLoadImg() {
        MyApplication.uploadManager.put(new File(path), null, ConfigSetting.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                try {
                    // The key must be stored before posting, because the handler reads
                    // uploadImagPath. If res lacks key, getString throws JSONException and nothing
                    // is posted.
                    if (info.isOK()) {
                        uploadImagPath = res.getString("key");
                        Message message = Message.obtain();
                        message.what = UpLoadSuccess;
                        handler.sendMessage(message);
                    } else {
                        if (info.statusCode == -5) {//token失效
                            PublicFunction.getIstance().getToken();
                            Message message = Message.obtain();
                            message.what = TokenFailed;
                            handler.sendMessage(message);
                        } else {//上传失败
                            // Both failure branches ask PublicFunction for a token before posting,
                            // and they differ only in the toast the handler shows.
                            PublicFunction.getIstance().getToken();
                            Message message = Message.obtain();
                            message.what = UpLoadFailed;
                            handler.sendMessage(message);
                        }
                    }
                    // Logged for every outcome, but skipped when reading key threw.
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * MobclickAgent.onResume and onPause are paired across the lifecycle so the analytics library
     * sees each visit to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
