/*
 * Screen for finding friends. On creation it loads a page of six recommended users into a grid;
 * the search button looks up one user by the typed id; the add button sends that user an
 * invitation through the JPush contact API and then records the request on the server. Each
 * network callback only parses the reply and posts a message code to hander, whose handleMessage
 * closes the loading dialog and updates the views. userLoginEntity holds the last search result
 * and is what the add button acts on, and currentPage moves forward only after a recommend page
 * loads.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.RecommendFriendAdapter;
import com.dorladex.zenggu.customview.MyGridView;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class FindFriendActivity extends AppCompatActivity {
    /**
     * Message codes posted to hander, one for each callback outcome. The recommend request uses
     * the bare literals 20177704 and 20177703 instead of constants.
     */
    private static final int ADDSUCCESS=201803;
    private static final int ADDFAILE=201804;
    private static final int FINDSUCCESS=20189657;
    private static final int FINDNOTFOUND=20189658;
    private static final int FINDFAILE=20189656;
    @BindView(R.id.input_userid)
    EditText input_userid;
    @BindView(R.id.find_user)
    ImageView find_user;
    @BindView(R.id.send_request)
    TextView send_request;
    @BindView(R.id.serach_result)
    CardView serach_result;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.user_headm)
    CircleImageView user_headm;
    @BindView(R.id.recommend_container)
    CardView recommend_container;
    @BindView(R.id.usernamem)
    TextView usernamem;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.user_age)
    TextView user_age;
    @BindView(R.id.change_friendlist)
    TextView change_friendlist;
    /**
     * Last user found by searchUser, replaced on each successful search. sendRequest,
     * sendRequstFriend and goCatUser read its id, nickname and header.
     */
    UserLoginEntity userLoginEntity;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.tuijian_friend)
    MyGridView tuijian_friend;
    /**
     * The adapter receives this same list instance. findRecommendFriend clears and refills it in
     * place before the handler passes it to the adapter.
     */
    List<UserLoginEntity> userLoginEntityList;
    RecommendFriendAdapter recommendFriendAdapter;
    /**
     * Page to request next from the recommend endpoint. It starts at 1 and is raised by one after
     * each page that parses, so repeated presses of the change button walk through pages 1, 2, 3
     * and so on.
     */
    private int currentPage=1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        ButterKnife.bind(this);
        userLoginEntityList=new ArrayList<>();
        // The request is started before the adapter is built; both use the same
        // userLoginEntityList.
        findRecommendFriend(currentPage);
        recommendFriendAdapter=new RecommendFriendAdapter(this,userLoginEntityList);
        tuijian_friend.setAdapter(recommendFriendAdapter);
        tuijian_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Compares the tapped user's id with the logged-in user's id, so a user cannot
                    // open their own profile from the grid. Any exception thrown here is only
                    // logged.
                    if(userLoginEntityList.get(position).getId().equals(LoginUtils.userLoginEntity.getId())){
                        MyToast.showToastShort("不能添加自己为好友");
                    }else {
                        Intent intent = new Intent();
                        // UserInfoActivity receives the chosen user's id under the "userid" extra.
                        intent.putExtra("userid", userLoginEntityList.get(position).getId());
                        intent.setClass(FindFriendActivity.this, UserInfoActivity.class);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    LoggerUtils.E("FindFriendActivity",e.toString());
                }
            }
        });






    }

    /**
     * Single click handler for the four clickable views; it branches on the clicked view's id.
     */
    @OnClick({R.id.back,R.id.send_request,R.id.find_user,R.id.change_friendlist})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.change_friendlist:
                // Requests currentPage, which already points one past the page on screen. For
                // example, after page 1 loads currentPage is 2, so a press shows the next six
                // users.
                findRecommendFriend(currentPage);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.find_user:
                // An empty id field shows a prompt instead of searching. The text is not trimmed,
                // so spaces count as input.
                if(input_userid.getText().toString().equals("")){
                    MyToast.showToastShort("请输入好友ID");
                }else {
                    searchUser();
                }
                break;
            case R.id.send_request:
                // Refuses when the found user is the logged-in user; otherwise sends the
                // invitation.
                if(userLoginEntity.getId().equals(LoginUtils.userLoginEntity.getId())){
                    MyToast.showToastShort("不能添加自己为好友");
                }else {
                    sendRequest();
                }
                break;
        }
    }
    /**
     * Adding takes two steps. The JPush invitation goes first, and only a response code of 0 leads
     * on to sendRequstFriend, which posts the server record and ends with ADDSUCCESS or ADDFAILE.
     * The loading dialog opened here is closed by hander on either outcome.
     */
    public void sendRequest(){
        DialogUtils.getInstace().showLoadingDialog(FindFriendActivity.this);
        ContactManager.sendInvitationRequest(userLoginEntity.getId(),"YOUR_JPUSH_APP_KEY", userLoginEntity.getNickname(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseString) {
                LoggerUtils.E("添加好友返回码",responseCode+"ss"+ responseString);
                if (responseCode==0){
                    sendRequstFriend();
                }else {
                    // Both non-zero branches post ADDFAILE, so the dialog closes and the generic
                    // failure toast appears. Code 871317 also shows the cannot-add-yourself toast;
                    // any other code shows the request-failed toast.
                    if(responseCode==871317){
                        Message message= Message.obtain();
                        message.what=ADDFAILE;
                        hander.sendMessage(message);
                        MyToast.showToastShort("不能添加自己为好友");
                    }else {
                        Message message = Message.obtain();
                        message.what = ADDFAILE;
                        hander.sendMessage(message);
                        MyToast.showToastShort("申请添加失败");
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler hander=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case ADDSUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("请求发送成功");
                    break;
                case ADDFAILE:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("请求发送失败");
                    break;
                case FINDSUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    // Nothing is shown when userLoginEntity is null, though the dialog is still
                    // closed.
                    if(userLoginEntity!=null){
                        result.setVisibility(View.VISIBLE);
                        result.setText("搜索结果(1)");
                        ImageLoadUtils.glideDefaultIcon(FindFriendActivity.this,userLoginEntity.getHeader(),user_headm);
                        usernamem.setText(userLoginEntity.getNickname());
                        // Age and sex are optional: a null value hides its view. Any sex other
                        // than the exact string for male shows the female icon.
                        if(userLoginEntity.getAge()!=null){
                            user_age.setText(userLoginEntity.getAge()+"岁");
                            user_age.setVisibility(View.VISIBLE);
                        }else {
                            user_age.setVisibility(View.GONE);
                        }
                        if(userLoginEntity.getSex()!=null){
                            sex_image.setVisibility(View.VISIBLE);
                            if(userLoginEntity.getSex().equals("男")){
                                sex_image.setImageResource(R.mipmap.male);
                            }else {
                                sex_image.setImageResource(R.mipmap.female);
                            }
                        }else {
                            sex_image.setVisibility(View.GONE);
                        }
                        serach_result.setVisibility(View.VISIBLE);
                        // send_request also acts as a status label. The first time an existing
                        // friend is shown, its original text is saved in the tag, and the button
                        // is disabled and relabelled as added. Showing a non-friend later
                        // re-enables the button and restores the saved text. So a search for a
                        // friend followed by a search for a stranger brings back the original
                        // label.
                        if(PublicFunction.getIstance().isMyFriend(userLoginEntity.getId())){
                           if(send_request.getTag()==null){
                               send_request.setTag(send_request.getText());
                           }
                           send_request.setEnabled(false);
                           send_request.setText("已添加");
                        }else {
                           send_request.setEnabled(true);
                           if(send_request.getTag()!=null){
                               send_request.setText((CharSequence) send_request.getTag());
                           }
                        }
                    }
                    break;
                case FINDFAILE:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("查询失败");
                    // A failed request and a not-found reply produce the same display: zero
                    // results and a hidden result card. Only the toast text differs.
                    result.setText("搜索结果(0)");
                    result.setVisibility(View.VISIBLE);
                    serach_result.setVisibility(View.GONE);
                    break;
                case FINDNOTFOUND:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("未查找到此用户");
                    result.setText("搜索结果(0)");
                    result.setVisibility(View.VISIBLE);
                    serach_result.setVisibility(View.GONE);
                    break;
                // Recommend success: shows the recommend card and passes the refilled list to
                // reflash. This is the only recommend outcome that has a case in this switch.
                case 20177704:
                    recommend_container.setVisibility(View.VISIBLE);
                    recommendFriendAdapter.reflash(userLoginEntityList);
                    break;

            }
        }
    };
    /**
     * Opens the profile of the last search result. Any exception, including one from a null
     * result, is swallowed.
     */
    public void goCatUser(){
        try {
            Intent intent = new Intent();
            intent.putExtra("userid", userLoginEntity.getId());
            intent.setClass(this, UserInfoActivity.class);
            startActivity(intent);
        }catch (Exception e){

        }
    }
    /**
     * Posts the typed id as the form field "id", sent exactly as typed.
     */
    public void searchUser(){
        DialogUtils.getInstace().showLoadingDialog(FindFriendActivity.this);
        FormBody formBody=new FormBody.Builder()
                .add("id",input_userid.getText().toString())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getUserbaseinforByid, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    if (result != null) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(result).getAsJsonObject();
                        try {
                            // The data field must be a JSON object to count as found. Data that is
                            // not an object, a missing data field, or any parse error all become
                            // FINDNOTFOUND; FINDFAILE is used only when the request itself fails.
                            if(object.get("data").isJsonObject()) {
                                JsonObject data = object.get("data").getAsJsonObject();
                                Gson gson = new Gson();
                                // Assigned before the message is posted, so handleMessage reads
                                // the new result.
                                userLoginEntity = gson.fromJson(data, UserLoginEntity.class);
                                Message message = Message.obtain();
                                message.what = FINDSUCCESS;
                                hander.sendMessage(message);
                            }else {
                                Message message= Message.obtain();
                                message.what = FINDNOTFOUND;
                                hander.sendMessage(message);
                            }
                        }catch (Exception e){
                            Message message= Message.obtain();
                            message.what = FINDNOTFOUND;
                            hander.sendMessage(message);
                        }

                    }
                }catch (Exception e){
                    Message message= Message.obtain();
                    message.what = FINDNOTFOUND;
                    hander.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = FINDFAILE;
                hander.sendMessage(message);
            }
        });
    }

    /**
     * Records the request on the server, with the sender taken from the logged-in user and the
     * receiver taken from the search result.
     */
    public void sendRequstFriend(){
        FormBody formBody=new FormBody.Builder()
                .add("sendid", LoginUtils.userLoginEntity.getId())
                .add("sendnickname",LoginUtils.userLoginEntity.getNickname())
                .add("sendheader",LoginUtils.userLoginEntity.getHeader())
                .add("reciveid",userLoginEntity.getId())
                .add("recivenickname",userLoginEntity.getNickname())
                .add("reciveheader",userLoginEntity.getHeader())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.createFriendHistory, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    if (result != null) {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject object = jsonParser.parse(result).getAsJsonObject();
                            // Success requires the status field to equal the string "200". Any
                            // other status, a missing field or unparsable JSON ends in ADDFAILE.
                            String status = object.get("status").getAsString();
                            if (status.equals("200")) {
                                Message message= Message.obtain();
                                message.what=ADDSUCCESS;
                                hander.sendMessage(message);
                            } else {
                                Message message= Message.obtain();
                                message.what=ADDFAILE;
                                hander.sendMessage(message);
                            }
                        } catch (Exception e){
                            Message message= Message.obtain();
                            message.what=ADDFAILE;
                            hander.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Message message= Message.obtain();
                    message.what=ADDFAILE;
                    hander.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                LoggerUtils.E("接口","访问失败");
                Message message= Message.obtain();
                message.what=ADDFAILE;
                hander.sendMessage(message);
            }
        });
    }


    /**
     * 查询推荐好友
     * @param page 页面
     */
    public void findRecommendFriend(int page){
        // Asks for six users per page.
        FormBody formBody=new FormBody.Builder()
                .add("page",page+"")
                .add("rows","6")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getRecommend, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    if(result!=null) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(result).getAsJsonObject();
                        try {
                            if(object.get("data").isJsonArray()) {
                                JsonArray array = object.get("data").getAsJsonArray();
                                Log.e("推荐好友数据", array.toString());
                                // The list is cleared only once a data array is present, so a
                                // reply without one leaves the previous page in place.
                                userLoginEntityList.clear();
                                Gson gson=new Gson();
                                // Each array element must be an object. An element that is not an
                                // object throws, and control jumps to the catch below before
                                // currentPage is raised.
                                for (int i=0;i<array.size();i++){
                                    JsonObject cu_obj=array.get(i).getAsJsonObject();
                                    UserLoginEntity u=gson.fromJson(cu_obj,UserLoginEntity.class);
                                    userLoginEntityList.add(u);
                                }
                                // Raised only after every element has parsed. If page 2 fails,
                                // currentPage stays 2 and the next press requests page 2 again.
                                currentPage++;
                                Message message=Message.obtain();
                                message.what=20177704;
                                hander.sendMessage(message);
                            }else{
                                // Data that is not an array, parse errors and failed requests all
                                // post 20177703.
                                Message message=Message.obtain();
                                message.what=20177703;
                                hander.sendMessage(message);
                            }
                        }catch (Exception e){
                            Message message=Message.obtain();
                            message.what=20177703;
                            hander.sendMessage(message);
                        }
                    }
                }catch (Exception e){
                    Message message=Message.obtain();
                    message.what=20177703;
                    hander.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=20177703;
                hander.sendMessage(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
