/*
 * Shows a list of QuWanEntity items, each row being an image loaded from the item's image URL into
 * a view with a fixed banner shape. The size is computed once in the constructor from the screen
 * width and applied to each newly inflated row; recycled rows keep the size they were given.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.QuWanEntity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.List;

public class QuWanListAdapter extends BaseAdapter {

    List<QuWanEntity> chatRoomEntityList;
    Context context;

    int width = 0, height = 0;

    public QuWanListAdapter(List<QuWanEntity> chatRoomEntityList, Context context) {
        this.chatRoomEntityList = chatRoomEntityList;
        this.context = context;

        // Width is the screen width less 30dp, and height is 30% of that with integer division.
        // With a 1080 px screen and 90 px for 30dp, width is 990 and height is 990 * 3 / 10 = 297.
        // SCREENWIDTH is read only here, so it must hold the screen width before the adapter is
        // built.
        width = ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(30);
        height = width * 3 / 10;

        Log.e("宽高比",width+"--"+height);
    }

    public void reflashData(List<QuWanEntity> chatRoomEntityList) {
        this.chatRoomEntityList = chatRoomEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chatRoomEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return chatRoomEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return chatRoomEntityList.size();
    }

    class ViewHolder {
        ImageView imageButton;
        TextView roomPeopleCount;
        RelativeLayout chat_room_parent;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(
                    R.layout.chatroom_item_layout,
                    null);
            holder = new ViewHolder();

            holder.imageButton = view.findViewById(R.id.chat_room_bg);
            holder.roomPeopleCount = view.findViewById(R.id.online_count);

            holder.chat_room_parent = view.findViewById(R.id.chat_room_parent);

            // The cast requires the image view's parent in chatroom_item_layout to be a
            // RelativeLayout. The size is applied only at inflate time because recycled views keep
            // their layout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.imageButton.setLayoutParams(layoutParams);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        ImageLoadUtils.glideDefaultIcon(context, chatRoomEntityList.get(position).getImage(), holder.imageButton);

        return view;
    }
}
