/*
 * Backs a grid of HomePageEntity.ActivityBean entries, where each cell is only an image sized as a
 * wide strip. Cells inflated from action_menu_second_layout are reused through a ViewHolder in the
 * tag, and reflash replaces the list and redraws.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.HomePageEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 适配器
 */

public class GridMenuSecondAdapter extends BaseAdapter {
    List<HomePageEntity.ActivityBean> gridMenuEntityList = new ArrayList<HomePageEntity.ActivityBean>();
    Context context;
    int width = 0;
    int height = 0;


    public GridMenuSecondAdapter(Context context, List<HomePageEntity.ActivityBean> gridMenuEntityList, int widthPic) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;
        this.width = widthPic;
        // Height is a third of the width, using integer division. For example, widthPic 300 gives
        // 100, and 301 also gives 301*1/3 = 100, since the remainder is dropped.
        this.height = widthPic * 1 / 3;
    }

    public void reflash(List<HomePageEntity.ActivityBean> gridMenuEntityList) {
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
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The image is sized only when a cell is first inflated. A reused cell keeps that size.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.action_menu_second_layout, parent, false);
            holder = new ViewHolder();
            holder.imageButton = (GifImageView) convertView.findViewById(R.id.action_img);

            // Here the image's parent must be a LinearLayout, unlike the RelativeLayout cast in
            // the square grids. A different parent would throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.imageButton.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is set on every call, so reused cells show the current entry.
        ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(position).getImage(), holder.imageButton);

        return convertView;
    }

    class ViewHolder {
        GifImageView imageButton;
    }
}
