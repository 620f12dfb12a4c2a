/*
 * Binds feed posts (MovementNewEntity) to four row layouts chosen by item type: 1 is a video, 2 is
 * three photos, 3 is one photo and 4 is text only. convert first builds a relative post-time label
 * and the emoji-processed text. It then fills the fields that depend on the layout, and calls
 * setNolmalData for the author block shared by all four layouts. That author block reads login
 * state and a global friend list to pick the add or added icon. It also forwards icon taps, with
 * the row position, to the listener set through setOnAddFriendListener.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.view.JZCommunityVideoItemView;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.OnAddFriendListener;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The view fields below are shared by every row and get overwritten on each bind, so they only
 * ever point at the views of the row bound last.
 */
public class CommunityMoreHolderQuickAdapter extends BaseMultiItemQuickAdapter<MovementNewEntity, BaseViewHolder> {
    List<MovementNewEntity> newsEntityList;
    Context context;
    ImageView iv1;
    OnAddFriendListener onAddFriendListener;
    ImageView iv2;
    TextView user_age;
    ImageView iv3;
    ImageView sex_image;
    TextView usernamem;
    TextView comment_count;
    TextView dianzan_count;
    CircleImageView head;

    /**
     * The list is raw-typed; the library reads each item's type to pick one of the layouts
     * registered here, so an item whose type is not 1 to 4 has no layout.
     */
    public CommunityMoreHolderQuickAdapter(Context context, List newsEntityList) {
        super(newsEntityList);
        this.context = context;
        this.newsEntityList = newsEntityList;
        addItemType(4, R.layout.no_photo_item_layout);
        addItemType(2, R.layout.three_photo_item_layout);
        addItemType(3, R.layout.one_photo_item_layout);
        addItemType(1, R.layout.com_video_item_layout);
    }
    public void setOnAddFriendListener(OnAddFriendListener onAddFriendListener){
        this.onAddFriendListener=onAddFriendListener;
    }
    /**
     * Keeps the local reference in step with the list that replaceData hands to the base adapter,
     * which then refreshes the shown rows.
     */
    public void refalshData(List<MovementNewEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovementNewEntity item) {
        JZCommunityVideoItemView video_item;
        String content = PublicFunction.getEmoji(item.getContentTxt());
        String posttime;
        // Both "now" and the post time are formatted and parsed back at minute precision before
        // being compared, so the day difference works on whole minutes.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Long times = System.currentTimeMillis();
            Date today = formatter.parse(PublicFunction.stampToDate(String.valueOf(times)));  //今天
            Date otherDay = formatter.parse(PublicFunction.stampToDate(item.getFabutime()));  //发布的那一天
            int temp = PublicFunction.differentDays(today, otherDay);
            // Within the same day the label is relative. A post 90 000 ms old gives 1 and "1分钟前",
            // and an age of 0 minutes or a future stamp gives "刚刚". An age of 60 minutes or more
            // falls back to the full date.
            if (temp < 1) {  //相隔不到一天
                Long now = (times - Long.parseLong(item.getFabutime())) / 60000;
                if (now < 60) {
                    if (now <= 0) {
                        posttime = "刚刚";
                    } else {
                        posttime = now + "分钟前";
                    }
                } else {
                    posttime = PublicFunction.stampToDate(item.getFabutime());
                }
            } else {
                posttime = PublicFunction.stampToDate(item.getFabutime());
            }
        } catch (Exception e) {
            posttime = PublicFunction.stampToDate(item.getFabutime());
        }
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.content, content);
                helper.setText(R.id.post_time, posttime);
                setNolmalData(helper, item);
                video_item = (JZCommunityVideoItemView) helper.itemView.findViewById(R.id.video_item);
                video_item.setData(item.getContentVideo(), "", item.getVideoimg());
                break;
            case 3:
                helper.setText(R.id.content, content);
                helper.setText(R.id.post_time, posttime);
                setNolmalData(helper, item);
                // The single-photo view is sized from the fixed width and height in
                // ScreenConfigSetting before loading, and this case reads image 0, so the item's
                // image list needs at least one entry.
                iv1 = (ImageView) helper.itemView.findViewById(R.id.image_content);
                int one_photo_width = ScreenConfigSetting.one_photo_width;
                int one_photo_height = ScreenConfigSetting.one_photo_height;
                ViewGroup.LayoutParams para = iv1.getLayoutParams();
                para.width = one_photo_width;
                para.height = one_photo_height;
                iv1.setLayoutParams(para);
                ImageLoadUtils.glideLoadChangImages(context, item.getImgList().get(0), iv1);
                break;
            case 2:
                helper.setText(R.id.content, content);
                helper.setText(R.id.post_time, posttime);
                setNolmalData(helper, item);
                // This layout reads images 0, 1 and 2, so a type 2 item must carry at least three
                // image URLs or get(…) throws.
                iv1 = (ImageView) helper.itemView.findViewById(R.id.new_img1);
                iv2 = (ImageView) helper.itemView.findViewById(R.id.new_img2);
                iv3 = (ImageView) helper.itemView.findViewById(R.id.new_img3);
                ImageLoadUtils.glideLoadChangImages(context, item.getImgList().get(0), iv1);
                ImageLoadUtils.glideLoadChangImages(context, item.getImgList().get(1), iv2);
                ImageLoadUtils.glideLoadChangImages(context, item.getImgList().get(2), iv3);
                break;
            case 4:
                helper.setText(R.id.content, content);
                helper.setText(R.id.post_time, posttime);
                setNolmalData(helper, item);
                break;
        }
    }

    /**
     * Fills the author block shared by all four layouts, and wires the add-friend icon to the
     * listener, which must already be set before the icon is tapped.
     */
    public void setNolmalData(BaseViewHolder helper, MovementNewEntity item) {
        sex_image = (ImageView) helper.itemView.findViewById(R.id.sex_image);
        user_age = (TextView) helper.itemView.findViewById(R.id.user_age);
        dianzan_count = (TextView) helper.itemView.findViewById(R.id.dianzan_count);
        comment_count = (TextView) helper.itemView.findViewById(R.id.comment_count);
        usernamem = (TextView) helper.itemView.findViewById(R.id.usernamem);
        ImageView deleteMy=(ImageView) helper.itemView.findViewById(R.id.delete_my_commentm);
        // Null or empty age hides the age label entirely; otherwise the age is shown with the 岁
        // suffix.
        if (item.getAge() == null || item.getAge().equals("")) {
            user_age.setVisibility(View.GONE);
        } else {
            user_age.setVisibility(View.VISIBLE);
            user_age.setText(item.getAge() + "岁");
        }
        // The sex text is matched by substring; anything not containing 男 or 女, or a null, makes
        // the icon INVISIBLE, so it keeps its space in the row.
        if (item.getSex() != null) {
            if (item.getSex().contains("男")) {
                sex_image.setVisibility(View.VISIBLE);
                sex_image.setImageResource(R.mipmap.male);
            } else if (item.getSex().contains("女")) {
                sex_image.setVisibility(View.VISIBLE);
                sex_image.setImageResource(R.mipmap.female);
            } else {
                sex_image.setVisibility(View.INVISIBLE);
            }
        } else {
            sex_image.setVisibility(View.INVISIBLE);
        }
        // The position is captured at bind time and handed to the listener on click, so it
        // reflects where the row sat when it was bound.
        final int  position=helper.getAdapterPosition();
        // The added icon appears only when logged in and the post's user id matches the id of some
        // entry in the global friend list; every other case shows the add icon.
        if(LoginUtils.isLogin) {
            if (ScreenConfigSetting.friendEntityList != null && ScreenConfigSetting.friendEntityList.size() > 0) {
                Boolean isFlag = false;
                for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                    if (item.getUsrId().equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                        isFlag = true;
                    }
                }
                if (isFlag) {
                    deleteMy.setImageResource(R.mipmap.added);
                } else {
                    deleteMy.setImageResource(R.mipmap.add);
                }
            } else {
                deleteMy.setImageResource(R.mipmap.add);
            }
        }
        else {
            deleteMy.setImageResource(R.mipmap.add);
        }
        deleteMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes the bound position and the tapped view on; what the tap does is up to the
               // registered OnAddFriendListener.
               onAddFriendListener.onAddFriendClick(position,view);
            }
        });
        usernamem.setText(item.getUsrname());
        comment_count.setText(item.getCommitent());
        dianzan_count.setText(item.getDianzan());
        CircleImageView userHead = (CircleImageView) helper.itemView.findViewById(R.id.user_headm);
        ImageLoadUtils.loadNoCompressNetImages(context, item.getHeadimg(), userHead);
    }

}
