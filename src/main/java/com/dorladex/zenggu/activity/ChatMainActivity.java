/*
 * Hosts two chat pages, conversations and contacts, in a view pager driven by a bottom tab bar.
 * onCreate builds one tab entity for each title from the parallel title and icon arrays and one
 * fragment for each page, then initFramentALL attaches the pager adapter and links tab selection
 * to the pager. Tapping a tab logs an analytics event and jumps to that page without animation.
 * The gongneng button closes the activity.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.chatmodule.fragment.ContactFragment;
import com.dorladex.zenggu.chatmodule.fragment.ConversationFragment;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.entity.TabEntity;

import java.util.ArrayList;

public class ChatMainActivity extends AppCompatActivity {

    /**
     * Index i of mTitles and of both icon arrays describes tab i, and tab i shows mFragments entry
     * i, so all four must stay in the same order.
     */
    private String[] mTitles = {
        "消息", "联系人"
    };

    private int[] mIconUnselectIds = {
        R.mipmap.hiuhua_no_selected, R.mipmap.contact_no_select
    };
    private int[] mIconSelectIds = {
        R.mipmap.huihua_selected, R.mipmap.contact_selected
    };


    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.chat_main_bottom)
    CommonTabLayout chat_main_bottom;
    @BindView(R.id.main_view_pager)
    MyNoScrollViewPager mViewPager;
    @BindView(R.id.gongneng)
    ImageView gongneng;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        ButterKnife.bind(this);
        // The loop count comes from mTitles, so each icon array needs at least as many entries as
        // there are titles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The add order sets the page indices: 0 is conversations and 1 is contacts, matching the
        // tab indices and the event names below.
        mFragments.add(new ConversationFragment());
        mFragments.add(new ContactFragment());
        chat_main_bottom.setTabData(mTabEntities);
        initFramentALL();
    }

    private void initFramentALL(){
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        chat_main_bottom.setTabData(mTabEntities);
        chat_main_bottom.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Example: tapping index 1 logs "contact" and shows ContactFragment; passing false
                // switches pages without the scroll animation.
                switch (index) {
                    case 0:
                        MobclickAgent.onEvent(ChatMainActivity.this, "conversation");
                        break;
                    case 1:
                        MobclickAgent.onEvent(ChatMainActivity.this, "contact");
                        break;
                }
                mViewPager.setCurrentItem(index, false);
            }

            @Override
            public void onTabReselect(int index) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps one page on either side of the current one alive; with two pages, both stay
        // loaded.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Serves the prebuilt fragments in mFragments and the titles in mTitles, so the page count
     * always equals mFragments.size().
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept instead of being destroyed.
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in onCreate instead of building a new fragment for the
            // position.
            return mFragments.get(position);
        }
    }

    @OnClick({R.id.gongneng})
    public void onClick(View view){
        // gongneng is the only id routed here; tapping it closes the chat screen.
        switch(view.getId()){
            case R.id.gongneng:
                finish();
                break;
        }
    }
}
