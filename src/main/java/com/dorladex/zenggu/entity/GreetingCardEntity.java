/*
 * Plain data holder for a greeting card record, with private fields and matching getters and
 * setters; it does no validation and derives no values, so each getter returns exactly what its
 * setter stored.
 */
package com.dorladex.zenggu.entity;

/**
 * 功能：贺卡实体类
 */

public class GreetingCardEntity {

    /**
     * id : fsaf
     * soundpath : fff
     * oneType : greetingCard
     * secondType : fff
     * downloadUrl : dfdfd?fd
     * intervaltime : 3
     * havesound : 0
     * delaytime : 2
     * gaptime : 3
     */


    private String id;
    private String soundpath;
    private String secondType;
    private String oneType;
    /**
     * Kept as a raw string; the class does no URL parsing or encoding.
     */
    private String downloadUrl;
    /**
     * intervaltime and gaptime are int and default to 0 when never set. delaytime and havesound
     * are strings and default to null, so a caller must parse them even though the sample block
     * shows numeric values such as 2 and 0.
     */
    private int intervaltime;
    private String delaytime;
    private int gaptime;
    private String havesound;
    /**
     * photoisreplay and soundreplay are not in the sample block above but are stored as plain
     * strings like the other fields.
     */
    private String photoisreplay;
    private String soundreplay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSoundpath() {
        return soundpath;
    }

    public void setSoundpath(String soundpath) {
        this.soundpath = soundpath;
    }

    public String getSecondType() {
        return secondType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public String getOneType() {
        return oneType;
    }

    public void setOneType(String oneType) {
        this.oneType = oneType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIntervaltime() {
        return intervaltime;
    }

    public void setIntervaltime(int intervaltime) {
        this.intervaltime = intervaltime;
    }

    public String getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(String delaytime) {
        this.delaytime = delaytime;
    }

    public int getGaptime() {
        return gaptime;
    }

    public void setGaptime(int gaptime) {
        this.gaptime = gaptime;
    }

    public String getHavesound() {
        return havesound;
    }

    public void setHavesound(String havesound) {
        this.havesound = havesound;
    }

    public String getPhotoisreplay() {
        return photoisreplay;
    }

    public void setPhotoisreplay(String photoisreplay) {
        this.photoisreplay = photoisreplay;
    }

    public String getSoundreplay() {
        return soundreplay;
    }

    public void setSoundreplay(String soundreplay) {
        this.soundreplay = soundreplay;
    }
}
