/*
 * Shows the replies made to the current user, one row per CallBackMeEntity, through
 * BaseQuickAdapter. convert fills in the replier's avatar, name, reply text and time, plus the
 * replied-to post's text and its first image when it has an image list. When an entity's isshow is
 * "0", convert also starts a background thread that reports that item through seeCommentOrDianZan
 * with its showid and type. refalshData hands a new list to replaceData.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.CallBackMeEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的回调
 */

public class CallBackMeAdapter extends BaseQuickAdapter<CallBackMeEntity, CallBackMeAdapter.CommunityAdapterViewHolder> {
    /**
     * The same raw list is handed to the superclass and kept here. refalshData replaces this field
     * and the rows the superclass draws.
     */
    List<CallBackMeEntity> newsEntityList;
    Context context;

    /**
     * The list is raw, so its element type is not checked here; BaseQuickAdapter passes each
     * element to convert as a CallBackMeEntity.
     */
    public CallBackMeAdapter(Context context, int layoutResId, List newsEntityList) {
        super(layoutResId, newsEntityList);
        this.newsEntityList = newsEntityList;
        this.context = context;
    }

    public void refalshData(List<CallBackMeEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }

    @Override
    protected void convert(CommunityAdapterViewHolder communityAdapterViewHolder, final CallBackMeEntity newsEntity) {
        // Any exception, such as from a null getMovementNewEntity or getIsshow, stops filling the
        // row at that step and is ignored, so later views keep what they showed before.
        try {
            ImageLoadUtils.glideDefaultIcon(context, newsEntity.getReplayheadimg(), communityAdapterViewHolder.user_head);
            communityAdapterViewHolder.username.setText(newsEntity.getReplaynickname());
            // A null list hides the image view. A non-null list shows only its first entry, so an
            // empty list throws at get(0) and the row ends in the catch below.
            if (newsEntity.getMovementNewEntity().getImgList() != null) {
                communityAdapterViewHolder.post_img.setVisibility(View.VISIBLE);
                ImageLoadUtils.glideDefaultIcon(context, newsEntity.getMovementNewEntity().getImgList().get(0), communityAdapterViewHolder.post_img);
            } else {
                communityAdapterViewHolder.post_img.setVisibility(View.GONE);
            }
            communityAdapterViewHolder.post_title.setText(PublicFunction.getEmoji(newsEntity.getMovementNewEntity().getContentTxt()));
            communityAdapterViewHolder.call_back_content.setText(PublicFunction.getEmoji(newsEntity.getReplaycontent()));
            communityAdapterViewHolder.callback_time.setText(PublicFunction.stampToDates(newsEntity.getReplaytime()));
            if (newsEntity.getIsshow().equals("0")){//没查看过
                // The report runs off the UI thread. Nothing here updates isshow, so the row still
                // reads "0" the next time it is bound.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LoggerUtils.E("回调已经看过",newsEntity.getShowid() + "--" + newsEntity.getType());
                        PublicFunction.getIstance().seeCommentOrDianZan(newsEntity.getShowid(),newsEntity.getType());
                    }
                }).start();
                }
        }catch (Exception e){

        }
    }

    public class CommunityAdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.user_head)
        CircleImageView user_head;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.call_back_content)
        TextView call_back_content;
        @BindView(R.id.callback_time)
        TextView callback_time;
        @BindView(R.id.post_title)
        TextView post_title;
        @BindView(R.id.post_img)
        ImageView post_img;
        public CommunityAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
