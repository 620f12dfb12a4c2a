package com.caltenex.broken.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppItem;
import com.caltenex.broken.media.ViewCallback;

import java.util.ArrayList;
import java.util.List;

public class AppGridAdapter extends BaseAdapter {


    List<AppItem> items = new ArrayList<AppItem>();
    Context context;
    ViewCallback listener;
    int selectedIndex = 0;
    int selectedPage = 0;
    private int page = 0;


    public AppGridAdapter(Context context, int page, List<AppItem> data) {
        this.items = data;
        this.context = context;
        this.page = page;

    }

    public void setItems(List<AppItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Items are paged in groups of 20. With 45 items, pages 0, 1 and 2 show 20, 20 and 5. With
        // exactly 40 items, page 1 shows 40 - 20 = 20. A page past the end yields a negative
        // count.
        return items.size() > (page + 1) * 20 ? 20 : (items.size() - page * 20);
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }


    @Override
    public Object getItem(int position) {
        // Maps a page-relative position to the full list by adding page * 20.
        return items.get(page * 20 + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AppItemHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.app_item_layout, parent, false
            );

            holder = new AppItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.action_img);
            holder.name = (TextView) convertView.findViewById(R.id.action_name);
            holder.container = (LinearLayout) convertView.findViewById(R.id.app_item_continaer);

            convertView.setTag(holder);
        } else holder = (AppItemHolder) convertView.getTag();


        // Recycled holders keep their previous icon and listener when the new item has no icon.
        int realPosition = position + page * 20;

        if (this.items.get(realPosition).icon != null) {
            holder.icon.setImageDrawable(this.items.get(realPosition).icon);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the page-relative position, not realPosition. listener must be set
                    // before any click.
                    listener.onViewSelected(position, v);

                }
            });
        }
        holder.name.setText(this.items.get(realPosition).getLabel());


        return convertView;
    }


    class AppItemHolder {

        ImageView icon;
        TextView name;
        LinearLayout container;

    }


}
