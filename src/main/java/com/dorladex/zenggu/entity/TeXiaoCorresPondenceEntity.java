/*
 * Holds preview image strings at three sizes, a selection flag and a lock value. The strings start
 * empty rather than null, so they can be used without null checks until a setter stores null.
 */
package com.dorladex.zenggu.entity;

public class TeXiaoCorresPondenceEntity {
    private String smallMapPreview ="";//缩略图
    private String previewOfMediumGraph = "";//中等图
    private String maxMapPreview = "";//最大图
    private Boolean isSelect = false;
    /**
     * The lock state is an int that starts at 1, not a Boolean as in ActionEntity.
     */
    private int isLocked = 1;

    public String getSmallMapPreview() {
        return smallMapPreview;
    }

    public void setSmallMapPreview(String smallMapPreview) {
        this.smallMapPreview = smallMapPreview;
    }

    public String getPreviewOfMediumGraph() {
        return previewOfMediumGraph;
    }

    public void setPreviewOfMediumGraph(String previewOfMediumGraph) {
        this.previewOfMediumGraph = previewOfMediumGraph;
    }

    public String getMaxMapPreview() {
        return maxMapPreview;
    }

    public void setMaxMapPreview(String maxMapPreview) {
        this.maxMapPreview = maxMapPreview;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }
}
