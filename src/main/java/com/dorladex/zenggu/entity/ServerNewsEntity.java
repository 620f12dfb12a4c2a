package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * A news item.
 */
public class ServerNewsEntity implements Serializable {

    private String id;
    private String title;
    private String author;
    private String tag;
    private String image1;
    private String image2;
    private String image3;
    private int imagenum;
    private int liulannum;
    private String htmlurl;
    private String messagedescribe;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public int getImagenum() {
        return imagenum;
    }

    public int getLiulannum() {
        return liulannum;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getMessagedescribe() {
        return messagedescribe;
    }
}
