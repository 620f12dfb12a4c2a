// Stand-in for the BQMM emoji SDK's com.melink.bqmmsdk.bean.Emoji: one sticker (code and display text).
package com.melink.bqmmsdk.bean;

public class Emoji {
    private String guid;
    private String emoText;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEmoText() {
        return emoText;
    }

    public void setEmoText(String emoText) {
        this.emoText = emoText;
    }
}
