/*
 * Shows the avatars of users who liked something, one CircleImageView per DianZanEntity loaded
 * from its header URL. The list is held by reference and swapped by reflash. The constructor
 * precomputes a cell width and height from the screen width, for five cells across.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DianZanAdapter extends BaseAdapter {
    List<DianZanEntity> picBean;
    Context context;
    int width = 0;
    int height = 0;
    public DianZanAdapter(List<DianZanEntity> picBean, Context context) {
        this.picBean = picBean;
        this.context = context;
        // Takes 60 dp from the screen width, then splits the rest five ways; if the screen is 1080
        // px and 60 dp comes to 180 px, each cell is 180 px wide and 90 px high.
        width = (ConfigSetting.width - DensityUtil.dip2px(context,60)) / 5;
        height = width / 2;
    }
    public  void  reflash(List<DianZanEntity> picBean){
        this.picBean=picBean;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return picBean.size();
    }

    @Override
    public Object getItem(int i) {
        return picBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dianzan_item_layout, null);
            holder = new ViewHolder();
            holder.dianzan_item_view_img =convertView.findViewById(R.id.dianzan_item_view_img);
            convertView.setTag(holder);
        }
        else {
            holder=(ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the avatar is loaded again on every bind to replace the image from
        // the row's earlier position.
        ImageLoadUtils.loadNetImages(context,picBean.get(position).getHeader(),holder.dianzan_item_view_img);
        return convertView;
    }
    class ViewHolder {
        CircleImageView dianzan_item_view_img;
    }
}
