/*
 * Feeds a list of ServerNewsEntity items into a BaseQuickAdapter and fills each row's holder with
 * either an app-download card or a text row with one image. refalshData replaces the adapter's
 * backing list and redraws. The library then calls convert for each visible row, passing a
 * GirlsViewHolder whose view fields ButterKnife filled in its constructor.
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
import com.dorladex.zenggu.newsmodule.view.GirlsAPPDownloadView;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.List;
import java.util.Random;

public class GirlsNewsAdapter extends BaseQuickAdapter<ServerNewsEntity, GirlsNewsAdapter.GirlsViewHolder> {

    Context context;
    List<ServerNewsEntity> newsEntityList;
    private View mHeaderView;

    public GirlsNewsAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }


    /**
     * Copies into the adapter's own list rather than swapping it, and a null argument leaves the
     * list empty. The identity check matters when the caller passes getData() itself: clearing
     * first would empty the source, and addAll would then add nothing.
     */
    public void refalshData(List<ServerNewsEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        if (newsEntityList != getData()) {
            getData().clear();
            if (newsEntityList != null) {
                getData().addAll(newsEntityList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holders are reused across rows, so each branch sets the visibility of both the download card
     * and the text row. Otherwise a card left visible by an earlier item would remain. getTag must
     * not be null, since contains is called on it.
     */
    @Override
    protected void convert(GirlsViewHolder helper, ServerNewsEntity item) {
        if (item.getTag().contains("APPDL")) {
            helper.girls_layout.setVisibility(View.GONE);
            helper.girls_app_download.setVisibility(View.VISIBLE);
            helper.girls_app_download.setData(item);

        } else {
            // Every image count binds the text row, and all of them load only image1.
            if (item.getImagenum() == 1) {

                helper.girls_app_download.setVisibility(View.GONE);
                helper.girls_layout.setVisibility(View.VISIBLE);
                helper.tv_title.setText(item.getTitle());
                helper.tv_author.setText(item.getAuthor());
                helper.tv_count.setText(item.getLiulannum() +getRumdom()+ "次浏览");
                ImageLoadUtils.loadNetImages(context, item.getImage1(), helper.imageView);

            } else {

                ImageLoadUtils.loadNetImages(context, item.getImage1(), helper.imageView);
                helper.girls_app_download.setVisibility(View.GONE);
                helper.girls_layout.setVisibility(View.VISIBLE);
                helper.tv_title.setText(item.getTitle());
                helper.tv_author.setText(item.getAuthor());
                helper.tv_count.setText(item.getLiulannum() + getRumdom()+"次浏览");

            }
        }


    }
    public int getRumdom(){
        Random random=new Random();
        // nextInt(11000) gives 0 to 10999, and the remainder by 1001 folds that into 0 to 1000, so
        // the result lies from 10000 to 11000. For example, 5005 % 1001 is 0, which gives 10000.
        int num =10000+ random.nextInt(11000)%(1001);
        Log.e("数字",num+"");
        return  num;
    }


    public class GirlsViewHolder extends BaseViewHolder {
        @BindView(R.id.title_girls)
        TextView tv_title;
        @BindView(R.id.girls_url)
        ImageView imageView;
        @BindView(R.id.girls_author)
        TextView tv_author;
        @BindView(R.id.girls_see_count_one)
        TextView tv_count;
        @BindView(R.id.girls_app_download)
        GirlsAPPDownloadView girls_app_download;
        @BindView(R.id.girls_item_layout)
        LinearLayout girls_layout;

        public GirlsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
