/*
 * Shows one community post read from ConfigSetting.currentEntity: author, time, text, tag buttons
 * and either a video or an image grid, then a grid of DianZanEntity users and a list of comments.
 * onCreate fills the fixed parts and creates the two lists and adapters; each onResume calls
 * getDianZan and getPinglun, whose network callbacks parse the response and post a message to
 * handler, which updates adapters and counters on the main thread. A tap on dianzan_layout calls
 * dianZan or cancelDianZan depending on isCLick. Opening CommentActivity first writes the post
 * back into ConfigSetting.currentEntity, and onDestroy clears that field.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.adapter.CommentAdapter;
import com.dorladex.zenggu.communitymodule.adapter.DianZanAdapter;
import com.dorladex.zenggu.communitymodule.adapter.MyGridViewCommunityAdapter;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
import com.dorladex.zenggu.communitymodule.view.JZCommunityVideoItemView;
import com.dorladex.zenggu.communitymodule.view.NoScrollGridView;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class DynamicDetailsActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.dynamic_img_content)
    MyGridView dynamic_img_content;
    @BindView(R.id.jzcommunity_video_view)
    JZCommunityVideoItemView jzcommunity_video_view;
    @BindView(R.id.dianzan_layout)
    LinearLayout dianzan_layout;
    @BindView(R.id.pinglun_layout)
    LinearLayout pinglun_layout;
    @BindView(R.id.pinglun_list_view)
    NoScrollListView pinglun_list_view;
    @BindView(R.id.dianzan_gird_view)
    NoScrollGridView dianzan_gird_view;
    @BindView(R.id.dianzan_layout_user)
    LinearLayout dianzan_layout_user;
    @BindView(R.id.pinglun_parent_layout)
    LinearLayout pinglun_parent_layout;
    @BindView(R.id.diancan_count)
    TextView diancan_count2;
    @BindView(R.id.dianzan_img)
    ImageView dianzan_img;
    @BindView(R.id.pinglun_count)
    TextView pinglun_count;
    @BindView(R.id.comment_text)
    TextView comment_text;
    @BindView(R.id.fengexian)
    View fengexian;
    @BindView(R.id.user_head)
    CircleImageView user_head;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.creat_time)
    TextView creat_time;
    @BindView(R.id.biaoqian_layout)
    LinearLayout biaoqian_layout;
    @BindView(R.id.dynamic_container)
    ScrollView dynamic_container;

    /**
     * Picks between dianZan and cancelDianZan on the next tap. Starts false, becomes true when
     * message 20177704 finds the logged-in user's id in the fetched list or when dianZan succeeds,
     * and goes back to false only in cancelDianZan.
     */
    private Boolean isCLick = false;
    /**
     * Read once in onCreate from the shared static field rather than from the intent; when it is
     * null, the lists and adapters stay null and onResume skips both fetches.
     */
    MovementEntity movementEntity;
    /**
     * Filled by getImgUrl with the url of each element in the post's image JSON and handed to the
     * grid adapter.
     */
    List<String> img_id;
    MyGridViewCommunityAdapter myGridViewCommunityAdapter;
    /**
     * Holds only the author's head image URL, passed to PhotoActivity as PATHLIST when user_head
     * is tapped.
     */
    List<String> headUrlList;
    List<DianZanEntity> dianZanEntityList;
    List<CommentEntity> commentEntityList;
    /**
     * Message code for a freshly fetched comment list; the other codes handler understands are
     * written as literals.
     */
    private final int COMMENT =362817;
    CommentAdapter commentAdapter;   //评论
    DianZanAdapter dianzan;  //点赞adapter
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        ButterKnife.bind(this);
        // If the static field was not set before this screen started, nothing below runs and the
        // screen keeps the bare layout.
        movementEntity = ConfigSetting.currentEntity;
        headUrlList = new ArrayList<>();
        if (movementEntity != null) {
            username.setText(movementEntity.getUsrname());
            // The list gets exactly one entry here, so the size check in onClick passes whenever
            // the post was present.
            headUrlList.add(movementEntity.getHeadimg());
            ImageLoadUtils.loadNetImages(this, movementEntity.getHeadimg(), user_head);
            comment_text.setText(PublicFunction.getEmoji(movementEntity.getContentTxt()));
            creat_time.setText(PublicFunction.stampToDate(movementEntity.getFabutime()));
            // Tags come as one comma-separated string: "a,b" makes two buttons, while "," splits
            // to an empty array, so the length check below skips the loop.
            if (movementEntity.getTag()!=null&& !movementEntity.getTag().equals("")) {
                String tags[] = movementEntity.getTag().split(",");
                if (tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        Button button = new Button(this);
                        button.setText(tags[i]);
                        button.setTextSize(12);
                        button.setPadding(5, 0, 5, 0);
                        button.setTextColor(0xfffe7a64);
                        button.setBackgroundResource(R.drawable.button_tag_content_tra_style);
                        // Each tag button is 60 by 20 dp with a 5 dp left margin;
                        // DensityUtil.dip2px turns these into pixels for the screen density.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(DynamicDetailsActivity.this, 60), DensityUtil.dip2px(DynamicDetailsActivity.this, 20));
                        layoutParams.leftMargin = DensityUtil.dip2px(DynamicDetailsActivity.this, 5);
                        // Inserting at index i keeps the buttons in the order the tags appear in
                        // the string.
                        biaoqian_layout.addView(button, i, layoutParams);
                    }
                }
            }
            // Any exception here, such as a null kind or image JSON that getImgUrl cannot parse,
            // is swallowed; media visibility stays as set before the failure.
            try {
                // contains rather than equals, so a kind holding both markers runs both blocks;
                // the image block runs second, and its visibility choice for dynamic_img_content
                // wins.
                if (movementEntity.getKind().contains("VIDEOTEXT")) {
                    jzcommunity_video_view.setVisibility(View.VISIBLE);
                    dynamic_img_content.setVisibility(View.GONE);
                    jzcommunity_video_view.setData(movementEntity.getContentVideo(), "", movementEntity.getVideoimg());
                }
                if (movementEntity.getKind().contains("PHOTOTEXT")) {
                    getImgUrl(movementEntity.getContentImg());
                    // An empty JSON array hides the grid rather than showing it empty.
                    if (img_id.size() > 0){
                        dynamic_img_content.setVisibility(View.VISIBLE);
                        myGridViewCommunityAdapter = new MyGridViewCommunityAdapter(img_id,movementEntity,this);
                        dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
                    }
                    else {
                        dynamic_img_content.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e){

            }
            // The handler and the fetch callbacks reuse these lists. The like callback clears and
            // refills its list, the comment callback posts a new one; then the adapters redraw.
            dianZanEntityList = new ArrayList<>();
            commentEntityList = new ArrayList<>();
            // The adapters are given these list objects now; later changes reach them through
            // reflash calls from handler.
            dianzan = new DianZanAdapter(dianZanEntityList, this);
            dianzan_gird_view.setAdapter(dianzan);
            commentAdapter = new CommentAdapter(this, commentEntityList);
            pinglun_list_view.setAdapter(commentAdapter);
        }
    }


    /**
     * Builds a new img_id on every call. Expects a JSON array of objects with a string url:
     * [{"url":"a"},{"url":"b"}] gives [a, b]. Input that is not an array, or an element without
     * url, throws to the caller.
     */
    public void getImgUrl(String imgJson) {
        img_id = new ArrayList<>();
        JsonParser jsonParser = new JsonParser();
        JsonArray getimg_id = jsonParser.parse(imgJson).getAsJsonArray();
        for (int i = 0; i < getimg_id.size(); i++) {
            JsonObject id = getimg_id.get(i).getAsJsonObject();
            img_id.add(id.get("url").getAsString());
            Log.e("图片地址",id.get("url").getAsString());
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared post so the next reader of ConfigSetting.currentEntity does not get
        // this one.
        ConfigSetting.currentEntity=null;
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops every JZVideoPlayer so playback does not continue after the screen closes; it runs
        // after super has begun finishing the activity.
        JZVideoPlayer.releaseAllVideos();

    }

    /**
     * Receives the four clicks that the ViewBinder routes here.
     */
    @OnClick({R.id.back,R.id.dianzan_layout, R.id.pinglun_layout,R.id.user_head})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                // Calls finish() directly, so it releases the videos itself as onBackPressed does.
                JZVideoPlayer.releaseAllVideos();
                finish();
                break;
            case R.id.user_head:
                if (headUrlList.size() > 0) {
                    try {
                        Intent intent = new Intent();
                        intent.setClass(this,PhotoActivity.class);
                        // Index 0 opens PhotoActivity at the first and only path in the list.
                        intent.putExtra("CURRENT",0);
                        // The cast holds because onCreate created headUrlList as an ArrayList.
                        intent.putStringArrayListExtra("PATHLIST", (ArrayList<String>) headUrlList);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.dianzan_layout:
                // Only the request callback flips isCLick, so the choice made here reflects the
                // last answer received, not the last tap.
                if (isCLick){
                    cancelDianZan(movementEntity.getId());
                }else{
                    // The same string is passed as both action and objectType, and the post id as
                    // objectUser.
                    dianZan("dianzan","dianzan",movementEntity.getId());
                }

                break;
            case R.id.pinglun_layout:
                Intent intent = new Intent();
                // CommentActivity gets the post through the shared static field, not the intent;
                // only the CF marker travels as an extra.
                ConfigSetting.currentEntity = movementEntity;
                intent.putExtra("CF","Details");
                intent.setClass(this,CommentActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Built during activity construction on the main thread, so handleMessage runs there and may
     * touch views; the request callbacks only post to it. Code 20177703, sent on fetch failures,
     * has no case and is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Follows a successful cancelDianZan removal: redraw the grid, show the new count
                // and switch dianzan_layout back to the non-blue background.
                case 20178957:
                    try {
                        dianzan.reflash(dianZanEntityList);
                        diancan_count2.setText(dianZanEntityList.size() + "");
                        dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);
                    } catch (Exception e) {

                    }

                    break;
                // Follows a successful dianZan: show the count, switch to the blue background and
                // make the user row visible in case it was hidden.
                case 20178956:
                    try {
                        diancan_count2.setText(dianZanEntityList.size() + "");
                        dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);
                        dianzan_layout_user.setVisibility(View.VISIBLE);
                        // dianZan may have swapped dianZanEntityList for a new ArrayList, so the
                        // current field is handed to the adapter again here.
                        dianzan.reflash(dianZanEntityList);
                    } catch (Exception e) {

                    }
                    break;
                // Follows getDianZan: redraw and count, then scan for the logged-in user's id. A
                // match sets isCLick and the blue background; no match leaves both as they already
                // were, so this case never turns them off.
                case 20177704:
                    dianzan.reflash(dianZanEntityList);
                    diancan_count2.setText(dianZanEntityList.size() + "");
                    // 当前用户已点赞则标记为已点赞
                    for (DianZanEntity dianZanEntity : dianZanEntityList) {
                        if (dianZanEntity.getUserId().equals(LoginUtils.userLoginEntity.getId())) {
                            isCLick = true;
                            dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);
                            break;
                        }
                    }
                    break;
                // The posted list is copied into commentEntityList rather than kept, so the
                // adapter and the item listener keep working on the same list object; an empty
                // fetch clears the shown comments and sets the count to 0.
                case COMMENT:
                    commentEntityList.clear();
                    commentEntityList.addAll((List<CommentEntity>) msg.obj);
                    commentAdapter.reflash(commentEntityList);
                    pinglun_list_view.setAdapter(commentAdapter);
                    pinglun_count.setText(commentEntityList.size()+"");
                    // Reinstalled on every refresh; position i indexes commentEntityList, which
                    // matches what the adapter shows.
                    pinglun_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                            //删除自己或者回复
                            //首先判断自己是否登录
                            if (LoginUtils.isLogin) {
                                // A row written by the logged-in user offers deletion after a
                                // confirm dialog; any other row opens CommentActivity for a reply,
                                // with that row's CommentEntity in the bundle. Users not logged in
                                // go to LoginActivity instead.
                                if (commentEntityList.get(i).getUserId().equals(LoginUtils.userLoginEntity.getId())) {
                                    //删除
                                    Log.e("删除我得评论", "删除");
                                    SpDialogUtils.getIstance().showDialogDelete(DynamicDetailsActivity.this,"是否删除本条评论？", new sharedListenser() {
                                        @Override
                                        public void friendShare() {
                                            deleteComment(i);
                                        }
                                    });

                                } else {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    ConfigSetting.currentEntity = movementEntity;//主体对象
                                    bundle.putSerializable("CommentEntity", commentEntityList.get(i));//被回复对象
                                    intent.putExtras(bundle);
                                    intent.putExtra("action", "huifu");
                                    intent.putExtra("CF","Details");
                                    intent.setClass(DynamicDetailsActivity.this, CommentActivity.class);
                                    startActivity(intent);


                                }

                            } else {
                                ActivityUtils.openActivity(DynamicDetailsActivity.this, LoginActivity.class);
                            }
                        }
                    });
                    break;
                // msg.obj is the CommentEntity taken by deleteComment; remove(Object) drops the
                // first element equal to it instead of using an index.
                case 2017895765:
                    MyToast.showToast(DynamicDetailsActivity.this,"删除成功");
                    commentEntityList.remove(msg.obj);
                    commentAdapter.reflash(commentEntityList);
                    pinglun_count.setText(commentEntityList.size()+"");
                    break;

                case 2017895766:
                    MyToast.showToast(DynamicDetailsActivity.this,"删除失败，请稍后再试");
                    break;

            }
        }
    };


    /**
     * Sends the id of the comment at position i with objectType comment to the delete endpoint.
     * Status 200 posts 2017895765 with that comment; any other status, a parse error or a network
     * failure posts 2017895766, which shows the failure toast.
     */
    public void deleteComment(final int i) {

        // The row listener calls this only when LoginUtils.isLogin is true, after it has already
        // compared the row's user id with userLoginEntity.
        FormBody formBody = new FormBody.Builder().add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("objectId", commentEntityList.get(i).getId() + "")
                .add("objectType", "comment")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                try {
                    Log.e("删除评论", "删除评论" + response);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject getZhiding = jsonParser.parse(response).getAsJsonObject();
                    if (getZhiding.get("status").getAsInt() == 200) {
                        // The comment is looked up at index i when the response arrives and
                        // removed by element on the UI thread.
                        Message message = new Message();
                        message.what = 2017895765;
                        message.obj = commentEntityList.get(i);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2017895766;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 2017895766;
                    handler.sendMessage(message);
                }


            }

            @Override
            public void faile() {
                Message message = new Message();
                message.what = 2017895766;
                handler.sendMessage(message);
            }
        });

    }
    /**
     * Replaces the like list with the "data" array of the response. A redraw message is posted
     * even when the array is empty.
     */
    public void getDianZan(){
        FormBody formBody = new FormBody.Builder()
                .add("id", movementEntity.getId() + "")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getDianZan, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {


                // A null response posts nothing, so the shown list and count stay as they were.
                if (response != null) {


                    try {
                        // Cleared before parsing, so a parse failure leaves the list empty or
                        // partly filled while 20177703 is ignored by handler and the adapter is
                        // not refreshed.
                        dianZanEntityList.clear();
                        JsonParser jsonParser = new JsonParser();
                        // Expects an object whose data field is an array: {"data":[{...},{...}]}
                        // gives two DianZanEntity objects via Gson.
                        JsonArray jsonArray = jsonParser.parse(response).getAsJsonObject().get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                DianZanEntity dianZanEntity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), DianZanEntity.class);

                                dianZanEntityList.add(dianZanEntity);
                            }
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        handler.sendMessage(message);
                    } catch (Exception e) {

                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }


            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the MobclickAgent.onResume call so the analytics session for this page ends.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both lists are fetched again on every resume, including the return from CommentActivity,
        // so a new comment or reply appears.
        if (movementEntity != null) {
            getDianZan();
            getPinglun();
        }
    }

    public void getPinglun(){
        // Asks for page 1 with rows 300; nothing here requests later pages.
        FormBody formBody = new FormBody.Builder()
                .add("id", movementEntity.getId() + "")
                .add("page", "1")
                .add("rows", "300")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getComment, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        Log.e("当前名称--", response+"sss");
                        // Parsed into a new list; the handler puts it in place of the old one.
                        List<CommentEntity> comments = new ArrayList<>();
                        JsonParser jsonParser = new JsonParser();
                        // Same data-array shape as getDianZan; an empty array still posts COMMENT
                        // with an empty list.
                        JsonArray jsonArray = jsonParser.parse(response).getAsJsonObject().get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                CommentEntity commentEntity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), CommentEntity.class);
                                comments.add(commentEntity);
                                Log.e("当前名称--", commentEntity.getNickname());
                            }
                        }
                        Message message = Message.obtain();
                        message.what = COMMENT;
                        message.obj = comments;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        // On a parse failure the old comments stay, since handler has no case for
                        // 20177703.
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {

                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Sends the post id as objectUser. On status 200 it drops the current user's local liker entry
     * and redraws. Network failure changes nothing.
     */
    public void cancelDianZan(final int objectUser) {
        FormBody formBody = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("objectUser", objectUser + "")
                .add("objectType", "dianzan")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                try {
                    Log.e("取消点赞", "点赞" + response);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject getZhiding = jsonParser.parse(response).getAsJsonObject();
                    if (getZhiding.get("status").getAsInt() == 200) {
                        // With an empty list nothing is posted and isCLick stays true, even though
                        // the server returned 200.
                        if (dianZanEntityList.size()>0&&dianZanEntityList!=null) {
                            for (int k = 0; k < dianZanEntityList.size(); k++) {
                                DianZanEntity own = dianZanEntityList.get(k);
                                // Removes only the first entry that has a null user id or the
                                // logged-in user's id, then stops scanning.
                                if (own.getUserId() == null || own.getUserId().equals(LoginUtils.userLoginEntity.getId())) {
                                    dianZanEntityList.remove(k);
                                    break;
                                }
                            }
                            Message message = new Message();
                            message.what = 20178957;
                            handler.sendMessage(message);

                            // Set after the message is sent, on the callback's own thread.
                            isCLick = false;
                        }

                    }
                } catch ( Exception e) {
                    Log.e("点赞","抛异常"+e.toString());
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * On status 200, puts a new DianZanEntity that carries only the user's header at the front of
     * the list, sets isCLick and posts 20178956. Other statuses, parse errors and network failures
     * change nothing.
     */
    public void dianZan(final String action, final String objectType, final int objectUser) {
        FormBody formBody = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", action)
                .add("objectType", objectType)
                .add("objectUser", objectUser + "")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                try {
                    Log.e("点赞", "点赞" + response);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject getZhiding = jsonParser.parse(response).getAsJsonObject();
                    if (getZhiding.get("status").getAsInt() == 200) {
                        // An empty list gets the entry added in place; a non-empty one is rebuilt
                        // with the entry first, so [A, B] becomes [new, A, B].
                        if (dianZanEntityList != null && dianZanEntityList.size() == 0) {
                            DianZanEntity dianZanEntity = new DianZanEntity();
                            dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());
                            dianZanEntityList.add(dianZanEntity);
                            Log.e("当前长度", dianZanEntityList.size() + "ss");
                        } else if (dianZanEntityList.size() > 0 && dianZanEntityList!=null) {
                            // The field now points at a new ArrayList; the adapter sees it only
                            // when handler passes it through reflash.
                            List<DianZanEntity> dianZanEntitys = dianZanEntityList;
                            dianZanEntityList = new ArrayList<>();
                            DianZanEntity dianZanEntity = new DianZanEntity();
                            dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());
                            dianZanEntityList.add(dianZanEntity);
                            dianZanEntityList.addAll(dianZanEntitys);
                            Log.e("当前长度", dianZanEntityList.size() + "ss");
                        }

                        // Set before handler runs, so a tap that lands in between already routes
                        // to cancelDianZan.
                        isCLick = true;

                        Message message = new Message();
                        message.what = 20178956;
                        handler.sendMessage(message);
                    }
                } catch ( Exception e) {
                    Log.e("点赞","抛异常"+e.toString());
                }
            }

            @Override
            public void faile() {
            }
        });
    }




}
