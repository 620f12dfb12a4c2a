/*
 * Shows a full-screen pager of four pages inflated from one layout and leaves for MainActivity
 * either through the button on the last page or by swiping left on that page by at least a quarter
 * of the screen width. initView builds viewList and attaches the adapter created in onCreate; the
 * adapter, onPageSelected and the touch listener all read viewList, and the touch listener relies
 * on currentItem kept by onPageSelected. Leaving stores ISNEWRUNED as true in shared preferences
 * and finishes this activity.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private Button btnStart;
    private List<View> viewList;
    /**
     * Index of the visible page, updated by onPageSelected and checked by the touch listener.
     */
    private int currentItem = 0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private ImageView[] dots;
    /**
     * Image resources looked up by page index in instantiateItem.
     */
    private int[] imgView={

    };
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view is inflated so the guide covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        pagerAdapter = new PagerAdapter() {

            public int getCount() {
                return viewList.size();
            }

            // instantiateItem returns the page view itself, so identity is the match test.
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached; it stays in viewList and is added back when the page
                // is instantiated again.
                container.removeView(viewList.get(position));
                
            }

            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView=viewList.get(position).findViewById(R.id.yindaoye);
                // Any failure in the lookup or in Glide, including a position beyond the end of
                // imgView, is swallowed and the page is added without a new image.
                try {
                    Glide.with(GuideActivity.this).load(Integer.valueOf(imgView[position])).into(imageView);
                } catch (Exception e){

                }
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        };
        initView();

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        viewPager = findViewById(R.id.viewPage);
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        view1 = inflater.inflate(R.layout.guide_view_layout, null);
        view2 = inflater.inflate(R.layout.guide_view_layout, null);
        view3 = inflater.inflate(R.layout.guide_view_layout, null);
        view4 = inflater.inflate(R.layout.guide_view_layout, null);

        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        // The adapter reads viewList, so the list must be filled before it is attached.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The start button lives on the last page; onPageSelected makes it visible when that page
        // is reached.
        btnStart = viewList.get(viewList.size() - 1).findViewById(R.id.now_input);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity();
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;
            float endX;
            float endY;

            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = motionEvent.getX();
                        endY = motionEvent.getY();
                        //在最后一页向左滑过四分之一屏宽则进入主页面
                        WindowManager windowManager = (WindowManager) getApplicationContext()
                                .getSystemService(Context.WINDOW_SERVICE);
                        Point size = new Point();
                        windowManager.getDefaultDisplay().getSize(size);
                        int width = size.x;
                        if (currentItem == (viewList.size() - 1)) {
                            // Example: on a 1080-pixel-wide screen width / 4 is 270, so a swipe
                            // from x=900 to x=600 (300 pixels left) on the last page leaves, while
                            // one ending at x=700 (200 pixels) does not.
                            if ((startX - endX) >= (width / 4)) {
                                goToActivity();
                            }
                        }
                        break;
                    default:
                        break;

                }
                // Returning false lets the pager still handle the touch, so swiping between pages
                // keeps working.
                return false;
            }
        });
    }

    private void goToActivity() {
        SharedPrefencesUtils.getIstance().saveData("ISNEWRUNED",true);
        Intent intent = new Intent();
        intent.setClass(GuideActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageSelected(int position) {
        Log.i("当前页面wancheng---", "" + position);
        currentItem = position;
        // Index 3 is the last of the four pages; once shown, the button is never hidden again.
        if (position == 3) {
            btnStart.setVisibility(View.VISIBLE);
        }
    }

    public void onPageScrollStateChanged(int i) {
        Log.i("当前页面wancheng---state", "" + i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the page views held in viewList when the activity is destroyed.
        viewList.clear();
    }

    public void onResume() {
        // Umeng session tracking: this call is paired with MobclickAgent.onPause below.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
