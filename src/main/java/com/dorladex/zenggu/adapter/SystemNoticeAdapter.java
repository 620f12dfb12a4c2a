/*
 * Shows a list of instant-messaging messages as notice rows, each with the message text and a
 * formatted creation time. Showing a row has a side effect: getView marks an incoming unread
 * message as read before it fills the row. getView inflates a row only when no recycled view is
 * passed in, and keeps its two text views in a ViewHolder stored as the view's tag. reflash swaps
 * in a new message list and redraws.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.TimeFormat;

import java.util.List;

public class SystemNoticeAdapter extends BaseAdapter {
    List<Message> commentList;
    Context context;

    public SystemNoticeAdapter(Context context, List<Message> commentList) {
        this.commentList = commentList;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy; notifyDataSetChanged makes the list view call
     * getCount and getView again.
     */
    public void reflash(List<Message> commentList) {
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids change when the list is reordered or replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Message message = commentList.get(i);
        // Only received messages are marked read, and only when still unread; the callback body is
        // empty, so the outcome is not acted on.
        if (message.getDirect() == MessageDirect.receive) {
            if (!message.haveRead()) {
                message.setHaveRead(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            }
        }

        ViewHolder holder;
        // A null view means no recycled row, so one is inflated without a parent and its
        // ViewHolder is stored in the tag, letting later reuse skip the findViewById lookups.
        if (view == null) {
            LayoutInflater _LayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = _LayoutInflater.inflate(R.layout.system_notice_item_layout, null);
            holder = new ViewHolder();
            holder.time = (TextView) view.findViewById(R.id.msg_time);
            holder.content = (TextView) view.findViewById(R.id.msg_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Casts the content to TextContent, so a message with any other content type throws
        // ClassCastException here.
        holder.content.setText(((TextContent) commentList.get(i).getContent()).getText());
        TimeFormat timeFormat = new TimeFormat(context, commentList.get(i).getCreateTime());
        holder.time.setText(timeFormat.getTime());

        return view;
    }

    class ViewHolder {
        TextView time;
        TextView content;
    }
}
