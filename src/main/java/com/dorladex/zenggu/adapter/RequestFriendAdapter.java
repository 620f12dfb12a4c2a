/*
 * Lists friend requests both sent and received. For each row it picks whose avatar and nickname to
 * show, and whether to show accept and refuse buttons or a status text with a time. getStatus
 * decides pending versus settled and getType decides direction, and only a pending request whose
 * type is not SEND gets the buttons. The buttons report the row position to the AddFriendListener
 * set through setAddFriendListener. getStatus and getType must be non-null, since they are
 * dereferenced without checks.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.FriendRequestEntity;
import com.dorladex.zenggu.interfaces.AddFriendListener;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RequestFriendAdapter extends BaseAdapter {

    List<FriendRequestEntity> gridMenuEntityList = new ArrayList<>();
    Context context;

    public RequestFriendAdapter(Context context, List<FriendRequestEntity> gridMenuEntityList) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;
    }

    public void reflash(List<FriendRequestEntity> gridMenuEntityList) {
        this.gridMenuEntityList = gridMenuEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridMenuEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return gridMenuEntityList.get(i);
    }

    /**
     * Must be set before a pending incoming request's buttons are tapped, because the click
     * handlers call it without a null check.
     */
    AddFriendListener addFriendListener;

    public void setAddFriendListener(AddFriendListener addFriendListener) {
        this.addFriendListener = addFriendListener;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        CircleImageView user_head;
        TextView user_name, tong_yi, refuse, status_title, time;
        LinearLayout action_layout, status_layout;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.request_friend_item_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.user_head = view.findViewById(R.id.user_head);
            holder.user_name = view.findViewById(R.id.user_name);
            holder.tong_yi = view.findViewById(R.id.tong_yi);
            holder.refuse = view.findViewById(R.id.refuse);

            holder.action_layout = view.findViewById(R.id.action_layout);
            holder.status_layout = view.findViewById(R.id.status_layout);

            holder.status_title = view.findViewById(R.id.status_title);

            holder.time = view.findViewById(R.id.time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A request is pending when its status contains 等待验证 (awaiting verification). A pending
        // SEND row shows the raw status text, the time, and the receiver's avatar and name.
        if (gridMenuEntityList.get(position).getStatus().contains("等待验证")) {
            if (gridMenuEntityList.get(position).getType().equals("SEND")) {
                holder.action_layout.setVisibility(View.GONE);
                holder.status_layout.setVisibility(View.VISIBLE);

                holder.status_title.setText(gridMenuEntityList.get(position).getStatus());

                holder.time.setText(PublicFunction.stampToDates(gridMenuEntityList.get(position).getCreatetime()));

                ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(position).getReciveheader(), holder.user_head);
                holder.user_name.setText(PublicFunction.getEmoji(gridMenuEntityList.get(position).getRecivenickname()));

            } else {
                // Any pending type other than exactly SEND is treated as incoming. The sender's
                // details are shown with the buttons, and status_layout is hidden, so the time is
                // left unset.
                holder.action_layout.setVisibility(View.VISIBLE);
                holder.status_layout.setVisibility(View.GONE);

                ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(position).getSendheader(), holder.user_head);
                holder.user_name.setText(PublicFunction.getEmoji(gridMenuEntityList.get(position).getSendnickname()));

                // Listeners are attached only in this branch. A recycled row rebound in another
                // branch keeps the stale listeners, but its action_layout is hidden there, so they
                // cannot be tapped.
                holder.tong_yi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addFriendListener.addFriend(position);
                    }
                });

                holder.refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addFriendListener.refuse(position);
                    }
                });
            }
        } else {
            // For settled requests, a status equal to exactly 通过 (approved) counts as accepted and
            // any other value counts as refused.
            if (gridMenuEntityList.get(position).getType().equals("SEND")) {
                holder.action_layout.setVisibility(View.GONE);
                holder.status_layout.setVisibility(View.VISIBLE);

                // For an outgoing request, the text says the other party approved (对方已通过) or
                // refused (对方拒绝), next to the receiver's details.
                if (gridMenuEntityList.get(position).getStatus().equals("通过")) {
                    holder.status_title.setText("对方已通过");
                } else {
                    holder.status_title.setText("对方拒绝");
                }

                ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(position).getReciveheader(), holder.user_head);
                holder.user_name.setText(PublicFunction.getEmoji(gridMenuEntityList.get(position).getRecivenickname()));

                holder.time.setText(PublicFunction.stampToDates(gridMenuEntityList.get(position).getCreatetime()));
            } else {
                holder.action_layout.setVisibility(View.GONE);
                holder.status_layout.setVisibility(View.VISIBLE);

                // For an incoming request, the text says the user approved (已通过) or refused (已拒绝),
                // next to the sender's details.
                if (gridMenuEntityList.get(position).getStatus().equals("通过")) {
                    holder.status_title.setText("已通过");
                } else {
                    holder.status_title.setText("已拒绝");
                }

                // createtime is formatted by stampToDates in every branch except pending incoming,
                // where the time view is hidden.
                holder.time.setText(PublicFunction.stampToDates(gridMenuEntityList.get(position).getCreatetime()));

                ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(position).getSendheader(), holder.user_head);
                holder.user_name.setText(PublicFunction.getEmoji(gridMenuEntityList.get(position).getSendnickname()));
            }
        }

        return view;
    }
}
