/*
 * Shows TeXiaoActionEntity items as square grid cells. Each cell has a network thumbnail, a lock
 * badge, a limited-time badge and a selection background. The suo string decides which badge shows
 * and the select flag decides the background. The cell size comes from
 * ScreenConfigSetting.girdViewItemWidth and is applied only when a cell is inflated; recycled
 * cells are found again through the ViewHolder tag. reflashData swaps the list without notifying
 * the grid.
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

public class TeXiaoItemAdapter extends BaseAdapter {
    List<TeXiaoActionEntity> picBean;
    Context context;
    int width = 0;
    int height = 0;
    public TeXiaoItemAdapter(List<TeXiaoActionEntity> picBean, Context context) {
        this.picBean = picBean;
        this.context = context;
        // The static width is read once here, so later changes to it do not reach this adapter.
        width = ScreenConfigSetting.girdViewItemWidth;
        height = width;
    }


    /**
     * Callers must follow this with notifyDataSetChanged for the grid to show the new list.
     */
    public void reflashData(List<TeXiaoActionEntity> picBean){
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_view_item,null);
            holder = new ViewHolder();
            holder.imageButton = (ImageView) convertView.findViewById(R.id.picture_item);

            holder.imageLock = (ImageView)convertView.findViewById(R.id.locked);
            // limit_time is a second badge in grid_view_item, shown for time-limited items.
            holder.limit_time = (ImageView)convertView.findViewById(R.id.limit_time);
            holder.img_container = (RelativeLayout)convertView.findViewById(R.id.img_container);
            // The cast requires img_container's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) holder.img_container.getLayoutParams();
            ll.width = width;
            ll.height = height;
            holder.img_container.setLayoutParams(ll);

            convertView.setTag(holder);
        }else {
            holder  = (ViewHolder) convertView.getTag();
        }

        // A suo of "1" shows the lock. getSuo must return non-null, since equals is called on it.
        if(picBean.get(position).getSuo().equals("1")){
            holder.imageLock.setVisibility(View.VISIBLE);
        }else{
            holder.imageLock.setVisibility(View.GONE);
        }

        // A suo of "2" or "3" shows the limited-time badge. Any value other than "1", "2" or "3"
        // hides both badges.
        if(picBean.get(position).getSuo().equals("2") || picBean.get(position).getSuo().equals("3")){
            holder.limit_time.setVisibility(View.VISIBLE);
        }else{
            holder.limit_time.setVisibility(View.GONE);
        }

        // Both branches set a background so a reused cell never keeps a previous item's red
        // selection.
        if(picBean.get(position).getSelect()){
            holder.img_container.setBackgroundResource(R.drawable.roundredstyle);
        }else{
            holder.img_container.setBackgroundResource(R.drawable.rounddefaluttyle);
        }

        ImageLoadUtils.glideLoadNetImages(context,picBean.get(position).getSmallImage(),holder.imageButton);


        return convertView;
    }

    class ViewHolder {
        ImageView imageButton,imageLock,limit_time;
        RelativeLayout img_container;
    }
}
