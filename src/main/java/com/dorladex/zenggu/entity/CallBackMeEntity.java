package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * A reply or like on one of my posts; the post itself is set from the item's "tiezi".
 */
public class CallBackMeEntity implements Serializable {

    private String replayheadimg;
    private String replaynickname;
    private String replaycontent;
    private String replaytime;
    private String isshow;
    private String showid;
    private String type;
    private MovementNewEntity movementNewEntity;

    public String getReplayheadimg() {
        return replayheadimg;
    }

    public String getReplaynickname() {
        return replaynickname;
    }

    public String getReplaycontent() {
        return replaycontent;
    }

    public String getReplaytime() {
        return replaytime;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getShowid() {
        return showid;
    }

    public String getType() {
        return type;
    }

    public MovementNewEntity getMovementNewEntity() {
        return movementNewEntity;
    }

    public void setMovementNewEntity(MovementNewEntity movementNewEntity) {
        this.movementNewEntity = movementNewEntity;
    }
}
