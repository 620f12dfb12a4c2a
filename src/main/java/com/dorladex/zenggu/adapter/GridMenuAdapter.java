/*
 * Backs a grid of HomePageNewEntity.IconBean entries. Each cell shows the entry's image at a
 * square size, its title, and a shared icon whose visibility depends on getSuo. It inflates
 * action_item_layout once per cell, keeps the found views in a ViewHolder in the tag, and reuses
 * them. reflash swaps in a new list and redraws.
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
import com.dorladex.zenggu.entity.HomePageNewEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GridMenuAdapter extends BaseAdapter {
    List<HomePageNewEntity.IconBean> gridMenuEntityList = new ArrayList<HomePageNewEntity.IconBean>();
    Context context;
    int width = 0;
    int height = 0;


    /**
     * width and height both take widthPic, so the icon cell is square.
     */
    public GridMenuAdapter(Context context, List<HomePageNewEntity.IconBean> gridMenuEntityList, int widthPic) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;
        this.width = widthPic;
        this.height = widthPic;
    }

    public void reflash(List<HomePageNewEntity.IconBean> gridMenuEntityList) {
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
        // Sizing happens only on inflate. Reused views keep the size set then.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.action_item_layout, parent, false);
            holder = new ViewHolder();
            holder.imageButton = (GifImageView) convertView.findViewById(R.id.action_img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.action_name);
            holder.shared=(ImageView) convertView.findViewById(R.id.shared);
            // The cast requires the image's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.imageButton.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //suo为2或3时显示shared图标
        if(gridMenuEntityList.get(position).getSuo()!=null){
            if(gridMenuEntityList.get(position).getSuo().equals("2")){
                holder.shared.setVisibility(View.VISIBLE);
            }
            else if(gridMenuEntityList.get(position).getSuo().equals("3")){
                holder.shared.setVisibility(View.VISIBLE);
            }else{
                holder.shared.setVisibility(View.GONE);
            }
        }else{
            holder.shared.setVisibility(View.GONE);
        }


        // This uses getImage rather than a small image. Image and title are both reset on every
        // call for reused cells.
        ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(position).getImage(), holder.imageButton);
        holder.tv_title.setText(gridMenuEntityList.get(position).getTitle());

        return convertView;
    }

    class ViewHolder {
        GifImageView imageButton;
        TextView tv_title;
        ImageView shared;
    }
}
