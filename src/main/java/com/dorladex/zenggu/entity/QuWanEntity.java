package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * A fun-test item; suo 1 means an ad must be watched first.
 */
public class QuWanEntity implements Serializable {

    private String type;
    private int suo;
    private String content;
    private String image;

    public String getType() {
        return type;
    }

    public int getSuo() {
        return suo;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
