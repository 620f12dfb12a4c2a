/*
 * Lists chat rooms as full-width banner images, each with an online member count fetched from
 * ChatRoomManager. getView sizes the banner once per new row view, loads the room image, tags the
 * count TextView with the room's chat id and calls setCount. setCount queries one room
 * asynchronously and sends the result to handler, which writes the count only if the TextView
 * still carries that chat id. A recycled row therefore ignores answers for the room it used to
 * show, and a failed or zero count is replaced by a random number.
 */
package com.dorladex.zenggu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ChatRoomEntity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 聊天室列表
 */

public class ChatRoomListAdapter extends BaseAdapter {

    /**
     * Banner size in pixels, fixed in the constructor and applied to every newly inflated row.
     */
    int width = 0;
    int height = 0;
    List<ChatRoomEntity> chatRoomEntityList;
    Context context;


    public ChatRoomListAdapter(List<ChatRoomEntity> chatRoomEntityList, Context context) {
        this.chatRoomEntityList = chatRoomEntityList;
        this.context = context;
        // Screen width minus 30dp, with height at 3/10 of it in integer math: if SCREENWIDTH is
        // 1080 and dip2px(30) returns 90, width is 990 and height is 297.
        width = ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(30);
        height = width * 3 / 10;
        Log.e("宽高比", width + "--" + height);
    }

    /**
     * Stored by reference. Count requests already sent for the old list still finish and are
     * matched by chat id.
     */
    public void reflashData(List<ChatRoomEntity> chatRoomEntityList) {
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chatroom_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.imageButton = (ImageView) view.findViewById(R.id.chat_room_bg);
            viewHolder.roomPeopleCount = (TextView) view.findViewById(R.id.online_count);
            viewHolder.chat_room_parent = (RelativeLayout) view.findViewById(R.id.chat_room_parent);
            // Done only on inflation, so a recycled view keeps the size already set.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            viewHolder.imageButton.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The tag must be set before setCount so that handleMessage can compare it with the
        // answer's chat id.
        viewHolder.roomPeopleCount.setTag(Long.valueOf(chatRoomEntityList.get(i).getChatid()));
        setCount(viewHolder.roomPeopleCount, i);
        ImageLoadUtils.glideDefaultIcon(context, chatRoomEntityList.get(i).getImage(), viewHolder.imageButton);
        return view;
    }

    public void setCount(final TextView textView, int i) {
        try {
            final long chatId = chatRoomEntityList.get(i).getChatid();
            // getChatRoomInfos takes a set, here holding only this room's id, so list.get(0) below
            // is read as this room.
            Set<Long> longSet = new HashSet<>();
            longSet.add(chatRoomEntityList.get(i).getChatid());
            ChatRoomManager.getChatRoomInfos(longSet, new RequestCallback<List<ChatRoomInfo>>() {
                @Override
                public void gotResult(int i, String s, List<ChatRoomInfo> list) {
                    // Every path, success or failure, sends a message with arg1 as the count (0
                    // meaning unknown) and the TextView as obj.
                    Message message = Message.obtain();
                    message.getData().putLong("chatid", chatId);
                    if (i == 0) {
                        try {
                            message.what = 20177704;
                            message.arg1 = list.get(0).getTotalMemberCount();
                            message.obj = textView;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            message.what = 20177704;
                            message.arg1 = 0;
                            message.obj = textView;
                            handler.sendMessage(message);
                        }
                    } else {
                        try {
                            message.what = 20177704;
                            message.arg1 = 0;
                            message.obj = textView;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            message.what = 20177704;
                            message.arg1 = 0;
                            message.obj = textView;
                            handler.sendMessage(message);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // This message carries no chatid entry, so handleMessage skips its tag check and
            // writes to whatever row the TextView now shows.
            Message message = Message.obtain();
            message.what = 20177704;
            message.arg1 = 0;
            message.obj = textView;
            handler.sendMessage(message);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TextView textView = (TextView) msg.obj;
            if (msg.getData().containsKey("chatid")
                    && !Long.valueOf(msg.getData().getLong("chatid")).equals(textView.getTag())) {
                return;
            }
            Random random = new Random();
            switch (msg.what) {
                case 20177704:
                    // 人数获取失败时显示随机人数
                    if (msg.arg1 <= 0) {
                        LoggerUtils.E("聊天室人数", msg.arg1 + "--");
                        // nextInt(30) gives 0 to 29, and % 21 maps 21 to 29 onto 0 to 8, so adding
                        // 10 yields 10 to 30. For example, 25 becomes 4 + 10 = 14.
                        textView.setText("在线人数:" + (new Random().nextInt(30) % 21 + 10));
                    } else {
                        textView.setText("在线人数:" + msg.arg1);
                    }
                    break;

                case 20177703:
                    textView.setText("在线人数:" + random.nextInt(10));
                    break;
            }
        }
    };

    class ViewHolder {
        ImageView imageButton;
        TextView roomPeopleCount;
        RelativeLayout chat_room_parent;
    }
}
