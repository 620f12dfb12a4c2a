/*
 * Backs a four-column grid of locally picked image paths, each cell carrying a delete icon.
 * Callers can swap the list with reflashData, which triggers a rebind. A Deletephoto callback, set
 * with setOnDeleteClick, receives the cell position when its delete icon is tapped. Cells are
 * inflated once, sized as squares, reused through a tagged ViewHolder, and each bind loads the
 * path with ImageLoadUtils.loadLocalImages.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.interfaces.Deletephoto;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.List;

public class MyGridViewSelectImgAdapter extends BaseAdapter {
    List<String> picBean;
    Context context;
    Deletephoto deletephoto;
    int width =0;
    int height = 0;
    public MyGridViewSelectImgAdapter(List<String> postphotoEntity, Context context) {
        this.picBean = postphotoEntity;
        this.context = context;
        // Four columns share the screen width minus 50dp. For example, 1080px minus 150px (density
        // 3) is 930, and 930 / 4 gives 232px after integer division.
        width = (ConfigSetting.width - DensityUtil.dip2px(context,50))/4;
        height = width;
    }

    public void setOnDeleteClick(Deletephoto deletephoto) {
        this.deletephoto = deletephoto;
    }
    /**
     * The adapter keeps the caller's list reference rather than copying it. notifyDataSetChanged
     * then makes the grid query getCount and getView again.
     */
    public void reflashData(List<String> postphotoEntity){
        this.picBean = postphotoEntity;
        notifyDataSetChanged();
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
    public View getView(final int postion, View view , ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.select_photo_item, null);
            holder = new ViewHolder();
            holder.delete_img = (ImageView) view.findViewById(R.id.delete_img);
            holder.select_content = (ImageView) view.findViewById(R.id.select_content);
            holder.select_img_layout = (RelativeLayout)view.findViewById(R.id.select_img_layout);
            // RelativeLayout params are set on the cell itself, so the grid receives this exact
            // width and height for each item.
            view.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Log.e("图片地址",picBean.get(postion)+"ssss");
        // A fresh listener is attached on every bind, so a recycled cell reports its current
        // position rather than the one it was inflated for.
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before setOnDeleteClick has been called are ignored.
                if(deletephoto != null){
                    deletephoto.delete(postion);
                }
            }
        });
        // Every bind reloads the path, so a reused cell never keeps the previous item's picture.
        ImageLoadUtils.loadLocalImages(context,picBean.get(postion),holder.select_content);
        return view;
    }

    class ViewHolder {
        ImageView delete_img;
        ImageView select_content;
        RelativeLayout select_img_layout;
    }
}
