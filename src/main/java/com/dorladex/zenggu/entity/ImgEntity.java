package com.dorladex.zenggu.entity;

/**
 * A photo slot of an image template: where the photo goes and how it is cut.
 */
public class ImgEntity {

    private String type;
    private String desc;
    private int width;
    private int height;
    private int left;
    private int top;
    private int radious;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRadious() {
        return radious;
    }
}
