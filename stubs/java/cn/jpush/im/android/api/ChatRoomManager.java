// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.ChatRoomManager): chat rooms of the
// in-process IM store (cn.jpush.im.android.local.ImStore). Any positive room id names a room.
package cn.jpush.im.android.api;

import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.local.ImStore;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {

    /** One info per id, with the number of users in the room now. */
    public static void getChatRoomInfos(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback) {
        ImStore.get().roomInfos(roomIds, callback);
    }

    /** Enters the room and answers its conversation; the room's latest messages then arrive as a ChatRoomMessageEvent. */
    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        ImStore.get().enterRoom(roomId, callback);
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        ImStore.get().leaveRoom(roomId, callback);
    }
}
