/*
 * Shows a community screen with four tabbed pages in a pager, a publish button and an optional
 * notice dialog. onCreateView binds the views and attaches an adapter over a page list that starts
 * empty. onFragmentFirstLoad fills that list and connects it to the tab strip. Selecting a tab
 * releases all playing videos. getPageDialog fetches a notice value and passes it to the handler,
 * which shows the dialog only when the value differs from the one last saved.
 */
package com.dorladex.zenggu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.SendPostActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.DiscoverFragment;
import com.dorladex.zenggu.communitymodule.FriendsPostFragment;
import com.dorladex.zenggu.communitymodule.JingXuanFragment;
import com.dorladex.zenggu.communitymodule.VideoPostFragment;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.SharedPrefencesUtils;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 社区fragment
 */
public class CommunityNewFragment extends BaseFragment implements com.flyco.tablayout.listener.OnTabSelectListener {
    @BindView(R.id.community_tab)
    SlidingTabLayout news_type_tab;
    @BindView(R.id.publish)
    ImageView publish;
    @BindView(R.id.community_scroll)
    MyNoScrollViewPager viewPager;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;
    /**
     * Titles are matched to pages by index, so their order must follow the order in which
     * onFragmentFirstLoad adds the fragments.
     */
    private String[] mTitles = {"发现","好友圈", "精选", "视频"};
    View mView;

    /**
     * Holds the latest notice value from getPageDialog; it is written in the network callback and
     * read by the handler after the message is sent.
     */
    String pageString = "";
    /**
     * 创建View的方法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_community, container, false);
        ButterKnife.bind(this, mView);
        // The list starts empty, so the adapter reports zero pages until onFragmentFirstLoad adds
        // them.
        mFragments = new ArrayList<>();
        mAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        return mView;
    }

    @OnClick({R.id.publish})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.publish:
                // Without a login only a toast is shown and nothing is opened.
                if (LoginUtils.isLogin) {
                    ActivityUtils.openActivity(getActivity(), SendPostActivity.class);
                }else {
                    MyToast.showToast(getActivity(), "需要登录");
                }
                break;
        }
    }

    @Override
    protected void onFragmentFirstLoad() {
        mFragments.add(new DiscoverFragment());
        mFragments.add(new FriendsPostFragment());
        mFragments.add(new JingXuanFragment());
        mFragments.add(new VideoPostFragment());
        news_type_tab.setViewPager(viewPager, mTitles, getActivity(), mFragments);
        news_type_tab.setVisibility(View.VISIBLE);
        news_type_tab.setOnTabSelectListener(this);
        // A limit of 3 with four pages keeps every page besides the current one alive, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     *  弹窗的接口，网络请求
     */
    public void getPageDialog(){
        // The form body is empty, so the request sends no parameters.
        FormBody formBody = new FormBody.Builder()
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.shequPage, formBody, new RequestCallBack() {
            @Override
            public void success(String backres) {
                //需要保存数据并且不能重复
                if (backres!=null){
                    try{
                        Log.e("dialog",backres);
                        // Expects a JSON object whose "data" object holds a "showpage" string; a
                        // missing key or a non-object value throws and leads to message 20177703.
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(backres).getAsJsonObject();
                        JsonObject jsonObject = json.get("data").getAsJsonObject();
                        pageString = jsonObject.get("showpage").getAsString();
                        Message message = Message.obtain();
                        // Only 20177704 has a case in handleMessage; 20177703, sent after a parse
                        // error or a failure, matches no case and is ignored.
                        message.what = 20177704;
                        handler.sendMessage(message);
                    }catch (Exception e){
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }
            }
            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built without a Looper, the handler uses the looper of the thread that constructs the
     * fragment, so network results are handled there rather than inside the callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177704://弹窗接口的数据处理
                    String isClick = SharedPrefencesUtils.getIstance().getStringValue("pageString","");
                    if (NetWorkUtil.isNetworkConnected(getActivity())) {
                        // Example: the saved value is "a" and the server returns "b" while the
                        // network is up, so "b" is saved and shown; a later call that returns "b"
                        // again matches the saved value and shows nothing.
                        if (!isClick.equals(pageString)){
                            SharedPrefencesUtils.getIstance().saveStringData("pageString",pageString);
                            SpDialogUtils.getIstance().showDialogCommunityNoticeDialog(getActivity(),pageString);
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public void onTabSelect(int i) {
        // 当切换子栏目的时候，将视频停止播放
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onTabReselect(int i) {

    }



    /**
     * Serves pages straight from mFragments, so its count and items follow whatever the list holds
     * when the pager asks.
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
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * The empty body skips FragmentPagerAdapter's detach step, so a page's fragment stays
         * attached when it leaves the offscreen window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
