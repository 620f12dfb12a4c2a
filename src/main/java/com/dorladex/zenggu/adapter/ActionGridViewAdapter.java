/*
 * Shows a grid of effect thumbnails in square cells, marking each as locked, time-limited or
 * selected from its entity. The size comes from the shared ScreenConfigSetting.girdViewItemWidth,
 * so every cell uses the same edge for width and height. getView builds a holder on first
 * inflation. On every call it sets each indicator both on and off, so a recycled cell never keeps
 * the previous item's state.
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
import com.dorladex.zenggu.entity.TeXiaoActionEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.List;

/**
 * 动作图片
 */

public class ActionGridViewAdapter extends BaseAdapter {
    List<TeXiaoActionEntity> picBean;
    Context context;
    int width = 0;
    int height = 0;
    public ActionGridViewAdapter(List<TeXiaoActionEntity> picBean, Context context) {
        this.picBean = picBean;
        this.context = context;
       width =  ScreenConfigSetting.girdViewItemWidth;
        height =  width;
    }

    /**
     * Swaps the backing list reference without notifying observers, so getCount and getView use
     * the new list only after the caller triggers notifyDataSetChanged.
     */
    public void reflashData(List<TeXiaoActionEntity> picBean) {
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
            holderView.limit_time = view.findViewById(R.id.limit_time);
            holderView.img_container = view.findViewById(R.id.img_container);
            // The cast assumes img_container sits inside a RelativeLayout in grid_view_item.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holderView.img_container.getLayoutParams();
            lp.width = width;
            lp.height = height;
            holderView.img_container.setLayoutParams(lp);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }

        // getSuo() is compared by calling equals on it, so every entity needs a non-null value.
        // "1" shows the lock icon; any other value hides it.
        if(picBean.get(position).getSuo().equals("1")){
            holderView.imageLock.setVisibility(View.VISIBLE);
        }else{
            holderView.imageLock.setVisibility(View.GONE);
        }
        // "2" or "3" shows the time-limit badge. The two checks are independent, so "1" shows only
        // the lock and "2" only the badge.
        if(picBean.get(position).getSuo().equals("2") || picBean.get(position).getSuo().equals("3")){
            holderView.limit_time.setVisibility(View.VISIBLE);
        }else{
            holderView.limit_time.setVisibility(View.GONE);
        }
        // Selected items get the red rounded background and others the default one. Both branches
        // set it because the view may be recycled.
        if(picBean.get(position).getSelect()){
            holderView.img_container.setBackgroundResource(R.drawable.roundredstyle);
        }else{
            holderView.img_container.setBackgroundResource(R.drawable.rounddefaluttyle);
        }

        ImageLoadUtils.glideLoadNetImages(context,picBean.get(position).getSmallImage(),holderView.imageButton);
        return view;
    }
    class ViewHolder {
        ImageView imageButton,imageLock,limit_time;
        RelativeLayout img_container;
    }
}
