/*
 * Backs a grid that shows only the small image of each EffectBean, one ImageView per cell. Views
 * are inflated once and reused through a ViewHolder in the tag, and reflash replaces the list and
 * redraws. Unlike the other grid adapters, it sets no size on the image.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情预览GridViewAdapter
 */

public class GridEffectYuLanTopAdapter extends BaseAdapter {
    /**
     * Held by reference. getCount and getView read whatever list was given last, so a null list
     * would fail in getCount.
     */
    List<EffectBean> gridMenuEntityList = new ArrayList<EffectBean>();
    Context context;
    public GridEffectYuLanTopAdapter(Context context, List<EffectBean> gridMenuEntityList) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is built only when a new view is inflated. Reused views get it back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.effect_grid_yl_item_layout, parent, false);
            holder = new ViewHolder();
            holder.effect_top_yulan = (ImageView) convertView.findViewById(R.id.effect_top_yulan);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loaded on every call, so a reused cell switches to the current item's image.
        ImageLoadUtils.glideDefaultIcon(context,gridMenuEntityList.get(position).getSmallImage(),holder.effect_top_yulan);
        return convertView;
    }

    class ViewHolder {
        ImageView effect_top_yulan;
    }
}
