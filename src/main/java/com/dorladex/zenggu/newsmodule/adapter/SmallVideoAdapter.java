/*
 * Fills the rows of a RecyclerView list of ServerNewsEntity items, drawing each row as an
 * app-download card, an ad preview with title, author and view count, or a video player, chosen by
 * the item's tag. The superclass creates a VideoViewHolder per row, whose constructor binds its
 * views and sizes the preview area, and then calls convert with each item. refalshData swaps in a
 * new list. Clicks handled by the holder go to the VideoListenser given to the constructor, along
 * with the row's adapter position.
 */
package com.dorladex.zenggu.newsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.interfaces.VideoListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.view.JZVideoItemView;
import com.dorladex.zenggu.newsmodule.view.SmallVideoDownloadView;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.List;
import java.util.Random;

public class SmallVideoAdapter extends BaseQuickAdapter<ServerNewsEntity, SmallVideoAdapter.VideoViewHolder> {


    Context context;
    List<ServerNewsEntity> newsEntityList;
    View.OnClickListener listener;
    RecyclerView recyclerView;
    VideoListenser videoListenser;

    /**
     * data becomes the list the superclass draws, and newsEntityList stays null until refalshData
     * is called. The context is stored here, but convert loads images with the superclass's
     * mContext.
     */
    public SmallVideoAdapter(Context context, int layoutResId, List data, RecyclerView recyclerView, VideoListenser videoListenser) {
        super(layoutResId, data);
        this.context = context;
        this.recyclerView = recyclerView;
        this.videoListenser = videoListenser;
    }


    /**
     * Keeps the given list reference and puts its items in the rows that are drawn. convert reads
     * only the item passed to it, not this field.
     */
    public void refalshData(List<ServerNewsEntity> newsEntityList) {

        this.newsEntityList = newsEntityList;


        replaceData(newsEntityList);

    }


    @Override
    protected void convert(VideoViewHolder helper, ServerNewsEntity item) {

        // The first matching test wins. Each branch shows one of the three row kinds and hides the
        // other two, because holders are reused for items of other kinds. getTag() must not be
        // null.
        if (item.getTag().contains("APPDL")) {
            helper.small_video_ad.setVisibility(View.GONE);
            helper.app_download_small.setVisibility(View.VISIBLE);
            helper.jzVideoItemView.setVisibility(View.GONE);
            helper.app_download_small.setData(item);
        } else if (item.getTag().contains("AD")) {
            helper.small_video_ad.setVisibility(View.VISIBLE);
            helper.app_download_small.setVisibility(View.GONE);
            helper.jzVideoItemView.setVisibility(View.GONE);
            ImageLoadUtils.loadNetImages(mContext, item.getImage1(), helper.app_yulantu);
            helper.app_title.setText(item.getTitle());
            helper.dowload_author.setText(item.getAuthor());
            // getRumdom is drawn anew on each call, so the shown count changes whenever the row is
            // rebound. If getLiulannum() is numeric, the two values are summed before the text
            // suffix is appended.
            helper.download_see_count_one.setText(item.getLiulannum()+getRumdom()+"次浏览");
        } else {
            helper.small_video_ad.setVisibility(View.GONE);
            helper.app_download_small.setVisibility(View.GONE);
            helper.jzVideoItemView.setVisibility(View.VISIBLE);
            helper.jzVideoItemView.setData(item);
        }
    }

    /**
     * nextInt(11000) gives 0 to 10999, the modulo folds that into 0 to 1000, and the result lies
     * from 10000 to 11000; for example, 2500 % 1001 = 498 gives 10498.
     */
    public int getRumdom(){
        Random random = new Random();

        return random.nextInt(11000)%(1001)+10000;
    }


        public class VideoViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.yulan_layout_ad)
        RelativeLayout yulan_layout_ad;
        @BindView(R.id.jz_video_layout)
        JZVideoItemView jzVideoItemView;
        @BindView(R.id.app_download_small)
        SmallVideoDownloadView app_download_small;
        @BindView(R.id.small_video_ad)
        LinearLayout small_video_ad;
        @BindView(R.id.app_yulantu_ad)
        ImageView app_yulantu;
        @BindView(R.id.dowload_author_ad)
        TextView dowload_author;
        @BindView(R.id.download_see_count_one_ad)
        TextView download_see_count_one;
            @BindView(R.id.app_title_ad)
            TextView app_title;

        public VideoViewHolder(View view) {
            super(view);
            // Binding must happen before the next lines, which read yulan_layout_ad and would fail
            // on a null field.
            ButterKnife.bind(this, view);
            // Preview area uses a 16:9 aspect ratio based on the screen width
            ViewGroup.LayoutParams layoutParams = yulan_layout_ad.getLayoutParams();
            // Multiplying before dividing keeps integer precision: a width of 1080 gives 9720 / 16
            // = 607, with the fraction dropped.
            layoutParams.height = ConfigSetting.width * 9 / 16;
            yulan_layout_ad.setLayoutParams(layoutParams);

        }

            @Override
            public void onClick(View view) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed or before the layout catches up with a data change. The listener
                // receives that value unchanged.
                if(videoListenser != null){
                    Log.e("点击事件","执行");
                    videoListenser.onVClick(view,getAdapterPosition());
                }
            }

        }

    private View mHeaderView;

}
