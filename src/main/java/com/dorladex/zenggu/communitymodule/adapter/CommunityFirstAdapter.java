/*
 * Drives a scrolling feed of MovementEntity rows. convert shapes each recycled row by the entity's
 * kind string, fills likes, comments, images and tag buttons, and wires the like and comment taps.
 * A like tap posts a create or delete request. On a 200 status the entity at the tapped position
 * in newsEntityList is changed, and a Handler message calls refalshData, which hands the same list
 * back to replaceData so the rows redraw. newsEntityList, isDianZanList and lastClickTime are
 * shared by all rows. The static LoginUtils login state and ConfigSetting.currentEntity pass the
 * user and the chosen entity to the login and comment screens.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.CommentActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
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
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 社区适配器
 */

public class CommunityFirstAdapter extends BaseQuickAdapter<MovementEntity, CommunityFirstAdapter.CommunityAdapterViewHolder> {


    Context context;
    public static Boolean isScroll = false;

    /**
     * Adapter positions whose entity hasMeDianZan at bind time. convert adds each position at most
     * once.
     */
    List<Integer> isDianZanList;


    /**
     * commentAdapter, myGridViewCommunityAdapter and dianzan keep only the adapter most recently
     * built in convert. Each bind creates a fresh one for its own row.
     */
    CommentAdapter commentAdapter;

    MyGridViewCommunityAdapter myGridViewCommunityAdapter;
    DianZanAdapter dianzan;


    /**
     * Set once in the constructor from ConfigSetting. For example, a difference of 960 gives a
     * height of 960 * 9 / 16 = 540, using integer division.
     */
    int width = 0;
    int height = 0;

    Gson gson;
    /**
     * The list that dianZan and cancelDianZan index by position and that the handler redraws. The
     * constructor sets it to the same reference passed to super.
     */
    List<MovementEntity> newsEntityList;

    //上次点赞点击的时间，用于防止重复点击
    long lastClickTime = 0;


    public CommunityFirstAdapter(Context context, int layoutResId, List mainItems) {
        super(layoutResId, mainItems);
        this.newsEntityList = mainItems;
        this.context = context;
        isDianZanList = new ArrayList<>();
        width = ConfigSetting.width - ConfigSetting.videowidth;
        height = width * 9 / 16;


        gson = new Gson();
    }



    /**
     * Its views are filled in the constructor, so every field is available when convert first
     * reads it.
     */
    public class CommunityAdapterViewHolder extends BaseViewHolder {





        @BindView(R.id.user_head)
        CircleImageView user_head;//用户头像
        @BindView(R.id.username)
        TextView username;//用户名字
        @BindView(R.id.creat_time)
        TextView creat_time;//创建时间


        @BindView(R.id.dynamic_layout)
        LinearLayout dynamic_layout;//朋友圈布局

        @BindView(R.id.comment_text)
        TextView comment_text;//文本内容

        @BindView(R.id.biaoqian_layout)
        LinearLayout biaoqian_layout;//标签布局


        @BindView(R.id.dianzan_layout)
        LinearLayout dianzan_layout;//点赞布局
        @BindView(R.id.pinglun_layout)
        LinearLayout pinglun_layout;//评论布局
        @BindView(R.id.sanjiao_jiantou)
        ImageView sanjiao_jiantou;//点赞和评论的三角


        @BindView(R.id.dianzan_layout_user)
        LinearLayout dianzan_layout_user;//点赞用户布局
        @BindView(R.id.dianzan_img)
        ImageView dianzan_img;//点赞图标
        @BindView(R.id.diancan_count)
        TextView diancan_count2;//点赞数量


        @BindView(R.id.dianzan_gird_view)
        NoScrollGridView dianzan_gird_view;//点赞好友


        @BindView(R.id.fengexian)
        View fengexian;//两者间的分割线


        @BindView(R.id.pinglun_count)
        TextView pinglun_count;//评论数量

        @BindView(R.id.pinglun_parent_layout)
        LinearLayout pinglun_parent_layout;//评论父布局
        @BindView(R.id.pinglun_list_view)
        NoScrollListView pinglun_list_view;//评论列表


        @BindView(R.id.dynamic_img_content)
        MyGridView dynamic_img_content;//图片内容


        @BindView(R.id.pinglun_and_dianzan_show_layout)
        LinearLayout pinglun_and_dianzan_show_layout;//点赞和评论显示


        @BindView(R.id.jzcommunity_video_view)
        JZCommunityVideoItemView jzcommunity_video_view;//视频控件


        @BindView(R.id.sex_image)
        ImageView sex_image;//性别图标

        @BindView(R.id.user_vip_img)
        ImageView user_vip_img;//会员图标



        public CommunityAdapterViewHolder(View view) {
            super(view);
            //初始化控件
            ButterKnife.bind(this, view);


        }

    }


    /**
     * Replaces this class's reference and the rows that are drawn. Likes and cancels index into it
     * by adapter position, so it has to match the rows on screen. The liked positions are cleared because they may no
     * longer line up. The next binds refill them.
     */
    public void refalshData(List<MovementEntity> newsEntityList) {

        // Any later like response indexes this new list, even if the request was sent while the
        // old one was shown.
        this.newsEntityList = newsEntityList;
        isDianZanList.clear();

        replaceData(newsEntityList);


    }


    /**
     * Runs on each row bind. First it sets visibility and enabled state from the kind. Then it
     * fills either the ad layout or the likes, comments, images and click listeners. setNormalData
     * and setTag finish every row. Recycled holders keep what the last bind set, so each branch
     * sets the views it relies on again.
     */
    @Override
    protected void convert(final CommunityAdapterViewHolder helper, final MovementEntity item) {

        helper.dynamic_img_content.setTag(helper.getAdapterPosition());

        // The checks use contains and run in order, so PHOTOTEXT and VIDEOTEXT must come before
        // TEXT. For example, "PHOTOTEXT" also contains "TEXT" and would otherwise get the
        // text-only layout. A kind that matches none of the five leaves these views as the
        // previous bind set them.
        if (item.getKind().contains("AD")) {
            helper.dynamic_img_content.setClickable(false);
            helper.dynamic_img_content.setEnabled(false);

            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            helper.dynamic_img_content.setVisibility(View.VISIBLE);
            helper.dianzan_layout.setEnabled(false);
            helper.pinglun_layout.setEnabled(false);


        } else if (item.getKind().contains("APPDL")) {
            helper.dynamic_img_content.setClickable(false);
            helper.dynamic_img_content.setEnabled(false);

            helper.dynamic_img_content.setVisibility(View.VISIBLE);
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(false);
            helper.pinglun_layout.setEnabled(false);


        } else if (item.getKind().contains("VIDEOTEXT")) {

            helper.dynamic_img_content.setClickable(true);
            helper.dynamic_img_content.setEnabled(true);

            helper.jzcommunity_video_view.setVisibility(View.VISIBLE);
            helper.dynamic_img_content.setVisibility(View.GONE);
            // The empty middle argument is passed as is; the video comes from getContentVideo and
            // its cover from getVideoimg.
            helper.jzcommunity_video_view.setData(item.getContentVideo(), "", item.getVideoimg());

            helper.dianzan_layout.setEnabled(true);
            helper.pinglun_layout.setEnabled(true);


        } else if (item.getKind().contains("PHOTOTEXT")) {
            helper.dynamic_img_content.setClickable(true);
            helper.dynamic_img_content.setEnabled(true);

            helper.dynamic_img_content.setVisibility(View.VISIBLE);
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(true);
            helper.pinglun_layout.setEnabled(true);


        } else if (item.getKind().contains("TEXT")) {

            helper.dynamic_img_content.setClickable(true);
            helper.dynamic_img_content.setEnabled(true);

            helper.dynamic_img_content.setVisibility(View.GONE);
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(true);
            helper.pinglun_layout.setEnabled(true);
        }

        //广告判断
        if (item.getKind().contains("AD") || item.getKind().contains("APPDL")) {

            helper.diancan_count2.setText(item.getDianzan());
            helper.pinglun_count.setText(item.getCommitent());

            helper.dianzan_layout_user.setVisibility(View.GONE);
            helper.pinglun_parent_layout.setVisibility(View.GONE);
            helper.fengexian.setVisibility(View.GONE);


            helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);

            // Builds a new grid adapter each time over this row's image list, so recycled rows
            // never show another entity's pictures.
            if (item.hasPhoto()) {
                helper.dynamic_img_content.setVisibility(View.VISIBLE);
                myGridViewCommunityAdapter = new MyGridViewCommunityAdapter(item.getImgList(), item, context);
                helper.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);

            } else {
                helper.dynamic_img_content.setVisibility(View.GONE);

            }

        } else {


            //点赞布局
            if (item.hasDianZan()) {

                helper.sanjiao_jiantou.setVisibility(View.VISIBLE);
                // The shown count is the size of the liker list, so it tracks local changes made
                // by dianZan and cancelDianZan.
                helper.diancan_count2.setText(item.getDianZanEntityList().size() + "");
                helper.dianzan_layout_user.setVisibility(View.VISIBLE);
                dianzan = new DianZanAdapter(item.getDianZanEntityList(), context);
                helper.dianzan_gird_view.setAdapter(dianzan);

            } else {
                helper.dianzan_layout_user.setVisibility(View.GONE);
                helper.diancan_count2.setText("0");

            }


            //评论布局
            if (item.hasComment()) {
                helper.sanjiao_jiantou.setVisibility(View.VISIBLE);
                helper.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
                commentAdapter = new CommentAdapter(context, item.getCommentEntityList());
                helper.pinglun_parent_layout.setVisibility(View.VISIBLE);
                helper.pinglun_list_view.setAdapter(commentAdapter);
                helper.pinglun_count.setText(item.getCommentEntityList().size() + "");
                // Taps need a login. Tapping your own comment only logs. Tapping another user's
                // comment opens CommentActivity with that comment, action "huifu" and CF
                // "Details".
                helper.pinglun_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (LoginUtils.isLogin) {
                            // Compares the comment's userId with the logged-in id using equals, so
                            // the two must be of the same type to match.
                            if (item.getCommentEntityList().get(i).getUserId().equals(LoginUtils.userLoginEntity.getId())) {
                                Log.e("删除我的评论", "删除");
                            } else {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();//创建Bundle对象
                                // The entity reaches CommentActivity through this static field,
                                // not the intent, so it must be set before startActivity.
                                ConfigSetting.currentEntity = item;
                                bundle.putSerializable("CommentEntity", item.getCommentEntityList().get(i));
                                intent.putExtras(bundle);
                                intent.putExtra("action", "huifu");
                                intent.putExtra("CF", "Details");
                                intent.setClass(context, CommentActivity.class);
                                context.startActivity(intent);
                            }


                        } else {
                            ActivityUtils.openActivity(context, LoginActivity.class);
                        }

                    }
                });
            } else {
                helper.pinglun_parent_layout.setVisibility(View.GONE);
                helper.pinglun_count.setText("0");
            }


            // A blue background marks a post the current user has liked. The position is recorded
            // so the list of liked rows stays in step with the binds.
            if (item.hasMeDianZan()) {
                helper.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
                helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);

                if (!isDianZanList.contains(helper.getAdapterPosition())) {
                    isDianZanList.add(helper.getAdapterPosition());
                }
            } else {
                helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);
            }

            if (item.hasPhoto()) {
                helper.dynamic_img_content.setVisibility(View.VISIBLE);
                myGridViewCommunityAdapter = new MyGridViewCommunityAdapter(item.getImgList(), item, context);
                helper.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);

            } else {
                helper.dynamic_img_content.setVisibility(View.GONE);

            }


            // The triangle is hidden only when both lists are empty. For example, 3 likes and 0
            // comments still show it.
            if (item.getDianZanEntityList().size() <= 0 && item.getCommentEntityList().size() <= 0) {

                helper.sanjiao_jiantou.setVisibility(View.GONE);

            } else {
                helper.sanjiao_jiantou.setVisibility(View.VISIBLE);
                helper.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
            }


            // The divider appears only when both sections are present. In the example of 3 likes
            // and 0 comments it stays hidden.
            if (item.getDianZanEntityList().size() > 0 && item.getCommentEntityList().size() > 0) {

                helper.fengexian.setVisibility(View.VISIBLE);
            } else {
                helper.fengexian.setVisibility(View.GONE);

            }

            // Position and entity are read when the tap happens, so the request goes to the row's
            // current position.
            helper.dianzan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginUtils.isLogin) {
                        long now = System.currentTimeMillis();
                        // lastClickTime is one field for the whole adapter, so the one-second
                        // window covers taps on any row. For example, taps at 5000 and 5600 ms
                        // allow only the first, and a tap at 6000 ms passes again.
                        if (now - lastClickTime >= 1000) {
                            lastClickTime = now;
                            // Whether to like or unlike is decided from the entity's state at tap
                            // time. That state changes only after a successful response.
                            if (!item.hasMeDianZan()) {
                                Log.e("点击事件", "点赞");
                                dianZan(helper.getAdapterPosition(), "dianzan", "dianzan", item.getId());

                            } else {
                                Log.e("点击事件", "取消点赞");
                                //取消点赞
                                cancelDianZan(helper.getAdapterPosition(), item.getId());

                            }


                        }
                    } else {
                        ActivityUtils.openActivity(context, LoginActivity.class);
                    }

                }
            });


            // Opens the comment screen for the whole post with CF "Adapter", passing the entity
            // through ConfigSetting.currentEntity.
            helper.pinglun_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginUtils.isLogin) {
                        Intent intent = new Intent();
                        ConfigSetting.currentEntity = item;
                        intent.putExtra("CF", "Adapter");
                        intent.setClass(context, CommentActivity.class);
                        context.startActivity(intent);
                    } else {
                        ActivityUtils.openActivity(context, LoginActivity.class);
                    }

                }
            });


        }
        // Avatar, name, time, text and tags are filled for every kind, ads included.
        setNormalData(helper, item);
        setTag(helper, item);

    }


    /**
     * Fills the header and body text. The avatar is loaded from the entity's head-image URL, and
     * the text goes through PublicFunction.getEmoji before display.
     */
    public void setNormalData(CommunityAdapterViewHolder holder, MovementEntity movementEntity) {


        ImageLoadUtils.loadNetImages(context, movementEntity.getHeadimg(), holder.user_head);


        holder.username.setTag(holder.getAdapterPosition());

        if ((int) holder.username.getTag() == holder.getAdapterPosition()) {
            holder.username.setText("");
            holder.username.setText(movementEntity.getUsrname());
        } else {
            holder.username.setText("");
        }

        // getFabutime is handed to PublicFunction.stampToDate, which gives the displayed text.
        holder.creat_time.setText(PublicFunction.stampToDate(movementEntity.getFabutime()));

        holder.comment_text.setTag(holder.getAdapterPosition());


        if ((int) holder.comment_text.getTag() == holder.getAdapterPosition()) {
            holder.comment_text.setText("");

            Log.e("当前内容--", holder.comment_text.getText().toString() + "---" + movementEntity.getContentTxt());

            holder.comment_text.setText(PublicFunction.getEmoji(movementEntity.getContentTxt()));
        } else {
            holder.comment_text.setText("");
        }

    }

    /**
     * Rebuilds the row's tag buttons from a comma-separated string. An empty or null tag clears
     * the row, and any exception clears it and logs.
     */
    public void setTag(CommunityAdapterViewHolder holder, MovementEntity movementEntity) {

        try {
            if (movementEntity.getTag() == null || movementEntity.getTag().equals("")) {
                // Recycled rows still hold the last entity's buttons, so every path here ends with
                // the layout cleared or rebuilt.
                holder.biaoqian_layout.removeAllViews();
            } else {

                holder.biaoqian_layout.setTag(holder.getAdapterPosition());
                if ((int) holder.biaoqian_layout.getTag() == holder.getAdapterPosition()) {
                    holder.biaoqian_layout.removeAllViews();

                    // Java split drops trailing empty parts. For example, "a,b," gives two
                    // buttons, "a,,b" gives three (one with empty text), and ",," gives an empty
                    // array, which the length check skips.
                    String[] ss = movementEntity.getTag().split(",");

                    if (ss.length > 0) {

                        for (int i = 0; i < ss.length; i++) {
                            Button button = new Button(context);
                            button.setText(ss[i]);
                            button.setTextSize(12);
                            button.setPadding(5, 0, 5, 0);
                            button.setTextColor(0xFFFE7A64);
                            button.setBackgroundResource(R.drawable.button_tag_content_tra_style);
                            // Width, height and left margin come from ConfigSetting, so every tag
                            // button has the same size however long its text is.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ConfigSetting.tagWidth,
                                    ConfigSetting.tagHeight);
                            linearParams.leftMargin = ConfigSetting.tagMarginLeft;
                            // Inserting at index i keeps the buttons in the same order as in the
                            // string, because the layout was emptied just before.
                            holder.biaoqian_layout.addView(button, i, linearParams);
                        }


                    }


                } else {
                    holder.biaoqian_layout.removeAllViews();
                }


            }
        } catch (Exception e) {
            holder.biaoqian_layout.removeAllViews();

            Log.e("标签初始化", e.toString());
        }


    }


    //点赞
    private Handler hander = new Handler() {
        // Both codes do the same thing: hand newsEntityList back to refalshData so the changed
        // like state is drawn. This Handler uses the looper of the thread that built the adapter,
        // so the redraw runs there whatever thread sent the message.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20178956:
                    refalshData(newsEntityList);
                    break;
                case 20178957:
                    refalshData(newsEntityList);
                    break;

            }

        }
    };

    /**
     * Asks the server to remove the current user's like from the post whose id comes in as
     * objectUser. Callers must check LoginUtils.isLogin first, because the user id is read here.
     * postion is used only when the response arrives, as an index into whatever newsEntityList
     * holds then.
     */
    public void cancelDianZan(int postion, int objectUser) {

        FormBody body = new FormBody.Builder().add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("objectUser", objectUser + "")
                .add("objectType", "dianzan")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, body, new RequestCallBack() {
            @Override
            public void success(String s) {
                try {
                    Log.e("取消点赞", "点赞" + s);
                    JsonParser parser = new JsonParser();
                    // Only a status of 200 changes local state. Any other status, an unparseable
                    // body, or a position out of range ends in the catch below or does nothing,
                    // and faile does nothing.
                    if (parser.parse(s).getAsJsonObject().get("status").getAsInt() == 200) {
                        // The entity is built with the same id, userId and header as in dianZan.
                        // removeDianZan on the row's entity gets this value to match against.
                        DianZanEntity dianZanEntity = new DianZanEntity();
                        dianZanEntity.setId(objectUser);
                        dianZanEntity.setUserId(LoginUtils.userLoginEntity.getId());
                        dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());
                        newsEntityList.get(postion).removeDianZan(dianZanEntity);
                        // The list is redrawn through the handler after the entity has changed, so
                        // the new count and colour show on the next bind.
                        Message message = new Message();
                        message.what = 20178957;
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
     * Posts a like with the given action and objectType for the post id in objectUser. The like
     * tap passes "dianzan" for both. Like cancelDianZan, it needs a logged-in user, and postion
     * indexes newsEntityList when the response arrives.
     */
    public void dianZan(int postion, String action, String objectType, int objectUser) {


        FormBody body = new FormBody.Builder().add("userId", LoginUtils.userLoginEntity.getId() + "")
                .add("action", action)
                .add("objectType", objectType)
                .add("objectUser", objectUser + "")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void success(String s) {
                try {
                    Log.e("点赞", "点赞" + s);
                    JsonParser parser = new JsonParser();
                    // Same 200 check as cancelDianZan. Any other reply leaves the entity and the
                    // screen unchanged.
                    if (parser.parse(s).getAsJsonObject().get("status").getAsInt() == 200) {

                        DianZanEntity dianZanEntity = new DianZanEntity();
                        dianZanEntity.setId(objectUser);
                        dianZanEntity.setUserId(LoginUtils.userLoginEntity.getId());
                        dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());
                        // Adds the current user to the entity's liker list. The rebind then counts
                        // it and shows hasMeDianZan as liked, so the next tap on this row cancels.
                        newsEntityList.get(postion).addDianZan(dianZanEntity);
                        Message message = new Message();
                        message.what = 20178956;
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

}
