// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.options.RegisterOptionalUserInfo): the
// optional profile given with a registration.
package cn.jpush.im.android.api.options;

public class RegisterOptionalUserInfo {

    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
