// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.event.ChatRoomMessageEvent): messages
// from other members have arrived in a chat room the logged-in user is in (on entering: the room's
// latest messages).
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Message;

public class ChatRoomMessageEvent {

    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
