package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * An entry of the effects hub.
 */
public class ScreenActionEntity implements Serializable {

    private String type;
    private String image;
    private String title;

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
