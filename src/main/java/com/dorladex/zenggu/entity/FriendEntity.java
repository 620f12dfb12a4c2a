package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * One friend of the logged-in user, from the server's friend list.
 */
public class FriendEntity implements Serializable {

    private String id;
    private String nickname;
    private String headimg;
    private String sex;
    private String age;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }
}
