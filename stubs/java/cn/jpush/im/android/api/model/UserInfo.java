// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.UserInfo): an IM account as the
// in-process store (cn.jpush.im.android.local.ImStore) knows it.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.local.ImStore;
import cn.jpush.im.api.BasicCallback;

public class UserInfo {

    private final String userName;
    private final String appKey;
    private final String nickname;

    public UserInfo(String userName, String appKey, String nickname) {
        this.userName = userName;
        this.appKey = appKey;
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    /** 1 when the owner muted this user's notifications; the store offers no muting, so 0. */
    public int getNoDisturb() {
        return 0;
    }

    /** Ends the friendship between the logged-in user and this user, on both sides. */
    public void removeFromFriendList(BasicCallback callback) {
        ImStore.get().removeFriend(userName, callback);
    }
}
