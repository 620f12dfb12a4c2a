// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.Message): one message as it
// stands in one user's conversation. The sender's copy and each receiver's copy share a server
// message id; sending and read receipts go through the in-process store
// (cn.jpush.im.android.local.ImStore).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.local.ImStore;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private final int id;
    private final Conversation conversation;
    private final MessageContent content;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    private final long createTime;
    private volatile long serverMessageId;
    private volatile MessageStatus status;
    private volatile boolean haveRead;
    private volatile int unreceiptCnt;
    private volatile BasicCallback onSendCompleteCallback;

    public Message(int id, Conversation conversation, MessageContent content, MessageDirect direct,
                   MessageStatus status, UserInfo fromUser, long createTime, long serverMessageId) {
        this.id = id;
        this.conversation = conversation;
        this.content = content;
        this.direct = direct;
        this.status = status;
        this.fromUser = fromUser;
        this.createTime = createTime;
        this.serverMessageId = serverMessageId;
        // Own messages count as read by their owner.
        this.haveRead = direct == MessageDirect.send;
    }

    public int getId() {
        return id;
    }

    public long getServerMessageId() {
        return serverMessageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    /** The other side of the conversation: a UserInfo for single chats, a ChatRoomInfo for rooms. */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    /** Whether the owner has read this message (always true for own messages). */
    public boolean haveRead() {
        return haveRead;
    }

    /** Marks a received message read; the sender's copy then counts no unread receipt. */
    public void setHaveRead(BasicCallback callback) {
        ImStore.get().markRead(this, callback);
    }

    /** Receivers that have not read this sent message yet. */
    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public void setServerMessageId(long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public void setRead() {
        this.haveRead = true;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }
}
