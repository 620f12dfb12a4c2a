// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.JMessageClient), which no registry
// serves: the client entry points the app calls, answered by the in-process IM store
// (cn.jpush.im.android.local.ImStore) that every user logging in on this client shares.
package cn.jpush.im.android.api;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.android.local.ImStore;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static void init(Context context) {
        ImStore.get().init(context);
    }

    /** msgRoaming asks the service to keep messages across devices; this one keeps them in the store anyway. */
    public static void init(Context context, boolean msgRoaming) {
        ImStore.get().init(context);
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo optionalUserInfo, BasicCallback callback) {
        ImStore.get().register(userName, password, optionalUserInfo, callback);
    }

    /** Answers 801003 for an unregistered user and 801004 for a wrong password. */
    public static void login(String userName, String password, BasicCallback callback) {
        ImStore.get().login(userName, password, callback);
    }

    /** Leaves the chat rooms the user is in. */
    public static void logout() {
        ImStore.get().logout();
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return ImStore.get().myInfo();
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        ImStore.get().getUserInfo(userName, callback);
    }

    /** The logged-in user's conversations, latest first; null when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        return ImStore.get().conversationList();
    }

    /** The logged-in user's conversation with userName, or null when there is none. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImStore.get().singleConversation(userName, appKey, false);
    }

    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.get().singleConversation(userName, appKey, true);
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return ImStore.get().deleteSingleConversation(userName);
    }

    /** The logged-in user's conversation in the room, or null when not entered. */
    public static Conversation getChatRoomConversation(long roomId) {
        return ImStore.get().roomConversation(roomId, false);
    }

    public static int getAllUnReadMsgCount() {
        return ImStore.get().allUnreadCount();
    }

    /** While entered, messages arriving from userName count as read in the list. */
    public static void enterSingleConversation(String userName, String appKey) {
        ImStore.get().enterSingle(userName);
    }

    public static void exitConversation() {
        ImStore.get().exitConversation();
    }

    public static Message createSingleImageMessage(String userName, String appKey, File imageFile) throws FileNotFoundException {
        return ImStore.get().createSingleImageMessage(userName, appKey, imageFile);
    }

    /** The result reaches the message's send-complete callback on the main thread. */
    public static void sendMessage(Message message) {
        ImStore.get().send(message);
    }

    /** receiver's onEvent(Event) methods are called on a background thread, onEventMainThread(Event) on the main thread. */
    public static void registerEventReceiver(Object receiver) {
        ImStore.get().addReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImStore.get().removeReceiver(receiver);
    }
}
