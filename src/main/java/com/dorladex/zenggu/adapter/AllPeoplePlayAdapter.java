/*
 * Shows a three-column grid of effect entries using the same cell layout as the action picker,
 * each an animated image with its title below. The constructor fixes a square cell size from the
 * screen width. getView inflates and sizes a cell only when nothing is recycled and rebinds the
 * image and title every time. reflash replaces the list and asks the view to redraw.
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
import com.dorladex.zenggu.entity.TeXiaoActionEntity;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class AllPeoplePlayAdapter extends BaseAdapter{
    List<TeXiaoActionEntity> actionEntityList = new ArrayList<>();
    Context context;
    int width = 0;
    int height = 0;

    public AllPeoplePlayAdapter( Context context, List<TeXiaoActionEntity> actionEntityList) {
        this.actionEntityList = actionEntityList;
        this.context = context;
        // Screen width minus 30 dp, split three ways with integer division; e.g. 1080 with
        // dip2px(context,30) returning 90 gives 990 / 3 = 330, used for both sides.
        width = (ScreenConfigSetting.width - DensityUtil.dip2px(context, 30)) / 3;
        height = width;
    }

    public void reflash(List<TeXiaoActionEntity> actionEntityList) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holderView = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.action_item_layout,viewGroup,false);
            holderView = new ViewHolder();
            holderView.imageButton = view.findViewById(R.id.action_img);
            holderView.tv_title = view.findViewById(R.id.action_name);
            // The size is set on the image once per inflated cell; recycled cells keep it.
            ViewGroup.LayoutParams lp = holderView.imageButton.getLayoutParams();
            lp.width = width;
            lp.height = height;
            holderView.imageButton.setLayoutParams(lp);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }
        // Loads the entity's small image at the square cell size.
        ImageLoadUtils. glidewhLoadNetImages(context,actionEntityList.get(position).getSmallImage(),width,width,holderView.imageButton);

        holderView.tv_title.setText(actionEntityList.get(position).getTitle());
        return view;
    }
    class ViewHolder {
        GifImageView imageButton;
        TextView tv_title;
    }
}
