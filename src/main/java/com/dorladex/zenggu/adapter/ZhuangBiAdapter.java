/*
 * Fills RecyclerView items from ZhuangbiBean entries through BaseQuickAdapter. Each item shows a
 * title, the getMiaoshu text, a lock icon and an image loaded through glideZbPhoto. The view
 * holder binds its views with ButterKnife and then resizes the image once in its constructor, so
 * every item's image has the same width and height.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.List;

public class ZhuangBiAdapter extends BaseQuickAdapter<ZhuangbiBean, ZhuangBiAdapter.ZhuangBiViewHolder> {
    /**
     * Kept in step with the base adapter's data only through refalshData.
     */
    List<ZhuangbiBean> newsEntityList;
    Context context;

    public ZhuangBiAdapter(Context context, int layoutResId, List newsEntityList) {
        super(layoutResId, newsEntityList);
        this.newsEntityList = newsEntityList;
        this.context = context;
    }

    public void refalshData(List<ZhuangbiBean> newsEntityList) {
        this.newsEntityList = newsEntityList;
        // Hands the new list to the base adapter, which refreshes what is shown.
        replaceData(newsEntityList);
    }

    @Override
    protected void convert(ZhuangBiViewHolder viewHolder, ZhuangbiBean zhuangbiBean) {
        viewHolder.zhuangbi_name.setText(zhuangbiBean.getTitle());
        viewHolder.zhuangbishuoming.setText(zhuangbiBean.getMiaoshu());
        // Only the exact string "1" shows the lock icon, and any other value hides it; a null
        // getSuo throws NullPointerException.
        if (zhuangbiBean.getSuo().equals("1")) {
            viewHolder.locked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.locked.setVisibility(View.GONE);
        }
        ImageLoadUtils.glideZbPhoto(context, zhuangbiBean.getImage(), viewHolder.zhuangbi_img);
    }

    public class ZhuangBiViewHolder extends BaseViewHolder {
        @BindView(R.id.zhuangbi_img)
        ImageView zhuangbi_img;
        @BindView(R.id.zhuangbi_name)
        TextView zhuangbi_name;
        @BindView(R.id.zhuangbishuoming)
        TextView zhuangbishuoming;
        @BindView(R.id.locked)
        ImageView locked;

        public ZhuangBiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = zhuangbi_img.getLayoutParams();
            // Half of the screen width left after a 20dp margin and 10px more. With a width of
            // 1080px and dip2px(20) = 60, that is (1080 - 60 - 10) / 2 = 505, and the height is
            // 505 * 2 / 3 = 336 after integer division. ConfigSetting.SCREENWIDTH must already
            // hold the screen width when holders are created.
            layoutParams.width = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(20) - 10) / 2;
            layoutParams.height = layoutParams.width * 2 / 3;
            // The size is set again through setLayoutParams so the new width and height take
            // effect.
            zhuangbi_img.setLayoutParams(layoutParams);
        }
    }
}
