/*
 * Binds recommended UserLoginEntity users to item views showing avatar, nickname, a sex icon and
 * an age label. The list comes from the constructor or reflash. getView reuses views through a
 * ViewHolder kept in each view's tag and resets every field, so no value carries over from a
 * recycled item.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendAdapter extends BaseAdapter {

    List<UserLoginEntity> gridMenuEntityList = new ArrayList<>();
    Context context;

    public RecommendFriendAdapter(Context context, List<UserLoginEntity> gridMenuEntityList) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;
    }

    public void reflash(List<UserLoginEntity> gridMenuEntityList) {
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        CircleImageView user_headm;
        TextView usernamem;
        ImageView sex_image;
        TextView user_age;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating against the parent with attachToRoot false lets the item layout's root
            // size attributes take effect, while the adapter view still adds the item itself.
            view = inflater.inflate(R.layout.recommend_friend_item, viewGroup, false);
            holder = new ViewHolder();
            holder.user_headm = view.findViewById(R.id.user_headm);
            holder.usernamem = view.findViewById(R.id.usernamem);
            holder.sex_image = view.findViewById(R.id.sex_image);
            holder.user_age = view.findViewById(R.id.user_age);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageLoadUtils.glideDefaultIcon(context, gridMenuEntityList.get(i).getHeader(), holder.user_headm);
        holder.usernamem.setText(gridMenuEntityList.get(i).getNickname());

        UserLoginEntity mine = gridMenuEntityList.get(i);

        // A null or empty sex hides the icon. Otherwise the icon is first made visible, since a
        // recycled view may have hidden it. A value containing 男 then gets the male image, one
        // containing 女 gets the female image, and any other value hides the icon again; 男 is
        // tested first.
        if (mine.getSex() != null && !mine.getSex().equals("")) {
            holder.sex_image.setVisibility(View.VISIBLE);
            if (mine.getSex().contains("男")) {
                holder.sex_image.setImageResource(R.mipmap.male);
            } else if (mine.getSex().contains("女")) {
                holder.sex_image.setImageResource(R.mipmap.female);
            } else {
                holder.sex_image.setVisibility(View.GONE);
            }
        } else {
            holder.sex_image.setVisibility(View.GONE);
        }

        // An age of 23 becomes 23岁. A null or empty age clears the label so a recycled view does
        // not keep the previous user's age.
        if (mine.getAge() != null && !mine.getAge().equals("")) {
            holder.user_age.setText(mine.getAge() + "岁");
        } else {
            holder.user_age.setText("");
        }

        return view;
    }
}
