// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.callback.GetUserInfoCallback): the
// answer to a user look-up (null info when the code is not 0).
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {

    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
