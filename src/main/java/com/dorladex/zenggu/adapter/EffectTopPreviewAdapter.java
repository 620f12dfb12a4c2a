/*
 * Feeds a list of EffectBean into a BaseQuickAdapter, one row per item, each showing the item's
 * small image in a bordered ImageView. One row can be marked selected. setSelectPosition stores an
 * adapter position and redraws every row, and convert gives the row at that position a red border
 * and every other row the other border.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.List;

public class EffectTopPreviewAdapter extends BaseQuickAdapter<EffectBean, EffectTopPreviewAdapter.TopPreViewHolder> {
    Context context;
    /**
     * -1 means no row is selected. After setSelectPosition(3), convert gives the red border to the
     * holder at adapter position 3.
     */
    int position=-1;
    List<EffectBean> newsEntityList;

    public EffectTopPreviewAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.newsEntityList = data;
        this.context=context;
    }

    /**
     * Swaps in a new list. The stored selected position is kept, so it may now mark a different
     * item.
     */
    public void refalshData(List<EffectBean> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }
    public void setSelectPosition(int position){
        this.position=position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(TopPreViewHolder holder, EffectBean item) {
       // Both branches set a background because holders are reused. Without the else, a recycled
       // row could keep the red border.
       if(position!=-1&&position==holder.getAdapterPosition()){
           holder.effect_top_yulan.setBackgroundResource(R.drawable.btn_boder_red_friend_bg);
       }else{
           holder.effect_top_yulan.setBackgroundResource(R.drawable.btn_boder_send_friend_bg);
       }
        ImageLoadUtils.glideNoRamHave(context, item.getSmallImage(), holder.effect_top_yulan);
    }
    /**
     * ButterKnife.bind in the constructor fills effect_top_yulan, so the field is set once the
     * holder is constructed.
     */
    public class TopPreViewHolder extends BaseViewHolder {
        @BindView(R.id.effect_top_yulan)
        ImageView effect_top_yulan;

        public TopPreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
