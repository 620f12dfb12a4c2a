package com.dorladex.zenggu.communitymodule.entity;

/**
 * A post tag and whether it is picked.
 */
public class TagEntity {

    private String tagName;
    private boolean select;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
