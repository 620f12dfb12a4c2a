/*
 * Shows each comment as a single coloured line in a non-clickable list. A plain comment renders as
 * "nickname:comment". A reply renders as "nickname回复replynickname:comment", with both names
 * coloured by spans. reflash swaps in a new list and redraws.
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

public class CommunityCallBackAdapter extends BaseAdapter {
    Context context;
    List<CommentEntity> commentList;



    public CommunityCallBackAdapter(Context context,List<CommentEntity> commentList){
        this.commentList=commentList;
        this.context=context;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list show
     * up on the next redraw.
     */
    public void reflash(List<CommentEntity> commentList){
        this.commentList=commentList;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so rows cannot be clicked or selected.
        return false;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            //优化listView
            viewHolder=new ViewHolder();
            //加载布局
            LayoutInflater mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView =mInflater.inflate(R.layout.comment_item_post_layout, null);

            viewHolder.callback_comment=(TextView) convertView.findViewById(R.id.comment_content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }


        try{
            //设置昵称颜色
            if(commentList.get(position).getReplyCommentId()==null){
                // The span runs from 0 to the nickname's length, covering only the name and not
                // the ":". For example, for "Amy" it covers characters 0 to 3.
                SpannableString mSpanString = new SpannableString(commentList.get(position).getNickname() + ":"+PublicFunction.getEmoji(commentList.get(position).getComment()));
                //设置颜色跨度
                ForegroundColorSpan mursColorSpan = new ForegroundColorSpan(0xff257cec);
                //为评论人昵称设置跨度
                mSpanString.setSpan(mursColorSpan, 0,  commentList.get(position).getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                viewHolder.callback_comment.setText(mSpanString);
            }else{
                //设置昵称颜色
                SpannableString mSpanString = new SpannableString(commentList.get(position).getNickname() + "回复"+commentList.get(position).getReplynickname()+":"+PublicFunction.getEmoji(commentList.get(position).getComment()));
                //设置颜色跨度
                ForegroundColorSpan mursColorSpan = new ForegroundColorSpan(0xff519cf9);
                //为评论人昵称设置跨度
                mSpanString.setSpan(mursColorSpan, 0, commentList.get(position).getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                //为被回复人昵称设置跨度

                ForegroundColorSpan mursColorSpan1 = new ForegroundColorSpan(0xff519cf9);
                // The second name starts after the nickname plus the two characters of "回复". For
                // example, "Amy回复Bo:..." gives a span from 5 to 7.
                mSpanString.setSpan(mursColorSpan1, commentList.get(position).getNickname().length()+2, commentList.get(position).getNickname().length()+2+commentList.get(position).getReplynickname().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                //将带有跨度的值设置在TextView上
                viewHolder.callback_comment.setText(mSpanString);
            }

        }catch (Exception e){
            // Any failure, such as a null nickname, clears the text so a recycled row does not
            // keep another comment.
            viewHolder.callback_comment.setText("");
        }


        return convertView;
    }


    class ViewHolder{
        //评论内容
        TextView callback_comment;

    }
}
