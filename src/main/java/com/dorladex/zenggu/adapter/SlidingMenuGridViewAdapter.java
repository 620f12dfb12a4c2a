/*
 * Splits a shared list of ScreenActionEntity actions into pages of up to eight grid cells, and
 * currentIndex picks the page this adapter shows. Every position is offset by currentIndex * 8
 * into the list, both in getItem and in getView. The constructor works out the cell size from the
 * screen width, and images load at that size. reflash swaps the list and redraws.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ScreenActionEntity;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SlidingMenuGridViewAdapter extends BaseAdapter {
    List<ScreenActionEntity> actionEntityList = new ArrayList<ScreenActionEntity>();
    Context context;
    int width = 0;
    int height = 0;
    private int currentIndex;

    public SlidingMenuGridViewAdapter(Context context, int currentIndex, List<ScreenActionEntity> actionEntityList ) {
        this.actionEntityList = actionEntityList;
        this.context = context;
        this.currentIndex = currentIndex;
        // Four columns share the screen width less 35dp; for example a 1080px screen at density 3
        // gives (1080 - 105) / 4 = 243px.
        width = (ScreenConfigSetting.width - DensityUtil.dip2px(context,35)) / 4;
        height = width + DensityUtil.dip2px(context,0);
    }



    public void reflash(List<ScreenActionEntity> actionEntityList){
        this.actionEntityList = actionEntityList;
        notifyDataSetChanged();
    }

    // Each page shows up to 8 actions, starting at currentIndex * 8.
    @Override
    public int getCount() {
        // With 19 actions, pages 0 and 1 each get 8 (19 > 8 and 19 > 16), and page 2 gets 19 - 16
        // = 3. When the size exactly fills the page, for example 16 on page 1, the else branch
        // gives 16 - 8 = 8, which is the same count.
        return actionEntityList.size() >  (currentIndex + 1) * 8 ? 8 : actionEntityList.size() - currentIndex * 8;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same page offset as getView, so position 0 on page 1 is list index 8.
        return actionEntityList.get(currentIndex * 8 + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder ;
        if (convertView == null) {
            // Passing the parent with false lets the layout take the parent's params without being
            // attached twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.action_item_layout, parent, false);
            holder = new ViewHolder();
            holder.imageButton = (GifImageView) convertView.findViewById(R.id.action_img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.action_name);
            // The size goes on the image view, not the whole cell, so the title sits outside the
            // square.
            ViewGroup.LayoutParams ll = holder.imageButton.getLayoutParams();
            ll.width = width;
            ll.height = height;
            holder.imageButton.setLayoutParams(ll);

            convertView.setTag(holder);
        }else {
            holder  = (ViewHolder) convertView.getTag();
        }

        int myPosition = position + currentIndex * 8;

        // The image loads at width x width, which matches the square view because height equals
        // width.
        ImageLoadUtils.glidewhLoadNetImages(context,actionEntityList.get(myPosition).getImage(),width,width,holder.imageButton);
        holder.tv_title.setText(actionEntityList.get(myPosition).getTitle());
        return convertView;
    }


    class ViewHolder {
        GifImageView imageButton;
        TextView tv_title;
    }
}
