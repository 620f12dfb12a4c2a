/*
 * Holds one action's type, image id, name and lock flag; a new instance starts locked, with an
 * empty name and a zero type and image id.
 */
package com.dorladex.zenggu.entity;

public class ActionEntity {

    private int type ;
    private int imgId ;
    private Boolean isLocked = true;
    private String actionName = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getLocked() {
        return isLocked;
    }

    /**
     * Takes a boxed Boolean, so null can be stored here, and unboxing the result of getLocked
     * would then throw.
     */
    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
