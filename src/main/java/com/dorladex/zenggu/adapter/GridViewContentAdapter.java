/*
 * Shows a three-column grid of local pictures, each drawn from a resource id with a rounded border
 * that turns red when the picture is selected. The constructor fixes the cell size from the screen
 * width. getView inflates and sizes a cell once, then rebinds the image, border and lock state per
 * position. reflashData swaps the list without redrawing.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.PictureBean;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.List;

public class GridViewContentAdapter extends BaseAdapter {
    List<PictureBean> picBean;
    Context context;
    int width = 0;
    int height = 0;
    public GridViewContentAdapter(List<PictureBean> picBean, Context context) {
        this.picBean = picBean;
        this.context = context;
        // Screen width minus 40 dp, split three ways with integer division; e.g. 1080 with
        // dip2px(context,40) returning 120 gives 960 / 3 = 320.
        width = (ScreenConfigSetting.width-DensityUtil.dip2px(context,40))/3;
        height =  width + DensityUtil.dip2px(context,0);
    }

    /**
     * Package-private and only swaps the reference, so a caller in this package must notify the
     * grid itself.
     */
    void reflashData(List<PictureBean> picBean) {
        this.picBean = picBean;

    }

    @Override
    public int getCount() {
        return picBean.size();
    }

    @Override
    public Object getItem(int position) {
        return picBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holderView = null;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.grid_view_item, null);
            holderView = new ViewHolder();
            holderView.imageButton = view.findViewById(R.id.picture_item);
            holderView.imageLock = view.findViewById(R.id.locked);
            holderView.img_container = view.findViewById(R.id.img_container);
            // The cast assumes img_container's parent in grid_view_item is a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holderView.img_container.getLayoutParams();
            lp.width = width;
            lp.height = height;
            holderView.img_container.setLayoutParams(lp);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }
        // The shared layout has a lock icon, but pictures here never show it.
        holderView.imageLock.setVisibility(View.GONE);
        if(picBean.get(position).getSelect()){
            holderView.img_container.setBackgroundResource(R.drawable.roundredstyle);
        }else{
            holderView.img_container.setBackgroundResource(R.drawable.rounddefaluttyle);
        }
        // Pictures come from app resources, not the network.
        holderView.imageButton.setImageResource(picBean.get(position).getResId());
        return view;
    }
    class ViewHolder {
        ImageView imageButton,imageLock;
        RelativeLayout img_container;
    }
}
