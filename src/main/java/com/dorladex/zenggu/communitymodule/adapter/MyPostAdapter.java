/*
 * Binds a user's posts into one of four layouts, chosen by item type: 4 text only, 2 three images,
 * 3 one sized image, 1 video. Every type first gets its text (through PublicFunction.getEmoji) and
 * a relative post time. setNolmalData then fills the shared author header, counters and delete
 * button. The delete icon reports the adapter position to the Deletephoto callback, which must be
 * set through setOnDeleteClick before any tap. Views are looked up again on each bind and stored
 * in fields, so those fields refer only to the most recently bound row.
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
import com.dorladex.zenggu.communitymodule.interfaces.Deletephoto;
import com.dorladex.zenggu.communitymodule.view.JZCommunityVideoItemView;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.OnAddFriendListener;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyPostAdapter extends BaseMultiItemQuickAdapter<MovementNewEntity, BaseViewHolder> {
    Context context;
    OnAddFriendListener onAddFriendListener;
    ImageView sex_image;
    TextView user_age,usernamem,dianzan_count,comment_count;
    CircleImageView head;
    Deletephoto deletephoto;
    /**
     * Each addItemType links an item-type value to a layout. The type of each item picks both the
     * layout that is inflated and the case that runs in convert.
     */
    public MyPostAdapter(Context context, List data) {
        super(data);
        this.context = context;
        addItemType(4, R.layout.no_photo_item_layout);
        addItemType(2, R.layout.three_photo_item_layout);
        addItemType(3, R.layout.one_photo_item_layout);
        addItemType(1,R.layout.com_video_item_layout);
    }
    public void setOnDeleteClick(Deletephoto deletephoto){
        this.deletephoto = deletephoto;
    }
    /**
     * These fields are shared across all rows and overwritten by each convert, so they are only
     * valid during the current bind.
     */
    ImageView iv1,iv2,iv3;
    @Override
    protected void convert(final BaseViewHolder holder, MovementNewEntity item) {
        String contentTxt = PublicFunction.getEmoji(item.getContentTxt());
        String formTime = item.getFabutime();
        String newTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Long current = System.currentTimeMillis();
            // PublicFunction.differentDays compares the current date with the post date, and the
            // relative format is used only when they are less than one day apart. formTime must be
            // a millisecond timestamp string, because Long.parseLong reads it directly.
            if(PublicFunction.differentDays(sdf.parse(PublicFunction.stampToDate(String.valueOf(current))),sdf.parse(PublicFunction.stampToDate(formTime))) <1){
                // This is whole minutes since posting. For example, 150000 ms gives 2 and produces
                // a minutes-ago label. Anything under 60000 ms, or a post time in the future,
                // gives 0 or less and shows the "just now" text.
                Long m = (current - Long.parseLong(formTime)) / (1000 * 60);
                if (m < 60) {
                    if (m <= 0) {
                        newTime = "刚刚";
                    } else {
                        newTime = m + "分钟前";
                    }
                } else {
                    // Posts from the same day that are 60 minutes old or more fall back to the
                    // full formatted date.
                    newTime = PublicFunction.stampToDate(item.getFabutime());
                }
            }else{
                newTime = PublicFunction.stampToDate(item.getFabutime());
            }

        }catch (Exception e){
            // Any parse failure, such as a non-numeric fabutime, drops to the formatted date of
            // the raw value.
            newTime = PublicFunction.stampToDate(item.getFabutime());
        }
        switch (holder.getItemViewType()) {
            case 4:
                holder.setText(R.id.content, contentTxt);
                holder.setText(R.id.post_time, newTime);
                setNolmalData(holder,item);
                break;
            case 2:
                holder.setText(R.id.content, contentTxt);
                holder.setText(R.id.post_time, newTime);
                setNolmalData(holder,item);
                iv1 = (ImageView)holder.itemView.findViewById(R.id.new_img1);
                iv2 = (ImageView)holder.itemView.findViewById(R.id.new_img2);
                iv3 = (ImageView)holder.itemView.findViewById(R.id.new_img3);
                // Type 2 needs at least three entries in getImgList; fewer throws
                // IndexOutOfBoundsException.
                ImageLoadUtils.glideLoadNetImages(context,item.getImgList().get(0),iv1);
                ImageLoadUtils.glideLoadNetImages(context,item.getImgList().get(1),iv2);
                ImageLoadUtils.glideLoadNetImages(context,item.getImgList().get(2),iv3);
                break;
            case 3:
                holder.setText(R.id.content, contentTxt);
                holder.setText(R.id.post_time, newTime);
                setNolmalData(holder,item);
                iv1 = (ImageView)holder.itemView.findViewById(R.id.image_content);
                int width = ScreenConfigSetting.one_photo_width;
                int height = ScreenConfigSetting.one_photo_height;
                ViewGroup.LayoutParams linearParams =iv1.getLayoutParams(); //取控件iv1当前的布局参数
                linearParams.width = width;// 控件的宽设成单图宽度
                linearParams.height = height;// 控件的高设成单图高度
                iv1.setLayoutParams(linearParams); //使设置好的布局参数应用到控件iv1
                // Type 3 needs at least one image. glideLoadChangImages is used for this single
                // image, while the three-image row uses glideLoadNetImages.
                ImageLoadUtils.glideLoadChangImages(context,item.getImgList().get(0),iv1);
                break;
            case 1:
                holder.setText(R.id.content, contentTxt);
                holder.setText(R.id.post_time, newTime);
                setNolmalData(holder,item);
                JZCommunityVideoItemView videoItemView = (JZCommunityVideoItemView)holder.itemView.findViewById(R.id.video_item);
                // The second argument is passed as an empty string.
                videoItemView.setData(item.getContentVideo(),"",item.getVideoimg());
                break;
                default:
                    break;
        }
    }

    public void setNolmalData(final BaseViewHolder holder, MovementNewEntity item){
        sex_image = (ImageView) holder.itemView.findViewById(R.id.sex_image);
        user_age = (TextView) holder.itemView.findViewById(R.id.user_age);
        dianzan_count = (TextView) holder.itemView.findViewById(R.id.dianzan_count);
        comment_count = (TextView) holder.itemView.findViewById(R.id.comment_count);
        usernamem = (TextView) holder.itemView.findViewById(R.id.usernamem);
        ImageView delete_my_commentm = (ImageView)holder.itemView.findViewById(R.id.delete_my_commentm);
        // The delete icon's resource is set on every bind, whatever layout the row uses.
        delete_my_commentm.setImageResource(R.mipmap.deletepost);
        // Age is shown only when it is non-null and non-empty. GONE frees its space, whereas the
        // sex icon below uses INVISIBLE and keeps its space in the layout.
        if (item.getAge() != null&& !item.getAge().equals("")) {
            user_age.setVisibility(View.VISIBLE);
            user_age.setText(item.getAge() + "岁");
        } else {
            user_age.setVisibility(View.GONE);
        }
        if(item.getSex() != null) {
            // The checks use contains, so any sex string holding one of the two characters
            // matches; a string with both takes the first branch.
            if (item.getSex().contains("男")) {
                sex_image.setVisibility(View.VISIBLE);
                sex_image.setImageResource(R.mipmap.male);
            } else if (item.getSex().contains("女")) {
                sex_image.setVisibility(View.VISIBLE);
                sex_image.setImageResource(R.mipmap.female);
            }else{
                sex_image.setVisibility(View.INVISIBLE);
            }
        }else{
            sex_image.setVisibility(View.INVISIBLE);
        }
        // The position is read once at bind time and captured for the click. deletephoto must
        // already be set, since onClick calls it without a null check.
        final int position = holder.getAdapterPosition();
        delete_my_commentm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletephoto.delete(position);
            }
        });

        usernamem.setText(item.getUsrname());
        comment_count.setText(item.getCommitent());
        dianzan_count.setText(item.getDianzan());
        CircleImageView user_headm = (CircleImageView) holder.itemView.findViewById(R.id.user_headm);
        // The avatar is loaded through the no-compression loader, unlike the post images.
        ImageLoadUtils.loadNoCompressNetImages(context,item.getHeadimg(),user_headm);
    }


}
