/*
 * Supplies square thumbnail cells for a grid that shows one post's network images, each loaded by
 * URL through ImageLoadUtils. The constructor works out the cell side once from
 * ConfigSetting.width. getView reuses inflated cells through a ViewHolder stored as the view's
 * tag. Tapping an image opens PhotoActivity with the whole URL list and the tapped index, except
 * when the post's kind contains "AD" or "APPDL".
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.PhotoActivity;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MyGridViewCommunityAdapter extends BaseAdapter {
    List<String> picBean;
    Context context;
    int width =0;
    int height = 0;
    MovementEntity movementEntity;
    public MyGridViewCommunityAdapter(List<String> postphotoEntity, MovementEntity movementEntity, Context context) {
        this.picBean = postphotoEntity;
        this.context = context;
        // Three columns share the screen width minus 100dp. For example, at 1080px wide with 100dp
        // = 300px at density 3, the side is (1080 - 300) / 3 = 260px. Integer division drops any
        // remainder.
        width = (ConfigSetting.width - DensityUtil.dip2px(context,100))/3;
        height = width;
        this.movementEntity = movementEntity;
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
        return picBean.size();
    }

    @Override
    public View getView(final int position, View view , ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dynamic_image_item_layout, null);
            holder = new ViewHolder();
            holder.content_img = (GifImageView)view.findViewById(R.id.content_image);
            holder.img_layout = (LinearLayout)view.findViewById(R.id.img_layout);
            // The size is applied only when a cell is first inflated; a recycled cell already
            // carries the same params.
            view.setLayoutParams(new AbsListView.LayoutParams(width,height));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both checks call getKind() directly, so the entity's kind must not be null.
        if(!movementEntity.getKind().contains("AD")&&!movementEntity.getKind().contains("APPDL")) {
            holder.content_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, PhotoActivity.class);
                    // The position is captured as final, so the listener opens the image this cell
                    // was bound to.
                    intent.putExtra("CURRENT", position);
                    // The cast requires the list given to the constructor to be an ArrayList. Any
                    // other List type throws ClassCastException when the image is tapped.
                    intent.putStringArrayListExtra("PATHLIST", (ArrayList<String>) picBean);
                    context.startActivity(intent);
                }
            });
        }
        // Loading runs on every bind, not only on inflation, so a recycled cell shows the image
        // for its new position.
        ImageLoadUtils.glideLoadNetImages(context,picBean.get(position),holder.content_img);
        return view;
    }

    class ViewHolder {
        GifImageView content_img;
        LinearLayout img_layout;
    }
}
