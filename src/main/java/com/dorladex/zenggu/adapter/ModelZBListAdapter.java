/*
 * Fills a grid or list with ZhuangbiBean entries, each shown as a square image with a title and a
 * description underneath. The caller passes the side length of the square. It is applied to the
 * image's layout params once, when a row is first inflated. Views are cached in a ViewHolder kept
 * as the row tag. All three views are rebound from the entry at the given position on every
 * getView call.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelZBListAdapter extends BaseAdapter{
    List<ZhuangbiBean> gridMenuEntityList = new ArrayList<ZhuangbiBean>();
    Context context;
    int width =0;
    int height = 0;

    /**
     * itemWidth is used for both width and height, so the image is always square. The initial
     * ArrayList in the field is replaced by the passed list.
     */
    public ModelZBListAdapter(Context context, List<ZhuangbiBean> gridMenuEntityList, int itemWidth) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;
        this.width = itemWidth;
        this.height = itemWidth;
    }

    /**
     * Swaps in the new list reference and asks the view to redraw. Passing null makes the next
     * getCount throw.
     */
    public void reflash(List<ZhuangbiBean> gridMenuEntityList) {
        this.gridMenuEntityList = gridMenuEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridMenuEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return gridMenuEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if(view == null){
            vh = new ViewHolder();
            // Inflating against viewGroup with attachToRoot false gives the row layout params from
            // its parent without adding it. The cast below needs zhuangbi_img's direct parent to
            // be a LinearLayout.
            view = LayoutInflater.from(context).inflate(R.layout.zhuangbi_item_layout, viewGroup, false);
            vh.zhuangbi_img = (ImageView) view.findViewById(R.id.zhuangbi_img);
            vh.zhuangbiname =  (TextView ) view.findViewById(R.id.zhuangbiname);
            vh.zb_jianjie = (TextView) view.findViewById(R.id.zb_jianjie);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vh.zhuangbi_img.getLayoutParams();
            linearParams.width = width;
            linearParams.height = height;
            vh.zhuangbi_img.setLayoutParams(linearParams);
            view.setTag(vh);
        }else{
            vh = (ViewHolder) view.getTag();
        }
        // Image, title and description are all set on every call, because a recycled row still
        // shows the last entry it was bound to.
        ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(i).getImage() , vh.zhuangbi_img);
        vh.zhuangbiname.setText(gridMenuEntityList.get(i).getTitle());
        vh.zb_jianjie.setText(gridMenuEntityList.get(i).getMiaoshu());
        return view;
    }

    class ViewHolder {
        TextView zhuangbiname;
        ImageView zhuangbi_img;
        TextView zb_jianjie;
    }
}
