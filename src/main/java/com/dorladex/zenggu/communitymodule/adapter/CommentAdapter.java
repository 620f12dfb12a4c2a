/*
 * Feeds comment rows from a CommentEntity list to an AdapterView, and draws each row as one
 * TextView. A plain comment reads "nickname:text". A reply reads "nickname回复replynickname:text",
 * with both names in blue. The adapter keeps the list by reference, and reflash swaps in a whole
 * new list. getView recycles inflated rows through a holder stored in the view's tag.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.entity.CommentEntity;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    List<CommentEntity> commentList;
    Context context;

    public CommentAdapter(Context context,List<CommentEntity> commentList) {
        this.commentList = commentList;
        this.context=context;
    }
    /**
     * Replaces the list reference rather than copying it, then notifies the widget so getCount and
     * getView read the new list on the next layout pass.
     */
    public  void  reflash(List<CommentEntity> commentList){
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.comment_item_layout, null);
            holder = new ViewHolder();
            holder.tv_comment=convertView.findViewById(R.id.alignTextView);
            convertView.setTag(holder);
        }
        else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tv_comment.append("");
        // If any step here throws, the catch clears the row so it does not keep another comment's
        // text.
        try {
            // A null reply id picks the plain "nickname:text" layout; any other value picks the
            // reply layout with two coloured names.
            if(commentList.get(position).getReplyCommentId()==null) {
                Log.e("评论内容",commentList.get(position).getComment()+"--"+commentList.get(position).getReplynickname()+"--"+commentList.get(position).getNickname());
                SpannableString spStr=new SpannableString(commentList.get(position).getNickname()+":"+PublicFunction.getEmoji(commentList.get(position).getComment()));
                ForegroundColorSpan span_color=new ForegroundColorSpan(0xFF257CEC); //需要修改部分文字颜色
                // Only the nickname is coloured, so the span ends at its length; for nickname
                // "Ann" it covers characters 0 to 3 and stops before the colon.
                spStr.setSpan(span_color, 0, commentList.get(position). getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_comment.setText(spStr);
            }
            else {
                // The comment body goes through PublicFunction.getEmoji before it is joined, so
                // the spans below index only into the names, which sit before the body.
                SpannableString spStr=new SpannableString(commentList.get(position).getNickname()+"回复" +commentList.get(position).getReplynickname()+":"+PublicFunction.getEmoji(commentList.get(position).getComment()));
                ForegroundColorSpan span_color1=new ForegroundColorSpan(0xFF257CEC); //需要修改部分文字颜色
                spStr.setSpan(span_color1, 0, commentList.get(position). getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span_color=new ForegroundColorSpan(0xFF257CEC); //需要修改部分文字颜色
                // The second span skips the two characters of "回复"; for nickname "Ann" and reply
                // name "Bob" the text starts "Ann回复Bob:", the first span is 0 to 3 and this one is
                // 5 to 8.
                spStr.setSpan(span_color, commentList.get(position). getNickname().length()+2, commentList.get(position). getNickname().length()+2+commentList.get(position).getReplynickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_comment.setText(spStr);
            }
        }catch (Exception e){
            holder.tv_comment.setText("");

        }
        return convertView;
    }
    /**
     * Holds the row's single TextView so recycled rows skip the lookup.
     */
    class  ViewHolder{
        TextView tv_comment;
    }
}
