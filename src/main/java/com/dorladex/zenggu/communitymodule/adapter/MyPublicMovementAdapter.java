/*
 * Shows a list of community posts (MovementEntity) as rows of a BaseQuickAdapter and decides, from
 * each post's kind, which media, like and comment areas appear. convert drives each row: it
 * branches on the kind string, fills the like avatars and the comment list, and wires the click
 * listeners. It then calls setNormalData for the user info and text, and setTag for the tag
 * buttons. A like or unlike click posts a form to the server; on status 200 the local entity is
 * updated and a message goes to the handler, which calls refalshData so every row is bound again
 * from newsEntityList. Deleting is handed to a Deletephoto callback, and the click throttle and
 * the liked-positions list are shared by all rows.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.CommentActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
import com.dorladex.zenggu.communitymodule.interfaces.Deletephoto;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Rows are bound through MyMovementAdapterViewHolder, so its annotated view fields are filled
 * before convert runs.
 */
public class MyPublicMovementAdapter extends BaseQuickAdapter<MovementEntity,MyPublicMovementAdapter.MyMovementAdapterViewHolder> {
    /**
     * Refers to the same list as the base class's mData after construction and after refalshData;
     * the like callbacks index into it by adapter position.
     */
    List<MovementEntity> newsEntityList;
    Context context;
    /**
     * Adapter positions of rows whose post the current user has liked, gathered in convert without
     * duplicates and emptied on each refalshData.
     */
    List<Integer> isDianZanList;
    /**
     * This field and the other sub-adapter fields hold only the adapter most recently created in
     * convert; each row bind builds a new instance and overwrites them.
     */
    CommentAdapter commentAdapter;
    DianZanAdapter dianzan;
    int width=0;
    int height=0;
    MyGridViewCommunityAdapter myGridViewCommunityAdapter;
    Gson gson;
    Deletephoto deletephoto;
    /**
     * Shared by all rows, so the one-second throttle in the like listener also blocks a quick
     * click on a different row.
     */
    long lastClickTime=0;
    /**
     * The raw data list is stored both as the base adapter's data and as newsEntityList, so both
     * names refer to one list until refalshData replaces it.
     */
    public MyPublicMovementAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        Log.e("我发布的","执行------");
        this.newsEntityList=data;
        this.context=context;
        this.isDianZanList=new ArrayList<>();
        // Media width is ConfigSetting.width minus 65 dp converted to pixels, and height keeps a
        // 16:9 ratio with integer division; for example, a width of 1015 px gives 1015*9/16 = 570
        // px.
        this.width= ConfigSetting.width- DensityUtil.dip2px(context,65.f);
        this.height=width*9/16;
        gson=new Gson();
    }
    /**
     * Replaces the list under both names so the base adapter and the like callbacks see the same
     * items. It clears the liked positions because convert collects them again during the rebind,
     * then redraws every row.
     */
    public void refalshData(List<MovementEntity> newsEntityList){
        this.newsEntityList=newsEntityList;
        this.mData=newsEntityList;
        this.isDianZanList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * The callback receives the adapter position when a row's delete icon is tapped; with no
     * callback set, the tap does nothing.
     */
    public void setOnDeleteClick(Deletephoto deletephoto){
        this.deletephoto = deletephoto;
    }


    /**
     * A non-static inner class, so each holder belongs to an adapter instance; ButterKnife.bind in
     * the constructor fills all annotated fields at once, so each id must exist in the row layout.
     */
    public class MyMovementAdapterViewHolder extends BaseViewHolder {

        @BindView(R.id.dynamic_img_contentm)
        MyGridView dynamic_img_content;//显示的图片
        @BindView(R.id.jzcommunity_video_viewm)
        JZCommunityVideoItemView jzcommunity_video_view;//视频
        @BindView(R.id.dynamic_layoutm)
        LinearLayout dynamic_layout;
        @BindView(R.id.dianzan_layoutm)
        LinearLayout dianzan_layout;//点赞
        @BindView(R.id.pinglun_layoutm)
        LinearLayout pinglun_layout;//评论
        @BindView(R.id.pinglun_list_viewm)
        NoScrollListView pinglun_list_view;//显示评论的listView
        @BindView(R.id.dianzan_gird_viewm)
        NoScrollGridView dianzan_gird_view;//显示点赞的人的头像
        @BindView(R.id.dianzan_layout_userm)
        LinearLayout dianzan_layout_user;//展开点赞的人的layout
        @BindView(R.id.pinglun_parent_layoutm)
        LinearLayout pinglun_parent_layout;//展开评论的layout
        @BindView(R.id.diancan_countm)
        TextView diancan_count2;//点赞的数量
        @BindView(R.id.dianzan_imgm)
        ImageView dianzan_img;//当前点赞的状态的图标
        @BindView(R.id.pinglun_countm)
        TextView pinglun_count;//评论的数量


        @BindView(R.id.comment_textm)
        TextView comment_text;//动态的内容文字
        @BindView(R.id.fengexianm)
        View fengexian;//分割线

        /**
         * 用户资料
         */

        @BindView(R.id.user_headm)
        CircleImageView user_head;
        @BindView(R.id.usernamem)
        TextView username;
        @BindView(R.id.creat_timem)
        TextView creat_time;
        @BindView(R.id.biaoqian_layoutm)
        LinearLayout biaoqian_layout;
        @BindView(R.id.pinglun_and_dianzan_show_layoutm)
        LinearLayout pinglun_and_dianzan_show_layout;
        @BindView(R.id.sanjiao_jiantoum)
        ImageView sanjiao_jiantou;//点赞与评论显示的背景图标
        @BindView(R.id.delete_my_commentm)
        ImageView delete_my_comment;
        public MyMovementAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    @Override
    protected void convert(final MyMovementAdapterViewHolder helper, final MovementEntity item) {
        // Tags the image grid with this row's adapter position, so code reading the tag can tell
        // which item the grid belongs to.
        helper.dynamic_img_content.setTag(helper.getAdapterPosition());
        // Kinds are matched by substring and tested in this order, so VIDEOTEXT and PHOTOTEXT are
        // caught before the plain TEXT test, which they also contain. A kind that matches none of
        // them leaves these visibility and enabled states as the reused row view already had them.
        if(item.getKind().contains("AD")){//广告
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            helper.dynamic_img_content.setVisibility(View.VISIBLE);
            // Ad and download rows get disabled like and comment areas, so those areas show no
            // pressed state.
            helper.dianzan_layout.setEnabled(false);//无点击效果
            helper.pinglun_layout.setEnabled(false);//无点击效果
        }else if(item.getKind().contains("APPDL")){//下载
            helper.dynamic_img_content.setVisibility(View.VISIBLE);
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(false);//无点击效果
            helper.pinglun_layout.setEnabled(false);//无点击效果
        }else if(item.getKind().contains("VIDEOTEXT")){//视频文字
            helper.jzcommunity_video_view.setVisibility(View.VISIBLE);
            helper.dynamic_img_content.setVisibility(View.GONE);
            helper.jzcommunity_video_view.setData(item.getContentVideo(),"",item.getVideoimg());
            helper.dianzan_layout.setEnabled(true);//有点击效果
            helper.pinglun_layout.setEnabled(true);//有点击效果
        }else if(item.getKind().contains("PHOTOTEXT")){//图文
            helper.dynamic_img_content.setVisibility(View.VISIBLE);
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(true);//有点击效果
            helper.pinglun_layout.setEnabled(true);//有点击效果
        }else if(item.getKind().contains("TEXT")){//文字
            helper.dynamic_img_content.setVisibility(View.GONE);
            helper.jzcommunity_video_view.setVisibility(View.GONE);
            helper.dianzan_layout.setEnabled(true);//有点击效果
            helper.pinglun_layout.setEnabled(true);//有点击效果
        }
        // Ad and download rows show the counts the item supplies as text, hide the like and
        // comment panels, and get no click listeners here; every other kind goes through the full
        // like and comment setup below.
        if(item.getKind().contains("AD")||item.getKind().contains("APPDL")){//广告、下载无点赞、评论
            helper.diancan_count2.setText(item.getDianzan());
            helper.pinglun_count.setText(item.getCommitent());
            helper.dianzan_layout_user.setVisibility(View.GONE);
            helper.pinglun_parent_layout.setVisibility(View.GONE);
            helper.fengexian.setVisibility(View.GONE);
            helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);//设置背景图
            // A new grid adapter is built from the item's image list on each bind; without photos
            // the grid is hidden, even if the kind branch above made it visible.
            if(item.hasPhoto()){
                helper.dynamic_img_content.setVisibility(View.VISIBLE);
                myGridViewCommunityAdapter = new MyGridViewCommunityAdapter(item.getImgList(),item,context);
                helper.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
            }else{
                helper.dynamic_img_content.setVisibility(View.GONE);
            }
        }else{
            /**
             * 显示点赞数以及评论数
             */
            if(item.hasDianZan()){//有点赞
                helper.sanjiao_jiantou.setVisibility(View.VISIBLE);
                // The count is the size of the like list rather than a server total, so three
                // DianZanEntity objects display as 3.
                helper.diancan_count2.setText(""+item.getDianZanEntityList().size());//设置点赞的数量
                helper.dianzan_layout_user.setVisibility(View.VISIBLE);
                dianzan = new DianZanAdapter(item.getDianZanEntityList(),context);
                helper.dianzan_gird_view.setAdapter(dianzan);

            }else{
                helper.dianzan_layout_user.setVisibility(View.GONE);
                helper.diancan_count2.setText("0");
            }

            // The comment list and count are rebuilt from the item's comment entities on every
            // bind, so a change to those entities shows after the next refresh.
            if(item.hasComment()){//有评论
                helper.sanjiao_jiantou.setVisibility(View.VISIBLE);
                helper.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
                commentAdapter=new CommentAdapter(context,item.getCommentEntityList());
                helper.pinglun_parent_layout.setVisibility(View.VISIBLE);
                helper.pinglun_list_view.setAdapter(commentAdapter);
                helper.pinglun_count.setText(""+item.getCommentEntityList().size());//设置评论的数量
                // position indexes the item's comment list directly, which relies on the comment
                // adapter showing the comments in list order.
                helper.pinglun_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击进行回复
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(LoginUtils.isLogin){//已登录
                            // Tapping one's own comment only logs. Tapping another user's comment
                            // opens CommentActivity in reply mode with that comment, while the
                            // post itself is passed through the static ConfigSetting.currentEntity
                            // rather than the intent.
                            if(((CommentEntity)item.getCommentEntityList().get(position)).getUserId().equals(LoginUtils.userLoginEntity.getId())){
                                Log.e("删除我的评论","删除");
                            }else{
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                ConfigSetting.currentEntity=item;
                                bundle.putSerializable("CommentEntity",(Serializable)item.getCommentEntityList().get(position));
                                intent.putExtras(bundle);
                                intent.putExtra("action","huifu");//进行回复
                                intent.putExtra("CF","Details");
                                intent.setClass(context,CommentActivity.class);
                                context.startActivity(intent);
                            }
                        }else{//跳转到登录界面
                            ActivityUtils.openActivity(context,LoginActivity.class);
                        }
                    }
                });
            }else{
                helper.pinglun_parent_layout.setVisibility(View.GONE);
                helper.pinglun_count.setText("0");
            }

            /**
             * 设置显示(我)已经点赞，改变点赞的背景
             */
            if(item.hasMeDianZan()){//我点过赞
                helper.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
                helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);//设置背景图
                if(!isDianZanList.contains(helper.getAdapterPosition())){
                    isDianZanList.add(helper.getAdapterPosition());
                }
            }else{//我还没有点过赞,默认
                helper.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);//设置背景图
            }
            if(item.hasPhoto()){
                helper.dynamic_img_content.setVisibility(View.VISIBLE);
                myGridViewCommunityAdapter = new MyGridViewCommunityAdapter(item.getImgList(),item,context);
                helper.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
            }else{
                helper.dynamic_img_content.setVisibility(View.GONE);
            }

            // The arrow and the like/comment panel show when either list is non-empty, and the
            // divider only when both are; for example, 2 likes and 0 comments show the arrow but
            // no divider.
            if(item.getDianZanEntityList().size()>0||item.getCommentEntityList().size()>0){//有点赞或者有评论
                helper.sanjiao_jiantou.setVisibility(View.VISIBLE);
                helper.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
            }else{
                helper.sanjiao_jiantou.setVisibility(View.GONE);
            }
            if(item.getDianZanEntityList().size()>0&&item.getCommentEntityList().size()>0){//有点赞,且有评论
                helper.fengexian.setVisibility(View.VISIBLE);
            }else{
                helper.fengexian.setVisibility(View.GONE);
            }

            // The position is read at click time rather than bind time, so the index handed to the
            // callback follows the row if items have moved.
            helper.delete_my_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deletephoto!= null){
                        deletephoto.delete(helper.getAdapterPosition());
                    }

                }
            });
            helper.dianzan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点赞
                    if(LoginUtils.isLogin){
                        // Clicks within 1000 ms of the last accepted like click are dropped
                        // without updating lastClickTime. For example, a click at 5000 ms is
                        // accepted, one at 5600 ms is ignored, and one at 6100 ms is accepted.
                        if(System.currentTimeMillis()-lastClickTime < 1000){//连续点击便不执行，否则执行
                            return;
                        }else{
                            lastClickTime=System.currentTimeMillis();
                            // The choice between like and unlike follows the item's current state,
                            // which changes only after the server answers with status 200 and the
                            // list is refreshed.
                            if(!item.hasMeDianZan()){//没有点过的赞
                                Log.e("点击事件","点赞");
                                dianZan(helper.getAdapterPosition(),"dianzan","dianzan",item.getId());
                            }else{//取消点赞
                                Log.e("点击事件","取消点赞");
                                cancelDianZan(helper.getAdapterPosition(),item.getId());
                            }
                        }
                    }else{
                        ActivityUtils.openActivity(context, LoginActivity.class);
                    }
                }
            });
            // As on the reply path, the post reaches CommentActivity through
            // ConfigSetting.currentEntity, here with CF set to Adapter instead of Details.
            helper.pinglun_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//进行评论
                    if(LoginUtils.isLogin){
                        Intent intent = new Intent();
                        ConfigSetting.currentEntity=item;
                        intent.putExtra("CF","Adapter");
                        intent.setClass(context,CommentActivity.class);
                        context.startActivity(intent);
                    }else{
                        ActivityUtils.openActivity(context,LoginActivity.class);
                    }
                }
            });
        }


        // Runs for every kind, ads and downloads included, after the kind-specific setup.
        setNormalData(helper,item);//设置用户信息与内容

            setTag(helper,item);//读取标签属性信息
    }
    /**
     * Loads the avatar, user name, publish time and post text into the row; the text goes through
     * PublicFunction.getEmoji before display.
     */
    public void setNormalData(MyPublicMovementAdapter.MyMovementAdapterViewHolder helper, final MovementEntity item){
        ImageLoadUtils.loadNetImages(context,item.getHeadimg(),helper.user_head);
        // Each text view is tagged with the row position and compared with it before text is
        // written, and the view is set to an empty string before the new text goes in.
        helper.username.setTag(helper.getAdapterPosition());
        if((int)helper.username.getTag()==helper.getAdapterPosition()){
            helper.username.setText("");
            helper.username.setText(item.getUsrname());
        }else{
            helper.username.setText("");
        }
        // The publish timestamp is turned into a display string by PublicFunction.stampToDate.
        helper.creat_time.setText(PublicFunction.stampToDate(item.getFabutime()));//显示发布时间
        helper.comment_text.setTag(helper.getAdapterPosition());
        if((int)helper.comment_text.getTag()==helper.getAdapterPosition()){
            helper.comment_text.setText("");
            Log.e("当前内容--",helper.comment_text.getText().toString()+"---"+item.getContentTxt());
            helper.comment_text.setText(PublicFunction.getEmoji(item.getContentTxt()));
        }else{
            helper.comment_text.setText("");
        }
    }
    /**
     * Rebuilds the tag row from the comma-separated tag string: all old buttons are removed, then
     * one fixed-size button per tag is added in order. A null or empty tag string, or any
     * exception while building, leaves the row empty.
     */
    public void setTag(MyMovementAdapterViewHolder helper, final MovementEntity item){
        try {
            if (item.getTag()!=null&&!item.getTag().equals("")&&item.getTag()!=null) {
                helper.biaoqian_layout.setTag(helper.getAdapterPosition());
                if ((int) helper.biaoqian_layout.getTag() == helper.getAdapterPosition()) {
                    helper.biaoqian_layout.removeAllViews();//移除所有的button
                    // For example, "a,b" gives two buttons; String.split drops trailing empty
                    // strings, so "a,b," also gives two, while ",a" gives an empty first button.
                    String[] ss = item.getTag().split(",");//分割出标签列表
                    if (ss.length > 0) {
                        for (int i = 0; i < ss.length; i++) {
                            //创建一个按钮
                            Button button = new Button(context);
                            //为按钮显示数据
                            button.setText(ss[i]);
                            //设置button的文字大小
                            button.setTextSize(12);
                            //设置button的布局padding
                            button.setPadding(5, 0, 5, 0);
                            button.setTextColor(context.getResources().getColor(R.color.colorAccent));
                            button.setBackgroundResource(R.drawable.button_tag_content_tra_style);
                            // Each button is 60 dp by 20 dp converted to pixels, with a 5 dp left
                            // margin; inserting at index i keeps the buttons in tag order.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 60.f), DensityUtil.dip2px(context, 20.f));
                            layoutParams.leftMargin = DensityUtil.dip2px(context, 5.f);
                            helper.biaoqian_layout.addView(button, i, layoutParams);
                        }
                    }
                } else {
                    helper.biaoqian_layout.removeAllViews();
                }
            }else{
                helper.biaoqian_layout.removeAllViews();
            }
        }catch (Exception e){
            helper.biaoqian_layout.removeAllViews();
            Log.e("标签初始化",e.toString());
        }
    }
    /**
     * objectUser carries the post id (the entity below stores it with setId); the request names
     * the current user, that post and objectType dianzan.
     */
    public void cancelDianZan(final int postion, final int objectUser){//取消点赞
        FormBody body = new FormBody.Builder()
                .add("userId",LoginUtils.userLoginEntity.getId()+"")
                .add("objectUser", objectUser+"")
                .add("objectType","dianzan").build();
        // The model is updated only on status 200. faile is empty, and any parse error or missing
        // status field is caught and logged, so in those cases the row keeps its liked state.
        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    Log.e("取消点赞","点赞"+result);
                    JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                    int status = object.get("status").getAsInt();
                    if(status==200){
                        DianZanEntity dianZanEntity = new DianZanEntity();
                        dianZanEntity.setId(objectUser);//动态id
                        dianZanEntity.setUserId(LoginUtils.userLoginEntity.getId());//用户id
                        dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());//头像地址
                        // The entity given to removeDianZan carries the post id and the current
                        // user's id and avatar, the same three values that dianZan adds.
                        newsEntityList.get(postion).removeDianZan(dianZanEntity);//删除点赞

                        // The list is changed inside the network callback, but the refresh goes
                        // through the handler so notifyDataSetChanged runs on the handler's
                        // thread. The what value must match a case in handleMessage.
                        Message message = new Message();
                        message.what=20178957;//取消点赞的消息
                        hander.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.e("点赞","抛异常"+e.toString());
                }
            }

            @Override
            public void faile() {

            }
        });
    }
    /**
     * postion is captured when the click happens, and the success callback edits newsEntityList at
     * that index, so the like lands on whatever item sits there when the answer arrives.
     */
    public void dianZan(final int postion, String action, String objectType, final int objectUser){//点赞
        FormBody body = new FormBody.Builder().add("userId",LoginUtils.userLoginEntity.getId()+"")
                .add("action",action)
                .add("objectType",objectType)
                .add("objectUser", objectUser+"")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    Log.e("点赞","点赞"+result);
                    JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                    int status = object.get("status").getAsInt();
                    // Mirrors cancelDianZan: on status 200 a like built from the current user's id
                    // and avatar is added to the post. The handler then triggers a full refresh,
                    // after which convert shows the blue background and a count one higher.
                    if(status==200){
                        DianZanEntity dianZanEntity = new DianZanEntity();
                        dianZanEntity.setId(objectUser);//动态id
                        dianZanEntity.setUserId(LoginUtils.userLoginEntity.getId());//用户id
                        dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());//头像地址
                        newsEntityList.get(postion).addDianZan(dianZanEntity);//添加点赞

                        Message message = new Message();
                        message.what=20178956;//添加点赞的消息
                        hander.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.e("点赞","抛异常"+e.toString());
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * creates the adapter.
     */
    private Handler hander = new Handler(){
        @Override
        public void handleMessage(Message msg) {//接受到消息
            // Both message values lead to the same full refresh of the current list; any other
            // what value is ignored.
            switch (msg.what){
                case 20178956://添加点赞后刷新数据
                    refalshData(newsEntityList);//刷新
                    break;
                case 20178957://取消点赞后刷新数据
                    refalshData(newsEntityList);//刷新
                    break;
            }
        }
    };
}
