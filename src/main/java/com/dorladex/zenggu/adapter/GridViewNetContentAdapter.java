/*
 * Shows a list of TeXiaoCorresPondenceEntity items as square grid cells, each with a network
 * preview image, a lock badge and a selection background. The constructor works out the cell size
 * once from the screen width. getView applies that size only when it inflates a new cell, and
 * reuses lookups on recycled cells through the ViewHolder tag. reflashData swaps the list without
 * notifying the grid, so callers must call notifyDataSetChanged themselves.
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
import com.dorladex.zenggu.entity.TeXiaoCorresPondenceEntity;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.List;

public class GridViewNetContentAdapter extends BaseAdapter {
    List<TeXiaoCorresPondenceEntity> picBean;
    Context context;
    int width = 0;
    int height = 0;
    public GridViewNetContentAdapter(List<TeXiaoCorresPondenceEntity> picBean, Context context) {
        this.picBean = picBean;
        this.context = context;
        // Three columns share the screen width less 40dp; for example a 1080px screen at density 3
        // gives (1080 - 120) / 3 = 320px per cell, and integer division drops any remainder.
        width = (ScreenConfigSetting.width - DensityUtil.dip2px(context,40)) / 3;
        // Adding 0dp keeps the height equal to the width, so cells are square.
        height = width + DensityUtil.dip2px(context,0);
    }


    /**
     * Only the list reference changes, so the grid keeps showing old rows until
     * notifyDataSetChanged is called.
     */
    void reflashData(List<TeXiaoCorresPondenceEntity> picBean){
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_view_item,null);
            holder = new ViewHolder();
            holder.imageButton = (ImageView) convertView.findViewById(R.id.picture_item);

            holder.imageLock = (ImageView)convertView.findViewById(R.id.locked);
            holder.img_container = (RelativeLayout)convertView.findViewById(R.id.img_container);
            // The cast requires img_container's parent in grid_view_item to be a RelativeLayout,
            // otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) holder.img_container.getLayoutParams();
            ll.width = width;
            ll.height = height;
            holder.img_container.setLayoutParams(ll);

            convertView.setTag(holder);
        }else {
            holder  = (ViewHolder) convertView.getTag();
        }


        // An isLocked value of 0 shows the lock and any other value hides it. Both branches set
        // visibility because a recycled cell still carries the previous item's state.
        if(picBean.get(position).getIsLocked() == 0){
            holder.imageLock.setVisibility(View.VISIBLE);
        }else{
            holder.imageLock.setVisibility(View.GONE);
        }

        // A selected item gets the red rounded background. Unselected items get the default one,
        // which clears the red background from a reused cell.
        if(picBean.get(position).getSelect()){
            holder.img_container.setBackgroundResource(R.drawable.roundredstyle);
        }else{
            holder.img_container.setBackgroundResource(R.drawable.rounddefaluttyle);
        }
        ImageLoadUtils.glideLoadNetImages(context,picBean.get(position).getSmallMapPreview(),holder.imageButton);



        return convertView;
    }

    class ViewHolder {
        ImageView imageButton,imageLock;
        RelativeLayout img_container;
    }
}
