/*
 * Mirrors the image-selection grid, but holds Bitmaps that are already decoded and shown directly
 * with setImageBitmap instead of going through an image loader. Cells are four-column squares
 * built from the same select_photo_item layout and reused through a tagged ViewHolder. reflashData
 * swaps the list and rebinds the grid. The Deletephoto callback receives the tapped cell's
 * position.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.List;

public class MyGridViewSelectVideoAdapter extends BaseAdapter {
    List<Bitmap> picBean;
    Context context;
    Deletephoto deletephoto;
    int width =0;
    int height = 0;
    public MyGridViewSelectVideoAdapter(List<Bitmap> postphotoEntity, Context context) {
        this.picBean = postphotoEntity;
        this.context = context;
        // This uses the same sizing as the image grid: (screen width − 50dp) / 4, with the height
        // equal to the width.
        width = (ConfigSetting.width- DensityUtil.dip2px(context,50))/4;
        height = width;
    }

    public void setOnDeleteClick(Deletephoto deletephoto) {
        this.deletephoto = deletephoto;
    }
    /**
     * The list reference is replaced, not copied, so later changes the caller makes to the same
     * list show up at the next rebind.
     */
    public void reflashData(List<Bitmap> postphotoEntity){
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
            view.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Log.e("图片地址",picBean.get(postion)+"ssss");
        // The listener is rebound on each getView so the captured position matches the item
        // currently shown in a recycled cell.
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a delete tap does nothing.
                if(deletephoto != null){
                    deletephoto.delete(postion);
                }
            }
        });
        // The Bitmap is set synchronously on the UI thread during the bind; nothing is loaded or
        // scaled here.
        holder.select_content.setImageBitmap(picBean.get(postion));
        return view;
    }

    class ViewHolder {
        ImageView delete_img;
        ImageView select_content;
        RelativeLayout select_img_layout;
    }
}
