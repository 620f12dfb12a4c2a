/*
 * Shows a grid of action entries, each an animated image above its title, sized so four cells
 * share the screen width. The constructor computes one cell size from the screen width. getView
 * inflates and sizes a cell only when no recycled view is given, then rebinds the image and title
 * for the position. reflash swaps the backing list and asks the attached view to redraw.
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

/**
 * 动作选择adapter
 */

public class ActionContentAdapter extends BaseAdapter{
    List<ScreenActionEntity> actionEntityList = new ArrayList<>();
    Context context;
    int width = 0;
    int height = 0;

    public ActionContentAdapter( Context context, List<ScreenActionEntity> actionEntityList){
        this.actionEntityList = actionEntityList;
        this.context = context;
        // Cell width is the screen width minus 35 dp of spacing, split four ways with integer
        // division; e.g. a width of 1080 with dip2px(context,35) returning 105 gives 975 / 4 =
        // 243, since the .75 is dropped.
        width = (ScreenConfigSetting.width-DensityUtil.dip2px(context,35))/4;
        height = width + DensityUtil.dip2px(context,0);
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show after the next redraw.
     */
    public void reflash(List<ScreenActionEntity> actionEntityList){
        this.actionEntityList = actionEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return actionEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return actionEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holderView = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.action_item_layout,viewGroup,false);
            holderView = new ViewHolder();
            holderView.imageButton = view.findViewById(R.id.action_img);
            holderView.tv_title = view.findViewById(R.id.action_name);
            // Size is applied only when a cell is inflated; recycled cells already carry it.
            ViewGroup.LayoutParams lp = holderView.imageButton.getLayoutParams();
            lp.width = width;
            lp.height = height;
            holderView.imageButton.setLayoutParams(lp);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }

        // The image is requested at width by width, so the request stays square.
        ImageLoadUtils. glidewhLoadNetImages(context,actionEntityList.get(position).getImage(),width,width,holderView.imageButton);

        holderView.tv_title.setText(actionEntityList.get(position).getTitle());
        return view;
    }
    class ViewHolder {
        GifImageView imageButton;
        TextView tv_title;
    }
}
