/*
 * Fills the rows of a RecyclerView feed of ServerNewsEntity items, each drawn as a download card,
 * a video player, or a news entry with one or three images. The superclass creates a OneViewHolder
 * per row, which binds its views in its constructor, and then calls convert for each item. convert
 * picks the row kind from the item's tag and image count, then sets the text and images for that
 * kind. refalshData replaces the whole list. Images load through ImageLoadUtils using the context
 * given to the constructor.
 */
package com.dorladex.zenggu.newsmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.newsmodule.view.DownLoadCardOneView;
import com.dorladex.zenggu.newsmodule.view.DownLoadCardThreeView;
import com.dorladex.zenggu.newsmodule.view.JZVideoItemView;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class XiaoShuoAdapter extends BaseQuickAdapter<ServerNewsEntity, XiaoShuoAdapter.OneViewHolder> {

    Context context;
    List<ServerNewsEntity> newsEntityList;

    /**
     * data is the list the superclass draws at first, and newsEntityList is set only by
     * refalshData. The context is kept for image loading in convert, which uses this field rather
     * than the superclass's context.
     */
    public XiaoShuoAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }


    /**
     * Keeps the given list reference, puts its items in the rows the superclass draws and redraws
     * every row. convert reads only the item passed to it, not this field.
     */
    public void refalshData(List<ServerNewsEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;

        replaceData(newsEntityList);

    }


    /**
     * Each branch hides every other row kind because holders are recycled. An item whose tag has
     * neither "APPDL" nor "VIDEO" uses the three-image row for a count of 3 and the one-image row
     * for any other count. getTag() must not be null.
     */
    @Override
    protected void convert(OneViewHolder helper, ServerNewsEntity item) {

        if (item.getTag().contains("APPDL")) {
            helper.three_images.setVisibility(View.GONE);
            helper.one_images.setVisibility(View.GONE);
            helper.jzVideoItemView.setVisibility(View.GONE);

            // Download items choose their card by the same count rule as news items: an image
            // count of 3 shows the three-image card, and any other count, such as 0, 1 or 2, shows
            // the one-image card.
            if (item.getImagenum() == 3) {
                helper.downLoadCardThreeView.setVisibility(View.VISIBLE);
                helper.downLoadCardOneView.setVisibility(View.GONE);
                helper.downLoadCardThreeView.setData(item);
            } else {
                helper.downLoadCardThreeView.setVisibility(View.GONE);
                helper.downLoadCardOneView.setVisibility(View.VISIBLE);
                helper.downLoadCardOneView.setData(item);

            }


        } else if (item.getTag().contains("VIDEO")) {
            helper.downLoadCardOneView.setVisibility(View.GONE);
            helper.downLoadCardThreeView.setVisibility(View.GONE);
            helper.three_images.setVisibility(View.GONE);
            helper.one_images.setVisibility(View.GONE);
            helper.jzVideoItemView.setVisibility(View.VISIBLE);
            helper.jzVideoItemView.setData(item);
        } else if (item.getImagenum() != 3) {
            helper.downLoadCardOneView.setVisibility(View.GONE);
            helper.downLoadCardThreeView.setVisibility(View.GONE);
            helper.jzVideoItemView.setVisibility(View.GONE);
            helper.three_images.setVisibility(View.GONE);
            helper.one_images.setVisibility(View.VISIBLE);
            helper.news_title_one.setText(item.getTitle());
            helper.news_type_one.setText(item.getAuthor());
            // Unlike getRumdom's random offset, the count here gets a fixed 10000 added: a numeric
            // count of 250 shows as 10250 before the text suffix.
            helper.news_see_count_one.setText(item.getLiulannum()+10000+"次浏览");
            HashMap<String, Object> good = new HashMap<>();
            good.put("mid", item.getId());

            ImageLoadUtils.loadNetImages(context, item.getImage1(), helper.news_images);
        } else if (item.getImagenum() == 3) {
            helper.downLoadCardOneView.setVisibility(View.GONE);
            helper.downLoadCardThreeView.setVisibility(View.GONE);
            helper.jzVideoItemView.setVisibility(View.GONE);

            helper.one_images.setVisibility(View.GONE);
            helper.three_images.setVisibility(View.VISIBLE);

            helper.news_type_two.setText(item.getAuthor());
            helper.news_title_two.setText(item.getTitle());
            helper.news_see_count_two.setText(item.getLiulannum()+10000+"次浏览");
            HashMap<String, Object> good = new HashMap<>();
            good.put("mid", item.getId());
            // The three slots take image1 to image3 in order. Each load targets the holder's own
            // ImageView, so a recycled row's views receive the new item's images.
            ImageLoadUtils.loadNetImages(context, item.getImage1(), helper.new_img1);
            ImageLoadUtils.loadNetImages(context, item.getImage2(), helper.new_img2);
            ImageLoadUtils.loadNetImages(context, item.getImage3(), helper.new_img3);

        }
    }

    /**
     * nextInt(11000) is folded by % 1001 into 0 to 1000 and shifted into the range 10000 to 11000;
     * for example, 3003 gives 10000 and 1000 gives 11000.
     */
    public int getRumdom(){
        Random random = new Random();

        return random.nextInt(11000)%(1001)+10000;
    }



    /**
     * Non-static, so each holder belongs to an adapter instance. It holds both news layouts, both
     * download cards and the video view at once, and convert switches their visibility instead of
     * using separate view types.
     */
    public class OneViewHolder extends BaseViewHolder {


        @BindView(R.id.one_images_layout)
        LinearLayout one_images;
        @BindView(R.id.three_imgs_layout)
        LinearLayout three_images;


        @BindView(R.id.news_title_one)
        TextView news_title_one;
        @BindView(R.id.news_images)
        ImageView news_images;
        @BindView(R.id.news_type_one)
        TextView news_type_one;
        @BindView(R.id.news_see_count_one)
        TextView news_see_count_one;

        @BindView(R.id.news_title_two)
        TextView news_title_two;
        @BindView(R.id.new_img1)
        ImageView new_img1;
        @BindView(R.id.new_img2)
        ImageView new_img2;
        @BindView(R.id.new_img3)
        ImageView new_img3;
        @BindView(R.id.news_type_two)
        TextView news_type_two;
        @BindView(R.id.news_see_count_two)
        TextView news_see_count_two;

        @BindView(R.id.app_download_three)
        DownLoadCardThreeView downLoadCardThreeView;

        @BindView(R.id.jz_video_layout_f)
        JZVideoItemView jzVideoItemView;
        @BindView(R.id.download_one)
        DownLoadCardOneView downLoadCardOneView;


        public OneViewHolder(View view) {
            super(view);
            // Fills every @BindView field before convert can run; a layout that lacks one of these
            // ids makes construction fail.
            ButterKnife.bind(this, view);
        }


    }

    private View mHeaderView;

}
