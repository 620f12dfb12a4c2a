// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.ChatRoomInfo): a chat room and
// how many users are in it at the time of the query.
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {

    private final long roomID;
    private final int totalMemberCount;

    public ChatRoomInfo(long roomID, int totalMemberCount) {
        this.roomID = roomID;
        this.totalMemberCount = totalMemberCount;
    }

    public long getRoomID() {
        return roomID;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }
}
