/*
 * Screen for writing a comment on the entity held in ConfigSetting.currentEntity, or a reply to an
 * existing comment, and posting it to the server. onCreate records the CF extra and, when it
 * equals "Details", reads an optional action plus the CommentEntity being answered. OnClick
 * validates the text, shows a loading dialog and sends a reply when action is set, or a plain
 * comment otherwise. Both requests report back to the handler with a message code. The handler
 * closes the dialog and, on success, leaves through goAc, which is also the path taken by back
 * presses.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;

import okhttp3.FormBody;

public class CommentActivity extends AppCompatActivity {
    String cf; //CommentActivity comeFrom
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.comment_content)
    EditText comment_content;//输入框
    @BindView(R.id.fabu_comment)
    ImageView fabu_comment;
    /**
     * Comment being replied to; it is only read when CF equals "Details".
     */
    CommentEntity commentEntity;
    String action;
    /**
     * Entity being commented on, taken from the shared ConfigSetting.currentEntity when the screen
     * opens.
     */
    MovementEntity movementEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        cf = getIntent().getStringExtra("CF");
        try {
            // Assigned before the CF check, so it is set even if that check throws because the
            // extra is missing.
            movementEntity = ConfigSetting.currentEntity;
            if (cf.equals("Details")) {
                // If the "action" extra is absent, this throws into the catch below, so action
                // stays null and commentEntity is never read; OnClick then posts a plain comment.
                if (!getIntent().getStringExtra("action").isEmpty()) {
                    action = getIntent().getStringExtra("action");
                }
                commentEntity = (CommentEntity) getIntent().getSerializableExtra("CommentEntity");

            }
        } catch (Exception e) {
            Log.e("数据", e.toString());

        }
    }


    @OnClick({R.id.back, R.id.fabu_comment})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                goAc();
                break;
            //点击发布评论按钮
            case R.id.fabu_comment:
                // Only an empty field is rejected; text made only of spaces still goes to the
                // server.
                if (comment_content.getText().toString().equals("")) {
                    MyToast.showToast(CommentActivity.this, "请输入内容");
                } else {
                    //评论操作.进入动画
                    DialogUtils.getIstance().showLoadingDialog(CommentActivity.this);
                    // Only whether action was set matters; its value is not sent.
                    if (action != null) {
                        huifu();
                        Log.e("回复", "回复");
                    } else {
                        Log.e("评论", "评论");
                        comment();
                    }


                }
                break;
        }
    }

    //去到预定页面
    public void goAc() {
        // For example, a CF of "FromAdapter" writes movementEntity back into
        // ConfigSetting.currentEntity and opens DynamicDetailsActivity before finishing. Every
        // other value, including null, simply finishes.
        if (cf != null && cf.contains("Adapter")) {
            Intent intent = new Intent();
            ConfigSetting.currentEntity = movementEntity;
            intent.setClass(this, DynamicDetailsActivity.class);
            startActivity(intent);
            finish();

        } else if (cf != null && cf.contains("Details")) {
            finish();
        } else {
            finish();
        }

    }


    /**
     * Sends the back key through goAc so it leaves the screen the same way as the back icon.
     */
    @Override
    public void onBackPressed() {
        goAc();
    }

    /**
     * Builds the same form as comment plus replyCommentId taken from commentEntity.getUserId(), so
     * it needs commentEntity and the logged-in user to be set.
     */
    public void huifu() {
        FormBody formBody = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "comment")
                .add("objectType", "comment")
                .add("comment", PublicFunction.getString(comment_content.getText().toString()))
                .add("objectUser", "" + movementEntity.getId())
                .add("replyCommentId", "" + commentEntity.getUserId())
                .build();
        // The callback does not touch the UI. It posts a code to the handler, which was created
        // with this activity and updates the screen.
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    // A parse error, a missing "status" field or any status other than 200 all
                    // send the failure code.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Log.e("评论", "成功");
                        Message msg = Message.obtain();
                        msg.what = 20177704;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.what = 20177703;
                    handler.sendMessage(msg);
                }


            }

            @Override
            public void faile() {
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
            }

        });


    }


    public void comment() {

        // A top-level comment on movementEntity, built without the replyCommentId field.
        FormBody formBody = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", "comment")
                .add("objectType", "comment")
                .add("comment", PublicFunction.getString(comment_content.getText().toString()))
                .add("objectUser", "" + movementEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    if (jsonObject.get("status").getAsInt() == 200) {
                        Log.e("评论", "成功");
                        Message msg = Message.obtain();
                        msg.what = 20177704;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.what = 20177703;
                    handler.sendMessage(msg);
                }


            }

            @Override
            public void faile() {
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
            }

        });
    }


    // 20177703: request failed, 20177704: comment posted
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On failure the handler only closes the dialog, leaving the typed text in place so
            // the user can try again. Codes other than these two are ignored.
            switch (msg.what) {
                case 20177703:
                    DialogUtils.getIstance().closeLoadingDialog();// 关闭动画
                    break;
                case 20177704:
                    MyToast.showToast(CommentActivity.this, "评论成功");
                    DialogUtils.getIstance().closeLoadingDialog();// 关闭动画
                    goAc();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计的页面生命周期(重新启动界面)
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计的页面生命周期(暂停界面)
        MobclickAgent.onPause(this);
    }
}
