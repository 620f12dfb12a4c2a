/*
 * Lists friend requests, each row showing the requester's avatar, nickname and message plus either
 * agree/refuse buttons or a status text. getView inflates a row once and rebinds it for each
 * position, choosing which controls show from the request status. It then wires both buttons to
 * the AddFriendListener with the row's position. setCommentClick has to be called before any
 * button is tapped, since the click handlers call the listener directly. reflash swaps the list
 * and redraws, so a reported position indexes whichever list is in place at click time.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.RequestEntity;
import com.dorladex.zenggu.interfaces.AddFriendListener;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 好友请求适配器
 */
public class FriendRequestAdapter extends BaseAdapter{
    /**
     * Requests shown, in display order; positions passed to the listener index this list.
     */
    List<RequestEntity> commentList;
    Context context;
    /**
     * Receives agree and refuse taps; set through setCommentClick.
     */
    AddFriendListener commentListener;
    public FriendRequestAdapter(Context context, List<RequestEntity > commentList){
        this.commentList = commentList;
        this.context = context;
    }

    public void reflash(List<RequestEntity > commentList){
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    public void setCommentClick(AddFriendListener commentListener){
        this.commentListener = commentListener;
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
    public View getView( final int position, View view, ViewGroup viewGroup) {
        ViewHolder holderView = null;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.request_friend_item_layout, null);
            holderView = new ViewHolder();
            holderView.user_headm = view.findViewById(R.id.user_headm);
            holderView.username = view.findViewById(R.id.username);
            holderView.request_msg = view.findViewById(R.id.request_msg);
            holderView.send_request = view.findViewById(R.id.agree);
            holderView.refuse = view.findViewById(R.id.refuse);
            holderView.agree_refuse = view.findViewById(R.id.agree_refuse);
            holderView.user_agree =  view.findViewById(R.id.user_agree);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }
        // Any exception while binding the row is logged under the class tag and the row is still
        // returned, possibly with fields left over from a recycled item.
        try{
            holderView.username.setText(commentList.get(position).getNick_name());
            holderView.request_msg.setText(commentList.get(position).getRequest_msg());
            // The avatar is loaded without compression into the circular image view.
            ImageLoadUtils.loadNoCompressNetImages(context,commentList.get(position).getUser_head(),holderView.user_headm);

            // A null status is handled like an unrecognised one. Only "WAIT" shows the agree and
            // refuse buttons; every known
            // status after it shows a result text instead.
            if("WAIT".equals(commentList.get(position).getStatus())){
                holderView.agree_refuse.setVisibility(View.VISIBLE);
                holderView.user_agree.setVisibility(View.GONE);
            }else  if("REFUSE".equals(commentList.get(position).getStatus())){
                holderView.agree_refuse.setVisibility(View.GONE);
                holderView.user_agree.setVisibility(View.VISIBLE);
                holderView.user_agree.setText("对方已拒绝");

            }else  if("AGREE".equals(commentList.get(position).getStatus())){
                holderView.agree_refuse.setVisibility(View.GONE);
                holderView.user_agree.setVisibility(View.VISIBLE);
                holderView.user_agree.setText("对方已同意");

            }else  if("MYAGREE".equals(commentList.get(position).getStatus())){
                holderView.agree_refuse.setVisibility(View.GONE);
                holderView.user_agree.setVisibility(View.VISIBLE);
                holderView.user_agree.setText("你已同意");

            }else  if("MYREFUSE".equals(commentList.get(position).getStatus())){
                holderView.agree_refuse.setVisibility(View.GONE);
                holderView.user_agree.setVisibility(View.VISIBLE);
                holderView.user_agree.setText("你已拒绝");

            }else{
                // Unrecognised statuses hide both the buttons and the result text, so the row
                // shows only avatar, name and message.
                holderView.agree_refuse.setVisibility(View.GONE);
                holderView.user_agree.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind so a recycled row reports its current position,
            // not the one it was created for.
            holderView.send_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agree button maps to addFriend with the row index.
                    commentListener.addFriend(position);
                }
            });

            holderView.refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refuse reports the same row index through the listener's refuse method.
                    commentListener.refuse(position);
                }
            });
        }catch (Exception e){
            Log.e("FriendRequestAdapter",e.toString());
        }
        return view;
    }
    /**
     * Holds the looked-up child views so a recycled row skips findViewById; send_request is the
     * view with id agree.
     */
    class ViewHolder {
        CircleImageView user_headm;
        TextView username;
        TextView request_msg;
        Button send_request,refuse;
        LinearLayout agree_refuse;
        TextView user_agree;
    }
}
