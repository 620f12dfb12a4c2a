/*
 * Shows the current in-memory bitmap full screen as the single page of a pager, using a zoomable
 * PhotoView, and closes the screen when the image is tapped. The bitmap is read from the
 * RuntimeVariableUtils singleton's CURRENTBITMAP each time the page is created. It is not passed
 * in the intent. onResume and onPause report the screen to Umeng analytics as a matched pair.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.PhotoViewPager;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import uk.co.senab.photoview.PhotoView;

public class ZhuangBiPhotoActivity extends AppCompatActivity {

    @BindView(R.id.photo_content)
    PhotoViewPager photoViewPager;

    MyImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuangbi_photo_layout);
        // bind must follow setContentView, because photo_content only exists once the layout is
        // inflated, and photoViewPager must be bound before setAdapter is called on it.
        ButterKnife.bind(this);

        adapter = new MyImageAdapter();

        photoViewPager.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves exactly one page, and builds a fresh PhotoView for it whenever the pager asks.
     */
    class MyImageAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView view = new PhotoView(ZhuangBiPhotoActivity.this);
            // The bitmap is fetched at page creation, so a null CURRENTBITMAP gives an empty page
            // rather than an error.
            view.setImageBitmap(RuntimeVariableUtils.getInstace().CURRENTBITMAP);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view itself is the page key returned here, which is what isViewFromObject
            // compares and destroyItem casts back to a View.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return 1;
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
            // With POSITION_NONE, notifyDataSetChanged destroys and rebuilds the page, which
            // re-reads the bitmap.
            return POSITION_NONE; //告诉ViewPager不要使用缓存
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the onPause call so that Umeng records a complete session for this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
