// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.event.MessageEvent): a message has
// arrived in one of the logged-in user's single conversations.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
