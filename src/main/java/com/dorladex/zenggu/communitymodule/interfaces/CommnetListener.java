/*
 * Callback for a click on a comment. It receives the adapter, a position, the comment list and the
 * clicked view, so the handler can act on that list directly.
 */
package com.dorladex.zenggu.communitymodule.interfaces;

import android.view.View;

import com.dorladex.zenggu.communitymodule.adapter.CommentAdapter;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;

import java.util.List;

public interface CommnetListener {
    public void clickComment(CommentAdapter commentAdapter, int positionP,List<CommentEntity> commentList, View view);
}
