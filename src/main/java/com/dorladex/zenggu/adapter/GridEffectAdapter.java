/*
 * Backs a grid of effect items. Each cell shows an item's small image at a fixed square size, its
 * title, and up to two status icons chosen from getSuo. Cells are inflated once and reused through
 * a ViewHolder kept in the view's tag. reflash swaps the backing list and asks the grid to redraw.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 表情GridViewAdapter
 */

public class GridEffectAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor and by reflash. The list passed in is held by reference, and
     * getCount and getView read it directly.
     */
    List<EffectBean> gridMenuEntityList = new ArrayList<EffectBean>();
    Context context;
    int width = 0;
    int height = 0;


    /**
     * widthPic sets both width and height, so the image cell is square; for example, 120 gives 120
     * by 120.
     */
    public GridEffectAdapter(Context context, List<EffectBean> gridMenuEntityList, int widthPic) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;
        this.width = widthPic;
        this.height = widthPic;
    }

    public void reflash(List<EffectBean> gridMenuEntityList) {
        this.gridMenuEntityList = gridMenuEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridMenuEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return gridMenuEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh inflate finds the child views and sizes the image. A reused convertView
        // already carries its holder in its tag and keeps the size set then.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.action_item_layout, parent, false);
            holder = new ViewHolder();
            holder.imageButton = (GifImageView) convertView.findViewById(R.id.action_img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.action_name);
            holder.imageLock=(ImageView) convertView.findViewById(R.id.locked);
            holder.limit_time=(ImageView) convertView.findViewById(R.id.limit_time);
            // The cast expects the image's parent in action_item_layout to be a RelativeLayout.
            // Any other parent type would throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.imageButton.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Image and title are set on every call, since a reused cell still shows the previous
        // item's content.
        ImageLoadUtils.glideDefaultWidthOrheight(context, gridMenuEntityList.get(position).getSmallImage(), width, holder.imageButton);
        holder.tv_title.setText(gridMenuEntityList.get(position).getTitle());
        //当等于1时显示锁 2 3 时显示限时状态 其它的正常显示
        try{
            // Calling equals on the literal keeps a null getSuo from throwing. A null, like any
            // value other than 1, 2 or 3, hides both icons. For example, 1 shows only the lock and
            // 3 shows only limit_time.
            if("1".equals(gridMenuEntityList.get(position).getSuo())){
                holder.imageLock.setVisibility(View.VISIBLE);
            }else{
                holder.imageLock.setVisibility(View.GONE);
            }
            if("2".equals(gridMenuEntityList.get(position).getSuo())||"3".equals(gridMenuEntityList.get(position).getSuo())){
                holder.limit_time.setVisibility(View.VISIBLE);
            }
            else{
                holder.limit_time.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
        return convertView;
    }

    class ViewHolder {
        GifImageView imageButton;
        TextView tv_title;
        ImageView imageLock;
        ImageView limit_time;
    }
}
