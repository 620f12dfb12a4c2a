/*
 * Shows the logged-in user's avatar, nickname, sex and age, lets the user change them, and submits
 * the changes to the server. Each text field is edited in EditInputActivity, whose "resultdata"
 * comes back through onActivityResult. A new avatar is picked and cropped with PictureSelector. On
 * save, the code either uploads the cropped image through the shared upload manager first and then
 * posts the fields together with the returned key, or posts the fields alone. Every network
 * callback reports its outcome by sending a message code to handler, which closes the loading
 * dialog, shows a toast, and after a successful update broadcasts the change and finishes the
 * activity.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The field values start out as what setUserInfo copies from the global
 * LoginUtils.userLoginEntity. Edits live only in these views until save succeeds.
 */
public class EditUserInfoActivity extends AppCompatActivity {
    @BindView(R.id.edit_user_name)
    TextView edit_user_name;
    @BindView(R.id.edit_user_sex)
    TextView edit_user_sex;
    @BindView(R.id.edit_user_age)
    TextView edit_user_age;
    @BindView(R.id.input_name)
    RelativeLayout input_name;
    @BindView(R.id.input_age)
    RelativeLayout input_age;
    @BindView(R.id.input_sex)
    RelativeLayout input_sex;
    @BindView(R.id.user_head_icon)
    ImageView user_head_icon;
    @BindView(R.id.user_head_icon_click)
    ImageView user_head_icon_click;
    /**
     * Request codes for goEdit. onActivityResult uses them to tell which field the returned
     * "resultdata" belongs to.
     */
    private final  int NAME=801;
    private final  int AGE=802;
    private final  int GENDER=803;
    /**
     * Set only in onActivityResult, when a field or a cropped avatar comes back. Save sends
     * nothing while it is false.
     */
    private  Boolean isEdited=false;//判断有没有修改
    /**
     * Local path of the cropped avatar. If it is non-empty at save time, the image is uploaded
     * before the fields are posted.
     */
    String pathCrop="";
    /**
     * Key returned by the image upload, sent as the "header" parameter by updateUserInfo.
     */
    private String uploadImagPath="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        // Binding has to happen before setUserInfo, because the view fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        setUserInfo();
    }
    /**
     * Copies the profile from LoginUtils into the views. It does nothing when the user is not
     * logged in, and any exception, for example a null entity, is printed and ignored.
     */
    public void setUserInfo() {
        boolean islogin = LoginUtils.isLogin;
        try {
            if (islogin) {
                ImageLoadUtils.glideZbPhoto(this, LoginUtils.userLoginEntity.getHeader(), user_head_icon);
                edit_user_name.setText(PublicFunction.getEmoji(LoginUtils.userLoginEntity.getNickname()));
                // The sex view changes only when the stored value is non-empty. The value is then
                // reduced by substring: anything containing 男 shows 男, anything containing 女 shows
                // 女, and anything else shows blank text.
                if (LoginUtils.userLoginEntity.getSex() != null && !LoginUtils.userLoginEntity.getSex().equals("")
                        ) {
                    edit_user_sex.setVisibility(View.VISIBLE);
                    if (LoginUtils.userLoginEntity.getSex().contains("男")) {
                        edit_user_sex.setText("男");
                    } else if (LoginUtils.userLoginEntity.getSex().contains("女")) {
                        edit_user_sex.setText("女");
                    } else {
                        edit_user_sex.setText("");
                    }
                }
                if (LoginUtils.userLoginEntity.getAge() != null && !LoginUtils.userLoginEntity.getAge().equals("")
                        ) {
                    // Age is shown with the 岁 suffix, so "25" displays as "25岁". The request
                    // builders strip the suffix again.
                    edit_user_age.setText(LoginUtils.userLoginEntity.getAge() + "岁");
                } else {
                    edit_user_age.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * One handler for all six clickable views wired by the generated binder. It chooses the action
     * by view id.
     */
    @OnClick({R.id.back_close,R.id.user_head_icon_click,R.id.input_name,R.id.input_sex,R.id.input_age,R.id.save_me_info})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.back_close:
                this.finish();
                break;
            case R.id.input_name:
                goEdit("NAME",NAME);
                break;
            case R.id.input_age:
                goEdit("AGE",AGE);
                break;
            case R.id.input_sex:
                goEdit("GENDER",GENDER);
                break;
            case R.id.save_me_info:
                // The loading dialog opened here is closed by handler when one of its message
                // codes arrives.
                if(isEdited){
                    DialogUtils.getInstace().showLoadingDialog(this);
                    LoggerUtils.E("头像地址", "11" + pathCrop);
                    // With a cropped image, the field update waits for the upload to succeed:
                    // upLoadImg sends UpLoadSuccess, and handler then calls updateUserInfo.
                    if (pathCrop != null && !pathCrop.equals("")) {
                        upLoadImg();
                    } else {
                        updateNoHeadUserInfo();
                    }
                }else{
                    MyToast.showToastShort("你没有修改任何信息无需提交");
                }
                //提交修改
                break;
            case R.id.user_head_icon_click:
                selectPhoto();
                break;
        }
    }
    /**
     * Posts id, nickname, sex and age without a "header" field, for saves that do not change the
     * avatar. The nickname is passed through PublicFunction.getEmoji before sending.
     */
    public void updateNoHeadUserInfo() {
        try {
            Log.e("头像", "没有修改");
            FormBody body = new FormBody.Builder()
                    .add("id", "" + LoginUtils.userLoginEntity.getId())
                    .add("nickname", PublicFunction.getEmoji(edit_user_name.getText().toString()))
                    .add("sex", edit_user_sex.getText().toString())
                    .add("age", edit_user_age.getText().toString().replaceAll("岁", ""))
                    .build();
            NetWorkUtil.defalutHttpsRequest(Constant.updateuser, body, new RequestCallBack() {
                @Override
                public void success(String response) {
                    try {
                        if (response != null) {
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                            // The status is compared as a string, so both a JSON number 200 and
                            // the string "200" count as success.
                            if (jsonObject.get("status").getAsString().equals("200")) {
                                Gson gson = new Gson();
                                // On success, data.base replaces the global user entity, the login
                                // flag is set, and the whole data object is stored in shared
                                // preferences under "apploginentity".
                                if (jsonObject.get("data").isJsonObject()) {
                                    JsonObject baseobject = jsonObject.get("data").getAsJsonObject().get("base").getAsJsonObject();
                                    LoginUtils.userLoginEntity = gson.fromJson(baseobject, UserLoginEntity.class);
                                    Log.e("数据用户", baseobject.toString() + "--" + LoginUtils.userLoginEntity.getId());
                                    LoginUtils.isLogin = true;
                                    SharedPrefencesUtils.getIstance().saveStringData("apploginentity", jsonObject.get("data").getAsJsonObject().toString());
                                    // The friend list is parsed in its own try block, so a missing
                                    // or malformed list is only logged. In that case the earlier
                                    // friend list stays in RuntimeVariableUtils and the save still
                                    // counts as successful.
                                    try {
                                        JsonArray friendlist = jsonObject.get("data").getAsJsonObject().get("friendlist").getAsJsonArray();
                                        List<FriendEntity> myFriendEntityArryEntities = new ArrayList<>();
                                        for (int j = 0; j < friendlist.size(); j++) {
                                            FriendEntity entity = gson.fromJson(friendlist.get(j).getAsJsonObject(), FriendEntity.class);
                                            myFriendEntityArryEntities.add(entity);
                                            Log.e("好友", String.valueOf(entity.getNickname()));
                                        }
                                        RuntimeVariableUtils.getInstace().friendEntityList = myFriendEntityArryEntities;
                                    } catch (Exception e) {
                                        LoggerUtils.E("updateNoHeadUserInfo", e.toString());
                                    }
                                    // Code 20177704 tells handler that the update finished.
                                    // handler then broadcasts USERINFOUPDATE and closes the
                                    // activity.
                                    Message msg = Message.obtain();
                                    msg.what = 20177704;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = Message.obtain();
                                    msg.what = 22649;
                                    handler.sendMessage(msg);
                                }
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 22681;
                                // The server's "msg" is attached to the message, but the handler's
                                // 22681 case shows the same generic failure toast as 22649.
                                msg.obj = jsonObject.get("msg").getAsString();
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse error or missing field in the response, such as no "status" or
                        // no "data.base", is reported as the generic failure 22649.
                        Message msg = Message.obtain();
                        msg.what = 22649;
                        handler.sendMessage(msg);
                        LoggerUtils.E("updateNoHeadUserInfo", e.toString());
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
            Message msg = Message.obtain();
            msg.what = 22649;
            handler.sendMessage(msg);
        }
    }
    /**
     * Same request and response handling as updateNoHeadUserInfo, but it adds "header" with the
     * uploaded key and sends the nickname exactly as displayed. On success it stores the data
     * object under SharedPrefencesConstant.LOGIN_INFO and does not set the login flag.
     */
    public void updateUserInfo() {
        try {
            Log.e("头像", "修改" + edit_user_name.getText().toString() + edit_user_sex.getText().toString() + edit_user_age.getText().toString());
            FormBody body = new FormBody.Builder()
                    .add("id", "" + LoginUtils.userLoginEntity.getId())
                    .add("header", uploadImagPath)
                    .add("nickname", edit_user_name.getText().toString())
                    .add("sex", edit_user_sex.getText().toString())
                    .add("age", edit_user_age.getText().toString().replaceAll("岁", ""))
                    .build();
            NetWorkUtil.defalutHttpsRequest(Constant.updateuser, body, new RequestCallBack() {
                @Override
                public void success(String response) {
                    try {

                        if (response != null) {
                            Log.e("修改头像数据", "没有修改" + response);
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                            if (jsonObject.get("status").getAsString().equals("200")) {
                                Gson gson = new Gson();
                                if (jsonObject.get("data").isJsonObject()) {
                                    JsonObject baseobject = jsonObject.get("data").getAsJsonObject().get("base").getAsJsonObject();
                                    LoginUtils.userLoginEntity = gson.fromJson(baseobject, UserLoginEntity.class);
                                    Log.e("数据用户", baseobject.toString() + "--" + LoginUtils.userLoginEntity.getId());
                                    SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LOGIN_INFO, jsonObject.get("data").getAsJsonObject().toString());
                                    try {
                                        JsonArray friendlist = jsonObject.get("data").getAsJsonObject().get("friendlist").getAsJsonArray();
                                        List<FriendEntity> myFriendEntityArryEntities = new ArrayList<>();
                                        for (int j = 0; j < friendlist.size(); j++) {
                                            FriendEntity entity = gson.fromJson(friendlist.get(j).getAsJsonObject(), FriendEntity.class);
                                            myFriendEntityArryEntities.add(entity);
                                            Log.e("好友", String.valueOf(entity.getNickname()));
                                        }
                                        RuntimeVariableUtils.getInstace().friendEntityList = myFriendEntityArryEntities;
                                    } catch (Exception e) {
                                        LoggerUtils.E("updateUserInfo1", e.toString());
                                    }
                                    Message msg = Message.obtain();
                                    msg.what = 20177704;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = Message.obtain();
                                    msg.what = 22649;
                                    handler.sendMessage(msg);
                                }
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 22681;
                                msg.obj = jsonObject.get("msg").getAsString();
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        LoggerUtils.E("updateUserInfo2", e.toString());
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
            LoggerUtils.E("updateUserInfo3", e.toString());
            Message msg = Message.obtain();
            msg.what = 22649;
            handler.sendMessage(msg);
        }
    }
    private void upLoadImg() {
        // Uploads the cropped file with a null key and the token held in ConfigSetting. The
        // outcome goes back to the activity as a message to handler.
        MyApplication.uploadManager.put(new File(pathCrop), null, ConfigSetting.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                try {
                    if (info.isOK()) {
                        // The key from the upload response becomes the avatar value that
                        // updateUserInfo sends.
                        uploadImagPath = res.getString("key");
                        Message msg = Message.obtain();
                        msg.what = UpLoadSuccess;
                        handler.sendMessage(msg);
                    } else if (info.statusCode == -5) {
                        PublicFunction.getIstance().getToken();
                        Message msg = Message.obtain();
                        msg.what = TokenFailed;
                        handler.sendMessage(msg);
                    } else {
                        PublicFunction.getIstance().getToken();
                        Message msg = Message.obtain();
                        msg.what = UpLoadFailed;
                        handler.sendMessage(msg);
                    }
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }
    /**
     * 修改基本信息的跳转
     */
    private void goEdit(String type, int reqestcode) {
        try {
            Intent intent = new Intent();
            intent.setClass(this, EditInputActivity.class);
            intent.putExtra("type", type);
            startActivityForResult(intent, reqestcode);
        } catch (Exception e) {
            LoggerUtils.E("goEdit", e.toString());
        }
    }
    public void selectPhoto() {
        try {
            // Opens the gallery for a single image with the camera option and a 1:1 crop to 400 by
            // 400 PNG. The result comes back under request code 188, which onActivityResult
            // handles.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(false)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)
                    .cropCompressQuality(100)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .cropWH(400, 400)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .forResult(188);
        } catch (Exception e) {
            MyToast.showToastShort("打开相册失败");
        }
    }
    /**
     * Message codes that handler switches on, alongside the literal codes 20177704, 22649 and
     * 22681 used by the update requests.
     */
    private final int UpLoadSuccess=20178956;
    private final int TokenFailed=201789578;
    private final int UpLoadFailed=20178957;
    private final int TAGSUCCESS=20178969;
    private final int CreatFaied=201781239;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 20177704://更新信息完毕
                    DialogUtils.getInstace().closeLoadingDialog();
                    PublicFunction.getIstance().sendBoadCast(EditUserInfoActivity.this, BroadCastConstant.USERINFOUPDATE);
                    MyToast.showToastShort("信息修改成功");
                    EditUserInfoActivity.this.finish();
                    break;
                case UpLoadSuccess:
                    // Reaching UpLoadSuccess with an empty key counts as a failure, so the profile
                    // update is not sent.
                    if(!uploadImagPath .equals("")){
                        updateUserInfo();
                    }else{
                        DialogUtils.getInstace().closeLoadingDialog();
                        MyToast.showToastShort("信息修改失败,请稍后重试");
                    }
                    break;
                case TokenFailed:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("token失效,请稍后重试");
                    break;
                case UpLoadFailed:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("头像上传失败，请稍后重试");
                    break;
                case CreatFaied:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("信息修改失败,请稍后重试");
                    break;
                case 22649:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("信息修改失败,请稍后重试");
                    break;
                case 22681:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("信息修改失败,请稍后重试");
                    break;

            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==NAME&&data!=null&&data.getStringExtra("resultdata")!=null){
            isEdited=true;
            Log.e("执行","试试"+requestCode+data.getStringExtra("resultdata"));
            edit_user_name.setText (data.getStringExtra("resultdata"));
        }
        if(requestCode==AGE&&data!=null&&data.getStringExtra("resultdata")!=null){
            isEdited=true;
            edit_user_age.setText (data.getStringExtra("resultdata"));
        }
        if(data!=null&&requestCode==GENDER&&data.getStringExtra("resultdata")!=null){
            isEdited=true;
            edit_user_sex.setText (data.getStringExtra("resultdata"));
        }

        // The avatar is taken only on RESULT_OK with request code 188. Only the first selected
        // item's crop path is used. If that path is null, nothing changes and save will not upload
        // an image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
                    if (selectImages.get(0).getCutPath() != null) {
                        isEdited=true;
                        pathCrop = selectImages.get(0).getCutPath();
                        ImageLoadUtils.glideZbPhoto(this, pathCrop, user_head_icon);
                    }

                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent expects onResume and onPause to be paired like this to time how long
        // the page is shown.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
