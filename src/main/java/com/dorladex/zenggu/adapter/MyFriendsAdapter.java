/*
 * Binds FriendEntity records into rows for a BaseQuickAdapter list. Each row shows the avatar,
 * nickname, age and a gender icon. The view holder gets its four views through ButterKnife, using
 * the generated ViewBinder. convert writes every field on each bind. A missing value clears its
 * view or hides it, so recycled rows do not show stale data from another friend.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.PublicFunction;

import java.util.List;

public class MyFriendsAdapter extends BaseQuickAdapter<FriendEntity, MyFriendsAdapter.FriendAdapterViewHolder> {
    List<FriendEntity> newsEntityList;
    Context context;
    /**
     * Accepts a raw List. The same reference is kept in newsEntityList and handed to the base
     * adapter.
     */
    public MyFriendsAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        newsEntityList = data;
        this.context = context;
    }

    public void refalshData(List<FriendEntity> data){
        newsEntityList = data;
        // replaceData hands the new entries to the base adapter, which redraws the list;
        // newsEntityList is updated to the same list.
        replaceData(data);
    }

    @Override
    protected void convert(FriendAdapterViewHolder helper, final FriendEntity item) {
        // A null nickname becomes empty text rather than leaving the recycled row's previous name.
        if(item.getNickname()!=null){
        helper.usernamem.setText(PublicFunction.getEmoji(item.getNickname()));
        }else{
            helper.usernamem.setText("");
        }
        if(item.getAge()!=null){
            // Example: age "23" is shown as "23岁"; a null age gives empty text.
            helper.user_age.setText(item.getAge()+"岁");
        }else{
            helper.user_age.setText("");
        }
        // Visibility is reset first because a recycled holder may have been hidden by an earlier
        // item. Only the two matched sex values show an icon; null or any other value hides it.
        helper.sex_image.setVisibility(View.VISIBLE);
        if(item.getSex()!=null){
        if(item.getSex().equals("男")){
            helper.sex_image.setImageResource(R.mipmap.male);
        }else if(item.getSex().equals("女")){
            helper.sex_image.setImageResource(R.mipmap.female);
        }else{
            helper.sex_image.setVisibility(View.GONE);
        }
        }else{
            helper.sex_image.setVisibility(View.GONE);
        }
        ImageLoadUtils.glideDefaultIcon(context, item.getHeadimg() , helper.user_headm);
    }


    public class FriendAdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.user_headm)
        ImageView user_headm;
        @BindView(R.id.usernamem)
        TextView usernamem;
        @BindView(R.id.sex_image)
        ImageView sex_image;
        @BindView(R.id.user_age)
        TextView user_age;

        public FriendAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
