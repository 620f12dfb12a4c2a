package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.TimeFormat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.FormBody;

/**
 * 会话列表Adapter
 */
public class ConversionListviewAdapter extends BaseAdapter {
    /**
     * Adapter for the chat conversation list. It holds the caller's list by reference and only
     * reads it. Calls run on the UI thread, except the avatar fetch thread started in getView.
     */
    Context mContext;
    List<Conversation> conversationList;
    int width = 0;
    int height = 0;
    String urlHead = "";//用户头像

    public ConversionListviewAdapter(List<Conversation> conversationList, Context context) {
        this.conversationList = conversationList;
        this.mContext = context;
    }

    /**
     * Swaps in the caller's list without copying it and redraws. Later edits to that same list
     * show up on the next redraw.
     */
    public void reflashData(List<Conversation> conversationList) {
        this.conversationList = conversationList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public Object getItem(int position) {
        return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return conversationList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its children looked up only once. The ViewHolder is kept in the
        // view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 引入布局
            convertView = mInflater.inflate(R.layout.chat_conversation_item_layout, null);
            holder = new ViewHolder();
            // 得到各个控件的对象
            holder.user_head_img = (CircleImageView) convertView.findViewById(R.id.user_head_img);
            holder.unread_count = (TextView) convertView.findViewById(R.id.unread_count);
            holder.chat_nick_name = (TextView) convertView.findViewById(R.id.chat_nick_name);
            holder.chat_content = (TextView) convertView.findViewById(R.id.chat_content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.conversation_layout = (CardView) convertView.findViewById(R.id.conversation_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //  显示信息
        Conversation conversation = conversationList.get(position);
        // Only single (one-to-one) conversations are drawn. Other types keep their row but hide
        // the card. Visibility is set in both branches because a recycled row may have been hidden
        // earlier.
        if (conversation.getType().equals(ConversationType.single)) {
            holder.conversation_layout.setVisibility(View.VISIBLE);
            // The latest message can be null. In that case the row falls back to the
            // conversation's last message date.
            Message lastMsg = conversation.getLatestMessage();
            if (lastMsg != null) {
                TimeFormat timeFormat = new TimeFormat(mContext, lastMsg.getCreateTime());
                holder.time.setText(timeFormat.getTime());
                String contentText;
                // The preview line shows a label for media types. Only prompt messages and the
                // default branch show the message's own text.
                switch (lastMsg.getContentType()) {
                    case image:
                        contentText = mContext.getString(R.string.type_picture);
                        break;
                    case voice:
                        contentText = mContext.getString(R.string.type_voice);
                        break;
                    case location:
                        contentText = mContext.getString(R.string.type_location);
                        break;
                    case file:
                        // A file message with a non-empty "video" extra is labelled as a small
                        // video, otherwise as a file.
                        String smallVideo = lastMsg.getContent().getStringExtra("video");
                        if (!TextUtils.isEmpty(smallVideo))
                            contentText = mContext.getString(R.string.type_smallvideo);
                        else
                            contentText = mContext.getString(R.string.type_file);
                        break;
                    case video:
                        contentText = mContext.getString(R.string.type_video);
                        break;
                    case eventNotification:
                        contentText = mContext.getString(R.string.group_notification);
                        break;
                    case custom: {
                        CustomContent customContent = (CustomContent) lastMsg.getContent();
                        // getBooleanValue returns a Boolean that may be null. It is checked before
                        // unboxing.
                        Boolean isBlackListHint = customContent.getBooleanValue("blackList");
                        if (isBlackListHint != null && isBlackListHint) {
                            contentText = mContext.getString(R.string.jmui_server_803008);
                        } else {
                            contentText = mContext.getString(R.string.type_custom);
                        }
                        break;
                    }
                    case prompt:
                        PromptContent promptContent = (PromptContent) lastMsg.getContent();
                        contentText = promptContent.getPromptText();
                        break;
                    // Every content type not listed above is treated as TextContent.
                    default:
                        TextContent ex = (TextContent) lastMsg.getContent();
                        contentText = ex.getText();
                }

                holder.chat_content.setText(contentText);
                // Any failure while setting the title is ignored, so the rest of the row still
                // renders.
                try {
                    holder.chat_nick_name.setText(PublicFunction.getEmoji(conversation.getTitle()));
                    LoggerUtils.E("名字", conversation.getTitle() + "ss");
                } catch (Exception e) {

                }
                final UserInfo mUserInfo = (UserInfo) conversation.getTargetInfo();
                //获取聊天列表头像逻辑
                if (RuntimeVariableUtils.getInstace().friendEntityList != null && RuntimeVariableUtils.getInstace().friendEntityList.size() > 0) {
                    Boolean isExist = false;
                    String urlAvator = "";
                    // The loop does not stop at the first match, so the last matching friend entry
                    // wins.
                    for (int i = 0; i < RuntimeVariableUtils.getInstace().friendEntityList.size(); i++) {
                        if (mUserInfo.getUserName().equals(RuntimeVariableUtils.getInstace().friendEntityList.get(i).getId())) {
                            isExist = true;
                            urlAvator = RuntimeVariableUtils.getInstace().friendEntityList.get(i).getHeadimg();
                        }
                    }
                    if (isExist && !urlAvator.equals("")) {
                        ImageLoadUtils.glideDefaultIcon(mContext, urlAvator, holder.user_head_img);
                    } else {
                        if (RuntimeVariableUtils.getInstace().headMap.containsKey(mUserInfo.getUserName())) {
                            LoggerUtils.E("获取头像", "map1");
                            ImageLoadUtils.glideDefaultIcon(mContext, RuntimeVariableUtils.getInstace().headMap.get(mUserInfo.getUserName()), holder.user_head_img);
                        } else {
                            Glide.with(mContext).load(Integer.valueOf(R.drawable.head_default)).into(holder.user_head_img);
                            final ViewHolder finalHolder = holder;

                            // Fetches the avatar URL ("data" field) by userId off the UI thread
                            // and caches it in headMap. The list is then redrawn so the cache
                            // branch picks it up. On any failure nothing is cached, so the next
                            // getView for this row starts another fetch.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FormBody.Builder building = new FormBody.Builder();
                                        building.add("userId", mUserInfo.getUserName());
                                        FormBody body = building.build();
                                        String strResult = NetWorkUtil.defalutHttpsRequests(Constant.getUserHeader, body);
                                        //解析
                                        JsonParser parser = new JsonParser();
                                        JsonObject object = parser.parse(strResult).getAsJsonObject();
                                        urlHead = object.get("data").getAsString();
                                        LoggerUtils.E("用户头像map", urlHead + "--");
                                        RuntimeVariableUtils.getInstace().headMap.put(mUserInfo.getUserName(), urlHead);
                                        // notifyDataSetChanged must run on the main thread, so it
                                        // is queued through the view's post.
                                        finalHolder.user_head_img.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    } catch (Exception e) {

                                    }
                                }
                            }).start();
                        }
                    }
                } else {
                    if (RuntimeVariableUtils.getInstace().headMap.containsKey(mUserInfo.getUserName())) {
                        LoggerUtils.E("获取头像", "map2");
                        ImageLoadUtils.glideDefaultIcon(mContext, RuntimeVariableUtils.getInstace().headMap.get(mUserInfo.getUserName()), holder.user_head_img);
                    } else {
                        Glide.with(mContext).load(Integer.valueOf(R.drawable.head_default)).into(holder.user_head_img);
                    }

                }

                // The badge shows counts 1 to 99 as they are and anything from 100 up as "99+",
                // e.g. 150 shows "99+". It is hidden when the count is 0.
                if (conversation.getUnReadMsgCnt() > 0) {
                    holder.unread_count.setVisibility(View.GONE);
                    if (conversation.getType().equals(ConversationType.single)) {
                        if (mUserInfo != null && mUserInfo.getNoDisturb() == 1) {
                            holder.unread_count.setVisibility(View.VISIBLE);
                        } else {
                            holder.unread_count.setVisibility(View.VISIBLE);
                        }

                        if (conversation.getUnReadMsgCnt() < 100) {
                            holder.unread_count.setText(String.valueOf(conversation.getUnReadMsgCnt()));
                        } else {
                            holder.unread_count.setText("99+");
                        }

                    }
                } else {
                    holder.unread_count.setVisibility(View.GONE);
                }

                MessageContent content = lastMsg.getContent();
                content.getBooleanExtra("isRead");
                content.getBooleanExtra("isReadAtAll");
            } else if (conversation.getLastMsgDate() == 0) {
                holder.time.setText("");
                holder.chat_content.setText("");
            } else {
                TimeFormat timeFormat = new TimeFormat(mContext, conversation.getLastMsgDate());
                holder.time.setText(timeFormat.getTime());
                holder.chat_content.setText("");
            }
        } else {
            Log.e("会话", "为空++++");
            holder.conversation_layout.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Cached child views of one conversation row.
     */
    static class ViewHolder {
        TextView unread_count;
        CircleImageView user_head_img;
        TextView chat_nick_name;
        TextView chat_content;
        TextView time;
        CardView conversation_layout;
    }


}
