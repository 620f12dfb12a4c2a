/*
 * Hosts three content tabs in a view pager with a sliding tab strip above it. onCreateView binds
 * the views, sizes the status-bar spacer and attaches an adapter whose fragment list is still
 * empty. onFragmentFirstLoad then creates the three fragments and wires the tab strip to the
 * pager. Selecting a tab stops any playing video, switches pages and logs an analytics event. A
 * broadcast receiver can bring back the tab strip and page swiping.
 */
package com.dorladex.zenggu.newsmodule.newsfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.fragment.BaseFragment;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 看点界面主页
 */
public class KanDianFragment extends BaseFragment implements com.flyco.tablayout.listener.OnTabSelectListener {
    @BindView(R.id.news_type_tab)
    SlidingTabLayout news_type_tab;
    @BindView(R.id.vp_news_content)
    MyNoScrollViewPager viewPager;
    @BindView(R.id.head_action_bar)
    TextView headactionbar;
    @BindView(R.id.status_bar_bg)
    View status_bar_bg;
    View mView;

    private String[] mTitles = {"热门","段子","小视频"};
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kandian_fragment_layout,container,false);
        ButterKnife.bind(this,mView);
        // The cast to LinearLayout params requires status_bar_bg to sit directly inside a
        // LinearLayout. ConfigSetting.statusBarHeight is treated as dp and converted to pixels.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) status_bar_bg.getLayoutParams();
        linearParams.height = DensityUtil.dip2px(getActivity(), ConfigSetting.statusBarHeight);
        status_bar_bg.setLayoutParams(linearParams);
        // Uses the activity's fragment manager, so the page fragments are managed there rather
        // than as children of this fragment.
        mAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        return mView;
    }


    @Override
    protected void onFragmentFirstLoad() {
        // The list is filled here, after the adapter was attached in onCreateView. Its order must
        // match mTitles and the positions handled in onTabSelect.
        mFragments.add(new EmotionFragment());
        mFragments.add(new FunnyFragment());
        mFragments.add(new XGVideoFragment());


        news_type_tab.setViewPager(viewPager,mTitles,getActivity(),mFragments);
        viewPager.setNoScroll(false);
        news_type_tab.setVisibility(View.VISIBLE);
        news_type_tab.setOnTabSelectListener(this);
        // With three pages, a limit of 2 keeps every page alive from any position.
        viewPager.setOffscreenPageLimit(2);
        headactionbar.setVisibility(View.GONE);
    }

    @Override
    public void onTabSelect(int position) {
        // Stops all players before changing page, so video from the old tab does not keep playing.
        JZVideoPlayer.releaseAllVideos();
        viewPager.setCurrentItem(position);
        switch (position){
            case 0:
                MobclickAgent.onEvent(getActivity(),"remen");
                break;
            case 1:
                MobclickAgent.onEvent(getActivity(),"duanzi");
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(),"xiaoshipin");
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Read live from mFragments, so the count is 0 until onFragmentFirstLoad has run.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Left empty without calling super, so pages are not detached when they leave the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Set by registerBoradcastReceiver so onDestroy only unregisters a receiver that was
     * registered; unregistering one that was not throws IllegalArgumentException.
     */
    private boolean mReceiverRegistered;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到显示标签的广播时，恢复滑动并显示标签栏
            if (intent.getAction().equals("com.nssoft.jplayer.Show_Tab")) {
              viewPager.setNoScroll(false);
                news_type_tab.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.nssoft.jplayer.Show_Tab");
        getActivity() .registerReceiver(mBroadcastReceiver, myIntentFilter);
        mReceiverRegistered = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to MobclickAgent for session analytics; onPause makes the
        // matching call.
        MobclickAgent.onResume(getActivity());

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());

    }

    @Override
    public void onDestroy() {
        if (mReceiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
            mReceiverRegistered = false;
        }
        super.onDestroy();
    }

}
