package com.dorladex.zenggu.entity;

import java.io.Serializable;

/**
 * A comment on a post; txt holds its replies as a JSON array of comments.
 */
public class CommentEntity implements Serializable {

    private String id;
    private String userId;
    private String nickname;
    private String header;
    private String comment;
    private String createtime;
    private String txt;
    private String replyCommentId;
    private String replynickname;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeader() {
        return header;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTxt() {
        return txt;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplynickname() {
        return replynickname;
    }
}
