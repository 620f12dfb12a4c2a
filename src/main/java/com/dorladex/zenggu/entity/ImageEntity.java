package com.dorladex.zenggu.entity;

import com.google.gson.JsonObject;
import java.io.Serializable;

/**
 * A banner image: the page it opens, its caption and type (a template banner carries the template).
 */
public class ImageEntity implements Serializable {

    private String image;
    private String url;
    private String content;
    private String type;
    private JsonObject zhuangbiContent;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public JsonObject getZhuangbiContent() {
        return zhuangbiContent;
    }
}
