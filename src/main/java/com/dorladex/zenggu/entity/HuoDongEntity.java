package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * An activity page entry.
 */
public class HuoDongEntity implements Serializable {

    private String id;
    private String author;
    private String htmlurl;
    private String image1;

    public String getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getImage1() {
        return image1;
    }
}
