package com.dorladex.zenggu.utils;

/**
 * One item of the settings grid: picture, title and whether it is unlocked (0 = locked).
 */
public class SettingBean {
    private int id;
    private String title;
    private int locked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getLocked() {
        return locked;
    }
}
