// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.Conversation): one user's
// conversation with another user (single) or in a chat room, kept by the in-process store
// (cn.jpush.im.android.local.ImStore) with its messages, oldest first, and its unread count.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.local.ImStore;

public class Conversation {

    private final String owner;
    private final ConversationType type;
    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;
    private long lastMsgDate;

    public Conversation(String owner, ConversationType type, String targetId, String targetAppKey) {
        this.owner = owner;
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    /** The logged-in user's conversation with userName, made if it does not exist yet (null when logged out). */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.get().singleConversation(userName, appKey, true);
    }

    /** The logged-in user's conversation in room roomId, made if it does not exist yet (null when logged out). */
    public static Conversation createChatRoomConversation(long roomId) {
        return ImStore.get().roomConversation(roomId, true);
    }

    public Message createSendMessage(MessageContent content) {
        return ImStore.get().createSendMessage(this, content);
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public Message createSendCustomMessage(Map<? extends String, ? extends String> values) {
        CustomContent content = new CustomContent();
        content.setAllValues(values);
        return createSendMessage(content);
    }

    public List<Message> getAllMessage() {
        synchronized (ImStore.LOCK) {
            return new ArrayList<>(messages);
        }
    }

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (ImStore.LOCK) {
            List<Message> newest = new ArrayList<>(messages);
            Collections.reverse(newest);
            int from = Math.max(0, Math.min(offset, newest.size()));
            int to = Math.max(from, Math.min(from + Math.max(limit, 0), newest.size()));
            return new ArrayList<>(newest.subList(from, to));
        }
    }

    public Message getLatestMessage() {
        synchronized (ImStore.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Time of the last message, or 0 when there has been none. */
    public long getLastMsgDate() {
        synchronized (ImStore.LOCK) {
            return lastMsgDate;
        }
    }

    /** A UserInfo for single chats, a ChatRoomInfo for chat rooms. */
    public Object getTargetInfo() {
        if (type == ConversationType.chatroom) {
            return ImStore.get().roomInfo(Long.parseLong(targetId));
        }
        return ImStore.get().userInfo(targetId, targetAppKey);
    }

    /** The other user's nickname, else the user name; the room id for rooms. */
    public String getTitle() {
        if (type == ConversationType.single) {
            UserInfo info = (UserInfo) getTargetInfo();
            if (info.getNickname() != null && !info.getNickname().equals("")) {
                return info.getNickname();
            }
        }
        return targetId;
    }

    public ConversationType getType() {
        return type;
    }

    public String getId() {
        return owner + "_" + type + "_" + targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getOwner() {
        return owner;
    }

    public int getUnReadMsgCnt() {
        synchronized (ImStore.LOCK) {
            return unReadMsgCnt;
        }
    }

    public boolean setUnReadMessageCnt(int count) {
        if (count < 0) {
            return false;
        }
        synchronized (ImStore.LOCK) {
            unReadMsgCnt = count;
        }
        return true;
    }

    public boolean resetUnreadCount() {
        return setUnReadMessageCnt(0);
    }

    /** Appends a message; a received one counts unread unless countUnread is false. */
    public void append(Message message, boolean countUnread) {
        synchronized (ImStore.LOCK) {
            messages.add(message);
            lastMsgDate = message.getCreateTime();
            if (countUnread) {
                unReadMsgCnt++;
            }
        }
    }

    public Message findByServerId(long serverMessageId) {
        synchronized (ImStore.LOCK) {
            for (Message m : messages) {
                if (m.getServerMessageId() == serverMessageId) {
                    return m;
                }
            }
            return null;
        }
    }
}
