package com.dorladex.zenggu.communitymodule.entity;

import java.io.Serializable;

/**
 * A comment of the older community screens.
 */
public class CommentEntity implements Serializable {

    private String id;
    private String userId;
    private String nickname;
    private String comment;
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

    public String getComment() {
        return comment;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplynickname() {
        return replynickname;
    }
}
