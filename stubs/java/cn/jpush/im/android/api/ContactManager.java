// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.ContactManager): friend invitations
// and the friend list, kept in the in-process IM store (cn.jpush.im.android.local.ImStore).
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.local.ImStore;
import cn.jpush.im.api.BasicCallback;

public class ContactManager {

    /** Invites targetUserName; 871317 when it is the logged-in user. The target gets invite_received. */
    public static void sendInvitationRequest(String targetUserName, String appKey, String reason, BasicCallback callback) {
        ImStore.get().invite(targetUserName, reason, callback);
    }

    /** Accepts targetUserName's invitation; both become friends and the inviter gets invite_accepted. */
    public static void acceptInvitation(String targetUserName, String appKey, BasicCallback callback) {
        ImStore.get().answerInvitation(targetUserName, true, null, callback);
    }

    /** Declines targetUserName's invitation; the inviter gets invite_declined with the reason. */
    public static void declineInvitation(String targetUserName, String appKey, String reason, BasicCallback callback) {
        ImStore.get().answerInvitation(targetUserName, false, reason, callback);
    }

    public static void getFriendList(GetUserInfoListCallback callback) {
        ImStore.get().friendList(callback);
    }
}
