/*
 * Builds a paged grid menu. setData splits a list of entries into pages of eight, puts each page's
 * MyGridView into a ViewPager, and adds one dot per page. initViews inflates the layout, binds the
 * pager and dot container, and sizes the pager for two rows of grid cells. currentIndex links
 * paging and clicks: the page-change listener moves the selected dot and updates it. The grid
 * click handler uses it to turn a position within a page into an index in the full list, which is
 * passed to the CommentListener set through setOnItemOnClickListener.
 */
package com.dorladex.zenggu.custormview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.SlidingMenuGridViewAdapter;
import com.dorladex.zenggu.entity.ScreenActionEntity;
import com.dorladex.zenggu.interfaces.CommentListener;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单
 */
public class ViewPagerSlidingMenuView extends LinearLayout {
    @BindView(R.id.sliding_menu_view_pager)
    ViewPager sliding_menu_view_pager;
    @BindView(R.id.dot_content)
    LinearLayout dot_content;
    protected Context mContext;
    private View contentView;
    /**
     * Number of pages, ceil(size / 8); it is 0 for an empty list, so no grids or dots are created.
     */
    private int pageCount = 0;
    private List<View> viewPagerList;
    private List<ScreenActionEntity> screenActionEntityList;
    CommentListener clickListener;
    /**
     * Index of the visible page, kept current by onPageSelected and reset to 0 by setData.
     */
    private int currentIndex = 0;//当前页

    public ViewPagerSlidingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public ViewPagerSlidingMenuView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public void initViews() {
        contentView = inflate(mContext, R.layout.sliding_menu_layout, this);
        // Binding must follow inflate because it looks up the inflated children; the pager and dot
        // fields are null until then.
        ButterKnife.bind(this, contentView);
        try {
            //设置侧滑view高度
            int gridviewHeight = ((ScreenConfigSetting.width - DensityUtil.dip2px(mContext, 35)) / 4) * 2 + DensityUtil.dip2px(mContext, 20)*2;//动态计算高度
            Log.e("菜单高度",gridviewHeight+"ss");
            ViewGroup.LayoutParams layoutParams = sliding_menu_view_pager.getLayoutParams();
            layoutParams.height = gridviewHeight;
            sliding_menu_view_pager.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }

    }

    /**
     * 设置点击事件
     */
    public void setOnItemOnClickListener(CommentListener clickListener) {
        this.clickListener = clickListener;
    }

    //传入数据
    public void setData(List<ScreenActionEntity> screenActionEntityList) {
        this.screenActionEntityList = screenActionEntityList;
        //页数
        pageCount = (int) Math.ceil(screenActionEntityList.size() * 1.0 / 8);//8为每页8个项
        //循环创建view，并为其填充GridView
        viewPagerList = new ArrayList<View>();
        currentIndex = 0;//重置位置
        // One grid per page, and each adapter gets its page index and the whole list. With 17
        // entries pageCount is ceil(2.125) = 3, and the last page holds one item.
        for (int i = 0; i < pageCount; i++) {
            MyGridView gridView = (MyGridView) LinearLayout.inflate(mContext, R.layout.menu_gridview_layout, null);
            gridView.setAdapter(new SlidingMenuGridViewAdapter(mContext, i, screenActionEntityList));
            viewPagerList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Maps a position within a page to the full list: on the second page
                    // (currentIndex 1), position 3 is item 11. The result matches the tapped entry
                    // only while currentIndex equals the visible page.
                    int currentItem = currentIndex * 8 + position;
                    clickListener.commentClick(currentItem);
                }
            });
        }

        //填充viewPager
        sliding_menu_view_pager.setAdapter(new ViewPagerAdapter(viewPagerList));
        // false skips the scroll animation; page 0 matches the reset currentIndex and the first
        // dot selected below.
        sliding_menu_view_pager.setCurrentItem(0, false);//初始位置
        //添加页切换监听
        sliding_menu_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //取消原来页的图标选中状态
                ((ImageView) dot_content.getChildAt(currentIndex).findViewById(R.id.dot_status)).setImageResource(R.mipmap.dot_2);
                //设置当前页的图标为选中状态
                ((ImageView) dot_content.getChildAt(position).findViewById(R.id.dot_status)).setImageResource(R.mipmap.dot_1);
                // This update comes after both dots are changed, because the old index is needed
                // to clear the previous dot.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //添加圆点
        dot_content.removeAllViews();
        // The old dots were removed just before, so dot child i corresponds to page i, as
        // onPageSelected assumes.
        for (int i = 0; i < pageCount; i++) {
            Log.e("添加圆点", "执行+++");
            View views = LinearLayout.inflate(mContext, R.layout.dot_item_layout, null);
            dot_content.addView(views);
        }
        //设置第一页为选中状态
        if (pageCount > 0) {
            ((ImageView) dot_content.getChildAt(0).findViewById(R.id.dot_status)).setImageResource(R.mipmap.dot_1);
        }
    }

    //滑动菜单GridView的ViewPager适配器
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * The page views are built once in setData; the adapter only attaches and detaches them.
         */
        private List<View> viewList;

        public ViewPagerAdapter(List<View> viewList) {
            super();
            this.viewList = viewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in viewList, so the same view can be added again when
            // its page returns.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public int getCount() {
            // Before any list is set, the pager shows no pages.
            return viewList == null ? 0 : viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
