package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * An effect of the catalogue; querytype is its resource pack, url its sound.
 */
public class EffectBean implements Serializable {

    private String id;
    private String title;
    private String name;
    private String type;
    private String onetype;
    private String secondtype;
    private String color;
    private String smallImage;
    private String maxImage;
    private String midimage3;
    private String video;
    private String url;
    private String querytype;
    private String soundpath;
    private String havesound;
    private String photoisreplay;
    private String soundreplay;
    private String delaytime;
    private int intervaltime;
    private int gaptime;
    private int roate;
    private boolean isclick;
    private String money;
    private String suo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOnetype() {
        return onetype;
    }

    public String getSecondtype() {
        return secondtype;
    }

    public String getColor() {
        return color;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getMaxImage() {
        return maxImage;
    }

    public String getMidimage3() {
        return midimage3;
    }

    public String getVideo() {
        return video;
    }

    public String getUrl() {
        return url;
    }

    public String getQuerytype() {
        return querytype;
    }

    public String getSoundpath() {
        return soundpath;
    }

    public String getHavesound() {
        return havesound;
    }

    public String getPhotoisreplay() {
        return photoisreplay;
    }

    public String getSoundreplay() {
        return soundreplay;
    }

    public String getDelaytime() {
        return delaytime;
    }

    public int getIntervaltime() {
        return intervaltime;
    }

    public int getGaptime() {
        return gaptime;
    }

    public int getRoate() {
        return roate;
    }

    public boolean getIsclick() {
        return isclick;
    }

    public String getMoney() {
        return money;
    }

    public String getSuo() {
        return suo;
    }
}
