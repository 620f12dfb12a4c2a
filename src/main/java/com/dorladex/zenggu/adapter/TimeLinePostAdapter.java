/*
 * Fills RecyclerView timeline rows from MovementNewEntity posts through BaseQuickAdapter, which
 * calls convert for each visible item. convert picks the video or the image block by the post
 * kind. It shows the image count and loads the first image, then sets the view count,
 * emoji-converted text and the posting date, split into year, month and time fields. The row's
 * view fields are filled by ButterKnife.bind in the TimeLineViewHolder constructor, so they are
 * set before convert reads them. refalshData replaces the displayed items.
 */
package com.dorladex.zenggu.adapter;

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
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.PublicFunction;

import java.util.List;

public class TimeLinePostAdapter extends BaseQuickAdapter<MovementNewEntity, TimeLinePostAdapter.TimeLineViewHolder> {
    /**
     * A second reference to the list the base adapter shows; it changes only through refalshData.
     */
    List<MovementNewEntity> newsEntityList;
    Context context;

    /**
     * The raw List is passed unchecked to the base adapter, which then treats it as
     * MovementNewEntity items.
     */
    public TimeLinePostAdapter(Context context, int layoutResId, List newsEntityList) {
        super(layoutResId, newsEntityList);
        this.newsEntityList = newsEntityList;
        this.context = context;
    }

    public void refalshData(List<MovementNewEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        // replaceData on the base adapter swaps the shown items and refreshes the view.
        replaceData(newsEntityList);
    }

    @Override
    protected void convert(TimeLineViewHolder viewHolder, MovementNewEntity newsEntity) {

        // getKind must not be null, because this check is outside the try below. The "VIDEOTEXT"
        // kind shows the video block with a fixed count of 1, and any other kind shows the image
        // block.
        if (newsEntity.getKind().equals("VIDEOTEXT")) {
            viewHolder.video_container.setVisibility(View.VISIBLE);
            viewHolder.img_container.setVisibility(View.GONE);
            viewHolder.video_count.setText("1");
        } else {
            viewHolder.video_container.setVisibility(View.GONE);
            viewHolder.img_container.setVisibility(View.VISIBLE);
        }

        // A null or empty image list shows a count of "0" and hides the preview; otherwise the
        // count is the list size and the first entry is loaded into post_img.
        if (newsEntity.getImgList() != null && newsEntity.getImgList().size() > 0) {
            viewHolder.img_count.setText(newsEntity.getImgList().size() + "");
            viewHolder.post_img.setVisibility(View.VISIBLE);
            ImageLoadUtils.glideplaceHodlerPhoto(context, newsEntity.getImgList().get(0), viewHolder.post_img);
        } else {
            viewHolder.img_count.setText("0");
            viewHolder.post_img.setVisibility(View.GONE);
        }

        // Any exception in this block is caught and dropped, so the fields after the failing step
        // keep whatever text the recycled holder last had.
        try {
            viewHolder.see_count.setText(newsEntity.getClicknum() + "");
            viewHolder.post_text.setText(PublicFunction.getEmoji(newsEntity.getContentTxt()) + "");
            // stampToDate's result is split at its first '#' only, because of the limit 2. The
            // left part gives the year and month fields, and the right part goes to the time
            // field.
            String[] timestrs = PublicFunction.stampToDate(String.valueOf(newsEntity.getFabutime())).split("#", 2);
            if (timestrs != null)
                viewHolder.post_send_time.setText(timestrs[1]);
            else viewHolder.post_send_time.setText("");
            // The year is the first four characters of the date part, and the month field takes
            // everything from index 5 on; for a part shaped YYYY-MM-DD that gives YYYY and MM-DD.
            // Any part shorter than four characters throws.
            viewHolder.post_send_year.setText(timestrs[0].substring(0, 4));
            viewHolder.post_send_mouth.setText(timestrs[0].substring(5, timestrs[0].length()));

        } catch (Exception e) {
        }
    }

    /**
     * The fields are package-private so the binder in this package can assign them directly.
     */
    public class TimeLineViewHolder extends BaseViewHolder {

        @BindView(R.id.post_img)
        ImageView post_img;
        @BindView(R.id.post_text)
        TextView post_text;
        @BindView(R.id.img_count)
        TextView img_count;
        @BindView(R.id.see_count)
        TextView see_count;
        @BindView(R.id.post_send_time)
        TextView post_send_time;
        @BindView(R.id.post_send_year)
        TextView post_send_year;
        @BindView(R.id.post_send_mouth)
        TextView post_send_mouth;
        @BindView(R.id.video_count)
        TextView video_count;
        @BindView(R.id.video_container)
        LinearLayout video_container;
        @BindView(R.id.img_container)
        LinearLayout img_container;

        public TimeLineViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, because convert uses these fields on the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
