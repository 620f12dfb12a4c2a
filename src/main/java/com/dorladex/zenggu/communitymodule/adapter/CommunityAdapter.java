/*
 * Binds community feed entries into recycled list rows and handles liking and commenting from
 * those rows. convert picks images, video or text only by the entry's kind string, fills in the
 * avatar, name, time, text and comma-separated tag buttons, then parses the entry's like and
 * comment JSON arrays into adapters owned by that row. Taps on the like area call dianZan or
 * cancelDianZan. These post to the server and, when the reply status is 200, edit the tapped row's
 * like list and send a Message to the handler, which updates the row's count, background and
 * avatar grid. Liked rows are remembered by adapter position in isDianZanList, so refalshData
 * clears it whenever the data is replaced.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.CommentActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
import com.dorladex.zenggu.communitymodule.interfaces.CommnetListener;
import com.dorladex.zenggu.communitymodule.view.JZCommunityVideoItemView;
import com.dorladex.zenggu.communitymodule.view.NoScrollGridView;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Describe:社区界面公共适配器
 */

public class CommunityAdapter extends BaseQuickAdapter<MovementEntity, CommunityAdapter.CommunityAdapterViewHolder> {

    /**
     * Adapter positions, not entry ids, of rows the signed-in user has liked. convert adds a
     * position when the server's like list holds the user, a successful like adds one and a
     * successful cancel removes one.
     */
    List<Integer> isDianZanList;
    Context context;
    /**
     * Set once in the constructor from ConfigSetting and not updated afterwards.
     */
    int width = 0, height = 0;
    /**
     * Image URLs of the entry being bound, rebuilt by every getImgUrl call and read right after it
     * in convert.
     */
    List<String> img_id;
    List<CommentEntity> commentEntityList;
    /**
     * Overwritten by every bind and by the like callbacks. The handler reads it to set the count
     * and refresh the grid.
     */
    List<DianZanEntity> dianZanEntityList;
    public CommentAdapter commentAdapter;
    CommnetListener commnetListener;
    Gson gson;
    /**
     * The avatar grid adapter last built in convert or taken back from a tapped row in a callback.
     * The handler refreshes the grid through it.
     */
    DianZanAdapter dianzan;
    MyGridViewCommunityAdapter myGridViewCommunityAdapter;
    /**
     * Holds the list last passed to refalshData.
     */
    List<MovementEntity> newsEntityList;
    private View mHeaderView;

    public CommunityAdapter(Context context, int layoutResId, List<MovementEntity> data) {
        super(layoutResId, data);
        this.context = context;
        isDianZanList = new ArrayList<>();
        width = ConfigSetting.width - ConfigSetting.videowidth;
        // Keeps a 16:9 ratio with integer division; for example a width of 1000 gives 9000 / 16 =
        // 562.
        height = width * 9 / 16;
        gson = new Gson();
    }


    /**
     * 刷新数据
     *
     * @param movementEntities
     */
    public void refalshData(List<MovementEntity> movementEntities) {
        this.newsEntityList = movementEntities;
        // Positions recorded for the old data would mark the wrong rows once the list changes, so
        // they are dropped before the new data is shown.
        isDianZanList.clear();
        replaceData(movementEntities);
    }


    @Override
    protected void convert(final CommunityAdapterViewHolder helper, final MovementEntity item) {

        ///////////////////////////////界面的显示/////////////////////////////////////////////////////////////////////////////
        helper.dynamic_img_content.setTag(helper.getAdapterPosition());

        // Branch order matters because matching uses contains(): "VIDEOTEXT" and "PHOTOTEXT" also
        // contain "TEXT", so they must be tested before the plain "TEXT" branch. Any kind
        // containing "AD" takes the ad branch. A kind that matches nothing keeps the image and video
        // visibility left by the previous item bound to this recycled holder.
        helper.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
        if (item.getKind().contains("AD")) { //广告
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            helper.dynamic_img_content.setVisibility(View.VISIBLE);//图片显示
            helper.dianzan_layout.setEnabled(false);
            helper.pinglun_layout.setEnabled(false);
            Log.e("内容--",item.getContentImg()+"kkk");
            // Called for its side effect: it replaces img_id, which the next lines read.
            getImgUrl(item.getContentImg());
            // An empty list, from a missing or unparsable image string, hides the grid instead of
            // showing an empty one.
            if(img_id.size()>0) {
                helper.dynamic_img_content.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, so the grid never shows the images of
                // the entry this holder showed before.
                myGridViewCommunityAdapter= new MyGridViewCommunityAdapter(img_id, item,context);
                helper.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
            }  else
                helper.dynamic_img_content.setVisibility(View.GONE);//图片显示
        }else if (item.getKind().contains("APPDL")){ //下载
            // Download entries are laid out like ads: images only, with the like and comment
            // controls hidden and disabled.
            helper.dynamic_img_content.setVisibility(View.VISIBLE);//图片显示
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(false);
            helper.pinglun_layout.setEnabled(false);
            Log.e("内容--",item.getContentImg()+"kkk");
            getImgUrl(item.getContentImg());
            if(img_id.size()>0) {
                helper.dynamic_img_content.setVisibility(View.VISIBLE);
                myGridViewCommunityAdapter= new MyGridViewCommunityAdapter(img_id, item,context);
                helper.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
            }  else
                helper.dynamic_img_content.setVisibility(View.GONE);//图片显示
        }else if (item.getKind().contains("VIDEOTEXT")){
            helper.jzcommunity_video_view.setVisibility(View.VISIBLE);
            helper.dynamic_img_content.setVisibility(View.GONE);
            // The video entry's URL and cover image go to the video view, and the image grid is
            // hidden.
            helper.jzcommunity_video_view.setData(item.getContentVideo(),"",item.getVideoimg());
            // Re-enabled because this holder may last have shown an ad or download row, which
            // disabled both layouts.
            helper.dianzan_layout.setEnabled(true);
            helper.pinglun_layout.setEnabled(true);
        } else if (item.getKind().contains("PHOTOTEXT")
        ){
            Log.e("PHOTOTEXT",item.getKind()+item.getContentImg()+item.getContentTxt()+"ss");
            helper.dynamic_img_content.setVisibility(View.VISIBLE);
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(true);
            helper.pinglun_layout.setEnabled(true);
            Log.e("内容--",item.getContentImg()+"kkk");
           getImgUrl(item.getContentImg());
            if(img_id.size()>0) {
                 helper.dynamic_img_content.setVisibility(View.VISIBLE);
                 myGridViewCommunityAdapter= new MyGridViewCommunityAdapter(img_id, item,context);
                 helper.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
            }  else
                helper.dynamic_img_content.setVisibility(View.GONE);//图片显示
        }else if (item.getKind().contains("TEXT")) {
            helper.dynamic_img_content.setVisibility(View.GONE);//图片显示
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(true);
            helper.pinglun_layout.setEnabled(true);
        }
        ////////////////////////头像/////////////用户名/////////时间///////////说说内容/////////////////////////////////////////
        ImageLoadUtils.loadNetImages(context, item.getHeadimg(), helper.user_head);
        helper.username.setTag(helper.getAdapterPosition());
        if (((int) helper.username.getTag()) == helper.getAdapterPosition()) {
            helper.username.setText("");
            helper.username.setText(item.getUsrname());
        } else
            helper.username.setText("");
        // stampToDate turns the entry's timestamp into the shown date text.
        helper.creat_time.setText(PublicFunction.stampToDate(item.getFabutime()));
        helper.comment_text.setTag(helper.getAdapterPosition());
        if (((int) helper.comment_text.getTag()) == helper.getAdapterPosition()) {
            helper.comment_text.setText("");
            Log.e("当前内容--",helper.comment_text.getText().toString()+"---"+item.getContentTxt());
            // The text goes through getEmoji before display.
            helper.comment_text.setText(PublicFunction.getEmoji(item.getContentTxt()));
        } else
            helper.comment_text.setText("");


        try {

            // Old tag buttons are removed first because a recycled holder still holds the previous
            // entry's buttons. A null or empty tag string leaves the row with none.
            if (item.getTag() != null && !item.getTag().equals("")) { //标签列表
                helper.biaoqian_layout.setTag(helper.getAdapterPosition());
                if (((int) helper.biaoqian_layout.getTag()) == helper.getAdapterPosition()) {
                    helper.biaoqian_layout.removeAllViews(); //清除布局
                    // split drops trailing empty parts but keeps inner ones: "a,b," gives two
                    // buttons, while "a,,b" gives three, the middle one with no text.
                    String[] tag_list = item.getTag().split(",");
                    if (tag_list.length > 0) {
                        for (int i = 0; i < tag_list.length; i++) {
                            Button button = new Button(context);//创建一个按钮
                            button.setText(tag_list[i]);
                            button.setTextSize(12.0f);
                            button.setPadding(5, 0, 5, 0);
                            button.setTextColor(context.getResources().getColor(R.color.colorAccent));
                            button.setBackgroundResource(R.drawable.button_tag_content_tra_style);
                            // Each button is 60 by 20 dp with a 5 dp left margin, converted to
                            // pixels by dip2px for this context.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 60), DensityUtil.dip2px(context, 20));
                            layoutParams.leftMargin = DensityUtil.dip2px(context, 5);
                            helper.biaoqian_layout.addView(button, i, layoutParams);
                        }
                    }
                } else
                    helper.biaoqian_layout.removeAllViews();
            } else
                helper.biaoqian_layout.removeAllViews();

        } catch (Exception e) {
            // A failure while building tags is logged and the rest of convert still runs.
            Log.e("标签初始化",e.toString());
        }
       ///////////////////////////点赞显示//////////////////////////////////////////////////////////////////////////////////////
        //点赞的初始化
        if (isDianZanList.contains(helper.getAdapterPosition())) {
            Log.e("当前项点赞", helper.getAdapterPosition() + "选中");
            helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);

        } else {
            Log.e("当前项点赞", helper.getAdapterPosition() + "未选中");
            helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);
        }

        //监听点赞
    if( !item.getKind().contains("AD")&&!item.getKind().contains("APPDL")) {
            helper.dianzan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginUtils.isLogin) { //判断是否登录
                        // Whether a tap likes or cancels depends only on whether this row's
                        // position is recorded in isDianZanList.
                        if (isDianZanList.contains(helper.getAdapterPosition())) {//点赞取消
                            cancelDianZan(helper, item.getUsrId(), item.getId());
                        }else {
                            // The same "dianzan" string is sent as both the action and the object
                            // type.
                            dianZan(helper, "dianzan", "dianzan", item.getId());

                        }
                    } else {
                        ActivityUtils.openActivity(context, LoginActivity.class);
                    }
                }
            });
            /////////////////点击说说界面////////////////////////////////////////////////////////////////////////////////////////
            helper.pinglun_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginUtils.isLogin) { //判断是否登录
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The whole entry is passed to the comment screen as a Serializable extra,
                        // and the "CF" extra tells that screen it was opened from this adapter.
                        bundle.putSerializable("MovementEntity", item);
                        intent.putExtras(bundle);
                        intent.putExtra("CF", "Adapter");
                        intent.setClass(context, CommentActivity.class);
                        context.startActivity(intent);
                    } else {
                        ActivityUtils.openActivity(context, LoginActivity.class);
                    }

                }
            });
        }



        /////////////点赞和评论////////////////////////////////////////////
        // A part that the try below does not reach shows as empty, not as the recycled row's.
        helper.dianzan_layout_user.setVisibility(View.GONE);
        helper.pinglun_parent_layout.setVisibility(View.GONE);
        helper.fengexian.setVisibility(View.GONE);
        // Both counts show "0" unless the code below sets them, so a failed parse cannot leave a
        // recycled row's numbers.
        helper.diancan_count2.setText("0");
        helper.pinglun_count.setText("0");
        try {
            if (!item.getKind().contains("AD")&&!item.getKind().contains("APPDL")) {
                // dianzan must be a JSON array here. Anything else throws into the empty catch,
                // which also skips the comment section below, so both stay empty.
                JsonArray jsonArray1 = new JsonParser().parse(item.getDianzan()).getAsJsonArray();

                // This field is shared by all rows. Each row's list also goes to the row's own
                // avatar grid, from which the like and cancel callbacks take it back.
                dianZanEntityList = new ArrayList<>();
                if (jsonArray1.size() > 0) {
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        JsonObject jsonObject1 = jsonArray1.get(i).getAsJsonObject();
                        DianZanEntity dianZanEntity = gson.fromJson(jsonObject1, DianZanEntity.class);
                        Log.e("点赞头像", dianZanEntity.getHeader() + "");
                        dianZanEntityList.add(dianZanEntity);
                    }
                    //判断该登录用户是否点赞了。
                    if (LoginUtils.isLogin) {
                        for (DianZanEntity dianZanEntity : dianZanEntityList) {
                            // The user's id is compared with each liker's id. The first match
                            // marks the row as liked and ends the scan.
                            if (dianZanEntity.getUserId() == LoginUtils.userLoginEntity.getId()) {
                                helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);
                                // A position is recorded once, so one cancel removes it.
                                if (!isDianZanList.contains(helper.getAdapterPosition())) {
                                    isDianZanList.add(helper.getAdapterPosition());
                                }
                                Log.e("点赞过", "存在点赞");
                                break;
                            }
                        }
                    }
                    // The count is the number of entries in the like array; three entries show
                    // "3".
                    helper.diancan_count2.setText(jsonArray1.size() + "");
                    helper.dianzan_layout_user.setVisibility(View.VISIBLE);

                } else {
                    helper.dianzan_layout_user.setVisibility(View.GONE);
                    helper.diancan_count2.setText("0");

                }
                // The grid gets its own adapter built over this row's like list. The like and
                // cancel callbacks later read it back with getAdapter to reach that list.
                dianzan = new DianZanAdapter(dianZanEntityList, context);
                helper.dianzan_gird_view.setAdapter(dianzan);

                //获取评论
                Log.e("评论",item.getCommitent());
                // This parse runs after the likes part is set. If it throws, the likes stay shown
                // while the comment part keeps the hidden state set before the try.
                JsonArray jsonArray = new JsonParser().parse(item.getCommitent()).getAsJsonArray();
                commentEntityList = new ArrayList<>();
                if (jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        CommentEntity commentEntity = gson.fromJson(jsonObject, CommentEntity.class);
                        Log.e("评论",commentEntity.getComment());
                        commentEntityList.add(commentEntity);
                    }

                    helper.pinglun_parent_layout.setVisibility(View.VISIBLE);
                    // A new comment adapter is made for this row's comments. The public field then
                    // refers to the adapter of the row bound last.
                    commentAdapter = new CommentAdapter(context, commentEntityList);
                    helper.pinglun_list_view.setAdapter(commentAdapter);
                    helper.pinglun_count.setText(jsonArray.size() + "");
                } else {
                    Log.e("评论","条数小于0");
                    helper.pinglun_parent_layout.setVisibility(View.GONE);
                    helper.pinglun_count.setText("0");

                }

                // The separator shows only when the row has both likes and comments. For example,
                // 2 likes and 0 comments leave it hidden.
                if (jsonArray1.size() > 0 && jsonArray.size() > 0)
                    helper.fengexian.setVisibility(View.VISIBLE);
                else
                    helper.fengexian.setVisibility(View.GONE);
            } else {
                // For ad and download entries, the like and comment fields are shown as raw text,
                // without JSON parsing.
                helper.diancan_count2.setText(item.getDianzan());
                helper.pinglun_count.setText(item.getCommitent());
                helper.dianzan_layout_user.setVisibility(View.GONE);
                helper.pinglun_parent_layout.setVisibility(View.GONE);
            }



        } catch (Exception e) {

        }


    }


    //获取图片的地址

    public void getImgUrl(String url_json) {
        // img_id is replaced before parsing, so every call starts from an empty list. Each array
        // element must be an object with a string "url". For example, [{"url":"a"},{"url":"b"}]
        // gives [a, b].
        try {
            img_id = new ArrayList<>();
            JsonArray jsonArray = new JsonParser().parse(url_json).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                img_id.add(jsonArray.get(i).getAsJsonObject().get("url").getAsString());
                Log.e("图片地址", jsonArray.get(i).getAsJsonObject().get("url").getAsString());
            }

        } catch (Exception e) {
            // A null or malformed string, or an element without "url", leaves an empty list. URLs
            // read before the failure are dropped along with it.
            img_id = new ArrayList<>();
        }

    }


    //取消点赞   objectUser是说说本身的ID
    public void cancelDianZan(final CommunityAdapterViewHolder helper, int userId, int momentId) {

        // Posts the signed-in user's id, the moment's id as objectUser and the type "dianzan" to
        // the delete action. Reading userLoginEntity requires a signed-in user, which the tap
        // handler checks first.
        final FormBody body = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("objectUser", momentId + "")
                .add("objectType", "dianzan")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, body, new RequestCallBack() {


            @Override
            public void success(String json) {
                try {
                    Log.e("取消点赞", "点赞" + json);
                    JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();

                    // Only a status of 200 changes anything. Another status, a reply that is not
                    // JSON, or a failed request (faile is empty) leaves the row as it was.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        // The tapped row's own likes and grid, not those of the row bound last.
                        dianzan = (DianZanAdapter) helper.dianzan_gird_view.getAdapter();
                        dianZanEntityList = dianzan.picBean;

                        if(dianZanEntityList.size()>0&&dianZanEntityList!=null){
                            // Removes the first avatar of the tapped row's list. Integer.valueOf
                            // makes the next call remove the position value rather than the
                            // element at that index.
                            dianZanEntityList.remove(0);
                            isDianZanList.remove(Integer.valueOf(helper.getAdapterPosition()));//取消点赞后移除记录的位置


                            // The message carries the tapped holder, and its what value selects
                            // the cancel branch in the handler, which updates the count and grid.
                            Message message = new Message();
                            message.what = 20178957;
                            message.obj = helper;
                            hander.sendMessage(message);
                        }

                    }
                } catch (Exception e) {
                    Log.e("点赞", "抛异常" + e.toString());
                }




            }

            @Override
            public void faile() {

            }
        });
    }


    //点赞
    public void dianZan(final CommunityAdapterViewHolder helper, String mAction, String mOb_type, int mOb_id) {

        // Posts the signed-in user's id, the action, the object type and the moment id as
        // objectUser to the create action.
        FormBody body = new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", mAction)
                .add("objectType", mOb_type)
                .add("objectUser", mOb_id + "")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void success(String json) {
                try {
                    Log.e("点赞", "点赞" + json);
                    JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();

                    if (jsonObject.get("status").getAsInt() == 200) {
                        // The tapped row's own likes and grid, not those of the row bound last.
                        dianzan = (DianZanAdapter) helper.dianzan_gird_view.getAdapter();
                        dianZanEntityList = dianzan.picBean;

                        // The position is recorded before the list is changed, so the next tap on
                        // this row takes the cancel path.
                        isDianZanList.add(helper.getAdapterPosition());

                        // With no likes yet, the user's avatar is added directly to the grid's own
                        // list.
                        if (dianZanEntityList != null && dianZanEntityList.size() == 0) {
                            DianZanEntity entity1 = new DianZanEntity();
                            entity1.setHeader(LoginUtils.userLoginEntity.getHeader());
                            dianZanEntityList.add(entity1);
                            Log.e("当前长度",dianZanEntityList.size()+"ss");
                        } else if (dianZanEntityList.size() > 0 && dianZanEntityList != null) {

                            // With existing likes, a new list is built with the user first. For
                            // example, [A, B] becomes [me, A, B], and the handler passes this new
                            // list to the grid through reflash.
                            List<DianZanEntity> entities = dianZanEntityList;
                            dianZanEntityList = new ArrayList<>();
                            DianZanEntity entity1 = new DianZanEntity();
                            entity1.setHeader(LoginUtils.userLoginEntity.getHeader());
                            dianZanEntityList.add(entity1);
                            dianZanEntityList.addAll(entities);
                            Log.e("当前长度",dianZanEntityList.size()+"ss");
                        }
                        // This what value selects the like branch of the handler, which shows the
                        // new size, for example 3 for [me, A, B].
                        Message message = new Message();
                        message.what = 20178956;
                        message.obj = helper;
                        hander.sendMessage(message);
                    }

                } catch (Exception e) {
                    Log.e("点赞", "抛异常" + e.toString());
                }
            }

            @Override
            public void faile() {

            }
        });

    }


    /**
     * Its fields are filled in the constructor by ButterKnife.bind, which matches them by id
     * through the companion binder that also clears them.
     */
    public class CommunityAdapterViewHolder extends BaseViewHolder {

        //界面显示
        @BindView(R.id.dynamic_img_content)
        MyGridView dynamic_img_content;
        @BindView(R.id.jzcommunity_video_view)
        JZCommunityVideoItemView jzcommunity_video_view;
        //下面的点赞和评论
        @BindView(R.id.dynamic_layout)
        LinearLayout dynamic_layout;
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
        //头像，用户名，时间和标签列表
        @BindView(R.id.user_head)
        CircleImageView user_head;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.creat_time)
        TextView creat_time;
        @BindView(R.id.biaoqian_layout)
        LinearLayout biaoqian_layout;
        @BindView(R.id.pinglun_and_dianzan_show_layout)
        LinearLayout pinglun_and_dianzan_show_layout;


        public CommunityAdapterViewHolder(View itemView) {
            super(itemView);
            // Must run here, before convert reads any field. Without it every view field stays
            // null.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Applies a callback's result to the row carried in msg.obj. It reads the shared
     * dianZanEntityList and dianzan, which the callback set just before sending, so it expects
     * those fields not to be reassigned in between.
     */
    private Handler hander = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 20178956:

                    try {
                        final CommunityAdapterViewHolder helper=(CommunityAdapterViewHolder)msg.obj;
                        // The count is the size of the changed list, and the row takes the liked
                        // background with its avatar area shown.
                        helper.diancan_count2.setText(dianZanEntityList.size() + "");
                        helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);
                        helper.dianzan_layout_user.setVisibility(View.VISIBLE);
                        dianzan.reflash(dianZanEntityList);
                    } catch (Exception e) {
                    }

                    break;

                // Cancelling refreshes the grid first and then shows the reduced count with the
                // unliked background. The avatar area stays visible even if the list is now empty.
                case 20178957:

                   try {

                        //点赞的头像列表
                        dianzan.reflash(dianZanEntityList);

                       final CommunityAdapterViewHolder helper=(CommunityAdapterViewHolder)msg.obj;
                       helper.diancan_count2.setText(dianZanEntityList.size() + "");
                       helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);
                   } catch (Exception e) {
                   }

                    break;


            }
        }
    };


}
