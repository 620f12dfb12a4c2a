package com.dorladex.zenggu.communitymodule.entity;

import java.io.Serializable;

/**
 * A like of the older community screens.
 */
public class DianZanEntity implements Serializable {

    private int id;
    private String userId;
    private String nickname;
    private String header;

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
