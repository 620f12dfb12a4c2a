// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.event.MessageRetractEvent): a sender
// took back a message. The callers retract nothing, so the in-process store never raises it.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageRetractEvent {

    private final Message retractedMessage;

    public MessageRetractEvent(Message retractedMessage) {
        this.retractedMessage = retractedMessage;
    }

    public Message getRetractedMessage() {
        return retractedMessage;
    }
}
