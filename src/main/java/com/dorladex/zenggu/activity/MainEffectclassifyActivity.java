/*
 * Builds one pager page per category from the list held in RuntimeVariableUtils, choosing each
 * page's fragment by the category's onetype, then opens on the category whose title matches the
 * "typename" intent extra. Tab taps and page swipes keep each other in step, and both record the
 * current category type, which onResume checks before showing an ad. sharedLock opens a share flow
 * that posts a web link built from ConfigSetting; a successful share stores a flag in shared
 * preferences and sends a broadcast. Umeng analytics is told about each resume and pause.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.entity.HomePageNewEntity;
import com.dorladex.zenggu.fragment.EffectExhibitionFragment;
import com.dorladex.zenggu.fragment.OnlyPhotoFragment;
import com.dorladex.zenggu.fragment.ZhuangBiListFragment;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面模板分类选择界面
 */

public class MainEffectclassifyActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @BindView(R.id.main_effect_content)
    MyNoScrollViewPager main_effect_content ;
    @BindView(R.id.main_effect_tab)
    SlidingTabLayout main_effect_tab ;

    private ArrayList<Fragment> mFragments ;
    private String[] mTitles ;
    private MyPagerAdapter mAdapter ;

    /**
     * Its index order is also the order of mTitles, mFragments and the pages, so one position
     * addresses all four.
     */
    private List<HomePageNewEntity.IconBean> gridMenuEntityList ; //分类集合

    /**
     * Starts empty instead of null, so the equals check in onResume works before any category is
     * picked.
     */
    private String currentType = "" ;


    // 分享界面点击
    Shared_dialog_listener shared_dialog_listener = new Shared_dialog_listener() {
        @Override
        public void sharedApp(SHARE_MEDIA platform) {
            // Builds a web share card from ConfigSetting values and sends it to the chosen
            // platform; umShareListener gets the result.
            UMImage thumb = new UMImage(MainEffectclassifyActivity.this, ConfigSetting.sharedIcon);
            UMWeb web = new UMWeb(ConfigSetting.sharedUrl);
            web.setTitle(ConfigSetting.sharedTitle);
            web.setThumb(thumb);
            web.setDescription(ConfigSetting.sharedDescp);
            new ShareAction(MainEffectclassifyActivity.this).setPlatform(platform).setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }
    };

    // 分享结果回调
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showToastShort("分享成功");
            // 保存已经分享的变量
            SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.IS_SHARED, true);
            PublicFunction.getIstance().sendBoadCast(MainEffectclassifyActivity.this, BroadCastConstant.REFLASHLOCK);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_effectclassify);
        ButterKnife.bind(this);
        ActivityUtils.allActivity.add(this);
        initAd();
        gridMenuEntityList = RuntimeVariableUtils.getInstace().gridMenuEntityList ;
        // With no category list, no adapter, tabs or listeners are set up, and the screen stays
        // empty.
        if(gridMenuEntityList != null){
            String typename =  getIntent().getStringExtra("typename");
            mTitles = new String[gridMenuEntityList.size()];
            mFragments = new ArrayList<>() ;
            mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            for (int i=0;i<gridMenuEntityList.size();i++){
                mTitles[i] = gridMenuEntityList.get(i).getTitle() ;
                // Five onetypes map to EffectExhibitionFragment built from the entry's type and
                // suo; ZHUANGBI gets ZhuangBiListFragment and any other value gets
                // OnlyPhotoFragment. So each entry yields one fragment at the same index as its
                // title.
                switch (gridMenuEntityList.get(i).getOnetype()){
                    case "SPECIALEFFECT":
                        mFragments.add(EffectExhibitionFragment.newInstance(gridMenuEntityList.get(i).getType(), gridMenuEntityList.get(i).getSuo()));
                        break;
                    case "ONLYFRAME":
                        mFragments.add(EffectExhibitionFragment.newInstance(gridMenuEntityList.get(i).getType(), gridMenuEntityList.get(i).getSuo()));
                        break;

                    case "ONLYIMAGE":
                        mFragments.add(EffectExhibitionFragment.newInstance(gridMenuEntityList.get(i).getType(), gridMenuEntityList.get(i).getSuo()));
                        break;

                    case "GREETINGCARD":
                        mFragments.add(EffectExhibitionFragment.newInstance(gridMenuEntityList.get(i).getType(), gridMenuEntityList.get(i).getSuo()));
                        break;

                    case "SCANNER":
                        mFragments.add(EffectExhibitionFragment.newInstance(gridMenuEntityList.get(i).getType(), gridMenuEntityList.get(i).getSuo()));
                        break;

                    case "ZHUANGBI":
                        mFragments.add(new ZhuangBiListFragment()) ;
                        break;

                    default:
                        mFragments.add(new OnlyPhotoFragment()) ;
                        break;
                }
            }
            main_effect_content.setAdapter(mAdapter);
            main_effect_tab.setViewPager(main_effect_content,mTitles,MainEffectclassifyActivity.this,mFragments);
            main_effect_tab.setVisibility(View.VISIBLE);
            main_effect_tab.setOnTabSelectListener(this);
            //设置最大预加载
            main_effect_content.setOffscreenPageLimit(gridMenuEntityList.size());
            main_effect_content.setNoScroll(false);
            // Swipes report to onPageSelected and tab taps to onTabSelect; each moves the other
            // widget without animation.
            main_effect_content.addOnPageChangeListener(this);

            // Opens on the first category whose title equals the typename extra. If nothing
            // matches, or the extra is missing, the pager stays on page 0 and currentType stays
            // empty.
            for (int i=0;i<gridMenuEntityList.size();i++) {
                if (gridMenuEntityList.get(i).getTitle().equals(typename)) {
                    currentType = gridMenuEntityList.get(i).getType() ;
                    main_effect_content.setCurrentItem(i, false);
                    // 是否需要显示广告
                    if(PublicFunction.getIstance().isShowAd()){
                        showAd() ;
                    }
                    break;
                }
            }
        }
    }

    public void showAd(){

    }

    private  void initAd(){

    }

    /**
     * Finds the first entry whose onetype is ZHUAWAWA, skipping null onetypes; returns false when
     * the list is null or has no match.
     */
    private Boolean isSaveZhuaWaWa(){
        int saveZhuaPosition = -1 ;
        if(gridMenuEntityList != null){
            for(int i=0;i<gridMenuEntityList.size();i++){
                if(gridMenuEntityList.get(i).getOnetype() != null  && gridMenuEntityList.get(i).getOnetype().equals("ZHUAWAWA")){
                    saveZhuaPosition = i ;
                    break ;
                }
            }
        }
        return saveZhuaPosition != -1 ? true : false ;
    }

    @OnClick({ R.id.back_close})
    public void OnClick(View view) {
        // Only back_close is handled, and it closes this screen.
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
        }
    }
    // 分享方法
    public void sharedLock() {
        // Opens the share dialog; the platform picked there is passed to sharedApp above.
        DialogUtils.getInstace().showsharedAppDialog(MainEffectclassifyActivity.this, shared_dialog_listener);
    }

    @Override
    public void onTabSelect(int position) {
        // position indexes gridMenuEntityList directly, which matches the tab order built in
        // onCreate.
        currentType = gridMenuEntityList.get(position).getType() ;
        main_effect_content.setCurrentItem(position, false);
        // 是否需要显示广告
        if(PublicFunction.getIstance().isShowAd()){
            showAd() ;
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
        currentType = gridMenuEntityList.get(position).getType() ;
        // Mirrors onTabSelect so both widgets agree; false moves the tab indicator without
        // animation.
        main_effect_tab.setCurrentTab(position, false);
        // 是否需要显示广告
        if(PublicFunction.getIstance().isShowAd()){
            showAd() ;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Serves the prebuilt fragments and titles by position, and getItem returns the same instance
     * each time. With the offscreen limit equal to the category count, 5 categories keep all 5
     * fragments alive.
     */
    private  class MyPagerAdapter extends FragmentPagerAdapter {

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
         * super is not called, so FragmentPagerAdapter never detaches this page's fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // 不销毁页面，保留已加载的分类
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Failures while clearing the pager's child views are only logged, so destruction
            // carries on.
            main_effect_content.removeAllViews();
        }catch (Exception e){
            Log.e("onDestroy",e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only the SCANNER category checks for an ad on returning to this screen. Exceptions
            // from that check are ignored, so the analytics call below still runs.
            if (currentType.equals("SCANNER")) {
                if (PublicFunction.getIstance().isShowAd()) {
                    showAd();
                }
            }
        }catch (Exception e){
        }
        //友盟统计
        MobclickAgent.onResume(MainEffectclassifyActivity.this);
    }

    @Override
    public void onPause() {
        // Pairs with MobclickAgent.onResume in onResume for session tracking.
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(MainEffectclassifyActivity.this);
    }

}
