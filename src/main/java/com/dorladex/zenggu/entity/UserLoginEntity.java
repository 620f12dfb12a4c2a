package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * A user as the server sends it (login "base", profile, search and recommend lists).
 */
public class UserLoginEntity implements Serializable {

    private String id;
    private String nickname;
    private String header;
    private String sex;
    private String age;
    private String address;
    private String password;
    private String createtime;
    private String vip;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeader() {
        return header;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
