/*
 * Holds one post as raw server fields and turns three of its JSON strings into lists. Once
 * commitent, dianzan, kind and contentImg are set, setCommentEntityList, setDianZanEntityList and
 * setImgList fill the lists that the getters and has* checks read; before that those lists are
 * null. addDianZan and removeDianZan then edit the like list directly rather than re-parsing it.
 * hasMeDianZan checks that list against the logged-in user held in LoginUtils.
 */
package com.dorladex.zenggu.entity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.communitymodule.entity.DianZanEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MovementEntity implements Serializable{
    private String appid ;
    private int id = 24595;
    private String usrname ;
    private String fabutime ;
    private String headimg ;
    private String tag;
    private int usrId;
    private String contentTxt ;
    private String contentImg ;
    private String contentVideo ;
    //动态类别：TEXT、VIDEOTEXT 不含图片
    private String kind ;

    private String videoimg ;

    private String movenment;

    /**
     * Read only by setCommentEntityList, so changing it later leaves commentEntityList as it was
     * until that method runs again.
     */
    private String commitent ;//json数组
    private String dianzan ;//json数组

    private String dianzanMovement;
    private List<CommentEntity> commentEntityList;
    private List<DianZanEntity> dianZanEntityList;
    private List<String> imgList;
    public List<String> getImgList() {
        return imgList;
    }
    public List<CommentEntity> getCommentEntityList() {
        return commentEntityList;
    }
    public List<DianZanEntity> getDianZanEntityList() {
        return dianZanEntityList;
    }

    /**
     * Any failure, such as a null or malformed string or an element that is not an object, leaves
     * commentEntityList null rather than empty, so a partly parsed list is never kept.
     */
    public void setCommentEntityList() {
        try {
            JsonArray jsonArray = new JsonParser().parse(this.commitent).getAsJsonArray();
            commentEntityList=new ArrayList<>();
            Gson gson=new Gson();
            for(int i=0;i<jsonArray.size();i++){
                CommentEntity entity=gson.fromJson(jsonArray.get(i).getAsJsonObject(),CommentEntity.class);
                commentEntityList.add(entity);
            }
        }catch (Exception e){
            commentEntityList=null;
        }

    }
    /**
     * Follows the same rules as setCommentEntityList, applied to dianzan; after a failed parse,
     * addDianZan and removeDianZan do nothing.
     */
    public void setDianZanEntityList() {

        try{
            JsonArray jsonArray = new JsonParser().parse(this.dianzan).getAsJsonArray();
            dianZanEntityList=new ArrayList<>();
            Gson gson=new Gson();
            for(int i=0;i<jsonArray.size();i++){
                DianZanEntity entity=gson.fromJson(jsonArray.get(i).getAsJsonObject(),DianZanEntity.class);
                dianZanEntityList.add(entity);
            }
        }catch (Exception e){
            dianZanEntityList=null;
        }

    }
    public void setImgList() {
        // kind is compared case-sensitively, so a value such as "text" takes the image branch.
        if(this.kind.equals("TEXT")||this.kind.equals("VIDEOTEXT")){
            imgList=null;
        }else{
            // contentImg must be an array of objects that each have a string "url";
            // [{"url":"a"},{"url":"b"}] gives [a, b], and a single element without "url" makes the
            // whole list null.
            try{
                imgList=new ArrayList<>();
                JsonArray jsonArray = new JsonParser().parse(this.contentImg).getAsJsonArray();
                for(int i=0;i<jsonArray.size();i++){
                    imgList.add(jsonArray.get(i).getAsJsonObject().get("url").getAsString());
                }
            }catch (Exception e){
                imgList=null;
            }
        }
    }
    //添加点赞
    public void addDianZan(DianZanEntity dianZan){
        // Likes are added only after setDianZanEntityList has produced a list; while it is null,
        // the call does nothing.
        if(dianZanEntityList!=null){
            if(dianZanEntityList.size()==0){
                dianZanEntityList.add(dianZan);
            }else if(dianZanEntityList.size()>0){
                // The new like goes first, so adding A to [B, C] gives [A, B, C]. A new list
                // object is assigned, so a reference taken earlier from getDianZanEntityList keeps
                // the old contents.
                List<DianZanEntity> temp=dianZanEntityList;
                dianZanEntityList=new ArrayList<>();
                dianZanEntityList.add(dianZan);
                dianZanEntityList.addAll(temp);
            }
        }
    }
    //删除点赞
    public void removeDianZan(DianZanEntity dianZan){
        if(dianZanEntityList!=null){
            for(int i=0;i<dianZanEntityList.size();i++){
                // Entries are matched by user id alone, so any entry whose id equals dianZan's id
                // is removed, not only the same object.
                if(dianZanEntityList.get(i).getUserId().equals(dianZan.getUserId())){
                    dianZanEntityList.remove(i);
                }
            }
        }
    }
    public Boolean hasMeDianZan(){
        boolean hasMe=false;
        // Returns false when nobody is logged in, without looking at the list.
        if(LoginUtils.isLogin){
            if(dianZanEntityList!=null&&dianZanEntityList.size()>0){
                Iterator<DianZanEntity> iterator=dianZanEntityList.iterator();
                while(iterator.hasNext()){
                    // Stops at the first entry whose user id equals the logged-in user's id.
                    if(iterator.next().getUserId().equals(LoginUtils.userLoginEntity.getId())){
                        hasMe=true;
                        break;
                    }
                }
            }
        }
        return hasMe;
    }
    /**
     * A null list and an empty list both count as none, and the same holds for the like and image
     * checks below.
     */
    public Boolean hasComment(){
        return commentEntityList!=null&&commentEntityList.size()>0?true : false;
    }


    public Boolean hasDianZan(){
        return dianZanEntityList!=null&&dianZanEntityList.size()>0?true : false;
    }
    public Boolean hasPhoto(){
        return imgList!=null&&imgList.size()>0?true : false;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getUsrId() {
        return usrId;
    }

    public void setUsrId(int usrId) {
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
}
