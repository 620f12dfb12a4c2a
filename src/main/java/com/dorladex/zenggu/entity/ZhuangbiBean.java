package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * An image template; url renders it with the canshu parameters, type is the suffix of the image URL.
 */
public class ZhuangbiBean implements Serializable {

    private String id;
    private String title;
    private String image;
    private String showimage;
    private String sourceimage;
    private String miaoshu;
    private String money;
    private String suo;
    private String style;
    private String type;
    private String url;
    private String canshu;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getShowimage() {
        return showimage;
    }

    public String getSourceimage() {
        return sourceimage;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getMoney() {
        return money;
    }

    public String getSuo() {
        return suo;
    }

    public String getStyle() {
        return style;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getCanshu() {
        return canshu;
    }
}
