// Stand-in for the BQMM emoji SDK's IBqmmSendMessageListener: what the send button hands to the chat screen.
package com.melink.bqmmsdk.sdk;

import com.melink.bqmmsdk.bean.Emoji;

import java.util.List;

public interface IBqmmSendMessageListener {
    void onSendMixedMessage(List<Object> mixedList, boolean isMixedWithText);

    void onSendFace(Emoji emoji);
}
