/*
 * Shows community feed posts as rows in one of four layouts, picked by item type: 1 for video, 2
 * for three photos, 3 for one photo and 4 for text only. Each time convert binds a row, it tags
 * the row view with the post id and starts a background fetch of that post's first two comments.
 * It then formats the post time and fills in the text, the counts, the avatar and any media for
 * the row's type. The fetch posts form fields to the comment endpoint and parses the JSON "data"
 * array into CommentEntity objects. In onPostExecute it shows the list in that row only if the
 * row's tag still holds the same post id. The adapter's view fields are reassigned on every bind,
 * so they point into the row bound most recently.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.JZCommunityVideoItemView;
import com.dorladex.zenggu.customview.NoScrollListView;
import com.dorladex.zenggu.entity.CommentEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;

public class CommunityQuickAdapter extends BaseMultiItemQuickAdapter<MovementNewEntity, BaseViewHolder> {
    /**
     * Kept next to the base adapter's own data, and both are replaced together in refalshData.
     */
    List<MovementNewEntity> newsEntityList;
    Context context;

    /**
     * The raw list becomes the adapter's data. Each addItemType call links an item type number to
     * the layout that rows of that type inflate.
     */
    public CommunityQuickAdapter(Context context, List newsEntityList) {
        super(newsEntityList);
        this.context = context;
        this.newsEntityList = newsEntityList;
        addItemType(4, R.layout.no_photo_item_layout);
        addItemType(2, R.layout.three_photo_item_layout);
        addItemType(3, R.layout.one_photo_item_layout);
        addItemType(1, R.layout.com_video_item_layout);
        // convert submits one task to this pool for every row it binds. Idle threads end after a
        // minute, so the pool does not outlive the adapter.
        cachedThreadPool = Executors.newCachedThreadPool();

    }

    /**
     * Updates the kept reference and then calls replaceData, which swaps the base adapter's data
     * and redraws the list.
     */
    public void refalshData(List<MovementNewEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }

    /**
     * One instance is created per bind. It keeps the holder and the post it was created for, so
     * the result can be checked against whatever that holder shows when the fetch ends.
     */
    public class ScannerAnsyTask extends AsyncTask<Void, Integer, List<CommentEntity>> {
        /**
         * Stays an empty list when there is no network, so onPostExecute then takes the branch
         * that hides the comment block.
         */
        private List<CommentEntity> videoInfos = new ArrayList<>();
        /**
         * The list that getServerData returns. It is cleared before each parse, so only the latest
         * response's entries are kept.
         */
        List<CommentEntity> tempMovementList = new ArrayList<>();
        Bitmap bmp;

        public ScannerAnsyTask(Context context, BaseViewHolder helper, MovementNewEntity movementNewEntity) {
            this.context = context;
            this.helper = helper;
            this.movementNewEntity = movementNewEntity;
        }

        Context context;
        BaseViewHolder helper;
        MovementNewEntity movementNewEntity;
        Handler mHandler;

        @Override
        protected List<CommentEntity> doInBackground(Void... params) {
            // mContext here is the adapter's context from the base adapter, not the context field
            // of this task.
            if (NetWorkUtil.isNetworkConnected(mContext)) {
                videoInfos = getServerData(movementNewEntity.getId());
            }
            return videoInfos;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.i("onProgressUpdate", "onProgressUpdate");
        }

        @Override
        protected void onPostExecute(List<CommentEntity> list) {
            super.onPostExecute(list);
            // The views are looked up again from this task's own holder rather than taken from the
            // adapter fields, which by now may point into another row.
            NoScrollListView noScrollListView = (NoScrollListView) helper.itemView.findViewById(R.id.pinglun_list_view);
            noScrollListView.setEnabled(false);
            noScrollListView.setClickable(false);
            LinearLayout pinglun_container = (LinearLayout) helper.itemView.findViewById(R.id.pinglun_container);
            try {
                if (list != null && list.size() > 0) {

                    // The holder may have been rebound to a different post while the request ran.
                    // The tag set in convert is compared with this task's post id, and a mismatch
                    // leaves the row untouched.
                    if (helper.itemView.getTag() == movementNewEntity.getId()) {
                        CallBackAdapter callBackAdapter = new CallBackAdapter(mContext, list);
                        pinglun_container.setVisibility(View.VISIBLE);
                        noScrollListView.setAdapter(callBackAdapter);
                    }
                } else if (helper.itemView.getTag() == movementNewEntity.getId()) {
                    noScrollListView.removeAllViewsInLayout();
                    pinglun_container.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                // Any failure while filling the list also hides the comment block.
                pinglun_container.setVisibility(View.GONE);
            }

        }

        /**
         * Asks for page 1 with 2 rows for the given post id. A null or empty response, or one that
         * is not a JSON object, gives an empty list. For example, a reply of
         * {"data":[{...},{...}]} yields two CommentEntity objects.
         */
        public List<CommentEntity> getServerData(String friend_id) {
            FormBody formBody = new FormBody.Builder()
                    .add("page", "1")
                    .add("rows", "2")
                    .add("id", friend_id)
                    .build();
            String result = NetWorkUtil.defalutHttpsRequests(Constant.newgetComment, formBody);
            if (result != null && !result.equals("")) {

                JsonObject jsonObject;
                try {
                    jsonObject = new JsonParser().parse(result).getAsJsonObject();
                } catch (Exception e) {
                    return tempMovementList;
                }
                JsonArray jsonArray = null;
                try {
                    // If "data" is missing or is not an array, jsonArray stays null and the method
                    // returns the empty, cleared list.
                    jsonArray = jsonObject.get("data").getAsJsonArray();
                    int size = jsonArray.size();
                } catch (Exception e) {
                }
                Gson gson = new Gson();
                tempMovementList.clear();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObjectObj = jsonArray.get(i).getAsJsonObject();
                        CommentEntity localUser = gson.fromJson(jsonObjectObj, CommentEntity.class);
                        tempMovementList.add(localUser);
                    }
                }
            }
            return tempMovementList;
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MovementNewEntity item) {
        // These adapter fields are overwritten on every bind, so after this call they refer to the
        // current row.
        noScrollListView = (NoScrollListView) helper.itemView.findViewById(R.id.pinglun_list_view);
        pinglun_container = (LinearLayout) helper.itemView.findViewById(R.id.pinglun_container);
        see_comment_all = (TextView) helper.itemView.findViewById(R.id.see_comment_all);
        try {
            if (item.getCommitent() != null) {
                // The inline list shows at most two comments, so the see-all link appears only
                // above two. For example, "5" shows it, while "2" hides it. A value such as "abc"
                // throws NumberFormatException, which also hides it.
                if (Integer.parseInt(item.getCommitent()) > 2) {
                    see_comment_all.setVisibility(View.VISIBLE);
                } else {
                    see_comment_all.setVisibility(View.GONE);
                }
            } else {
                see_comment_all.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            see_comment_all.setVisibility(View.GONE);
        }

        // The tag must be set before the task starts, because onPostExecute uses it to tell
        // whether the row still shows this post.
        helper.itemView.setTag(item.getId());
        String emojStringstr = PublicFunction.getEmoji(item.getContentTxt());
        // A new fetch starts on every bind, including a rebind of the same post while it scrolls
        // back into view.
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                new CommunityQuickAdapter.ScannerAnsyTask(mContext, helper, item).execute();
            }
        });

        String timee;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Long times = System.currentTimeMillis();
            // Both times are turned into minute-precision date strings and parsed back, then
            // compared by day. getFabutime is a millisecond timestamp string, as the
            // Long.parseLong against currentTimeMillis shows.
            int idf = PublicFunction.differentDays(df.parse(PublicFunction.stampToDates(String.valueOf(times))), df.parse(PublicFunction.stampToDates(item.getFabutime())));
            if (idf < 1) {
                //同一天内，一小时以内显示相对时间
                Long pasttime = (times - Long.parseLong(item.getFabutime())) / 1000 / 60;
                if (pasttime < 60) {
                    if (pasttime <= 0) {
                        timee = "刚刚";
                    } else {
                        timee = pasttime + "分钟前";
                    }
                } else {
                    timee = PublicFunction.stampToDates(item.getFabutime());
                }
            } else {
                timee = PublicFunction.stampToDates(item.getFabutime());
            }
        } catch (Exception e) {
            // Any parse or number failure falls back to the full formatted date.
            timee = PublicFunction.stampToDates(item.getFabutime());
        }

        // The view type is the item type registered in the constructor, so each case matches one
        // of the four layouts.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.content, emojStringstr);
                helper.setText(R.id.post_time, timee);
                setNolmalData(helper, item);
                JZCommunityVideoItemView commvideoItemView = (JZCommunityVideoItemView) helper.itemView.findViewById(R.id.video_content);
                commvideoItemView.setData(item.getContentVideo(), "", item.getVideoimg());
                break;
            case 2:
                helper.setText(R.id.content, emojStringstr);
                helper.setText(R.id.post_time, timee);
                setNolmalData(helper, item);
                iv1 = (ImageView) helper.itemView.findViewById(R.id.new_img1);
                iv2 = (ImageView) helper.itemView.findViewById(R.id.new_img2);
                iv3 = (ImageView) helper.itemView.findViewById(R.id.new_img3);

                // All three thumbnails are squares of the same shared width. The post must carry
                // at least three image URLs, because indexes 0 to 2 are read.
                int three_photo_width = RuntimeVariableUtils.getInstace().three_photo_width;
                ViewGroup.LayoutParams layoutParams_one = iv1.getLayoutParams();
                layoutParams_one.width = three_photo_width;
                layoutParams_one.height = three_photo_width;
                iv1.setLayoutParams(layoutParams_one);

                ViewGroup.LayoutParams layoutParams_two = iv2.getLayoutParams();
                layoutParams_two.width = three_photo_width;
                layoutParams_two.height = three_photo_width;
                iv2.setLayoutParams(layoutParams_two);

                ViewGroup.LayoutParams layoutParams_thrree = iv3.getLayoutParams();
                layoutParams_thrree.width = three_photo_width;
                layoutParams_thrree.height = three_photo_width;
                iv3.setLayoutParams(layoutParams_thrree);


                ImageLoadUtils.glideDefaultWidthOrheight(context, item.getImgList().get(0), three_photo_width, iv1);
                ImageLoadUtils.glideDefaultWidthOrheight(context, item.getImgList().get(1), three_photo_width, iv2);
                ImageLoadUtils.glideDefaultWidthOrheight(context, item.getImgList().get(2), three_photo_width, iv3);
                break;
            case 3:
                helper.setText(R.id.content, emojStringstr);
                helper.setText(R.id.post_time, timee);
                setNolmalData(helper, item);
                iv1 = (ImageView) helper.itemView.findViewById(R.id.new_img1);

                // The single image gets its width and height from shared runtime values, and only
                // the first URL is used.
                int one_photo_width = RuntimeVariableUtils.getInstace().one_photo_width;
                int one_photo_height = RuntimeVariableUtils.getInstace().one_photo_height;

                ViewGroup.LayoutParams layoutParams = iv1.getLayoutParams();
                layoutParams.width = one_photo_width;
                layoutParams.height = one_photo_height;
                iv1.setLayoutParams(layoutParams);
                ImageLoadUtils.glideNoRamHave(context, item.getImgList().get(0), iv1);

                break;
            case 4:
                helper.setText(R.id.content, emojStringstr);
                helper.setText(R.id.post_time, timee);
                setNolmalData(helper, item);
                break;

        }

    }


    /**
     * Fills in the parts every layout shares: comment count, like count, user name with emoji
     * handling, and the avatar. Any exception is swallowed, so the views not yet set keep whatever
     * a recycled row last showed.
     */
    public void setNolmalData(BaseViewHolder helper, MovementNewEntity item) {
        try {
            dianzan_count = (TextView) helper.itemView.findViewById(R.id.dianzan_count);
            comment_count = (TextView) helper.itemView.findViewById(R.id.comment_count);
            usernamem = (TextView) helper.itemView.findViewById(R.id.post_username);
            dianzan_img = (ImageView) helper.itemView.findViewById(R.id.dianzan_img);

            comment_count.setText(item.getCommitent());
            dianzan_count.setText(item.getDianzan());
            usernamem.setText(PublicFunction.getEmoji(item.getUsrname()));

            CircleImageView head = (CircleImageView) helper.itemView.findViewById(R.id.user_head);//头像
            ImageLoadUtils.glideDefaultIcon(context, item.getHeadimg(), head);
        } catch (Exception e) {

        }


    }

    /**
     * View references shared by all rows. convert and setNolmalData reassign them per bind, so
     * they are valid only for the row being bound.
     */
    TextView usernamem;
    TextView user_age;
    ImageView sex_image;
    CircleImageView head;
    TextView dianzan_count;
    TextView comment_count;
    ImageView dianzan_img;
    TextView see_comment_all;
    NoScrollListView noScrollListView;
    LinearLayout pinglun_container;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    /**
     * Created in the constructor and used by convert to launch each comment fetch.
     */
    ExecutorService cachedThreadPool;

}
