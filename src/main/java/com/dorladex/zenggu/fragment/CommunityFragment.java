/*
 * Hosts four community pages in a pager with a sliding tab strip, plus a button for writing a
 * post. The pager gets its adapter when the view is created, but the page fragments are added and
 * linked to the tabs only in onFragmentFirstLoad, so until then the pager reports no pages. Tab
 * and page selection stop all playing videos (tab only) and log one analytics event per position.
 * The post button opens the editor for logged-in users and the login dialog for everyone else.
 */
package com.dorladex.zenggu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.SendPostActivity;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.fragment.community.DiscoverFragment;
import com.dorladex.zenggu.fragment.community.FriendsPostFragment;
import com.dorladex.zenggu.fragment.community.JingXuanFragment;
import com.dorladex.zenggu.fragment.community.VideoPostFragment;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.LoginUtils;

import java.util.ArrayList;

public class CommunityFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
    OnTabSelectListener {


  View mView;

  @BindView(R.id.community_container)
  MyNoScrollViewPager community_container;

  @BindView(R.id.community_tab)
  SlidingTabLayout community_tab;

  @BindView(R.id.send_post)
  TextView send_post;

  private ArrayList<Fragment> mFragments;
  private MyPagerAdapter mAdapter;

  /**
   * Titles are indexed by page position and must stay in step with the four fragments added in
   * onFragmentFirstLoad, since getPageTitle reads this array with the adapter's positions.
   */
  private String[] mTitles = {"发现", "精选", "碎友", "视频"};


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_community, container, false);
    ButterKnife.bind(CommunityFragment.this, mView);

    // Starts empty; the adapter reads this list on every call, so its count stays 0 until
    // onFragmentFirstLoad fills it.
    mFragments = new ArrayList<>();
    mAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
    community_container.setAdapter(mAdapter);
    community_container.setNoScroll(false);

    return mView;
  }

  @OnClick(R.id.send_post)
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.send_post:
        MobclickAgent.onEvent(getActivity(), "fabiaotiezi");
        // Both the login flag and a non-null user entity are required; if either is missing, the
        // login dialog opens instead.
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
          // Videos are released before the editor opens, so a playing video does not continue
          // behind it.
          JZVideoPlayer.releaseAllVideos();
          ActivityUtils.openActivity(getActivity(), SendPostActivity.class);
        } else {
          ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
        }
        break;
    }
  }


  @Override
  protected void onFragmentFirstLoad() {
    mFragments.add(new DiscoverFragment());
    mFragments.add(new JingXuanFragment());
    mFragments.add(new FriendsPostFragment());
    mFragments.add(new VideoPostFragment());
    // Pages are added first so the tab strip and the adapter see all four when the strip is linked
    // to the pager.
    community_tab.setViewPager(community_container, mTitles, getActivity(), mFragments);
    community_tab.setVisibility(View.VISIBLE);
    community_tab.setOnTabSelectListener(this);
    // With four pages, a limit of 3 keeps every other page alive from any position; from page 0,
    // pages 1 to 3 are all within three.
    community_container.setOffscreenPageLimit(3);
  }


  @Override
  public void onTabSelect(int position) {
    JZVideoPlayer.releaseAllVideos();
    // False switches pages without the scroll animation.
    community_container.setCurrentItem(position, false);
    switch (position) {
      case 0:
        MobclickAgent.onEvent(getActivity(), "shequfaxian");
        break;
      case 1:
        MobclickAgent.onEvent(getActivity(), "shequjingxuan");
        break;
      case 2:
        MobclickAgent.onEvent(getActivity(), "shequsuiyouquan");
        break;
      case 3:
        MobclickAgent.onEvent(getActivity(), "shequshipin");
        break;
    }
  }

  @Override
  public void onTabReselect(int position) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the tab strip's highlight in step with the page the pager reports as selected.
    community_tab.setCurrentTab(position);
    switch (position) {
      case 0:
        MobclickAgent.onEvent(getActivity(), "shequfaxian");
        break;
      case 1:
        MobclickAgent.onEvent(getActivity(), "shequjingxuan");
        break;
      case 2:
        MobclickAgent.onEvent(getActivity(), "shequsuiyouquan");
        break;
      case 3:
        MobclickAgent.onEvent(getActivity(), "shequshipin");
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  private class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // Reads the shared list on each call, so the count grows from 0 to 4 once
      // onFragmentFirstLoad adds the pages.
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
     * Empty on purpose; skipping the superclass call means FragmentPagerAdapter does not detach
     * the page fragment when its page leaves the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
  }

}
