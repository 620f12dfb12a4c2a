package com.dorladex.zenggu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.MyFriendActivity;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.chatmodule.fragment.ConversationFragment;
import com.dorladex.zenggu.fragment.chatmoudle.SystemNoticeFragment;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {
    View mView;

    @BindView(R.id.message_tab_bar)
    SegmentTabLayout message_tab_bar;
    private String[] mTitles = {"消息", "通知"};
    @BindView(R.id.message_viewpager)
    MyNoScrollViewPager message_viewpager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView =inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, mView);
        //设置标签栏信息
        message_tab_bar.setTabData(mTitles);
        message_tab_bar.setOnTabSelectListener(new OnTabSelectListener() { //选择事件监听器
            @Override
            public void onTabSelect(int position) {
                message_viewpager.setCurrentItem(position);
                if(position==0){
                    //收起合并消息
                    message_tab_bar.hideMsg(0);
                    if(RuntimeVariableUtils.getInstace().friendRequestCount + RuntimeVariableUtils.getInstace().systemNoticeCount>0){
                        message_tab_bar.showDot(1 );//显示小红点
                    }else{
                        message_tab_bar.hideMsg(1);//隐藏小红点
                    }

                }else{
                   //收起合并未读消息
                    message_tab_bar.hideMsg(1);
                    if(RuntimeVariableUtils.getInstace().unreadMsgCount>0){
                        message_tab_bar.showDot(0 );//显示小红点
                    }else{
                        message_tab_bar.hideMsg(0);//隐藏小红点
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mFragments.add(new ConversationFragment());
        mFragments.add(new SystemNoticeFragment());
        message_viewpager.setAdapter(new MyPagerAdapter(getActivity().getSupportFragmentManager()));
        message_viewpager.setNoScroll(false);
        message_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                message_tab_bar.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置红点颜色
        MsgView rtv_2_2 = message_tab_bar.getMsgView(1);
        if (rtv_2_2 != null) {
            rtv_2_2.setBackgroundColor(Color.parseColor("#ff0000"));
        }
        //设置红点颜色
        MsgView rtv_1_2 = message_tab_bar.getMsgView(0);
        if (rtv_1_2 != null) {
            rtv_1_2.setBackgroundColor(Color.parseColor("#ff0000"));
        }
        return mView;
    }

    @Override
    protected void reflashMsgTopCount() {
        LoggerUtils.E("刷新顶部数据",message_tab_bar.getCurrentTab()+"ss");

        if(message_tab_bar.getCurrentTab()==0){
            //收起合并消息
            message_tab_bar.hideMsg(0);
            if(RuntimeVariableUtils.getInstace().friendRequestCount+RuntimeVariableUtils.getInstace().systemNoticeCount>0){
                message_tab_bar.showDot(1 );//显示小红点
            }else{
                message_tab_bar.hideMsg(1);
            }

        }else{
            //收起合并未读消息
            message_tab_bar.hideMsg(1);
            if(RuntimeVariableUtils.getInstace().unreadMsgCount>0){
                message_tab_bar.showDot(0 );//显示小红点
            }else{
                message_tab_bar.hideMsg(0);
            }
        }
    }

    @OnClick({R.id.my_friend})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.my_friend:
                if(LoginUtils.isLogin){
                    ActivityUtils.openActivity(getActivity(), MyFriendActivity.class);
                }else{
                    ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                }
                break;
        }
    }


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

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
