/*
 * Full-screen image viewer that pages through image URLs passed in the intent, shows an "n/total"
 * counter, and can save the visible image to external storage. initData reads the start index and
 * URL list, hands the list to MyImageAdapter, and keeps currentPosition in step with the pager so
 * the counter and the save action both act on the page being shown. Saving loads the bitmap with
 * Glide on a worker thread, writes it as JPEG through saveImageToGallery, and asks the media
 * scanner to index the new file.
 */
package com.dorladex.zenggu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.PhotoViewPager;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {
    List<String> Urls;
    MyImageAdapter adapter;
    @BindView(R.id.photo_content)
    PhotoViewPager photoViewPager;
    @BindView(R.id.photo_count)
    TextView photo_count;
    @BindView(R.id.save_photo)
    TextView save_photo;
    /**
     * Stays -1 until initData sets it; the save action refuses to run while it is -1.
     */
    private int currentPosition = -1;
    private boolean isSave = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        initData();
        isSave = false;
    }

    private void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when CURRENT is absent. The counter shows position plus one: CURRENT 2
        // with 5 URLs shows "3/5".
        currentPosition = intent.getIntExtra("CURRENT", 0);
        // PATHLIST must be present, since Urls.size() is called on it directly below.
        Urls = intent.getStringArrayListExtra("PATHLIST");
        adapter = new MyImageAdapter(Urls, this);
        photoViewPager.setAdapter(adapter);
        photoViewPager.setCurrentItem(currentPosition, false);
        photo_count.setText((currentPosition + 1) + "/" + Urls.size());
        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                currentPosition = i;
                photo_count.setText((currentPosition + 1) + "/" + Urls.size());
            }
        });
    }

    /**
     * Creates a fresh PhotoView for each page and uses that view as the page object, which is why
     * isViewFromObject is an identity check.
     */
    class MyImageAdapter extends PagerAdapter {

        private Activity activity;
        private List<String> imageUrls;

        public MyImageAdapter(List<String> imageUrls, Activity activity) {
            this.imageUrls = imageUrls;
            this.activity = activity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imageUrl = imageUrls.get(position);
            final PhotoView photoView = new PhotoView(activity);
            // A null or empty URL still produces a page, just with no image loaded into it.
            if (imageUrl == null || imageUrl.equals("")) {
            } else {
                ImageLoadUtils.glideNoRamHave(PhotoActivity.this,imageUrl,photoView);
            }
            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager recreate every page after
            // notifyDataSetChanged instead of keeping existing views.
            return POSITION_NONE; // 这样能够每次都更新图片
        }
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.save_photo})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.save_photo:

                // Glide's submit().get() blocks until the image is loaded, so the work runs on a
                // new thread; the success toast is posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (currentPosition != -1) {
                                Bitmap bitmap = (Bitmap) Glide.with(PhotoActivity.this).asBitmap().load(Urls.get(currentPosition)).submit().get();
                                if (bitmap != null) {
                                    if (saveImageToGallery(PhotoActivity.this, bitmap)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.showToastShort("图片保存成功");
                                            }
                                        });
                                    } else {
                                        MyToast.showToastShort("图片保存失败");
                                    }
                                }
                            } else {
                                MyToast.showToastShort("图片保存失败");
                            }
                        } catch (Exception e) {
                            MyToast.showToastShort("图片保存失败" + e.toString());
                        }


                    }
                }).start();
                break;

        }
    }


    /**
     * Writes bmp to a file named from the current time in milliseconds with a .jpg suffix, in a
     * folder under external storage that is created if missing. Returns true only when compress
     * reports success and no IOException was thrown.
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean isSuccess = false;
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "屏幕碎了";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isll;
            try {
                // JPEG at quality 50; the finally block closes the stream even if compress or
                // flush throws.
                isll = bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            // The scan request is sent whatever compress returned; the result is reported through
            // the return value alone.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isll) {
                isSuccess = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
