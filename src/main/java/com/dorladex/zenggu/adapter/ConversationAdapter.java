/*
 * Shows JMessage conversations as cards, but only one-to-one ones; any other type hides its card.
 * For a conversation with a latest message, convert writes the time, a one-line summary of that
 * message by content type, the title, the avatar and an unread badge. The avatar comes from the
 * shared friend list in RuntimeVariableUtils, matched by the target user's name against a friend's
 * id, and falls back to a default image. Without a latest message, it shows only the last message
 * date, if any, with a blank summary and default avatar. The holder's views are bound by
 * ButterKnife when each holder is constructed.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.TimeFormat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<Conversation, ConversationAdapter.ConversationHolder> {

    List<Conversation> conversationList = new ArrayList<>();
    Context context;
    private View mHeaderView;

    /**
     * layoutResId is the single layout used for every row, and the raw list becomes the adapter's
     * data.
     */
    public ConversationAdapter(Context context, int layoutResId, List conversationList) {
        super(layoutResId, conversationList);
        this.conversationList = conversationList;
        this.context = context;
    }

    /**
     * Replaces both the kept list and the base adapter's data, which redraws the rows.
     */
    public void refalshData(List<Conversation> conversationList) {
        this.conversationList = conversationList;
        replaceData(conversationList);
    }

    @Override
    protected void convert(ConversationHolder helper, Conversation item) {
        // Cards for other conversation types are hidden, not removed, so they still take a
        // position in the list.
        if (item.getType().equals(ConversationType.single)) {
            helper.conversation_layout.setVisibility(View.VISIBLE);
            Message msg = item.getLatestMessage();
            if (msg != null) {
                TimeFormat timeFormat = new TimeFormat(mContext, msg.getCreateTime());
                helper.time.setText(timeFormat.getTime());
                String text = "";
                switch (msg.getContentType()) {
                    // Java matches the cases whatever their order, so default only catches text
                    // messages and any type not listed. It casts the content to TextContent.
                    default:
                        text = ((TextContent) msg.getContent()).getText();
                        break;
                    case file:
                        // A file message carrying a non-empty "video" extra is summarized as a
                        // short video. Any other file is summarized as a file.
                        String fileTypeJson = msg.getContent().getStringExtra("video");
                        if (!TextUtils.isEmpty(fileTypeJson)) {
                            text = mContext.getString(R.string.type_smallvideo);
                        } else {
                            text = mContext.getString(R.string.type_file);

                        }
                        break;
                    case image:
                        text = mContext.getString(R.string.type_picture);
                        break;
                    case video:
                        text = mContext.getString(R.string.type_video);
                        break;
                    case voice:
                        text = mContext.getString(R.string.type_voice);
                        break;
                    case location:
                        text = mContext.getString(R.string.type_location);
                        break;
                    case custom:
                        CustomContent content = (CustomContent) msg.getContent();

                        // getBooleanValue may return null, which is treated the same as false.
                        Boolean isBlackListHint = content.getBooleanValue("blackList");
                        if (isBlackListHint != null && isBlackListHint) {
                            text = mContext.getString(R.string.jmui_server_803008);
                        } else {
                            text = mContext.getString(R.string.type_custom);
                        }
                        break;
                    case eventNotification:
                        text = mContext.getString(R.string.group_notification);
                        break;
                    case prompt:
                        text = ((PromptContent) msg.getContent()).getPromptText();
                        break;
                }
                helper.chat_content.setText(text);
                helper.chat_nick_name.setText(item.getTitle());
                // Read as a UserInfo, which matches the single-conversation check above.
                final UserInfo userInfo = (UserInfo) item.getTargetInfo();

                if (RuntimeVariableUtils.getInstace().friendEntityList != null && RuntimeVariableUtils.getInstace().friendEntityList.size() > 0) {
                    Boolean nm = false;
                    String headimg = "";
                    // The loop does not stop at a match, so the last matching friend's head image
                    // wins. For example, two entries with the same id and heads "a" and "b" give
                    // "b".
                    for (int i = 0; i < RuntimeVariableUtils.getInstace().friendEntityList.size(); i++) {
                        if (userInfo.getUserName().equals(RuntimeVariableUtils.getInstace().friendEntityList.get(i).getId())) {
                            nm = true;
                            headimg = RuntimeVariableUtils.getInstace().friendEntityList.get(i).getHeadimg();
                        }
                    }
                    // The default head is used both when no friend matches and when the matched
                    // friend's head image is empty.
                    if (nm && !headimg.equals("")) {
                        ImageLoadUtils.glideDefaultIcon(context, headimg, helper.user_head_img);
                    } else {
                        Glide.with(context)
                                .load(R.drawable.head_default)
                                .into(helper.user_head_img);
                    }

                } else {
                    Glide.with(context)
                            .load(R.drawable.head_default)
                            .into(helper.user_head_img);
                }

                if (item.getUnReadMsgCnt() > 0) {
                    helper.unread_count.setVisibility(View.GONE);
                    if (item.getType().equals(ConversationType.single)) {
                        if (userInfo != null && userInfo.getNoDisturb() == 1) {
                            helper.unread_count.setVisibility(View.VISIBLE);
                        } else {
                            helper.unread_count.setVisibility(View.VISIBLE);
                        }
                        // Counts from 1 to 99 are shown as the number, and 100 or more shows
                        // "99+".
                        if (item.getUnReadMsgCnt() < 100) {
                            helper.unread_count.setText(String.valueOf(item.getUnReadMsgCnt()));

                        } else {
                            helper.unread_count.setText("99+");
                        }
                    }
                } else {
                    helper.unread_count.setVisibility(View.GONE);
                }
                MessageContent messageContent = msg.getContent();

                Boolean isRead = messageContent.getBooleanExtra("isRead");
                Boolean isAtAll = messageContent.getBooleanExtra("isReadAtAll");

            } else {

                // A zero date means there is nothing to show, so both time and summary are
                // blanked. Otherwise only the date is formatted.
                if (item.getLastMsgDate() == 0) {
                    helper.time.setText("");
                    helper.chat_content.setText("");
                } else {
                    TimeFormat timeFormat = new TimeFormat(mContext, item.getLastMsgDate());
                    helper.time.setText(timeFormat.getTime());
                    helper.chat_content.setText("");
                }
                // A recycled row may still show another conversation's name, head and badge.
                helper.chat_nick_name.setText(item.getTitle());
                helper.unread_count.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.head_default)
                        .into(helper.user_head_img);

            }
        } else {
            Log.e("会话", "为空++++");
            // Hiding the card also keeps a recycled row from showing a previous single
            // conversation.
            helper.conversation_layout.setVisibility(View.GONE);
        }


    }

    /**
     * ButterKnife assigns these fields directly, so they must stay accessible from this package
     * and keep their exact names.
     */
    public class ConversationHolder extends BaseViewHolder {
        @BindView(R.id.user_head_img)
        CircleImageView user_head_img;
        @BindView(R.id.unread_count)
        TextView unread_count;
        @BindView(R.id.chat_nick_name)
        TextView chat_nick_name;
        @BindView(R.id.chat_content)
        TextView chat_content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.conversation_layout)
        CardView conversation_layout;

        public ConversationHolder(View view) {
            super(view);
            // Binding happens once per holder, so every later convert call can use the fields
            // without looking them up again.
            ButterKnife.bind(this, view);
        }

    }

}
