/*
 * Binds MovementNewEntity posts into rows of a BaseQuickAdapter list. Each row shows the post's
 * first image, its emoji-decoded text, a click count and a publish time. Rows use
 * CommunityAdapterViewHolder, whose fields ButterKnife fills in its constructor. The time reads as
 * minutes ago for posts that are on the same day and under an hour old, and as a formatted date
 * otherwise.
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
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class PersonPostAdapter extends BaseQuickAdapter<MovementNewEntity, PersonPostAdapter.CommunityAdapterViewHolder> {
    List<MovementNewEntity> newsEntityList;
    Context context;


    public PersonPostAdapter(Context context,int layoutResId, List<MovementNewEntity> data) {
        super(layoutResId, data);
        this.newsEntityList = data;
        this.context = context;
    }

    /**
     * Keeps the local field pointing at the same list BaseQuickAdapter holds; replaceData also
     * refreshes the rows.
     */
    public void refalshData(List<MovementNewEntity> newsEntityList){
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }



    @Override
    protected void convert(CommunityAdapterViewHolder viewHolder, MovementNewEntity item) {
        // Only the first image is used. A null or empty image list passes the fixed string "ss" to
        // the loader instead.
        if(item.getImgList() != null && item.getImgList().size() > 0){
            ImageLoadUtils.glideLoadNetImages(context,item.getImgList().get(0),viewHolder.post_img);
        }else{
            ImageLoadUtils.glideLoadNetImages(context,"ss",viewHolder.post_img);
        }

        String title = PublicFunction.getEmoji(item.getContentTxt());
        viewHolder.post_title.setText(title);
        viewHolder.see_count.setText(item.getClicknum());

        String  times;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Long timestamp = System.currentTimeMillis();
            // Both the current time and the publish stamp are formatted by stampToDate and parsed
            // back with the "yyyy-MM-dd HH:mm" pattern before differentDays compares them. A
            // result below 1 takes the relative-time branch.
            int differentDay = PublicFunction.differentDays(simpleDateFormat.parse(PublicFunction.stampToDate(String.valueOf(timestamp))),simpleDateFormat.parse(PublicFunction.stampToDate(item.getFabutime())));
            if(differentDay < 1){
                // Converts milliseconds to whole minutes; for example a post 150000 ms old gives
                // 2, shown as "2分钟前".
                Long time = (timestamp - Long.parseLong(item.getFabutime())) / 1000/60;
                // A same-day post 60 minutes old or older falls back to the formatted date.
                if(time < 60){
                    times = time + "分钟前";
                }else{
                    times = PublicFunction.stampToDate(item.getFabutime());
                }

            }else{
                times = PublicFunction.stampToDate(item.getFabutime());
            }
        }catch (Exception ee){
            times = PublicFunction.stampToDate(item.getFabutime());
        }
        viewHolder.send_time.setText(times);
    }

    /**
     * The constructor binds the annotated fields, so they are set before convert uses them.
     */
    public class CommunityAdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.post_img)
        ImageView post_img;
        @BindView(R.id.post_title)
        TextView post_title;
        @BindView(R.id.see_count)
        TextView see_count;
        @BindView(R.id.send_time)
        TextView send_time;
        public CommunityAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
