/*
 * Holds one feed item and also acts as a multi-type list item for the adapter library. getItemType
 * returns itemType, which setItemType picks from kind and from the number of entries in
 * contentImg. setImgList pulls the "url" field of each element in the contentImg JSON array into
 * imgList. Both derived values are computed only when their no-argument setters are called, so
 * kind and contentImg must be set first. Until then imgList stays null and itemType stays TEXT.
 */
package com.dorladex.zenggu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：一句话动态实体类
 */

public class MovementNewEntity implements MultiItemEntity,Serializable {

    /**
     * These four values are what getItemType reports through the MultiItemEntity contract, letting
     * a list adapter choose a layout per item.
     */
    public static final int VIDEO = 1;
    public static final int IMG_THREE = 2;
    public static final int IMG_ONE = 3;
    public static final int TEXT = 4;

    private String usrname;
    private String id;
    private String sex;
    private String headimg;
    private String age;
    private String tag;
    private String usrId;
    private String contentTxt;
    private String contentImg;
    private String contentVideo;
    private String kind;
    private String videoimg;
    private String movenment;
    private String commitent;
    private String dianzan;
    private String dianzanMovement;
    private String shareurl;
    private String htmlcontent;
    //图片
    private List<String> imgList;
    //创建日期
    private String fabutime;
    //版本号
    private String version;
    //来源（appid）
    private String appid;

    private String clicknum;

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getHtmlcontent() {
        return htmlcontent;
    }
    public void setHtmlcontent(String htmlcontent) {
        this.htmlcontent = htmlcontent;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * kind must be set before this call: the equals checks sit outside the try block, so a null
     * kind throws NullPointerException. Any kind other than TEXT or VIDEOTEXT, including PHOTOTEXT
     * or an unknown value, goes on to parse contentImg.
     */
    public void setImgList() {
        if(kind.equals("TEXT") ||kind.equals("VIDEOTEXT") ){
            imgList = null;
        }else{
            try{
                // For example, contentImg [{"url":"a"},{"url":"b"}] yields ["a","b"], and "[]"
                // yields an empty list rather than null. A null or non-array contentImg, a
                // non-object element or an element without "url" throws, and the catch then
                // discards the partial list.
                imgList = new ArrayList<>();
                JsonArray asJsonArray1 = new JsonParser().parse(contentImg).getAsJsonArray();
                for(int i=0;i<asJsonArray1.size();i++){
                    imgList.add(asJsonArray1.get(i).getAsJsonObject().get("url").getAsString());
                }

            }catch (Exception e){
                imgList = null;
            }
        }
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public String getFabutime() {
        return fabutime;
    }

    public void setFabutime(String fabutime) {
        this.fabutime = fabutime;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getContentVideo() {
        return contentVideo;
    }

    public void setContentVideo(String contentVideo) {
        this.contentVideo = contentVideo;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public String getMovenment() {
        return movenment;
    }

    public void setMovenment(String movenment) {
        this.movenment = movenment;
    }

    public String getCommitent() {
        return commitent;
    }

    public void setCommitent(String commitent) {
        this.commitent = commitent;
    }

    public String getDianzan() {
        return dianzan;
    }

    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }

    public String getDianzanMovement() {
        return dianzanMovement;
    }

    public void setDianzanMovement(String dianzanMovement) {
        this.dianzanMovement = dianzanMovement;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * Starts as TEXT, so an item whose setItemType is never called, or is called with a null kind,
     * renders as text.
     */
    private int itemType = TEXT;

    public void setItemType() {
        if(kind == null){
        }else{
            switch (kind){
                case "TEXT" : itemType = TEXT;break;
                case "VIDEOTEXT" : itemType = VIDEO;break;
                case "PHOTOTEXT" :
                    try{
                        JsonArray asJsonArray = new JsonParser().parse(contentImg).getAsJsonArray();
                        // One or two images give IMG_ONE and three or more give IMG_THREE. An
                        // empty array matches neither branch and leaves itemType as it was, while
                        // unparsable JSON falls back to TEXT.
                        if(asJsonArray.size()>0 && asJsonArray.size() < 3){
                            itemType = IMG_ONE;
                        }else if(asJsonArray.size() >= 3){
                            itemType = IMG_THREE;
                        }
                    }catch (Exception e){
                        itemType = TEXT;
                    }

                    break;
                // Any kind outside the three listed cases is shown as TEXT.
                default: itemType = TEXT;
            }
        }
    }
}
