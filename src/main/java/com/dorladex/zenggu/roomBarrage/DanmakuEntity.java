package com.dorladex.zenggu.roomBarrage;

/**
 * One chat-room barrage as DanMuHelper draws it: the sender (avatar, id, VIP flag, city) and the
 * text. Type 1 is a user's message.
 */
public class DanmakuEntity {

    private String avatar;
    private int type;
    private String text;
    private String name;
    private String vip;
    private int level;
    private String userId;
    private String city;
    private String dianzanCount;
    private String msgid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDianzanCount(String dianzanCount) {
        this.dianzanCount = dianzanCount;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
