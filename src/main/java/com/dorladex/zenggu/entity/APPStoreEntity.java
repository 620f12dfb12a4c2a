package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * An app of the store list.
 */
public class APPStoreEntity implements Serializable {

    private String aid;
    private String name;
    private String miaosu;
    private String pingfen;
    private String image;
    private String loadnumber;
    private String sumnumber;
    private String url;

    public String getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }

    public String getMiaosu() {
        return miaosu;
    }

    public String getPingfen() {
        return pingfen;
    }

    public String getImage() {
        return image;
    }

    public String getLoadnumber() {
        return loadnumber;
    }

    public String getSumnumber() {
        return sumnumber;
    }

    public String getUrl() {
        return url;
    }
}
