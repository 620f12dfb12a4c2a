/*
 * Feeds a ListView with comment rows, each one TextView holding a SpannableString. getView
 * inflates comment_item_post_layout only when no recycled view is passed in, and caches its
 * TextView in a ViewHolder tag. It then writes either "nickname:comment" or
 * "nickname回复replynickname:comment", depending on whether the entity has a reply comment id.
 * reflash swaps the whole list and asks the view to redraw, and rows cannot be tapped.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.CommentEntity;
import com.dorladex.zenggu.utils.PublicFunction;

import java.util.List;

public class CallBackAdapter extends BaseAdapter {

    /**
     * Read directly by getCount, getItem and getView, so it must not be null once the adapter is
     * attached to a list.
     */
    List<CommentEntity> commentList;
    Context context;

    public CallBackAdapter(Context context,List<CommentEntity> commentList){
        this.commentList = commentList;
        this.context = context;
    }

    /**
     * Replaces the reference rather than copying entries, so later changes to the passed list show
     * up on the next redraw.
     */
    public void reflash(List<CommentEntity> commentList){
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so an id does not follow its comment across reflash.
        return i;
    }

    /**
     * Returning false for every position stops item clicks and item selection on all these rows.
     */
    @Override
    public boolean isEnabled(int position) {
        //true：可点击 ， false：禁止点击
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null){
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comment_item_post_layout,null);
            viewHolder = new ViewHolder();
            viewHolder.callback_comment = (TextView)view.findViewById(R.id.comment_content);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // Any exception here is swallowed, and the row's text is cleared so a recycled row does
        // not keep the text it showed before.
        try {
            // A null reply id marks a top-level comment, and any other value makes the row read as
            // a reply to getReplynickname.
            if (commentList.get(i).getReplyCommentId() == null){
                SpannableString userName = null;
                userName = new SpannableString(PublicFunction.getEmoji(commentList.get(i).getNickname()) + ":" + PublicFunction.getEmoji(commentList.get(i).getComment()));
                //昵称着色
                userName.setSpan(new ForegroundColorSpan(0xFF257CEC),0,commentList.get(i).getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.callback_comment.setText(userName);
            }else {
                // For nickname "Ann" and reply nickname "Bo" the text is "Ann回复Bo:..." and the two
                // spans below cover [0,3) and [5,7).
                SpannableString userName = new SpannableString(PublicFunction.getEmoji(commentList.get(i).getNickname()) + "回复" + PublicFunction.getEmoji(commentList.get(i).getReplynickname()) + ":" + PublicFunction.getEmoji(commentList.get(i).getComment()));
                //评论者昵称着色
                userName.setSpan(new ForegroundColorSpan(0xFF519CF9), 0, commentList.get(i).getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //被回复者昵称着色，跳过"回复"两个字
                userName.setSpan(new ForegroundColorSpan(0xFF519CF9), commentList.get(i).getNickname().length() + 2, commentList.get(i).getNickname().length() + 2 + commentList.get(i).getReplynickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.callback_comment.setText(userName);
            }
        }catch (Exception e){
            viewHolder.callback_comment.setText("");
        }

        return view;
    }

    class ViewHolder{
        //回调评论
        TextView callback_comment;

    }
}
