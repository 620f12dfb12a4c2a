/*
 * Displays one community post with its author, body, likers and paged comments, and lets the user
 * like, unlike, comment, reply and share. onCreate takes the post from a shared runtime holder,
 * fills the header and renders the HTML body through an io-to-main-thread stream. It then starts
 * the liker request and the first comment-page request. Network callbacks only parse JSON and send
 * a code to the hander Handler, which changes the views. currentPage, allPage and isLoading drive
 * scroll paging, and type with callBackPosition chooses between comment and reply.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.NewDianZanAdapter;
import com.dorladex.zenggu.adapter.PostCommentAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.entity.CommentEntity;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.custormview.SmartScrollView;
import com.dorladex.zenggu.custormview.richeditor.RichTextView;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.CommentListener;
import com.dorladex.zenggu.interfaces.KeyboardChangeListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * 帖子详情
 */
public class PostDetailsActivity extends AppCompatActivity implements KeyboardChangeListener.KeyBoardListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.user_headm)
    CircleImageView user_headm;
    @BindView(R.id.usernamem)
    TextView usernamem;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.send_comment)
    ImageView send_comment;
    @BindView(R.id.dianzan)
    ImageView dianzan;
    @BindView(R.id.shared_this)
    ImageView shared_this;
    @BindView(R.id.user_age)
    TextView user_age;
    @BindView(R.id.title_post)
    TextView title_post;
    @BindView(R.id.see_count)
    TextView see_count;
    @BindView(R.id.send_time)
    TextView send_time;
    @BindView(R.id.pinglun_layout)
    TextView pinglun_layout;
    @BindView(R.id.dianzan_recycler)
    RecyclerView dianzan_recycler;
    @BindView(R.id.comment_list_view)
    NoScrollListView comment_list_view;
    @BindView(R.id.post_content)
    RichTextView post_content;
    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.post_scrollview)
    SmartScrollView post_scrollview;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Backing list shared with postCommentAdapter; it is cleared before the comments restart from
     * page 1 and is appended to only from the handler.
     */
    List<CommentEntity> commentEntityList;
    /**
     * Filled by getDianZan's callback and handed to a new NewDianZanAdapter on each
     * GETDIANZANSUCCESS.
     */
    List<DianZanEntity> dianZanEntityList;
    /**
     * Index into commentEntityList of the comment being replied to; commentClick sets it, and
     * OnClick reads it only while type is CALLBACK.
     */
    private int callBackPosition=-1;
    NewDianZanAdapter newDianZanAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Next comment page to request, starting at 1; it rises only on a GETCOMMENTSUCCESS whose page
     * matches, and it returns to 1 after a successful comment or reply.
     */
    private int currentPage=1;
    private int countRows=10;
    private String type="COMMENT";  //COMMENT 或者 CALLBACK
    /**
     * True when the current user is among the likers; it decides whether a tap on dianzan likes or
     * unlikes.
     */
    private Boolean isDianZan=false;
    PostCommentAdapter postCommentAdapter;
    private int allCommentCount=0;
    /**
     * Page count derived from the post's comment count in onCreate; paging stops once currentPage
     * passes it.
     */
    private int allPage=0;
    /**
     * Set while a comment page request is in flight, so that reaching the bottom of the scroll
     * view does not start a second request.
     */
    private Boolean isLoading=false;
    MovementNewEntity movementNewEntity;

    /**
     * Subscription of the body-rendering stream, kept so that onDestroy can stop it.
     */
    private Subscription subsLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        // Binding must follow setContentView so that the ids resolve, and it must precede any use
        // of the annotated fields.
        ButterKnife.bind(this);
        // Stops any video still playing from an earlier screen before this one can start its own.
        JZVideoPlayer.releaseAllVideos();
        // The post is read from a shared holder, not from the intent, so the screen that opens
        // this one must have set it first.
        movementNewEntity=RuntimeVariableUtils.getInstace().movementNewEntity;
        commentEntityList=new ArrayList<>();
        dianZanEntityList=new ArrayList<>();
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Liking stays disabled until the liker list has loaded and GETDIANZANSUCCESS shows
        // whether the user already liked the post.
        dianzan.setEnabled(false);
        try {
            see_count.setText(movementNewEntity.getClicknum());
            pinglun_layout.setText("评论("+movementNewEntity.getCommitent()+")");
            // Example: a comment count of "23" gives allPage = ceil(23 / 10) = 3; a non-numeric
            // count throws, and the catch sets both values to 0, so no comment page is requested.
            allCommentCount=Integer.parseInt(movementNewEntity.getCommitent());
            allPage= (int) Math.ceil((double) allCommentCount / (double) countRows);
        }catch (Exception e){
            allCommentCount=0;
            allPage=0;
            pinglun_layout.setText("评论(0)");
        }

        setUserInfo();

        uploadHttpsSee();
        //时间
        String show_time="";
        try {
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Long date_time = System.currentTimeMillis();
            // differentDays compares the current time and the publish time after both are
            // formatted and reparsed at minute precision; the publish time is a millisecond
            // timestamp string.
            int differentDays = PublicFunction.differentDays(ft.parse(PublicFunction.stampToDate(date_time + "")), ft.parse(PublicFunction.stampToDate(movementNewEntity.getFabutime())));
            //如果发表比现在时间同一天之内小，显示几分钟前，否则显示具体时间
            if(differentDays<1){
                // Example: a post published 600000 ms ago gives 10 minutes and shows "10分钟前"; one
                // published 90 minutes ago on the same day falls back to the formatted date.
                Long chaTime=date_time-Long.parseLong(movementNewEntity.getFabutime());
                Long minTime=chaTime/(60*1000);
                if(minTime<60){
                    show_time=minTime+"分钟前";
                }else{
                    show_time=PublicFunction.stampToDate(movementNewEntity.getFabutime());
                }
            }else{
                show_time=PublicFunction.stampToDate(movementNewEntity.getFabutime());
            }
        }catch (Exception e){
            // Any parse failure, including a non-numeric timestamp, falls back to the formatted
            // date.
            show_time=PublicFunction.stampToDate(movementNewEntity.getFabutime());
        }
        send_time.setText("发表于 "+show_time);
        //初始化内容-传进来的就是原始数据,只需展示就可以
        post_content.post(new Runnable() {
            @Override
            public void run() {
                post_content.clearAllLayout();
                if(movementNewEntity.getHtmlcontent()!=null){
                    //cutString来将List中的数据异步加入到RickTextView中
                    showDataSync(PublicFunction.getEmoji(movementNewEntity.getHtmlcontent()));
                }
            }
        });

        // The adapter must exist before getServerData runs, because its result handler calls
        // postCommentAdapter.reflash.
        initCommentView();

        getDianZan();

        // Skipped when allPage is 0, so a post with no comments sends no list request.
        if(currentPage<=allPage){
            getServerData(currentPage,countRows);
        }

        // Reaching the end of the scroll view loads the next page, unless a request is pending or
        // every page counted in allPage has been fetched.
        post_scrollview.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                if(!isLoading){
                    if(currentPage<=allPage){
                        getServerData(currentPage,countRows);
                    }
                }
            }
            @Override
            public void onScrolledToTop() {
            }
        });

    }

    public void initCommentView(){
        // The adapter shares commentEntityList, so additions made later in the handler are what
        // reflash displays.
        postCommentAdapter=new PostCommentAdapter(this,commentEntityList);
        postCommentAdapter.setCommentClick(new CommentListener() {
            // Tapping a comment switches the input into reply mode: it focuses the edit text,
            // shows the keyboard and records the comment's index, so the next send targets that
            // comment.
            @Override
            public void commentClick(int position) {
                comment_content.setFocusable(true);
                comment_content.setFocusableInTouchMode(true);
                comment_content.requestFocus();
                comment_content.setHint("回复"+commentEntityList.get(position).getNickname());
                callBackPosition=position;
                type="CALLBACK";
                InputMethodManager imm = (InputMethodManager) comment_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(comment_content,0);
            }
        });
        comment_list_view.setAdapter(postCommentAdapter);
    }


    //设置用户信息
    public void setUserInfo(){
        // Any missing field or image-load failure is swallowed, and header views not yet reached
        // keep their layout defaults.
        try {
            ImageLoadUtils.loadNoCompressNetImages(PostDetailsActivity.this, movementNewEntity.getHeadimg(), user_headm);
            usernamem.setText(movementNewEntity.getUsrname());
            title_post.setText(PublicFunction.getEmoji(movementNewEntity.getContentTxt()));
            if (movementNewEntity.getAge() != null) {
                user_age.setText(movementNewEntity.getAge() + "岁");
            } else {
                user_age.setVisibility(View.GONE);
            }
            if (movementNewEntity.getSex() != null) {
                // The sex string is matched by substring: one containing 男 shows the male icon and
                // one containing 女 the female icon; anything else, or null, hides the icon but
                // keeps its space.
                if(movementNewEntity.getSex().contains("男")){
                    sex_image.setImageResource(R.mipmap.male);
                }else if(movementNewEntity.getSex().contains("女")){
                    sex_image.setImageResource(R.mipmap.female);
                }else{
                    sex_image.setVisibility(View.INVISIBLE);
                }
            }else {
                sex_image.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){

        }
    }


    /**
     * One handler serves all six ids attached by the view binder; every action except back and
     * share first needs a login, and actions that send requests also check the connection.
     */
    @OnClick({R.id.back,R.id.send_comment,R.id.dianzan,R.id.shared_this,R.id.cat_user_info,R.id.cat_dianzan_person})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.cat_user_info:
                if(LoginUtils.isLogin){
                    if(NetWorkUtil.isNetworkConnected(PostDetailsActivity.this)){
                        goCatUser();
                    }else{
                        MyToast.showToast("网络断开连接");
                    }
                }else{
                    MyToast.showToast("登录后使用更多功能");
                }
                break;
            case R.id.cat_dianzan_person:
                // Opening the liker list needs a login but no connection check here.
                if(LoginUtils.isLogin){
                    ActivityUtils.openActivity(PostDetailsActivity.this, LikePostActivity.class);
                }else{
                    MyToast.showToast("登录后使用更多功能");
                }
                break;
            case R.id.send_comment:
                if(LoginUtils.isLogin){
                    if(NetWorkUtil.isNetworkConnected(PostDetailsActivity.this)){
                        // Empty input is rejected before any request; in reply mode the saved
                        // index picks the parent comment's id and that comment's user id.
                        if(!comment_content.getText().toString().equals("")){
                            if(type.equals("CALLBACK")){
                                huifu(commentEntityList.get(callBackPosition).getId(),commentEntityList.get(callBackPosition).getUserId());
                            }else{
                                comment();
                            }
                        }else{
                            MyToast.showToast("请输入评论内容");
                        }
                    }else{
                        MyToast.showToast("请检查网络");
                    }
                }else{
                    MyToast.showToast("登录后使用更多功能");
                }
                break;
            case R.id.dianzan:
                if(LoginUtils.isLogin){
                    if(NetWorkUtil.isNetworkConnected(PostDetailsActivity.this)){
                        // isDianZan picks the request, so the same button toggles between like and
                        // unlike.
                        if(!isDianZan){
                            dianZan();
                        }else{
                            cancelDianZan();
                        }
                    }else{
                        MyToast.showToast("请检查网络");
                    }
                }else{
                    MyToast.showToast("登录后使用更多功能");
                }
                break;
            case R.id.shared_this:
                // Sharing is offered without any login or network check.
                sharedApp();
                break;
        }
    }


    /**
     * 进入用户详情页面
     */
    public void goCatUser(){
        // A null or blank age or sex is sent as an empty string, so the receiving screen always
        // finds the keys; any exception silently skips opening the profile.
        try{
            Intent intent=new Intent();
            intent.putExtra("head",movementNewEntity.getHeadimg());
            if(movementNewEntity.getAge()!=null&&!movementNewEntity.getAge().equals("")){
                intent.putExtra("age",movementNewEntity.getAge());
            }else{
                intent.putExtra("age","");
            }
            if(movementNewEntity.getSex()!=null&&!movementNewEntity.getSex().equals("")){
                intent.putExtra("sex",movementNewEntity.getSex());
            }else{
                intent.putExtra("sex","");
            }

            intent.putExtra("username",movementNewEntity.getUsrname());
            intent.putExtra("userid",movementNewEntity.getUsrId());

            intent.setClass(PostDetailsActivity.this,CatUserInfoActivity.class);
            startActivity(intent);
        }catch (Exception e){

        }
    }


    /**
     * 取消点赞
     */
    public void cancelDianZan(){
        // Sends the user id and the post id with the dianzan object type; the result only reaches
        // the views through GETCANCELDIANZANSUCCESS or GETCANCELDIANZANFAILED.
        FormBody formBody = new FormBody.Builder()
                .add("userId", ""+ LoginUtils.userLoginEntity.getId())
                .add("objectUser", ""+movementNewEntity.getId())
                .add("objectType","dianzan")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, formBody, new RequestCallBack() {
            @Override
            public void success(String json) {
                try{
                    JsonParser parser=new JsonParser();
                    JsonObject jsonObject=parser.parse(json).getAsJsonObject();
                    // Only a status of 200 counts as success; any other status, a parse error or a
                    // transport failure sends the same failure code.
                    if(jsonObject.get("status").getAsInt()==200){
                        Message message=new Message();
                        message.what=GETCANCELDIANZANSUCCESS;
                        hander.sendMessage(message);
                    }else{
                        Message message=new Message();
                        message.what=GETCANCELDIANZANFAILED;
                        hander.sendMessage(message);
                    }
                }catch (Exception e){
                    Message message=new Message();
                    message.what=GETCANCELDIANZANFAILED;
                    hander.sendMessage(message);
                }
            }
            @Override
            public void faile() {
                Message message=new Message();
                message.what=GETCANCELDIANZANFAILED;
                hander.sendMessage(message);
            }
        });

    }

    /**
     * 点赞
     */
    public void dianZan(){
        // Disabled while the request runs so that a second tap cannot send another like; both the
        // success and the failure codes re-enable it in the handler.
        dianzan.setEnabled(false);
        FormBody formBody = new FormBody.Builder()
                .add("userId", ""+ LoginUtils.userLoginEntity.getId())
                .add("action", "dianzan")
                .add("objectType","dianzan")
                .add("objectUser", ""+movementNewEntity.getId())
                .build();
        // On success the handler marks the post as liked and calls getDianZan again, so the liker
        // row includes the user.
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String json) {
                try{
                    JsonParser parser=new JsonParser();
                    JsonObject jsonObject=parser.parse(json).getAsJsonObject();
                    if(jsonObject.get("status").getAsInt()==200){
                        Message message=new Message();
                        message.what=SETDIANZANSUCCESS;
                        hander.sendMessage(message);
                    }else{
                        Message message=new Message();
                        message.what=GETDIANZANFAILEDDO;
                        hander.sendMessage(message);
                    }
                }catch (Exception e){
                    Message message=new Message();
                    message.what=GETDIANZANFAILEDDO;
                    hander.sendMessage(message);
                }
            }
            @Override
            public void faile() {
                Message message=new Message();
                message.what=GETDIANZANFAILEDDO;
                hander.sendMessage(message);
            }
        });
    }

    /**
     * 提交评论
     */
    public void comment(){
        // The loading dialog stays up until SUCCESSCOMMENT or FAILEDCOMMENT closes it, and every
        // branch of the callback sends one of the two.
        DialogUtils.getIstance().showLoadingDialog(PostDetailsActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("userId", ""+ LoginUtils.userLoginEntity.getId())
                .add("action", "comment")
                .add("objectType","comment")
                .add("comment",PublicFunction.getString(comment_content.getText().toString()))
                .add("objectUser", ""+movementNewEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String json) {
                try{
                    JsonParser parser=new JsonParser();
                    JsonObject jsonObject=parser.parse(json).getAsJsonObject();
                    if(jsonObject.get("status").getAsInt()==200){
                        Message message= Message.obtain();
                        message.what=SUCCESSCOMMENT;
                        hander.sendMessage(message);
                    }else{
                        Message message=Message.obtain();
                        message.what=FAILEDCOMMENT;
                        hander.sendMessage(message);
                    }
                }catch (Exception e){
                    Message message=Message.obtain();
                    message.what=FAILEDCOMMENT;
                    hander.sendMessage(message);
                }
            }
            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=FAILEDCOMMENT;
                hander.sendMessage(message);
            }
        });
    }

    /**
     * 提交回复
     */
    public void huifu(String parentId,String replyCommentId){
        // Sends the reply text with the parent comment id and the replied-to user id; on success
        // type returns to COMMENT both here and in the handler.
        DialogUtils.getIstance().showLoadingDialog(PostDetailsActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("userId", ""+ LoginUtils.userLoginEntity.getId())
                .add("action", "comment")
                .add("objectType","comment")
                .add("comment",PublicFunction.getString(comment_content.getText().toString()))
                .add("parentid", parentId)
                .add("replyCommentId",replyCommentId)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String json) {
                try{
                    JsonParser parser=new JsonParser();
                    JsonObject jsonObject=parser.parse(json).getAsJsonObject();
                    if(jsonObject.get("status").getAsInt()==200){
                        type="COMMENT";
                        Message message= Message.obtain();
                        message.what=SUCCESSHUIFU;
                        hander.sendMessage(message);
                    }else{
                        Message message=Message.obtain();
                        message.what=FAILEDHUIFU;
                        hander.sendMessage(message);
                    }
                }catch (Exception e){
                    Message message=Message.obtain();
                    message.what=FAILEDHUIFU;
                    hander.sendMessage(message);
                }
            }
            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=FAILEDHUIFU;
                hander.sendMessage(message);
            }
        });
    }


    //开启线程来将str转化为View加入到RichTextView中
    private void showDataSync(final String html){
        // Splitting runs on an io thread and each piece is delivered on the main thread, where it
        // is appended after post_content's last child, so the body keeps its source order.
        subsLoading= rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                showEditData(subscriber,html);
            }
        })
                .onBackpressureBuffer().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {


                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(String text) {
                        //text 可能是带地址的特殊处理了的字符串
                        if(text.contains("|")){
                            if(text.startsWith("IMG")){
                                text=text.substring(4, text.length());
                                post_content.addImageViewAtIndex(post_content.getLastIndex(),text);
                            }else if(text.startsWith("VIDEO")){
                                text=text.substring(6, text.length());
                                // A video uses the post's cover image as its thumbnail.
                                post_content.addVideoViewAtIndex(post_content.getLastIndex(),text,movementNewEntity.getVideoimg());
                            }else{
                                post_content.addTextViewAtIndex(post_content.getLastIndex(),text);
                            }
                        }else{
                            post_content.addTextViewAtIndex(post_content.getLastIndex(),text);
                        }

                    }
                });
    }

    /**
     * cutStringByImgTag splits the HTML into pieces; a piece holding both a tag start and src=
     * becomes a tagged source URL, and any other piece is emitted as text. Example: a piece with
     * <img and src= yields "IMG|" followed by its source.
     */
    private void showEditData(Subscriber<? super String> subscriber, String html) {
        try{
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if(text.contains("<img")&&text.contains("src=")){
                    subscriber.onNext("IMG|"+StringUtils.getImgSrc(text));
                }else if(text.contains("<video")&&text.contains("src=")){
                    subscriber.onNext("VIDEO|"+StringUtils.getVideoSrc(text));
                }else{
                    subscriber.onNext(text);
                }
            }
            // onCompleted follows the last piece; any exception instead ends the stream through
            // onError, and the remaining pieces are not added.
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(e);
        }
    }



    /**
     * 获取点赞人
     */
    public void getDianZan(){
        // Keeps at most the first 20 likers. Example: 35 likers give 20 avatars. isDianZan becomes
        // true if the current user is among all likers returned, and nothing here sets it back to false.
        FormBody formBody = new FormBody.Builder()
                .add("id", movementNewEntity.getId()+"")
                .build();
        // A null body sends no message; a missing data field fails, while a data field that is not
        // an array still reports success with the list unchanged.
        NetWorkUtil.defalutHttpsRequest(Constant.getDianZan, formBody, new RequestCallBack() {
            @Override
            public void success(String json) {
                if(json!=null){
                    try{
                        JsonObject jsonObject=new JsonParser().parse(json).getAsJsonObject();
                        //以下是解析json实体类
                        //现在定位到data对象点
                        try{
                            if(jsonObject.get("data").isJsonArray()){
                                dianZanEntityList.clear();
                                JsonArray jsonArray=jsonObject.get("data").getAsJsonArray();
                                Gson gson=new Gson();
                                if(jsonArray.size()>0&&jsonArray.size()<=20){
                                    for(int i=0;i<jsonArray.size();i++){
                                        DianZanEntity dianZanEntity=gson.fromJson(jsonArray.get(i).getAsJsonObject(),DianZanEntity.class);
                                        if(dianZanEntity.getUserId().equals(LoginUtils.userLoginEntity.getId())){
                                            isDianZan=true;
                                        }
                                        dianZanEntityList.add(dianZanEntity);
                                    }
                                }else if(jsonArray.size()>0){
                                    for(int i=0;i<jsonArray.size();i++){
                                        DianZanEntity dianZanEntity=gson.fromJson(jsonArray.get(i).getAsJsonObject(),DianZanEntity.class);
                                        if(dianZanEntity.getUserId().equals(LoginUtils.userLoginEntity.getId())){
                                            isDianZan=true;
                                        }
                                        if(i<20){
                                            dianZanEntityList.add(dianZanEntity);
                                        }
                                    }
                                }
                            }
                            Message message=Message.obtain();
                            message.what=GETDIANZANSUCCESS;
                            hander.sendMessage(message);
                        }catch (Exception e){
                            Message message=Message.obtain();
                            message.what=GETDIANZANFAILED;
                            hander.sendMessage(message);
                        }
                    }catch (Exception e){
                        Message message=Message.obtain();
                        message.what=GETDIANZANFAILED;
                        hander.sendMessage(message);
                    }
                }
            }
            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=GETDIANZANFAILED;
                hander.sendMessage(message);
            }
        });
    }


    /**
     * 加载评论
     * @param page
     * @param rows
     */
    List<CommentEntity> tempMovementList=new ArrayList<>();
    /**
     * Shows the loading row and sets isLoading before the request, so the scroll listener cannot
     * ask for the same page again.
     */
    public void getServerData(final int page,int rows){
        loading.setVisibility(View.VISIBLE);
        isLoading=true;
        FormBody requestBody=new FormBody.Builder()
                .add("page",page+"")
                .add("rows",rows+"")
                .add("id",movementNewEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.newgetComment, requestBody, new RequestCallBack() {
            @Override
            public void success(String json) {
                if(json!=null){
                    try{
                        JsonObject jsonObject=new JsonParser().parse(json).getAsJsonObject();
                        //以下是解析json实体类
                        //现在定位到data对象点
                        JsonArray jsonArray;
                        try{
                            jsonArray=jsonObject.get("data").getAsJsonArray();
                            // An empty array, or a missing or non-array data field, counts as no
                            // more data: it hides the loading row and leaves currentPage
                            // unchanged.
                            if(jsonArray.size()==0){
                                tempMovementList.clear();
                                Message message=Message.obtain();
                                message.what=LISTSUCCESSNODATA;
                                message.obj=tempMovementList;
                                hander.sendMessage(message);
                                isLoading=false;
                                return;
                            }
                        }catch (Exception e){
                            tempMovementList.clear();
                            Message message=Message.obtain();
                            message.what=LISTSUCCESSNODATA;
                            message.obj=tempMovementList;
                            hander.sendMessage(message);
                            isLoading=false;
                            return;
                        }
                        Gson gson=new Gson();
                        // Each response builds its own list and passes it as msg.obj, with the
                        // page in arg1. The handler copies it into commentEntityList with addAll.
                        List<CommentEntity> pageList=new ArrayList<>();
                        if(jsonArray.size()>0){
                            for (int i=0;i<jsonArray.size();i++){
                                CommentEntity movementEntity=gson.fromJson(jsonArray.get(i).getAsJsonObject(),CommentEntity.class);
                                pageList.add(movementEntity);
                            }
                        }
                        Message message=Message.obtain();
                        message.what=GETCOMMENTSUCCESS;
                        message.obj=pageList;
                        // The requested page travels in arg1 so that the handler can drop a page
                        // made stale by a reset.
                        message.arg1=page;
                        hander.sendMessage(message);
                        isLoading=false;
                    }catch (Exception e){
                        isLoading=false;
                        Message message= Message.obtain();
                        message.what=GETCOMMENTFAILED;
                        hander.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                isLoading=false;
                Message message=Message.obtain();
                message.what=GETCOMMENTFAILED;
                hander.sendMessage(message);
            }
        });
    }


    //上传服务器浏览数
    public void uploadHttpsSee(){
        // Reports one view of the post and ignores the result, so see_count keeps the count read
        // before this request.
        FormBody requestBody=new FormBody.Builder()
                .add("id",movementNewEntity.getId()+"")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.addclick, requestBody, new RequestCallBack() {
            @Override
            public void success(String json) {

            }
            @Override
            public void faile() {

            }
        });
    }



    /**
     * Message codes for hander; each callback sends one, and handleMessage switches on it, so the
     * values only need to be distinct.
     */
    private final int GETDIANZANSUCCESS=20180104;
    private final int GETDIANZANFAILED=20180105;
    private final int SUCCESSCOMMENT=2018010256;
    private final int FAILEDCOMMENT=2018010257;
    private final int SUCCESSHUIFU=2018010259;
    private final int FAILEDHUIFU=2018010258;
    private final int GETCOMMENTSUCCESS=20177704;
    private final int LISTSUCCESSNODATA=201777059;
    private final int GETCOMMENTFAILED=20187703;


    //点赞失败
    private final int GETDIANZANFAILEDDO=20177703;
    private final int GETCANCELDIANZANSUCCESS=20178957;
    private final int GETCANCELDIANZANFAILED=201789579;

    private final int SETDIANZANSUCCESS=20178956;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so handleMessage runs there and every view change caused by a network callback
     * happens on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler hander=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GETDIANZANSUCCESS:
                    // A new adapter is built on each successful load, including the reload after
                    // every like; the icon switches to liked only when isDianZan is true.
                    newDianZanAdapter=new NewDianZanAdapter(PostDetailsActivity.this,R.layout.dianzan_new_item_layout,dianZanEntityList);
                    dianzan_recycler.setLayoutManager(linearLayoutManager);
                    dianzan_recycler.setAdapter(newDianZanAdapter);
                    dianzan.setEnabled(true);
                    if(isDianZan){
                        dianzan.setImageResource(R.mipmap.like_f);
                    }
                    break;
                case GETDIANZANFAILED:

                    break;

                case GETDIANZANFAILEDDO:
                    dianzan.setEnabled(true);
                    // A failed like re-enables the button and shows the unliked icon along with a
                    // toast.
                    dianzan.setImageResource(R.mipmap.like_l);
                    MyToast.showToast("点赞失败，请稍后重试");
                    break;

                case GETCANCELDIANZANSUCCESS:
                    // isDianZan is cleared only after the server confirms the unlike; a failed
                    // unlike restores the liked icon instead.
                    isDianZan=false;
                    dianzan.setEnabled(true);
                    dianzan.setImageResource(R.mipmap.like_l);
                    break;
                case GETCANCELDIANZANFAILED:
                    MyToast.showToast("取消点赞失败，请稍后重试");
                    dianzan.setEnabled(true);
                    dianzan.setImageResource(R.mipmap.like_f);
                    break;
                case SUCCESSCOMMENT:
                    DialogUtils.getIstance().closeLoadingDialog();
                    comment_content.setText("");
                    // Resetting to page 1 and clearing the list reloads comments from the start,
                    // so the new comment appears without earlier pages being repeated.
                    currentPage=1;
                    try{
                        //标签文字是 "评论(N)"，取括号中的数字
                        String countText=pinglun_layout.getText().toString();
                        // Example: "评论(23)" yields "23" between the parentheses and becomes
                        // "评论(24)"; a label that cannot be parsed is left as it is.
                        int pingluncount=Integer.parseInt(countText.substring(countText.indexOf("(")+1,countText.lastIndexOf(")")));
                        pingluncount++;
                        pinglun_layout.setText("评论("+pingluncount+")");
                    }catch (Exception e){

                    }
                    commentEntityList.clear();
                    getServerData(currentPage,countRows);
                    MyToast.showToast("评论成功");
                    break;
                case FAILEDCOMMENT:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("评论失败，请稍后重试");
                    break;
                case SETDIANZANSUCCESS:
                    isDianZan=true;
                    dianzan.setEnabled(true);
                    dianzan.setImageResource(R.mipmap.like_f);
                    // Reloading the likers adds the user's avatar to the row and rebuilds the
                    // adapter.
                    getDianZan();
                    break;
                case SUCCESSHUIFU:
                    DialogUtils.getIstance().closeLoadingDialog();
                    comment_content.setText("");
                    type="COMMENT";
                    currentPage=1;
                    commentEntityList.clear();
                    getServerData(currentPage,countRows);
                    // Restores the default hint that commentClick replaced with the reply hint.
                    comment_content.setHint("来调侃一句吧");
                    MyToast.showToast("回复成功");
                    break;
                case FAILEDHUIFU:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("回复失败，请稍后重试");
                    break;
                case GETCOMMENTSUCCESS:
                    loading.setVisibility(View.GONE);
                    // Adds the new page after the ones already shown, unless it was requested
                    // before the list was reset. currentPage is advanced only after a non-empty
                    // page, so an empty page cannot skip one.
                    if(msg.arg1==currentPage){
                        commentEntityList.addAll((List)msg.obj);
                        postCommentAdapter.reflash(commentEntityList);
                        currentPage++;
                    }
                    break;
                case LISTSUCCESSNODATA:
                    loading.setVisibility(View.GONE);
                    break;
                case GETCOMMENTFAILED:
                    loading.setVisibility(View.GONE);
                    break;
            }
        }
    };

    //分享到第三方
    private ShareBoardlistener shareBoardlistener=new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform shareBoard, SHARE_MEDIA media) {
            // Each platform tap shares the post's share URL as a web link, with the post text as
            // both title and description and a fixed image as the thumbnail.
            UMImage image=new UMImage(PostDetailsActivity.this,"http://images.example/screen/share.png");
            UMWeb web=new UMWeb(movementNewEntity.getShareurl());
            web.setTitle(movementNewEntity.getContentTxt());
            web.setThumb(image);
            web.setDescription(movementNewEntity.getContentTxt());
            new ShareAction(PostDetailsActivity.this).setPlatform(media).setCallback(umShareListener).withMedia(web).share();
        }
    };
    //分享回调
    UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Only a successful share gives feedback, a toast; start, error and cancel do nothing.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public void sharedApp(){
        try {
            // Opens the share board limited to the five listed platforms; the chosen one goes to
            // shareBoardlistener, and any exception is swallowed.
            new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(shareBoardlistener).open();
        }catch (Exception e){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that shares finishing through an activity result
        // can report to umShareListener.
        UMShareAPI.get(PostDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the body stream from adding views to a destroyed screen, and videos
        // are released as they are in onCreate.
        if(subsLoading!=null&&!subsLoading.isUnsubscribed()){
            subsLoading.unsubscribe();
        }
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        finish();
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // When the keyboard hides, the input leaves reply mode, so the next send posts a new
        // comment on the post.
        if (!isShow){
            if(type.equals("CALLBACK")&&comment_content.getText().toString().equals("")){
            }
            type="COMMENT";
        }
    }
}
