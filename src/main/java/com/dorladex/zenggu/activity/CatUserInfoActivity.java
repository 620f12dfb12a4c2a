/*
 * Shows another user's profile with their posts. onCreate fills the header from the intent extras,
 * greys out the add-friend and message buttons depending on the viewer's own id and the cached
 * friend list, and then calls getServerData. The request callback parses the "base" object into
 * userLoginEntity and the "tieba" array into movementNewEntityList, then posts a message code to
 * handler. handler closes the loading dialog and, on success, redraws the header from the server
 * data, sets the vip icon and post count, and fills the list, whose items open
 * PostDetailsActivity. OnClick finishes the activity or opens AddFriendActivity, PhotoActivity or
 * ChatActivity.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.PersonPostAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class CatUserInfoActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.user_post_list)
    RecyclerView user_post_list;
    @BindView(R.id.user_head)
    ImageView user_head;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_vip)
    ImageView user_vip;
    @BindView(R.id.user_age)
    TextView user_age;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.add_friend)
    Button add_friend;
    @BindView(R.id.send_msg)
    Button send_msg;
    @BindView(R.id.post_count)
    TextView post_count;

    /**
     * Set by the request callback and read by handler; it stays null until a response parses.
     */
    UserLoginEntity userLoginEntity;
    /**
     * The same list instance is given to the adapter in onCreate and appended to by the request
     * callback, so the list shown and the post count come from one list.
     */
    List<MovementNewEntity> movementNewEntityList;
    PersonPostAdapter personPostAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds only the avatar URL from the latest setUserInfo call; it is sent to PhotoActivity as
     * PATHLIST when the avatar is tapped.
     */
    List<String> imagePath;
    String userHead="";
    String age;
    String sex;
    String userId;
    String userName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_user_info);
        ButterKnife.bind(this);

        // An exception anywhere in this block is swallowed and skips the steps after it, but
        // getServerData below still runs.
        try {
            movementNewEntityList = new ArrayList<>();
            personPostAdapter = new PersonPostAdapter(this, R.layout.person_post_item_layout, movementNewEntityList);

            linearLayoutManager = new LinearLayoutManager(this);
            user_post_list.setLayoutManager(linearLayoutManager);
            user_post_list.setAdapter(personPostAdapter);
            age = getIntent().getStringExtra("age");
            sex = getIntent().getStringExtra("sex");
            userId = getIntent().getStringExtra("userid");
            userName = getIntent().getStringExtra("username");
            userHead = getIntent().getStringExtra("head");

            // The viewer is looking at their own profile, so both actions are disabled and given
            // grey backgrounds.
            if(userId.equals(LoginUtils.userLoginEntity.getId())){
                add_friend.setEnabled(false);
                send_msg.setEnabled(false);
                add_friend.setBackgroundResource(R.drawable.btn_boder_bg_gray);
                send_msg.setBackgroundResource(R.drawable.shape_btn_gray);
            }

            // Example: if the cached friend list has an entry with this userId, add_friend is
            // disabled and greyed and send_msg is enabled. If there is no such entry, or the list
            // is null or empty, send_msg is disabled and greyed while add_friend keeps its state
            // from the own-id check.
            if (ScreenConfigSetting.friendEntityList != null && ScreenConfigSetting.friendEntityList.size() > 0) {

                for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                    if (userId.equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                        add_friend.setEnabled(false);
                        add_friend.setBackgroundResource(R.drawable.btn_boder_bg_gray);
                        break;
                    }
                }

                Boolean isFriend = false;

                for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                    if (userId.equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                        isFriend = true;
                        break;
                    }
                }

                if (isFriend) {
                    send_msg.setEnabled(true);

                } else {
                    send_msg.setEnabled(false);
                    send_msg.setBackgroundResource(R.drawable.shape_btn_gray);
                }
            } else {
                send_msg.setEnabled(false);
                send_msg.setBackgroundResource(R.drawable.shape_btn_gray);
            }
            // Draws the header from the intent extras so it shows before the server answers;
            // handler redraws it with server values later.
            setUserInfo(age, sex, userHead, userName);
        } catch (Exception e) {
        }
        getServerData();
    }

    /**
     * Handles the four clickable views bound in the view binder, choosing the action by view id.
     */
    @OnClick({R.id.back, R.id.add_friend, R.id.user_head, R.id.send_msg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_friend:
                goCatUser();
                break;
            case R.id.user_head:
                // imagePath is created as an ArrayList in setUserInfo, which is why the cast below
                // works; any failure while opening the viewer is swallowed.
                try {
                    Intent intent = new Intent();
                    intent.setClass(CatUserInfoActivity.this, PhotoActivity.class);
                    intent.putExtra("CURRENT", 0);
                    intent.putStringArrayListExtra("PATHLIST", (ArrayList<String>) imagePath);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.send_msg:
                try {
                    // ChatActivity receives this profile's user id as targetId, along with the
                    // avatar URL.
                    Intent intent = new Intent();
                    intent.putExtra("targetId", userId);
                    intent.putExtra("head", userHead);
                    intent.setClass(CatUserInfoActivity.this, ChatActivity.class);
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Replaces imagePath with a list that holds only head, loads the avatar, and then shows the
     * sex icon only for the two matched values and the age only when it is non-empty; for example,
     * age "23" displays "23岁". A null age or sex makes equals throw, the exception is swallowed,
     * and the later header fields, including the name, are left unchanged.
     */
    public void setUserInfo(String age, String sex, String head, String userName) {
        try {
            imagePath = new ArrayList<>();
            imagePath.add(head);
            ImageLoadUtils.loadNoCompressNetImages(CatUserInfoActivity.this, head, user_head);
            // Both an empty value and an unrecognised value hide the icon; INVISIBLE keeps its
            // layout space, so the row does not shift.
            if (sex.equals("")) {
                sex_image.setVisibility(View.INVISIBLE);
            } else if (sex.equals("男")) {
                sex_image.setVisibility(View.VISIBLE);
                sex_image.setImageResource(R.mipmap.male);
            } else if (sex.equals("女")) {
                sex_image.setVisibility(View.VISIBLE);
                sex_image.setImageResource(R.mipmap.female);
            } else {
                sex_image.setVisibility(View.INVISIBLE);
            }

            if (age.equals("")) {
                user_age.setVisibility(View.INVISIBLE);
            } else {
                user_age.setVisibility(View.VISIBLE);
                user_age.setText(age + "岁");
            }
            user_name.setText(userName);
        } catch (Exception e) {

        }
    }

    /**
     * Forwards this profile to AddFriendActivity under the same extra keys that onCreate reads; a
     * null or empty age or sex is sent as "".
     */
    public void goCatUser() {
        try {
            Intent intent = new Intent();
            intent.putExtra("head", userHead);
            if (age != null && !age.equals("")) {
                intent.putExtra("age", age);
            } else {
                intent.putExtra("age", "");
            }
            if (sex != null && !sex.equals("")) {
                intent.putExtra("sex", sex);
            } else {
                intent.putExtra("sex", "");
            }
            intent.putExtra("username", userName);
            intent.putExtra("userid", userId);
            intent.setClass(CatUserInfoActivity.this, AddFriendActivity.class);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    private Boolean isLoading = false;

    /**
     * Shows the loading dialog first, and each handler branch closes it. The request asks for page
     * 1 with 20 rows for userId. UI work is not done in the callback but posted to handler as a
     * message code.
     */
    public void getServerData() {
        DialogUtils.getIstance().showLoadingDialog(CatUserInfoActivity.this);
        FormBody requestBody = new FormBody.Builder()
                .add("page", "1")
                .add("rows", "20")
                .add("id", userId)
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.getUserinforByid, requestBody, new RequestCallBack() {
            @Override
            public void success(String data) {

                if (data != null) {
                    try {
                        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                        JsonObject dataJson = json.get("data").getAsJsonObject();
                        Gson gson = new Gson();
                        userLoginEntity = gson.fromJson(dataJson.get("base").getAsJsonObject(), UserLoginEntity.class);

                        // Posts are appended only when "tieba" is an array. A missing "data",
                        // "base" or "tieba" key throws, which sends LOGINFAR instead.
                        if (dataJson.get("tieba").isJsonArray()) {
                            JsonArray listJson = dataJson.get("tieba").getAsJsonArray();
                            if (listJson.isJsonArray() && listJson.size() > 0) {
                                for (int j = 0; j < listJson.size(); j++) {
                                    MovementNewEntity movementNewEntity = gson.fromJson(listJson.get(j).getAsJsonObject(), MovementNewEntity.class);
                                    // setImgList is called on each post before it is stored, so
                                    // every entry in the list has gone through it.
                                    movementNewEntity.setImgList();
                                    movementNewEntityList.add(movementNewEntity);
                                }
                            }
                        }

                        // LOGINOK is sent only after both the profile and the posts have parsed; a
                        // request failure sends LOGINFAR_2 from faile instead.
                        Message msg = Message.obtain();
                        msg.what = LOGINOK;
                        handler.sendMessage(msg);
                        isLoading = false;
                    } catch (Exception e) {
                        isLoading = false;
                        Message msg = Message.obtain();
                        msg.what = LOGINFAR;
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void faile() {
                isLoading = false;
                Message msg = Message.obtain();
                msg.what = LOGINFAR_2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Message codes that separate parse success, parse failure and request failure; handler relies
     * only on their being distinct.
     */
    private static final int LOGINOK = 20177704;
    private static final int LOGINFAR = 20187703;
    private static final int LOGINFAR_2 = 201777059;


    /**
     * Created in a field initializer, so it is tied to the Looper of the thread that builds the
     * activity, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGINOK:
                    DialogUtils.getIstance().closeLoadingDialog();
                    // A null profile skips the header update, but the post count and list are
                    // still refreshed.
                    if (userLoginEntity != null) {
                        try {
                            String age;
                            String sex;
                            // Null age and sex become "" here so that setUserInfo's equals checks
                            // do not throw.
                            if (userLoginEntity.getAge() == null) {
                                age = "";
                            } else {
                                age = userLoginEntity.getAge();
                            }
                            if (userLoginEntity.getSex() == null) {
                                sex = "";
                            } else {
                                sex = userLoginEntity.getSex();
                            }
                            setUserInfo(age, sex, userLoginEntity.getHeader(), userLoginEntity.getNickname());

                            // Only a vip value of "1" shows the vip icon; null or any other value
                            // shows the non-vip icon.
                            if (userLoginEntity.getVip() != null && userLoginEntity.getVip().equals("1")) {
                                user_vip.setImageResource(R.mipmap.user_vip);
                            } else {
                                user_vip.setImageResource(R.mipmap.user_no_vip);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Example: with 3 parsed posts the label reads "Ta的帖子(3)".
                    post_count.setText("Ta的帖子(" + movementNewEntityList.size() + ")");
                    personPostAdapter.replaceData(movementNewEntityList);

                    personPostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            try {
                                Intent intent = new Intent();
                                // The chosen post is handed to PostDetailsActivity through the
                                // RuntimeVariableUtils instance, not as an intent extra.
                                RuntimeVariableUtils.getInstace().movementNewEntity = movementNewEntityList.get(position);
                                intent.setClass(CatUserInfoActivity.this, PostDetailsActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    });

                    break;
                // Both failure codes close the dialog and show the same toast.
                case LOGINFAR:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("个人信息加载失败");
                    break;
                case LOGINFAR_2:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("个人信息加载失败");
                    break;

            }
        }
    };


}
