package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * A chat-room message as stored by the server.
 */
public class DanMuNewEntity implements Serializable {

    private String id;
    private String headurl;
    private String content;
    private String userid;
    private String remark;
    private String vip;
    private long gid;
    private long time;
    private String dianzan;
    private String area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDianzan() {
        return dianzan;
    }

    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
