package com.caltenex.broken.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppItem;
import com.caltenex.broken.media.ViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the app list into grid pages of 20, with one dot per page marking the current page.
 */
public class ViewPagerSlidingMenuView extends LinearLayout {

    private List<AppItem> items;
    protected Context context;
    private View rootView;
    private int pageCount = 0;
    private List<View> pages;
    ViewPager viewPager;
    LinearLayout dotContainer;
    private int currentPage = 0;

    public ViewPagerSlidingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ViewPagerSlidingMenuView(Context context) {
        this(context, null);
        this.context = context;
    }

    public void initViews() {
        // Passing this as root attaches the layout directly to this view.
        rootView = inflate(context, R.layout.sliding_menu_layout, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.sliding_menu_view_pager);
        dotContainer = (LinearLayout) rootView.findViewById(R.id.dot_content);

    }

    ViewCallback onItemClickListener;

    public void setOnItemOnClickListener(ViewCallback onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
    }

    public void setData(List<AppItem> list) {
        /**
         * 每页20个格子，按数量计算页数
         */
        this.items = list;
        // For example, 41 apps gives ceil(41 / 20) = 3 pages and 0 apps gives 0 pages. The 1.0
        // factor forces floating division. items must be non-null.
        pageCount = (int) Math.ceil((1.0 * items.size()) / 20);
        pages = new ArrayList<View>();
        currentPage = 0;
        for (int i = 0; i < pageCount; i++) {
            MyEffectGridView gridView = (MyEffectGridView) inflate(context, R.layout.menu_gridview_layout, null);
            // Every adapter receives the whole list plus its page index.
            AppGridAdapter adapter = new AppGridAdapter(context, i, items);
            gridView.setAdapter(adapter);
            pages.add(gridView);
            adapter.setListener(new ViewCallback() {
                @Override
                public void onViewSelected(int position, View view) {
                    // Turns a position within the page into an index into items. For example, item
                    // 3 on page index 1 gives 23. This depends on currentPage being kept current
                    // by onPageSelected. onItemClickListener must be set before the first tap.
                    int realPosition = position + currentPage * 20;
                    onItemClickListener.onViewSelected(realPosition, view);
                }
            });
        }
        viewPager.setAdapter(new GridPagerAdapter(pages));
        viewPager.setCurrentItem(0, false);
        // Each call to setData adds another listener and appends more dots. Neither is removed
        // here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dot child index equals page index, which relies on the loop below adding exactly
                // one dot per page.
                ImageView oldImg = (ImageView) dotContainer.getChildAt(currentPage).findViewById(R.id.dot_status);
                oldImg.setImageResource(R.mipmap.dot_2);
                ImageView newImg = (ImageView) dotContainer.getChildAt(position).findViewById(R.id.dot_status);
                newImg.setImageResource(R.mipmap.dot_1);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        for (int i = 0; i < pageCount; i++) {
            Log.e("添加圆点", "执行+++");
            View item = inflate(context, R.layout.dot_item_layout, null);
            dotContainer.addView(item);
        }
        // An empty list has no page, so no dot at index 0 to select.
        if (pageCount > 0) {
            ImageView firstImg = (ImageView) dotContainer.getChildAt(0).findViewById(R.id.dot_status);
            firstImg.setImageResource(R.mipmap.dot_1);
        }
    }

    /**
     * Pages are prebuilt views. instantiateItem attaches the same view each time, and
     * isViewFromObject matches by identity.
     */
    public class GridPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public GridPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
