/*
 * Shows another user's profile, passed in the launching intent, and sends that user a friend
 * invitation with a typed message through the JPush IM ContactManager. onCreate reads the extras
 * "age", "sex", "userid", "username" and "head", loads the avatar and fills the sex icon and age
 * label. The send button runs local checks before sendRequest is called. Those checks reject
 * adding yourself, an empty message and a user already in the cached
 * ScreenConfigSetting.friendEntityList. The IM callback shows a toast and closes the screen only
 * on success.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

/**
 * 添加好友（发送添加请求）
 */
public class AddFriendActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.send_request)
    Button send_request;
    @BindView(R.id.request_msg)
    EditText request_msg;
    @BindView(R.id.user_headm)
    ImageView user_headm;
    @BindView(R.id.usernamem)
    TextView usernamem;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.user_age)
    TextView user_age;
    /**
     * Filled from the intent in onCreate, and userId is also used by the send checks and the
     * invitation.
     */
    String userId;
    String age;
    String userName;
    String userHead;
    String sex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, and sex and age are compared with
        // equals below, so both extras must be present.
        age=getIntent().getStringExtra("age");
        sex=getIntent().getStringExtra("sex");
        userId=getIntent().getStringExtra("userid");
        userName=getIntent().getStringExtra("username");
        userHead=getIntent().getStringExtra("head");
        ImageLoadUtils.loadNoCompressNetImages(this,userHead,user_headm);
        // Only "男" or "女" set an icon, and an empty or any other value hides it with INVISIBLE,
        // which keeps its layout space.
        if(sex.equals("")){
            sex_image.setVisibility(View.INVISIBLE);
        }else if(sex.equals("男")){
            sex_image.setImageResource(R.mipmap.male);
        }else if(sex.equals("女")){
            sex_image.setImageResource(R.mipmap.female);
        }else{
            sex_image.setVisibility(View.INVISIBLE);
        }
        if(age.equals("")){
            user_age.setVisibility(View.INVISIBLE);
        }else{
            // For example, age "25" is shown as "25岁", while an empty age hides the label.
            user_age.setText(age + "岁");
        }
        usernamem.setText(userName);
    }

    @OnClick({R.id.back, R.id.send_request})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_request:
                // The checks run in this order, and each shows a toast and returns early: own id,
                // empty message, then already a friend.
                if (userId.equals(LoginUtils.userLoginEntity.getId())) {
                    MyToast.showToast("不能添加自己为好友");
                    return;
                }
                if (request_msg.getText().toString().equals("")) {
                    MyToast.showToast("请输入申请内容");
                    return;
                }
                //检查是否重复好友
                if (ScreenConfigSetting.friendEntityList != null && ScreenConfigSetting.friendEntityList.size() > 0) {
                    // This loop runs only when the cached friend list is non-null and non-empty;
                    // otherwise the request is sent without a duplicate check.
                    Boolean isfriend = false;
                    for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                        // Linear scan by id that stops at the first match.
                        if (ScreenConfigSetting.friendEntityList.get(i).getId().equals(userId)) {
                            isfriend = true;
                            break;
                        }
                    }
                    if (isfriend) {
                        MyToast.showToast("此用户已经是你的好友了");
                        return;
                    }
                    sendRequest();
                } else {
                    sendRequest();
                }
                break;
        }
    }

    /**
     * 执行发送申请操作
     */
    public void sendRequest() {
        // The message text is read at send time, after OnClick has already checked that it is not
        // empty.
        String request_msg_content = request_msg.getText().toString();
        // The callback treats code 0 as success and finishes the activity only then; code 871317
        // shows the same toast as the local self-add check.
        ContactManager.sendInvitationRequest(userId, "YOUR_JPUSH_APPKEY", request_msg_content, new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                if (code == 0) {
                    MyToast.showToast("申请发送成功");
                    finish();
                } else if (code == 871317) {
                    MyToast.showToast("不能添加自己为好友");
                } else {
                    MyToast.showToast("申请添加失败");
                }
            }
        });
    }
}
