/*
 * Shows a user's own posts in a multi-type RecyclerView list. Each post type uses its own layout:
 * video, three photos, one photo or text only. convert formats the post time, fills the shared
 * header through setNolmalData, and then fills the media for the row's type. For every bind it
 * also submits a task to the adapter's thread pool, which runs a ScannerAnsyTask. That task
 * fetches the first two comments for the post off the main thread and shows them in the row's
 * comment list, or hides the list if there are none. The row's tag holds the post id so the async
 * result can check that the row still shows the same post. Delete taps are passed to a
 * DeletePostListener with the row's current adapter position.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.JZCommunityVideoItemView;
import com.dorladex.zenggu.customview.NoScrollListView;
import com.dorladex.zenggu.entity.CommentEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.DeletePostListener;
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

public class MyReleasePostAdapter extends BaseMultiItemQuickAdapter<MovementNewEntity, BaseViewHolder> {
    List<MovementNewEntity> newsEntityList;

    /**
     * Row view references held as adapter fields. Each bind overwrites them, so between binds they
     * point at the views of the most recently bound row.
     */
    CircleImageView head;
    Context context;
    TextView comment_count;
    TextView dianzan_count;
    TextView user_age;
    ImageView sex_image;
    TextView usernamem;
    ImageView delete_post;
    ImageView iv1, iv2, iv3;

    DeletePostListener deletePostListener;

    /**
     * Must be set before any delete icon is tapped, because the click handler calls the listener
     * directly.
     */
    public void setOnDeletePost(DeletePostListener deletePostListener) {
        this.deletePostListener = deletePostListener;
    }

    public void refalshData(List<MovementNewEntity> data) {
        newsEntityList = data;
        replaceData(data);
    }

    /**
     * The item type from each MovementNewEntity picks the layout: 1 is video, 2 is three photos, 3
     * is one photo and 4 is text only.
     */
    public MyReleasePostAdapter(Context context, List data) {
        super(data);
        this.context = context;
        newsEntityList = data;
        addItemType(4, R.layout.no_photo_item_layout);
        addItemType(2, R.layout.three_photo_item_layout);
        addItemType(3, R.layout.one_photo_item_layout);
        addItemType(1, R.layout.com_video_item_layout);  //视频 layout
        // One pool per adapter instance; each bound row submits one task to it. Idle threads end
        // after a minute, so the pool does not outlive the adapter.
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    NoScrollListView noScrollListView;

    ExecutorService cachedThreadPool;

    @Override
    protected void convert(final BaseViewHolder helper, final MovementNewEntity item) {
        noScrollListView = (NoScrollListView) helper.itemView.findViewById(R.id.pinglun_list_view);
        // The post id stored as the row tag lets ScannerAnsyTask.onPostExecute tell whether this
        // row has since been rebound to another post.
        helper.itemView.setTag(item.getId());
        String publicContent = PublicFunction.getEmoji(item.getContentTxt());
        // One comment fetch per bind: the pool thread builds a ScannerAnsyTask and starts it.
        // Binding the same row again starts another fetch.
        cachedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                new ScannerAnsyTask(mContext, helper, item).execute();
            }
        });
        String createTime;
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Long nowtime = System.currentTimeMillis();
            // Both timestamps are turned into strings by stampToDates and reparsed with this
            // pattern, and the whole-day difference decides which format is used. Any parse or
            // number failure falls through to the catch, which shows the plain date.
            int dayNum = PublicFunction.differentDays(simpleDateFormat.parse(PublicFunction.stampToDates(String.valueOf(nowtime))), simpleDateFormat.parse(PublicFunction.stampToDates(item.getFabutime())));
            // 当天一小时内显示相对时间，其余显示日期
            if(dayNum<1){
                // Whole minutes by integer division: a post made 119,999 ms ago gives 1, so it
                // shows 1分钟前. A post 25 minutes old shows 25分钟前. Zero or a negative value, such as
                // a publish time ahead of the device clock, shows 刚刚. A post 60 minutes or older
                // still within the same day shows the full date.
                Long timeDifferent = (nowtime - Long.parseLong(item.getFabutime())) / (60 * 1000);
                if (timeDifferent < 60) {
                    if (timeDifferent <= 0) {
                        createTime = "刚刚";
                    } else {
                        createTime =  timeDifferent + "分钟前";

                    }
                } else {
                    createTime = PublicFunction.stampToDates(item.getFabutime());
                }
            }else{
                createTime = PublicFunction.stampToDates(item.getFabutime());
            }
        }catch (Exception e){
            createTime = PublicFunction.stampToDates(item.getFabutime());
        }
        // All four types set the text, the time and the shared header. They differ only in the
        // media block that follows. Any other type value leaves the row with none of these set.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.content, publicContent);
                helper.setText(R.id.post_time, createTime);
                setNolmalData(helper, item);
                JZCommunityVideoItemView video_content = (JZCommunityVideoItemView) helper.itemView.findViewById(R.id.video_content);
                video_content.setData(item.getContentVideo(), "", item.getVideoimg());
                break;

            case 2:
                helper.setText(R.id.content, publicContent);
                helper.setText(R.id.post_time, createTime);
                setNolmalData(helper, item);
                iv1 = (ImageView) helper.itemView.findViewById(R.id.new_img1);
                iv2 = (ImageView) helper.itemView.findViewById(R.id.new_img2);
                iv3 = (ImageView) helper.itemView.findViewById(R.id.new_img3);

                // The three thumbnails are equal squares, with the side length taken from
                // RuntimeVariableUtils. getImgList() must hold at least three entries here, or
                // get(2) throws.
                int screenWidth = RuntimeVariableUtils.getInstace().three_photo_width;
                ViewGroup.LayoutParams params1 = iv1.getLayoutParams();
                params1.width = screenWidth;
                params1.height = screenWidth;
                iv1.setLayoutParams(params1);
                ViewGroup.LayoutParams params2 = iv2.getLayoutParams();
                params2.width = screenWidth;
                params2.height = screenWidth;
                iv2.setLayoutParams(params2);
                ViewGroup.LayoutParams params3 = iv3.getLayoutParams();
                params3.width = screenWidth;
                params3.height = screenWidth;
                iv3.setLayoutParams(params3);
                ImageLoadUtils.glideDefaultIcon(context, item.getImgList().get(0), iv1);
                ImageLoadUtils.glideDefaultIcon(context, item.getImgList().get(1), iv2);
                ImageLoadUtils.glideDefaultIcon(context, item.getImgList().get(2), iv3);
                break;
            case 3:
                helper.setText(R.id.content, publicContent);
                helper.setText(R.id.post_time, createTime);
                setNolmalData(helper, item);
                iv1 = (ImageView) helper.itemView.findViewById(R.id.new_img1);
                // The single photo uses a separate width and height from RuntimeVariableUtils, so
                // it need not be square. getImgList() must hold at least one entry.
                int one_photo_width = RuntimeVariableUtils.getInstace().one_photo_width;
                int one_photo_height = RuntimeVariableUtils.getInstace().one_photo_height;
                ViewGroup.LayoutParams params4 = iv1.getLayoutParams();
                params4.width = one_photo_width;
                params4.height = one_photo_height;
                iv1.setLayoutParams(params4);
                ImageLoadUtils.glideDefaultIcon(context, item.getImgList().get(0), iv1);
                break;
            case 4:
                helper.setText(R.id.content, publicContent);
                helper.setText(R.id.post_time, createTime);
                setNolmalData(helper, item);
                break;
        }

    }

    /**
     * Fills the parts shared by all post types: username, comment count, like count, avatar and a
     * visible delete icon. It also overwrites the adapter-level view fields with this row's views.
     */
    public void setNolmalData(final BaseViewHolder helper, MovementNewEntity item) {
        dianzan_count = helper.itemView.findViewById(R.id.dianzan_count);
        comment_count = helper.itemView.findViewById(R.id.comment_count);
        usernamem = helper.itemView.findViewById(R.id.post_username);
        delete_post = helper.itemView.findViewById(R.id.delete_post);
        delete_post.setVisibility(View.VISIBLE);
        delete_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, not at bind time, so the listener gets
                // the row's current position even after items above it have been inserted or
                // removed.
                deletePostListener.delete(helper.getAdapterPosition());
            }
        });

        usernamem.setText(item.getUsrname());
        comment_count.setText(item.getCommitent());
        dianzan_count.setText(item.getDianzan());
        CircleImageView head = (CircleImageView) helper.itemView.findViewById(R.id.user_head);
        ImageLoadUtils.glideDefaultIcon(context, item.getHeadimg(), head);
    }

    /**
     * Loads up to two comments for one post. doInBackground does the network call, and
     * onPostExecute updates the row's pinglun_list_view on the main thread. The task keeps the
     * holder and post it was created for, so its result can be dropped if the row has been reused.
     */
    public class ScannerAnsyTask extends AsyncTask<Void, Integer, List<CommentEntity>> {
        /**
         * Starts as an empty list, so when there is no network doInBackground returns it and
         * onPostExecute hides the comment list.
         */
        private List<CommentEntity> videoInfos = new ArrayList<>();
        Context context;
        MovementNewEntity movementNewEntity;
        BaseViewHolder helper;

        public ScannerAnsyTask(Context context, BaseViewHolder helper, MovementNewEntity movementNewEntity) {
            this.context = context;
            this.helper = helper;
            this.movementNewEntity = movementNewEntity;
        }


        Handler mHandler;

        @Override
        protected List<CommentEntity> doInBackground(Void... params) {
            if (NetWorkUtil.isNetworkConnected(mContext)) {
                videoInfos = getServerData(movementNewEntity.getId());
            }
            return videoInfos;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {

            Log.i("onProgressUpdate", "onProgressUpdate");
        }

        Bitmap bmp;

        @Override
        protected void onPostExecute(List<CommentEntity> data) {
            super.onPostExecute(data);
            // The view is looked up again from this task's own holder, because the adapter's
            // noScrollListView field may by now point at another row.
            NoScrollListView noScrollListView = (NoScrollListView) helper.itemView.findViewById(R.id.pinglun_list_view);
            // Any exception during the view update is caught and ignored, leaving the row as it
            // was.
            try {
                if ((data != null && data.size() > 0)) {
                    // 条目视图可能已被复用，只在仍属于该帖子时显示评论
                    if (helper.itemView.getTag() == movementNewEntity.getId()) {
                        CallBackAdapter callBackAdapter = new CallBackAdapter(mContext, data);
                        noScrollListView.setVisibility(View.VISIBLE);
                        noScrollListView.setAdapter(callBackAdapter);
                    }
                } else if (helper.itemView.getTag() == movementNewEntity.getId()) {
                    // Clears the child views before hiding the list, so an empty result also
                    // removes comments left from the post the row showed before.
                    noScrollListView.removeAllViewsInLayout();
                    noScrollListView.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

        }

        /**
         * A result list owned by each task instance. It is cleared before each fill, so repeated
         * calls on one task do not pile up entries.
         */
        List<CommentEntity> tempMovementList = new ArrayList<>();

        /**
         * Sends page 1 with 2 rows for the given post id, so at most the first two comments come
         * back. A null or empty response, or text that is not a JSON object, gives an empty list.
         */
        public List<CommentEntity> getServerData(String id) {
            FormBody formBody = new FormBody.Builder()
                    .add("page", "1")
                    .add("rows", "2")
                    .add("id", id)
                    .build();
            String serverData = NetWorkUtil.defalutHttpsRequests(Constant.newgetComment, formBody);
            if (serverData != null && !serverData.equals("")) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject;
                try {
                    jsonObject = parser.parse(serverData).getAsJsonObject();
                } catch (Exception e) {
                    return tempMovementList;
                }
                // If "data" is missing or is not an array, jsonArrayLayout stays null and the loop
                // below is skipped, which also gives an empty list.
                JsonArray jsonArrayLayout = null;
                try {
                    jsonArrayLayout = jsonObject.get("data").getAsJsonArray();
                    jsonArrayLayout.size();
                } catch (Exception e) {

                }
                Gson gson = new Gson();
                tempMovementList.clear();
                for (int i = 0; jsonArrayLayout != null && i < jsonArrayLayout.size(); i++) {
                    JsonElement element = jsonArrayLayout.get(i);
                    // Each array element is mapped to a CommentEntity by Gson field matching; an
                    // element that is not a JSON object throws here.
                    CommentEntity movementNewEntity = gson.fromJson(element.getAsJsonObject(), CommentEntity.class);
                    tempMovementList.add(movementNewEntity);
                }
                return tempMovementList;
            } else {
                return tempMovementList;
            }
        }


    }


}
