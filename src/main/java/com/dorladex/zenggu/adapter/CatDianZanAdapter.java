/*
 * Lists the users who liked an item, one row per DianZanEntity showing avatar and nickname, using
 * BaseQuickAdapter with a ButterKnife-bound holder. refalshData swaps the shown rows through
 * replaceData.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.DianZanEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 查看点赞
 */

public class CatDianZanAdapter extends BaseQuickAdapter<DianZanEntity, CatDianZanAdapter.CommunityAdapterViewHolder> {
    List<DianZanEntity> newsEntityList;
    Context context;

    public CatDianZanAdapter(Context context, int layoutResId, List newsEntityList) {
        super(layoutResId, newsEntityList);
        this.newsEntityList = newsEntityList;
        this.context = context;
    }

    /**
     * Keeps the field pointing at the same list the superclass now draws.
     */
    public void refalshData(List<DianZanEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }

    @Override
    protected void convert(CommunityAdapterViewHolder communityAdapterViewHolder, DianZanEntity newsEntity) {
        // The avatar goes through glideDefaultIcon with the context given at construction.
        ImageLoadUtils.glideDefaultIcon(context,newsEntity.getHeader(),communityAdapterViewHolder.user_head);
        communityAdapterViewHolder.user_name.setText(newsEntity.getNickname());
    }

    public class CommunityAdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.user_head)
        CircleImageView user_head;
        @BindView(R.id.user_name)
        TextView user_name;
        /**
         * ButterKnife.bind fills user_head and user_name from the row view before convert runs.
         */
        public CommunityAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
