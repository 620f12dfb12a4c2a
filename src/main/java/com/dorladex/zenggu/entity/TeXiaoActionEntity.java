package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * An effect material of one type (crack screen, rain, ...); select is local.
 */
public class TeXiaoActionEntity implements Serializable {

    private String id;
    private String name;
    private String title;
    private String type;
    private String url;
    private String smallImage;
    private String midImage;
    private String maxImage;
    private String money;
    private String suo;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getMidImage() {
        return midImage;
    }

    public String getMaxImage() {
        return maxImage;
    }

    public String getMoney() {
        return money;
    }

    public String getSuo() {
        return suo;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
