/*
 * Feeds a RecyclerView of community posts, where each MovementEntity becomes one row. The row
 * shows the author, time, text, tag buttons, a photo grid or video, and like and comment sections.
 * onBindViewHolder picks which views appear from the entity's kind string. Ad-like kinds show
 * server-supplied counts and hide the social sections. Other kinds compute counts from the
 * entity's like and comment lists and get a like button. A like tap posts to the server through
 * dianZan or cancelDianZan. On a 200 status, the entity's like list is changed in place and a
 * message to the Handler triggers a full refresh, which rebinds every row from the updated data.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
import com.dorladex.zenggu.communitymodule.interfaces.OnItemClickListener;
import com.dorladex.zenggu.communitymodule.view.JZCommunityVideoItemView;
import com.dorladex.zenggu.communitymodule.view.NoScrollGridView;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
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

public class MyCommunityAdapter extends RecyclerView.Adapter<MyCommunityAdapter.CommunityViewHolder> {
    Context context;
    List<MovementEntity> movementEntityList;
    List<CommentEntity> commentEntityList;
    /**
     * Adapter positions of rows whose post the current user has liked, filled during binding. It
     * is cleared in refalshData so positions from an old list do not carry over.
     */
    List<Integer> isDianZanList;
    Gson gson;
    /**
     * commentAdapter, dianzan and myGridViewCommunityAdapter are overwritten on each bind, so each
     * holds only the adapter built for the most recently bound row. Each row's own list or grid
     * view keeps the adapter it was given.
     */
    public CommentAdapter commentAdapter;
    OnItemClickListener onItemClickListener;
    DianZanAdapter dianzan;
    List<String> img_id;
    List<DianZanEntity> dianZanEntityList;
    MyGridViewCommunityAdapter myGridViewCommunityAdapter;

    /**
     * The list is kept by reference. dianZan and cancelDianZan later change its entities in place,
     * and getItemCount reads its size.
     */
    public MyCommunityAdapter(Context context, List<MovementEntity> movementEntityList) {
        this.context = context;
        this.movementEntityList = movementEntityList;
        isDianZanList = new ArrayList<Integer>();
        gson = new Gson();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 刷新数据
     *
     * @param movementEntityList
     */
    public void refalshData(List<MovementEntity> movementEntityList) {
        this.movementEntityList = movementEntityList;
        isDianZanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item_layout, parent, false);
        return new CommunityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommunityViewHolder holder, int position) {
        /**
         * 如果是广告，就不显示点赞头像，不显示评论,不用通过集合里的数据，计算点赞和评论的数目
         */


        final MovementEntity item = movementEntityList.get(position);
        holder.dynamic_img_content.setTag(holder.getAdapterPosition());
        // The branches use contains and the first match wins. A kind such as "VIDEOTEXT" or
        // "PHOTOTEXT" also contains "TEXT", so those checks must stay above the plain TEXT one. If
        // a kind matches no branch, these views keep whatever visibility and enabled state the
        // recycled holder last had.
        if (item.getKind().contains("AD")) {
            holder.jzcommunity_video_view.setVisibility(View.GONE);
            holder.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            holder.dynamic_img_content.setVisibility(View.VISIBLE);
            holder.dianzan_layout.setEnabled(false);
            holder.pinglun_layout.setEnabled(false);

        } else if (item.getKind().contains("APPDL")) {
            holder.dynamic_img_content.setVisibility(View.VISIBLE);
            holder.jzcommunity_video_view.setVisibility(View.GONE);
            holder.pinglun_and_dianzan_show_layout.setVisibility(View.GONE);
            holder.dianzan_layout.setEnabled(false);
            holder.pinglun_layout.setEnabled(false);

        } else if (item.getKind().contains("VIDEOTEXT")) {
            holder.jzcommunity_video_view.setVisibility(View.VISIBLE);
            holder.dynamic_img_content.setVisibility(View.GONE);
            holder.jzcommunity_video_view.setData(item.getContentVideo(), "", item.getVideoimg());
            holder.dianzan_layout.setEnabled(true);
            holder.pinglun_layout.setEnabled(true);
        } else if (item.getKind().contains("PHOTOTEXT")) {
            holder.dynamic_img_content.setVisibility(View.VISIBLE);
            holder.jzcommunity_video_view.setVisibility(View.GONE);
            holder.dianzan_layout.setEnabled(true);
            holder.pinglun_layout.setEnabled(true);
        } else if (item.getKind().contains("TEXT")) {
            holder.dynamic_img_content.setVisibility(View.GONE);
            holder.jzcommunity_video_view.setVisibility(View.GONE);
            holder.dianzan_layout.setEnabled(true);
            holder.pinglun_layout.setEnabled(true);
        }

        // Ad and download kinds take their counts straight from the entity's fields and hide the
        // liker avatars, comment list and divider. The like and comment areas were already
        // disabled above, and no click listener is set for them in this branch.
        if (item.getKind().contains("AD") || item.getKind().contains("APPDL")) {
            holder.diancan_count2.setText(item.getDianzan());
            holder.pinglun_count.setText(item.getCommitent());
            holder.dianzan_layout_user.setVisibility(View.GONE);
            holder.pinglun_parent_layout.setVisibility(View.GONE);
            holder.fengexian.setVisibility(View.GONE);
            //设置默认点赞颜色
            holder.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);
            // A new grid adapter is built on every bind, so a recycled grid never shows the
            // previous row's images.
            if (item.hasPhoto()) {
                holder.dynamic_img_content.setVisibility(View.VISIBLE);
                myGridViewCommunityAdapter = new MyGridViewCommunityAdapter(item.getImgList(), item, context);
                holder.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
            } else {
                holder.dynamic_img_content.setVisibility(View.GONE);
            }

        } else {
            //给点赞用户集合赋值
            if (item.hasDianZan()) {
                // Here the count is the size of the liker list: three DianZanEntity items show as
                // "3".
                holder.diancan_count2.setText("" + item.getDianZanEntityList().size());
                holder.dianzan_layout_user.setVisibility(View.VISIBLE);
                //给点赞头像用户集合赋值
                dianzan = new DianZanAdapter(item.getDianZanEntityList(), context);
                holder.dianzan_gird_view.setAdapter(dianzan);
            } else {
                holder.dianzan_layout_user.setVisibility(View.GONE);
                holder.diancan_count2.setText("0");
            }


            //给评论集合赋值
            if (item.hasComment()) {
                // Having comments makes the whole like-and-comment block visible. Having none
                // hides only the comment part and shows "0".
                holder.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
                commentAdapter = new CommentAdapter(context, item.getCommentEntityList());
                //显示
                holder.pinglun_parent_layout.setVisibility(View.VISIBLE);
                holder.pinglun_list_view.setAdapter(commentAdapter);
                holder.pinglun_count.setText("" + item.getCommentEntityList().size());
            } else {
                holder.pinglun_parent_layout.setVisibility(View.GONE);
                holder.pinglun_count.setText("0");
            }

            //如果自己点过赞，就显示蓝色
            if (item.hasMeDianZan()) {
                //显示整个评论和点赞布局
                holder.pinglun_and_dianzan_show_layout.setVisibility(View.VISIBLE);
                holder.dianzan_layout.setBackgroundResource(R.drawable.button_mid_blue_yuanjiao_style);
                // The contains check keeps a position from being added twice when the same row is
                // bound again.
                if (!isDianZanList.contains(holder.getAdapterPosition())) {
                    isDianZanList.add(holder.getAdapterPosition());
                }
            } else {
                //显示默认点赞颜色
                holder.dianzan_layout.setBackgroundResource(R.drawable.button_mid_yuanjiao_style);
            }

            if (item.hasPhoto()) {
                holder.dynamic_img_content.setVisibility(View.VISIBLE);
                myGridViewCommunityAdapter = new MyGridViewCommunityAdapter(item.getImgList(), item, context);
                holder.dynamic_img_content.setAdapter(myGridViewCommunityAdapter);
            } else {
                holder.dynamic_img_content.setVisibility(View.GONE);
            }

            //如果点赞和评论都不为空，就显示分割线
            if (item.hasDianZan() && item.hasComment()) {
                holder.fengexian.setVisibility(View.VISIBLE);
            } else {
                //点赞和评论都为空时，设置布局为隐藏
                holder.pinglun_and_dianzan_show_layout.setVisibility(item.hasDianZan() || item.hasComment() ? View.VISIBLE : View.GONE);
                holder.fengexian.setVisibility(View.GONE);
            }

            //点赞
            holder.dianzan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When not logged in, the tap opens the login screen. Otherwise it toggles:
                    // hasMeDianZan is read at tap time on the captured entity, and the position is
                    // taken from the holder at tap time rather than from the bind-time argument.
                    if (LoginUtils.isLogin) {
                        if (!item.hasMeDianZan()) {
                            dianZan(holder.getAdapterPosition(), "dianzan", "dianzan", item.getId());
                        } else {
                            cancelDianZan(holder.getAdapterPosition(), item.getId());
                        }
                    } else {
                        ActivityUtils.openActivity(context, LoginActivity.class);
                    }
                }
            });

            holder.pinglun_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        // Runs after the kind-specific branches, so every kind, ads included, gets its avatar,
        // name, time, text and tags.
        setNormalData(holder, item);
        setTag(holder, item);

    }

    @Override
    public int getItemCount() {
        return movementEntityList.size();
    }

    /**
     * Holder whose fields are filled by ButterKnife from the row layout; the bound views stay
     * referenced here while the row is recycled.
     */
    public class CommunityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //评论和点赞的显示布局
        @BindView(R.id.pinglun_and_dianzan_show_layout)
        LinearLayout pinglun_and_dianzan_show_layout;

        @BindView(R.id.dynamic_img_content)
        MyGridView dynamic_img_content;//动态九宫格图片

        @BindView(R.id.jzcommunity_video_view)
        JZCommunityVideoItemView jzcommunity_video_view;//自定义的视频播放布局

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
        /**
         * Bound to the view with id diancan_count despite the field's name.
         */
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

        /**
         * 通用数据
         */
        @BindView(R.id.user_head)
        CircleImageView user_head;

        @BindView(R.id.username)
        TextView username;

        @BindView(R.id.creat_time)
        TextView creat_time;

        /**
         * 标签
         */
        @BindView(R.id.biaoqian_layout)
        LinearLayout biaoqian_layout;


        public CommunityViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, before any bind touches the fields. Otherwise every
            // annotated view would still be null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }

    /**
     * Fills the parts every post has: the avatar is loaded from the entity's head image, the name
     * is set directly, and the content text goes through PublicFunction.getEmoji before display.
     */
    public void setNormalData(CommunityViewHolder holder, final MovementEntity movementEntity1) {
        ImageLoadUtils.loadNetImages(context, movementEntity1.getHeadimg(), holder.user_head);
        holder.username.setTag(holder.getAdapterPosition());
        if ((Integer) holder.username.getTag() == holder.getAdapterPosition()) {
            holder.username.setText("");
            holder.username.setText(movementEntity1.getUsrname());
        } else {
            holder.username.setText("");
        }

        // The publish time from getFabutime is turned into display text by
        // PublicFunction.stampToDate.
        holder.creat_time.setText(PublicFunction.stampToDate(movementEntity1.getFabutime()));
        holder.comment_text.setTag(holder.getAdapterPosition());
        if ((Integer) holder.comment_text.getTag() == holder.getAdapterPosition()) {
            holder.comment_text.setText("");
            Log.e("当前内容--", holder.comment_text.getText().toString() + "---" + movementEntity1.getContentTxt());
            holder.comment_text.setText(PublicFunction.getEmoji(movementEntity1.getContentTxt()));
        } else {
            holder.comment_text.setText("");
        }
    }


    /**
     * 设置标签
     *
     * @param holder
     * @param movementEntity
     */
    public void setTag(CommunityViewHolder holder, MovementEntity movementEntity) {
        try {
            if (movementEntity.getTag() == null || movementEntity.getTag().equals("")) {
                holder.biaoqian_layout.removeAllViews();
                return;
            }
            holder.biaoqian_layout.setTag(holder.getAdapterPosition());

            if ((Integer) holder.biaoqian_layout.getTag() == holder.getAdapterPosition()) {
                // Clearing first stops a recycled row from keeping the previous post's buttons
                // next to the new ones.
                holder.biaoqian_layout.removeAllViews();
                // For example, "news,sport" gives two buttons added at index 0 and 1. split drops
                // trailing empty pieces, but an empty piece in the middle, as in "a,,b", still
                // becomes a blank button.
                String[] biaoqian = movementEntity.getTag().split(",");
                if (biaoqian.length > 0) {
                    for (int i = 0; i < biaoqian.length; i++) {
                        Button b = new Button(context);
                        b.setText(biaoqian[i]);
                        b.setTextSize(12f);
                        b.setPadding(5, 0, 5, 0);
                        b.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        b.setBackgroundResource(R.drawable.button_tag_content_tra_style);
                        // Each button has a fixed 60 by 20 size and a 5 left margin, all passed
                        // through DensityUtil.dip2px, with 12 text size.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 60f), DensityUtil.dip2px(context, 20f));
                        params.leftMargin = DensityUtil.dip2px(context, 5f);
                        holder.biaoqian_layout.addView(b, i, params);
                    }
                }

            } else {
                holder.biaoqian_layout.removeAllViews();
            }
        } catch (Exception e) {
            holder.biaoqian_layout.removeAllViews();
            Log.e("标签初始化", e.toString());
        }
    }


    /**
     * 取消点赞
     *
     * @param postion
     * @param id
     */
    public void cancelDianZan(final int postion, final int id) {
        String objectType = "dianzan";
        // The user id comes from the logged-in user, so this must only be reached while LoginUtils
        // reports a login, as the click handler ensures.
        FormBody body = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("objectUser", "" + id)
                .add("objectType", objectType)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actiondelete, body, new RequestCallBack() {
            @Override
            public void faile() {

            }

            @Override
            public void success(String response) {
                try {
                    Log.e("取消点赞", "点赞" + response);
                    JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                    // Only status 200 changes local data. Other statuses, a missing status or
                    // unparsable JSON throw or skip, and leave the list and UI unchanged.
                    if (object.get("status").getAsInt() == 200) {
                        //取消点赞成功 ，本地刷新
                        DianZanEntity dianZanEntity = new DianZanEntity();
                        dianZanEntity.setUserId(LoginUtils.userLoginEntity.getId());
                        dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());
                        // An entity carrying the current user's id and header is handed to
                        // removeDianZan, which decides what to remove.
                        movementEntityList.get(postion).removeDianZan(dianZanEntity);

                        // The refresh goes through the Handler instead of being called here, so
                        // notifyDataSetChanged runs on the looper the Handler was created on.
                        Message message = new Message();
                        message.what = 20178957;
                        hander.sendMessage(message);

                    }
                } catch (Exception e) {

                    Log.e("点赞", "抛异常" + e.toString());
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param postion    点赞的item
     * @param action     动作 dianzan
     * @param objectType dianzan
     * @param object     动态的id
     */
    public void dianZan(final int postion, String action, String objectType, int object) {

        FormBody body = new FormBody.Builder()
                .add("userId", "" + LoginUtils.userLoginEntity.getId())
                .add("action", action)
                .add("objectType", objectType)
                .add("objectUser", "" + object)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, body, new RequestCallBack() {
            @Override
            public void faile() {

            }

            @Override
            public void success(String response) {
                try {
                    Log.e("点赞", "点赞" + response);
                    JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                    if (object.get("status").getAsInt() == 200) {
                        //点赞成功，本地刷新一下
                        DianZanEntity dianZanEntity = new DianZanEntity();
                        dianZanEntity.setUserId(LoginUtils.userLoginEntity.getId());
                        dianZanEntity.setHeader(LoginUtils.userLoginEntity.getHeader());
                        // Changing the entity in place is what the next bind reads, so the like
                        // count and avatars update after the refresh.
                        movementEntityList.get(postion).addDianZan(dianZanEntity);

                        Message message = new Message();
                        message.what = 20178956;
                        hander.sendMessage(message);
                    }
                } catch (Exception e) {

                    Log.e("点赞", "抛异常" + e.toString());
                }
            }
        });
    }

    /**
     * Handler field created with the adapter. Both message codes used by dianZan and cancelDianZan
     * lead to the same full refresh of the list.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20178956:
                    MyCommunityAdapter.this.notifyDataSetChanged();
                    break;
                case 20178957:
                    MyCommunityAdapter.this.notifyDataSetChanged();
                    break;
            }
        }
    };
}
