/*
 * Lays out selectable tags in a five-column grid, each cell a TextView showing the tag's name.
 * Selection state lives in each TagEntity's getSelect flag. The adapter only reads that flag, so
 * callers change it and then call reflash to redraw. Selected and unselected tags differ in text
 * colour and background drawable.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.entity.TagEntity;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;

import java.util.List;

public class MyGridViewTagAdapter extends BaseAdapter {
    List<TagEntity> picBean;
    Context context;
    int width =0;
    int height = 0;
    public MyGridViewTagAdapter(List<TagEntity> tagEntities, Context context) {
        this.picBean = tagEntities;
        this.context = context;
        // Five columns share the screen width minus 60dp, and each cell is half as tall as it is
        // wide. For example, (1080 − 180) / 5 = 180px wide and 90px high.
        width = (ConfigSetting.width - DensityUtil.dip2px(context,60))/5;
        height = width/2;
    }
    /**
     * The list reference is replaced and the grid is rebound; the entities are not copied.
     */
    public void reflash(List<TagEntity> tagEntities) {
        this.picBean = tagEntities;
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
    public View getView(final int position, View view , ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_tag_item, null);
            holder = new ViewHolder();
            holder.biaoqian_content = (TextView)view.findViewById(R.id.biaoqian_content);
            view.setLayoutParams(new AbsListView.LayoutParams(width,height));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.biaoqian_content.setText(picBean.get(position).getTagName());
        // getSelect() must not return null here, since unboxing a null Boolean in the if throws.
        if(picBean.get(position).getSelect()){
            // Both branches set the text colour and the background, so a recycled cell never keeps
            // the previous tag's look.
            holder.biaoqian_content.setTextColor(context.getResources().getColor(R.color.white));
            holder.biaoqian_content.setBackgroundResource(R.drawable.button_tag_content_yellow_style);
        }else{
            holder.biaoqian_content.setTextColor(context.getResources().getColor(R.color.black));
            holder.biaoqian_content.setBackgroundResource(R.drawable.button_tag_content_tra_style);
        }

        return view;
    }


    class ViewHolder {
        TextView biaoqian_content;
    }
}
