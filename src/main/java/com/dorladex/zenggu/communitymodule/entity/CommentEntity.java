package com.dorladex.zenggu.communitymodule.entity;

/**
 * The older community screens' name for {@link com.dorladex.zenggu.entity.CommentEntity}.
 */
public class CommentEntity extends com.dorladex.zenggu.entity.CommentEntity {
}
