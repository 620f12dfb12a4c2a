/*
 * Displays a list of HuoDongEntity items as wide banner images for a ListView. The banner size is
 * computed once in the constructor: the width is the screen width minus 30dp, and the height is
 * 30% of that width. getView inflates chatroom_item_layout only when it gets no recycled row. It
 * caches the row's views in a ViewHolder stored as the row tag. After that, each call only loads
 * the entry's getImage1() into the image view.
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
import com.dorladex.zenggu.entity.HuoDongEntity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;

import java.util.List;

public class HuoDongListAdapter extends BaseAdapter {
    List<HuoDongEntity> chatRoomEntityList;
    Context context;
    int width = 0;
    int height = 0;
    public HuoDongListAdapter(List<HuoDongEntity> chatRoomEntityList, Context context) {
        this.chatRoomEntityList = chatRoomEntityList;
        this.context = context;
        // Example: with SCREENWIDTH 1080 and dip2px(30) returning 90, width is 990 and height is
        // 990*3/10 = 297; the integer division truncates any fraction.
        width = ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(30);
        height = width * 3 / 10;
        Log.e("宽高比", width + "--" + height);
    }

    /**
     * Stores the given list reference without copying it, so later changes the caller makes to
     * that list show up in getCount and getView. The list must not be null, because size() is
     * called on it right away.
     */
    public void reflashData(List<HuoDongEntity> chatRoomEntityList) {
        this.chatRoomEntityList = chatRoomEntityList;
        LoggerUtils.E("刷新活动", this.chatRoomEntityList.size() + "ss");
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
        // The id is the position itself, so ids are not stable across reflashData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.chatroom_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.imageButton = (ImageView) view.findViewById(R.id.chat_room_bg);
            viewHolder.roomPeopleCount = (TextView) view.findViewById(R.id.online_count);
            viewHolder.chat_room_parent = (RelativeLayout) view.findViewById(R.id.chat_room_parent);
            // The cast holds only if chat_room_bg sits directly inside a RelativeLayout. The size
            // is set once per inflated row and stays with the row when it is recycled.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.imageButton.getLayoutParams();
            linearParams.width = width;
            linearParams.height = height;
            viewHolder.imageButton.setLayoutParams(linearParams);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The image is reloaded on every call, recycled or not, so a reused row does not keep the
        // previous entry's picture.
        ImageLoadUtils.glideDefaultIcon(context, chatRoomEntityList.get(i).getImage1(), viewHolder.imageButton);
        return view;
    }

    class ViewHolder {
        ImageView imageButton;
        TextView roomPeopleCount;
        RelativeLayout chat_room_parent;
    }


}
