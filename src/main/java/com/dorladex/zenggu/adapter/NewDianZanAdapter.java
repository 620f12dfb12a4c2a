/*
 * Shows each DianZanEntity as a single round avatar in a BaseQuickAdapter list. The holder gets
 * user_head through ButterKnife, using the generated ViewBinder. convert loads the entry's header
 * image into it on every bind. refalshData swaps the whole data set.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.DianZanEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewDianZanAdapter extends BaseQuickAdapter<DianZanEntity, NewDianZanAdapter.CommunityAdapterViewHolder> {
    List<DianZanEntity> newsEntityList;
    Context context;

    /**
     * Accepts a raw List. The same reference is kept in newsEntityList and handed to the base
     * adapter.
     */
    public NewDianZanAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        newsEntityList = data;
        this.context = context;
    }

    public void refalshData(List<DianZanEntity> data) {
        newsEntityList = data;
        replaceData(data);
    }

    @Override
    protected void convert(CommunityAdapterViewHolder helper, final DianZanEntity item) {
        // Loaded on every bind, so a recycled row gets the current entry's avatar instead of the
        // previous one.
        ImageLoadUtils.glideDefaultIcon(context, item.getHeader(), helper.user_head);
    }


    public class CommunityAdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.user_head)
        CircleImageView user_head;

        public CommunityAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
