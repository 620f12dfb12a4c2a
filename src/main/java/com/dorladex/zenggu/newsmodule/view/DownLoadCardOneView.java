package com.dorladex.zenggu.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorladex.zenggu.utils.ImageLoadUtils;

/**
 * App-download card of the news feed with one picture; downloads like {@link DownLoadCardThreeView}.
 */
public class DownLoadCardOneView extends DownLoadCardThreeView {

    public DownLoadCardOneView(Context context) {
        super(context);
    }

    public DownLoadCardOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAppInfo() {
        news_title_two.setText(serverNewsEntity.getTitle());
        news_type_two.setText(serverNewsEntity.getAuthor());
        news_see_count_two.setText(getRumdom() + "次浏览");
        ImageLoadUtils.loadNetImages(mContext, serverNewsEntity.getImage1(), new_img1);
        new_img2.setVisibility(View.GONE);
        new_img3.setVisibility(View.GONE);
    }
}
