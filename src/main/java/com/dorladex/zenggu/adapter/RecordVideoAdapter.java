/*
 * Shows video files as square grid cells with a frame thumbnail and a name. Each bind starts a
 * QueryAnsyTask that pulls a frame through getVideoThumbnail off the UI thread. The file path is
 * stored as the image view's tag before the task starts, and the task draws its bitmap only if the
 * tag still matches when it finishes, so a cell recycled for another row ignores late results.
 * Thumbnails are not cached, so every rebind extracts the frame again.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.VideoBean;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class RecordVideoAdapter extends BaseAdapter {

    List<VideoBean> gridMenuEntityList = new ArrayList<>();
    Context context;

    int width = 0, height = 0;

    /**
     * Height is set equal to the given width, which makes every thumbnail square.
     */
    public RecordVideoAdapter(Context context, List<VideoBean> gridMenuEntityList, int width) {
        this.gridMenuEntityList = gridMenuEntityList;
        this.context = context;
        this.width = width;
        this.height = width;
    }

    public void reflash(List<VideoBean> gridMenuEntityList) {
        this.gridMenuEntityList = gridMenuEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridMenuEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return gridMenuEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        GifImageView imageButton;
        TextView tv_title;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.action_item_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.imageButton = view.findViewById(R.id.action_img);
            holder.tv_title = view.findViewById(R.id.action_name);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.imageButton.setLayoutParams(layoutParams);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The tag must be set before the task starts, because onPostExecute compares it with the
        // path the task loaded.
        holder.imageButton.setTag(gridMenuEntityList.get(i).getPath());
        new QueryAnsyTask(holder.imageButton).execute(gridMenuEntityList.get(i).getPath());

        holder.tv_title.setText(gridMenuEntityList.get(i).getName());

        return view;
    }

    class QueryAnsyTask extends AsyncTask<String, Integer, Bitmap> {
        String path = "";
        GifImageView imageButton;

        public QueryAnsyTask(GifImageView imageButton) {
            this.imageButton = imageButton;
        }

        @Override
        protected Bitmap doInBackground(String... voids) {
            // Recording the path here lets onPostExecute check it on the UI thread; AsyncTask
            // makes values written in doInBackground visible to onPostExecute.
            path = voids[0];
            return getVideoThumbnail(voids[0]);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.i("onProgressUpdate", "onProgressUpdate");
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (imageButton != null) {
                // For example, a cell tagged with path A is rebound to a row with path B before
                // A's task ends. The tag is now B, so A's bitmap is dropped. A null result whose
                // path still matches clears the image.
                if (imageButton.getTag().toString().equals(path)) {
                    imageButton.setImageBitmap(result);
                }
            }
        }
    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever.getFrameAtTime, or null when the path
     * cannot be opened or no frame can be decoded. The retriever is released on every path.
     * release can itself throw IOException on newer platform levels, which is why the catch
     * includes it.
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(filePath);
            //获取视频中的一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

}
