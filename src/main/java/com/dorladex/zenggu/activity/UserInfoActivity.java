/*
 * Shows one user's profile header and that user's posts in a paged list, and lets the viewer send
 * a friend invitation or open a chat. The user id comes from the "userid" extra or, failing that,
 * from the post in RuntimeVariableUtils.movementNewEntity. getUserInfo fetches the profile; its
 * result reaches handler, which fills the header with setUserInfo2 and then asks getServerData for
 * the first page, while later pages come from the adapter's load-more listener. isLoading,
 * currentPage and tempMovementList are shared between the network callbacks and handler. A friend
 * invitation first goes through JPush ContactManager, then sendRequstFriend records it on the
 * server, and both steps report back through handler.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.TimeLinePostAdapter;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.FormBody;

public class UserInfoActivity extends AppCompatActivity {


    /**
     * ButterKnife.bind in onCreate assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.user_head_bg)
    ImageView user_head_bg;
    @BindView(R.id.user_head)
    ImageView user_head;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_age)
    TextView user_age;
    @BindView(R.id.user_sex)
    ImageView user_sex;
    @BindView(R.id.post_count)
    TextView post_count;
    @BindView(R.id.add_friend)
    TextView add_friend;
    @BindView(R.id.edit_info)
    LinearLayout edit_info;
    @BindView(R.id.time_line_container)
    RecyclerView time_line_container;
    @BindView(R.id.send_msg_layout)
    LinearLayout send_msg_layout;
    @BindView(R.id.send_msg)
    TextView send_msg;
    @BindView(R.id.add_or_send_img)
    ImageView add_or_send_img;
    @BindView(R.id.user_vip)
    ImageView user_vip;

    /**
     * The post this profile was opened from; set only when no "userid" extra was given.
     */
    MovementNewEntity movementNewEntity;
    private LinearLayoutManager linearLayoutManager;
    private List<MovementNewEntity> movementEntityList;
    TimeLinePostAdapter timeLinePostAdapter;
    /**
     * Next page to request, starting at 1; it advances only when a page returns at least one post.
     */
    private int currentPage=1;
    private int countRows=10;
    /**
     * Blocks overlapping page requests; set before each getServerData call and cleared by the
     * callbacks and handler.
     */
    private Boolean isLoading = false;
    /**
     * Reused buffer passed as msg.obj; it is cleared before each page is parsed, and handler
     * copies its items into movementEntityList.
     */
    List<MovementNewEntity> tempMovementList=new ArrayList<>();
    /**
     * Filled from the "msg" field of the posts response and shown with a "帖子" suffix.
     */
    private String postCount="0";
    String userId;
    /**
     * Profile of the viewed user, not of the logged-in one (that is LoginUtils.userLoginEntity);
     * it stays null until getUserInfo succeeds, and the invitation, the chat avatar and the
     * no-posts entry all check it.
     */
    UserLoginEntity userLoginEntity;

    /**
     * Message codes for the friend-request result; handler's other codes are written as literals.
     */
    private static final int ADDSUCCESS=201803;
    private static final  int ADDFAILE=201804;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        userId=getIntent().getStringExtra("userid");
        // With no id in the intent, the profile is taken from the post shared through
        // RuntimeVariableUtils.
        if (userId==null||userId.equals("")){
            movementNewEntity= RuntimeVariableUtils.getInstace().movementNewEntity;
            if (movementNewEntity!=null){
                userId=movementNewEntity.getUsrId();
                // The profile request runs in the background while the header is filled at once
                // from the post's own data.
                getUserInfo();
                try{
                    RequestOptions requestOptions=new RequestOptions();
                    // Blur with radius 50 and sampling 5; user_head gets the same blurred load,
                    // but setUserInfo loads it again through ImageLoadUtils right after.
                    requestOptions.transform(new BlurTransformation(50,5));
                    Glide.with(this).load(movementNewEntity.getHeadimg()).apply(requestOptions).into(user_head_bg);
                    Glide.with(this).load(movementNewEntity.getHeadimg()).apply(requestOptions).into(user_head);
                    setUserInfo();
                }catch (Exception e){

                }

            }else{
                MyToast.showToastShort("参数异常");
                // Without an id or a post there is no user to show, so the screen closes after the
                // toast.
                finish();
            }
        }else{
            getUserInfo();
        }

        try{
            linearLayoutManager=new LinearLayoutManager(this);
            movementEntityList=new ArrayList<>();
            timeLinePostAdapter=new TimeLinePostAdapter(this,R.layout.time_line_item_layout,movementEntityList);
            time_line_container.setLayoutManager(linearLayoutManager);
            time_line_container.setAdapter(timeLinePostAdapter);
            // Load-more is tied to the RecyclerView; the first page itself is requested by handler
            // once the profile has loaded.
            timeLinePostAdapter.setOnLoadMoreListener(loadMoreListener,time_line_container);
            timeLinePostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // The "systemInfo" entry is the placeholder handler adds when the user has
                        // no posts, so it has no detail page.
                        if (movementEntityList.get(position).getHtmlcontent().equals("systemInfo")){
                            MyToast.showToastShort("该项没有可查看内容");
                        }else{
                            // The tapped post is handed to PostDetailsActivity through the shared
                            // RuntimeVariableUtils slot, not an intent extra.
                            RuntimeVariableUtils.getInstace().movementNewEntity =  movementEntityList.get(position);
                            ActivityUtils.openActivity(UserInfoActivity.this,PostDetailsActivity.class);
                        }
                    }catch (Exception e){
                        LoggerUtils.E("UserInfoActivity跳转",e.toString());
                    }


                }
            });
        }catch (Exception e){

        }

        if (userId!=null){
            // A friend gets "发消息" on the add_friend label and the separate send bar hidden, since
            // the main button already opens the chat.
            if(PublicFunction.getIstance().isMyFriend(userId)){
                add_friend.setText("发消息");
                add_or_send_img.setImageResource(R.mipmap.ico_btn_chat_usercenter);
                send_msg_layout.setVisibility(View.GONE);

            }else {
                add_friend.setText("添加");
                add_or_send_img.setImageResource(R.mipmap.jiahao_white);
                send_msg_layout.setVisibility(View.VISIBLE);
            }
        }else {
            // userId can still be null when the post carried no user id; the add/chat button is
            // then disabled.
            edit_info.setEnabled(false);
        }



    }
    @OnClick({R.id.edit_info,R.id.back_close,R.id.send_msg_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.edit_info:
                // edit_info clicks go to addfriend, which opens the chat or sends an invitation
                // depending on friendship.
                addfriend();
                break;
            case R.id.back_close:
                finish();
                break;

            case R.id.send_msg_layout:
                try {
                   Intent intent=new Intent();
                    intent.setClass(this,ChatActivity.class);
                    intent.putExtra("targetId", userId);
                    // An empty avatar is passed while the profile has not loaded yet.
                    intent.putExtra("head", userLoginEntity!=null?userLoginEntity.getHeader():"");
                    startActivity(intent);
                }catch (Exception e){

                }

                break;

        }
    }

    /**
     * A logged-out viewer gets the login dialog; a friend gets the chat; otherwise an invitation
     * is sent only once the profile has loaded, and before that the click does nothing.
     */
    public void addfriend(){
        Log.e("添加事件","执行");
        if (LoginUtils.isLogin){
            try {
                if(PublicFunction.getIstance().isMyFriend(userId)){
                    Intent intent=new Intent();
                    intent.setClass(this,ChatActivity.class);
                    intent.putExtra("targetId", userId);
                    intent.putExtra("head", userLoginEntity!=null?userLoginEntity.getHeader():"");
                    startActivity(intent);
                }else {
                    if (userLoginEntity!=null){
                      sendRequest();
                    }
                }
            }catch (Exception e){
                Log.e("edit_info",e.toString());
            }
        }else{
            ActivityUtils.openActivity(this,LoginDialogActivity.class);
        }
    }
    /*-------------请求消息，好友列表模块--------------*/

    public void sendRequest(){
        // Closed by handler on either ADDSUCCESS or ADDFAILE.
        DialogUtils.getInstace().showLoadingDialog(this);
        String appKey="YOUR_JPUSH_APP_KEY";
        ContactManager.sendInvitationRequest(userLoginEntity.getId(), appKey, userLoginEntity.getNickname(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // A code of 0 means JPush accepted the invitation, so the server record is created
                // next; every nonzero code, 871317 included, posts the same ADDFAILE.
                if(i==0){
                    sendRequstFriend();
                }else if (i==871317){
                    Message message=Message.obtain();
                    message.what=ADDFAILE;
                    handler.sendMessage(message);
                }else{
                    Message message=Message.obtain();
                    message.what=ADDFAILE;
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * 并发起好友请求
     * */
    public void sendRequstFriend(){
        // The sender fields come from the logged-in user and the receiver fields from the viewed
        // profile.
        FormBody formBody = new FormBody.Builder()
                .add("sendid", LoginUtils.userLoginEntity.getId())
                .add("sendnickname", LoginUtils.userLoginEntity.getNickname())
                .add("sendheader", LoginUtils.userLoginEntity.getHeader())
                .add("reciveid", userLoginEntity.getId())
                .add("recivenickname", userLoginEntity.getNickname())
                .add("reciveheader", userLoginEntity.getHeader())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.createFriendHistory, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    if (result!=null){
                        try {
                            JsonParser jsonParser=new JsonParser();
                            JsonObject jsonObject=jsonParser.parse(result).getAsJsonObject();
                            String status=jsonObject.get("status").getAsString();
                            // Only a status of "200" counts as success; other statuses, unparsable
                            // JSON or a missing status all post ADDFAILE.
                            if (status.equals("200")){
                                Message message=Message.obtain();
                                message.what=ADDSUCCESS;
                                handler.sendMessage(message);
                            }else {
                                Message message=Message.obtain();
                                message.what=ADDFAILE;
                                handler.sendMessage(message);
                            }
                        }catch (Exception e){
                            Message message=Message.obtain();
                            message.what=ADDFAILE;
                            handler.sendMessage(message);
                        }
                    }
                }catch (Exception e){
                    Message message=Message.obtain();
                    message.what=ADDFAILE;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=ADDFAILE;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Fills the header from the post's data before the profile arrives; setUserInfo2 overwrites
     * these views later.
     */
    public void setUserInfo(){
        try {
            if (movementNewEntity!=null){
                ImageLoadUtils.glideZbPhoto(this,movementNewEntity.getHeadimg(),user_head);
                user_name.setText(PublicFunction.getEmoji(movementNewEntity.getUsrname()));
                // A value containing "男" shows the male icon and one containing "女" the female
                // icon, any other non-empty value hides the icon, and null or empty leaves it as
                // it was.
                if (!(movementNewEntity.getSex()==null)&&!movementNewEntity.getSex().equals("")){
                    user_sex.setVisibility(View.VISIBLE);
                    if (movementNewEntity.getSex().contains("男")){
                        user_sex.setImageResource(R.mipmap.male);
                    }else if (movementNewEntity.getSex().contains("女")){
                        user_sex.setImageResource(R.mipmap.female);
                    }else {
                        user_sex.setVisibility(View.GONE);
                    }
                }
                if (!(movementNewEntity.getAge()==null)&&!movementNewEntity.getAge().equals("")){
                    // For example, an age of "23" shows as "23岁".
                    user_age.setText(movementNewEntity.getAge()+"岁");
                }else {
                    user_age.setText("");
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener =new BaseQuickAdapter.RequestLoadMoreListener(){

        @Override
        public void onLoadMoreRequested() {
            // Requests are made only while online and when none is in flight; otherwise the
            // callback does nothing.
            if(NetWorkUtil.isNetworkConnected(UserInfoActivity.this)){
                LoggerUtils.E("RequestLoadMoreListener","执行--");
                if(!isLoading){
                    isLoading = true;
                    Log.e("当前页","--"+currentPage);
                    getServerData(currentPage,countRows);
                }
            }
        }
    };
    /*------------------获取服务器端数据模块--------------*/
    public void getServerData(int page,int rows){
        // Set here as well because handler calls this method directly, not only through the
        // load-more listener.
        isLoading=true;
        FormBody formBody = new FormBody.Builder()
                .add("page", page+"")
                .add("rows", rows+"")
                .add("userId",userId)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getmyselfmovement, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    Log.e("当前页getServerData","--"+currentPage);
                    LoggerUtils.E("我的帖子数据",result);
                    if (result!=null){
                        JsonParser jsonParser=new JsonParser();
                        JsonObject jsonObject=jsonParser.parse(result).getAsJsonObject();
                        // In this response "msg" holds the user's post count, not a message text.
                        postCount=jsonObject.get("msg").getAsString();

                        JsonArray dataJsonArray=null;
                        try{
                            dataJsonArray=jsonObject.get("data").getAsJsonArray();
                            // An empty or missing "data" array is treated as the end of the list
                            // and sent as code 201777059.
                            if(dataJsonArray.size()==0){
                                tempMovementList.clear();
                                Message message=Message.obtain();
                                message.what=201777059;
                                message.obj=tempMovementList;
                                handler.sendMessage(message);
                                return;
                            }
                        }catch (Exception e){
                            tempMovementList.clear();
                            Message message=Message.obtain();
                            message.what=201777059;
                            message.obj=tempMovementList;
                            handler.sendMessage(message);
                            return;
                        }

                        tempMovementList.clear();
                        Gson gson=new Gson();
                        if (dataJsonArray.size()>0){
                            for (int i = 0; i < dataJsonArray.size(); i++) {
                                JsonObject object=dataJsonArray.get(i).getAsJsonObject();
                                MovementNewEntity movementEntity= gson.fromJson(object,MovementNewEntity.class);
                                // Both setters run after Gson has filled the entity, before it is
                                // added to the page.
                                movementEntity.setItemType();
                                movementEntity.setImgList();
                                tempMovementList.add(movementEntity);
                            }
                            // For example, page 1 with 10 posts makes the next load ask for page
                            // 2; an empty page leaves currentPage as it is.
                            currentPage++;
                        }
                        Message message=Message.obtain();
                        message.what=20177704;
                        message.obj=tempMovementList;
                        handler.sendMessage(message);
                    }

                }catch (Exception e){
                    // Any parse error on a non-null result is reported as a failed load.
                    Message message=Message.obtain();
                    message.what=20177703;
                    handler.sendMessage(message);

                }
            }

            @Override
            public void faile() {
                isLoading=false;
                Message message=Message.obtain();
                message.what=20177703;
                handler.sendMessage(message);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case ADDSUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("请求发送成功");
                    add_friend.setText("已发送");
                    add_friend.setEnabled(false);
                    edit_info.setEnabled(false);
                    break;
                case ADDFAILE:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("请求发送失败");
                    break;

                // A failed profile request only closes the dialog, so the header keeps the post's
                // data and no posts are requested.
                case 20187703:
                    DialogUtils.getInstace().closeLoadingDialog();
                    break;
                // Posts are requested only after the profile has loaded, so the first page always
                // follows a successful getUserInfo.
                case 2017895612:
                    DialogUtils.getInstace().closeLoadingDialog();
                    setUserInfo2();
                    getServerData(currentPage,countRows);
                    break;
                case 20177704:
                    //将请求的数据加入到主列表中
                    isLoading = false;
                    // The count shown is from the latest page response.
                    post_count.setText(postCount+"帖子");
                    // This appends to the same list given to the adapter in onCreate.
                    movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                    timeLinePostAdapter.notifyDataSetChanged();
                    // Lets the adapter ask for the next page when the list is scrolled to its end
                    // again.
                    timeLinePostAdapter.loadMoreComplete();
                    break;
                case 201777059:
                    // Adds a placeholder "加入碎屏" entry dated from the account's creation time,
                    // marked "systemInfo" so a tap only shows a toast, then ends load-more; it is
                    // added after any posts already shown, so it sits at the end of the timeline.
                    if (userLoginEntity!=null){
                        isLoading = false;
                        MovementNewEntity movementEntity=new MovementNewEntity();
                        movementEntity.setId(userLoginEntity.getId());
                        movementEntity.setContentTxt("加入碎屏");
                        movementEntity.setFabutime(userLoginEntity.getCreatetime());
                        movementEntity.setClicknum("0");
                        movementEntity.setKind("TEXT");
                        movementEntity.setImgList();
                        movementEntity.setHtmlcontent("systemInfo");
                        movementEntityList.add(movementEntity);
                        timeLinePostAdapter.notifyDataSetChanged();
                        timeLinePostAdapter.loadMoreComplete();
                        timeLinePostAdapter.loadMoreEnd(false);
                    }

                    break;
                case 20177703:
                    isLoading = false;
                    // Puts the adapter's footer into its failed state, and clearing isLoading lets
                    // the next load-more request go out.
                    timeLinePostAdapter.loadMoreFail();
                    MyToast.showToastShort("加载失败稍后重试");
                    break;
            }
        }
    };

    /**
     * Fills the header from the server profile. A vip value of "1" shows the vip icon and any
     * other non-empty value the no-vip icon; null or empty leaves the current icon, and any
     * exception leaves the views as they are.
     */
    public void setUserInfo2(){
        UserLoginEntity userLoginEntity=this.userLoginEntity;
        try {
            if (userLoginEntity!=null){


                RequestOptions requestOptions=new RequestOptions();
                requestOptions.transform(new BlurTransformation(50,5));
                Glide.with(this).load(this.userLoginEntity.getHeader()).apply(requestOptions).into(user_head_bg);
                ImageLoadUtils.glideZbPhoto(this,this.userLoginEntity.getHeader(),user_head);
                user_name.setText(PublicFunction.getEmoji(this.userLoginEntity.getNickname()));
                if (!(this.userLoginEntity.getSex()==null)&&!this.userLoginEntity.getSex().equals("")){
                    user_sex.setVisibility(View.VISIBLE);
                    if (this.userLoginEntity.getSex().contains("男")){
                        user_sex.setImageResource(R.mipmap.male);
                    }else if (this.userLoginEntity.getSex().contains("女")){
                        user_sex.setImageResource(R.mipmap.female);
                    }else {
                        user_sex.setVisibility(View.GONE);
                    }
                }
                if (!(this.userLoginEntity.getAge()==null)&&!this.userLoginEntity.getAge().equals("")){
                    user_age.setText(this.userLoginEntity.getAge()+"岁");
                }else {
                    user_age.setText("");
                }


                if (!(this.userLoginEntity.getVip()==null)&&!this.userLoginEntity.getVip().equals("")){
                    if (this.userLoginEntity.getVip().equals("1")){
                        user_vip.setImageResource(R.mipmap.user_vip);
                    }else {
                        user_vip.setImageResource(R.mipmap.user_no_vip);
                    }
                }


            }
        }catch (Exception e){

        }
    }

    /**
     * Asks for the profile by id with page 1 and one row, then parses data.base into
     * userLoginEntity; success posts 2017895612 and any failure posts 20187703.
     */
    public void getUserInfo(){
        DialogUtils.getInstace().showLoadingDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("page","1")
                .add("rows","1")
                .add("id",userId)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getUserinforByid, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                //提取数据
                if (result!=null){
                    try {
                        JsonParser jsonParser=new JsonParser();
                        JsonElement jsonElement=jsonParser.parse(result);
                        JsonObject jsonObject=jsonElement.getAsJsonObject();
                        JsonObject userjsonobject=jsonObject.get("data").getAsJsonObject();
                        Gson gson=new Gson();
                        userLoginEntity =  gson.fromJson(userjsonobject.get("base").getAsJsonObject(),UserLoginEntity.class);
                        // Calls toString on the id, so a profile without an id fails here and is
                        // handled as a failed request.
                        Log.e("当前值",userLoginEntity.getId().toString());
                        Message message=Message.obtain();
                        message.what=2017895612;
                        handler.sendMessage(message);
                        isLoading=false;
                    }catch (Exception e){
                        isLoading=false;
                        Message message=Message.obtain();
                        message.what=20187703;
                        handler.sendMessage(message);
                    }
                }

            }

            @Override
            public void faile() {
                isLoading=false;
                Message message=Message.obtain();
                message.what=20187703;
                handler.sendMessage(message);

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause in pairs, so the two overrides must
        // stay together.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
