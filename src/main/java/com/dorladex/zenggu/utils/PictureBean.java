package com.dorladex.zenggu.utils;

/**
 * A picture of a local effect grid: its drawable, whether it is locked (1) and picked.
 */
public class PictureBean {

    private int resId;
    private int isLocked;
    private boolean select;

    public int getResId() {
        return resId;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
