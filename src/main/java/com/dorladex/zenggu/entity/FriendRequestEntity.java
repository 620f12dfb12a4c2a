package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * A friend request; type is SEND when the querying user sent it.
 */
public class FriendRequestEntity implements Serializable {

    private String id;
    private String sendid;
    private String sendnickname;
    private String sendheader;
    private String recivenickname;
    private String reciveheader;
    private String status;
    private String type;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getSendid() {
        return sendid;
    }

    public String getSendnickname() {
        return sendnickname;
    }

    public String getSendheader() {
        return sendheader;
    }

    public String getRecivenickname() {
        return recivenickname;
    }

    public String getReciveheader() {
        return reciveheader;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getCreatetime() {
        return createtime;
    }
}
