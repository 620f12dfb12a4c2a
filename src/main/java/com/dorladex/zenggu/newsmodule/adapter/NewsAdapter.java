/*
 * Binds ServerNewsEntity items to rows shown as a one-image article, a three-image article, a one-
 * or three-image app-download card, or a video item, all inside one item layout. refalshData hands
 * a new list to the BaseQuickAdapter, which calls convert for each visible row. convert reads the
 * item's tag and image count, makes exactly one of the five containers visible and fills it.
 * OneViewHolder's fields are filled by ButterKnife when the holder is built, so convert may use
 * them directly.
 */
package com.dorladex.zenggu.newsmodule.adapter;

import android.content.Context;
import android.util.Log;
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

import java.util.List;
import java.util.Random;

public class NewsAdapter extends BaseQuickAdapter<ServerNewsEntity, NewsAdapter.OneViewHolder> {
    Context context;
    List<ServerNewsEntity> newsEntityList;
    private View mHeaderView;

    //注意第二个参数传的是item_layout的资源id
    public NewsAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Keeps a reference to the given list and hands it to the library's replaceData, which swaps
     * the adapter's contents.
     */
    public void refalshData(List<ServerNewsEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }


    @Override
    protected void convert(NewsAdapter.OneViewHolder helper, ServerNewsEntity item) {
        if (item.getTag().contains("APPDL")) {
            Log.e("标签", item.getTag() + "sss");
            // Only an image count of exactly 3 gets the three-image download card. A count of 0,
            // 1, 2 or any other value falls to the one-image card.
            if (item.getImagenum() == 3) {
                helper.three_images.setVisibility(View.GONE);
                helper.one_images.setVisibility(View.GONE);
                helper.jzVideoItemView.setVisibility(View.GONE);
                helper.downLoadCardThreeView.setVisibility(View.VISIBLE);
                helper.downLoadCardOneView.setVisibility(View.GONE);
                helper.downLoadCardThreeView.setData(item);
            } else {
                helper.three_images.setVisibility(View.GONE);
                helper.one_images.setVisibility(View.GONE);
                helper.jzVideoItemView.setVisibility(View.GONE);
                helper.downLoadCardThreeView.setVisibility(View.GONE);
                helper.downLoadCardOneView.setVisibility(View.VISIBLE);
                helper.downLoadCardOneView.setData(item);
            }


        } else if (item.getTag().contains("VIDEO")) {
            helper.downLoadCardThreeView.setVisibility(View.GONE);
            helper.downLoadCardOneView.setVisibility(View.GONE);
            helper.three_images.setVisibility(View.GONE);
            helper.one_images.setVisibility(View.GONE);
            helper.jzVideoItemView.setVisibility(View.VISIBLE);
            helper.jzVideoItemView.setData(item);

        } else {
            Log.e("图片数量", item.getImagenum() + "ss");
            // Counts other than 1 and 3 reuse the one-image row with image1, so an item with
            // imagenum 2 looks the same as one with 1.
            if (item.getImagenum() == 1) {
                helper.downLoadCardOneView.setVisibility(View.GONE);
                helper.downLoadCardThreeView.setVisibility(View.GONE);
                helper.jzVideoItemView.setVisibility(View.GONE);
                helper.three_images.setVisibility(View.GONE);
                helper.one_images.setVisibility(View.VISIBLE);
                helper.news_title_one.setText(item.getTitle());
                helper.news_type_one.setText(item.getAuthor());
                // The random value joins the view count before the suffix. If getLiulannum returns
                // a number, the two are added; if it returns a String, the digits are appended to
                // it.
                helper.news_see_count_one.setText(item.getLiulannum() + getRumdom() + "次浏览");
                ImageLoadUtils.loadNetImages(context, item.getImage1(), helper.news_images);
            } else if (item.getImagenum() == 3) {
                helper.downLoadCardOneView.setVisibility(View.GONE);
                helper.downLoadCardThreeView.setVisibility(View.GONE);
                helper.jzVideoItemView.setVisibility(View.GONE);
                helper.one_images.setVisibility(View.GONE);
                helper.three_images.setVisibility(View.VISIBLE);
                helper.news_type_two.setText(item.getAuthor());
                helper.news_title_two.setText(item.getTitle());
                helper.news_see_count_two.setText(item.getLiulannum() + getRumdom() + "次浏览");
                ImageLoadUtils.loadNetImages(context, item.getImage1(), helper.new_img1);
                ImageLoadUtils.loadNetImages(context, item.getImage2(), helper.new_img2);
                ImageLoadUtils.loadNetImages(context, item.getImage3(), helper.new_img3);
            } else {
                helper.downLoadCardOneView.setVisibility(View.GONE);
                helper.downLoadCardThreeView.setVisibility(View.GONE);
                helper.jzVideoItemView.setVisibility(View.GONE);
                helper.three_images.setVisibility(View.GONE);
                helper.one_images.setVisibility(View.VISIBLE);
                helper.news_title_one.setText(item.getTitle());
                helper.news_type_one.setText(item.getAuthor());
                helper.news_see_count_one.setText(item.getLiulannum() + getRumdom() + "次浏览");
                ImageLoadUtils.loadNetImages(context, item.getImage1(), helper.news_images);
            }
        }
    }

    /**
     * Returns 10000 plus nextInt(11000) % 1001, so the result lies from 10000 to 11000. For
     * example, nextInt returning 2500 gives 2500 % 1001 = 498, and the method returns 10498.
     */
    public int getRumdom() {
        Random random = new Random();
        int num = 10000 + random.nextInt(11000) % (1001);
        return num;
    }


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
            ButterKnife.bind(this, view);
        }
    }
}
