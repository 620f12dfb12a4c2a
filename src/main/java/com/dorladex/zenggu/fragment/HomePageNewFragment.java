/*
 * A fragment that inflates and binds its layout, creates a HomePageNewPresenter attached to
 * itself, and fills a banner, grid menu, image and effect grid. The data comes from the presenter
 * through the HomePageNewView callbacks. When the RuntimeVariableUtils singleton already holds
 * home data, that data is shown at once. Otherwise a pull-to-refresh starts automatically.
 * Pull-down reloads home data and effects with Constant.REFLASH, pull-up asks for more with
 * Constant.LOADMORE, and allComplete turns load-more off. showHomePageData writes each entity back
 * into the singleton, and reload_content appears only when a load fails while the presenter holds
 * no home data.
 */
package com.dorladex.zenggu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.BannerAdActivity;
import com.dorladex.zenggu.activity.MainEffectclassifyActivity;
import com.dorladex.zenggu.activity.MyRecordVideoActivity;
import com.dorladex.zenggu.activity.QuWeiTestActivity;
import com.dorladex.zenggu.base.BaseMvpFragment;
import com.dorladex.zenggu.customview.GridEffectView;
import com.dorladex.zenggu.customview.GridMenuView;
import com.dorladex.zenggu.customview.SelfAdaptionImageView;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.HomePageNewEntity;
import com.dorladex.zenggu.presenter.HomePageNewPresenter;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.GlideImageLoader;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.view.HomePageNewView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 首页
 *
 */
public class HomePageNewFragment extends BaseMvpFragment implements HomePageNewView {

    /**
     * These fields are package-private because the binder in this package assigns them directly.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.main_banner)
    Banner main_banner;

    @BindView(R.id.grid_menu_main)
    GridMenuView grid_menu_main;

    @BindView(R.id.model_layout)
    GridEffectView model_layout;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;

    @BindView(R.id.shenmiceshi)
    SelfAdaptionImageView shenmiceshi;

    @BindView(R.id.reload_content)
    RelativeLayout reload_content;

    private List<String> bannerListImg;//banner的图片列表
    /**
     * This list is kept as a field because the banner click listener looks up the clicked item in
     * it by position.
     */
    List<HomePageNewEntity.BannerBean> banlanerBeanList;//banner的实体数据
    HomePageNewPresenter homePageNewPresenter;//首页的presenter

    private int height = 200;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_page_new;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching the view to the fragment's container.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binding must come before initView, which uses every bound field.
        ButterKnife.bind(this, mRootView);

        // The presenter must exist and be attached before initView, because both the cache path
        // and the refresh listener call it.
        homePageNewPresenter = new HomePageNewPresenter();
        homePageNewPresenter.attachView(getContext(), this);
        initView();
        return mRootView;
    }

    /**
     * 初始化布局
     */
    private void initView() {

        /**适配广告控件*/
        height = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(40)) * 340 / 640;
        ViewGroup.LayoutParams layoutP = main_banner.getLayoutParams();
        // This gives the banner a 16:9 height from the screen width. For example, a width of 1080
        // gives 1080 * 9 / 16 = 607 after integer division.
        layoutP.height = ConfigSetting.SCREENWIDTH * 9 / 16;
        main_banner.setLayoutParams(layoutP);

        // A transparent expanded title hides the toolbar title while the header is expanded.
        toolbar_layout.setExpandedTitleColor(this.getResources().getColor(android.R.color.transparent));//透明


        // The effect grid is set up here, before any reflashEffect call below.
        model_layout.initALLView();

        // Load-more runs only when the user pulls up, not automatically at the end of the list.
        smart_refresh_layout.setEnableAutoLoadmore(false);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on because allComplete may have turned it off after an
                // earlier final page.
                smart_refresh_layout.setEnableLoadmore(true);
                //请求数据
                homePageNewPresenter.getHomePageData();
                homePageNewPresenter.getAllPlayData(Constant.REFLASH);
                // This redraws the grid with whatever list the presenter holds at the moment of
                // the refresh.
                model_layout.reflashEffect(homePageNewPresenter.getEffectBeanList());

            }
        });

        smart_refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                homePageNewPresenter.getAllPlayData(Constant.LOADMORE);
            }
        });

        //若homePageNewEntity不为空
        if (RuntimeVariableUtils.getInstace().homePageNewEntity != null) {
            // showHomePageData also stores the entity back into the singleton and hides the reload
            // view.
            showHomePageData(RuntimeVariableUtils.getInstace().homePageNewEntity);
            if (RuntimeVariableUtils.getInstace().homePageEffectBeanList != null && RuntimeVariableUtils.getInstace().homePageEffectBeanList.size() > 0) {
                // A cached page of 0 or below becomes 1, while a cached page of 3 stays 3. The
                // presenter then resumes from the cached page with the cached list.
                homePageNewPresenter.setCurrentPage(RuntimeVariableUtils.getInstace().currentPage > 0 ? RuntimeVariableUtils.getInstace().currentPage : 1);
                homePageNewPresenter.setEffectBeanList(RuntimeVariableUtils.getInstace().homePageEffectBeanList);
                model_layout.reflashEffect(RuntimeVariableUtils.getInstace().homePageEffectBeanList);
                LogUtils.e("当前缓存效果数据不为空------------------------");
            } else {
                // Home data is cached here but effects are not, so a full refresh loads both.
                smart_refresh_layout.autoRefresh();
                LogUtils.e("当前缓存效果数据为空------------------------刷新");
            }
            LogUtils.e("当前缓存数据不为空------------------------");
        } else {
            smart_refresh_layout.autoRefresh();
        }

    }

    public static HomePageNewFragment newInstance() {
        Bundle args = new Bundle();
        HomePageNewFragment fragment = new HomePageNewFragment();
        // The arguments bundle is empty, and nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 描述 点击事件
     *
     * @param view
     */
    @OnClick({R.id.my_video, R.id.shenmiceshi, R.id.reload_content})
    public void OnClick(View view) {

        // All three ids bound in the binder arrive here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.my_video:
                try {
                    // The analytics event is recorded before navigating, and any failure in either
                    // step is only printed.
                    MobclickAgent.onEvent(getActivity(), "shouyetopvideo");
                    ActivityUtils.openActivity(getActivity(), MyRecordVideoActivity.class);//我的视频列表
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.reload_content:
                try {


                    //请求数据
                    homePageNewPresenter.getHomePageData();
                    // This repeats initView's cache check. When the cache is empty it requests
                    // effects directly instead of calling autoRefresh, so the refresh layout does
                    // not start.
                    if (RuntimeVariableUtils.getInstace().homePageEffectBeanList != null && RuntimeVariableUtils.getInstace().homePageEffectBeanList.size() > 0) {
                        homePageNewPresenter.setCurrentPage(RuntimeVariableUtils.getInstace().currentPage > 0 ? RuntimeVariableUtils.getInstace().currentPage : 1);
                        homePageNewPresenter.setEffectBeanList(RuntimeVariableUtils.getInstace().homePageEffectBeanList);
                        model_layout.reflashEffect(RuntimeVariableUtils.getInstace().homePageEffectBeanList);
                        LogUtils.e("当前缓存效果数据不为空------------------------");
                    } else {
                        homePageNewPresenter.getAllPlayData(Constant.REFLASH);
                        LogUtils.e("当前缓存效果数据为空------------------------刷新");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.shenmiceshi:
                try {
                    Intent intent = new Intent();
                    MobclickAgent.onEvent(getContext(), "quweiceshi");
                    intent.setClass(getActivity(), QuWeiTestActivity.class);
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreateView created the presenter.
        if (homePageNewPresenter != null) {
            homePageNewPresenter.detachView();
        }
    }

    @Override
    public void showHomePageData(HomePageNewEntity homePageNewEntity) {
        try {
            // Any exception below is logged, and the steps after it are skipped. For example, a
            // failed image load leaves the refresh indicator running and the grid menu unfilled.
            reload_content.setVisibility(View.GONE);
            // The entity is cached so that the next creation of this fragment can show it without
            // a request.
            RuntimeVariableUtils.getInstace().homePageNewEntity = homePageNewEntity;
            ImageLoadUtils.glideDefaultIcon(getActivity(), homePageNewEntity.getBoxImg(), shenmiceshi);
            initBanner(homePageNewEntity);
            smart_refresh_layout.finishRefresh();
            grid_menu_main.initDataToGrid(homePageNewEntity.getTop());
        } catch (Exception e) {
            LogUtils.e("初始化数据失败：" + e.toString());
        }

    }

    @Override
    public void allComplete() {
        // With load-more off, pull-up stops asking the presenter for more effects until the next
        // pull-down turns it back on.
        smart_refresh_layout.setEnableLoadmore(false);
    }

    @Override
    public void notifyDataSetChangedList(List<EffectBean> effectBeanList) {
        // A successful effects load hides the reload view even when the home data failed to load.
        reload_content.setVisibility(View.GONE);
        model_layout.reflashEffect(effectBeanList);
    }

    @Override
    public void changeLoadingStatus() {
        // Both indicators are stopped because this callback does not say whether a refresh or a
        // load-more finished.
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadmore();
    }

    @Override
    public void dataGetError() {
        // Existing content stays in place when home data is already held, and the reload view
        // covers the screen only when there is nothing to show.
        if (homePageNewPresenter.getHomePageNewEntity() != null) {
            reload_content.setVisibility(View.GONE);
        } else {
            reload_content.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 设置Banner
     *
     * @param entity
     */
    public void initBanner(HomePageNewEntity entity) {
        // A null entity or a null banner list leaves the banner as it was.
        if (entity != null) {
            try {
                // A new list is built on every call so repeated refreshes do not append to the old
                // images.
                bannerListImg = new ArrayList<>();
                banlanerBeanList = entity.getBanner();
                if (banlanerBeanList != null) {
                    for (int i = 0; i < banlanerBeanList.size(); i++) {
                        bannerListImg.add(banlanerBeanList.get(i).getImage());//加入图片过去
                    }
                    //设置banner样式
                    main_banner.setImages(bannerListImg)
                            .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                            //设置图片加载器
                            .setImageLoader(new GlideImageLoader())
                            //设置轮播时间
                            .setDelayTime(3500)
                            .start();

                    //轮播图被点击
                    main_banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            try {
                                // A null type or an out-of-range position throws inside the try
                                // and is only printed.
                                if (banlanerBeanList.get(position).getType().equals("page")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), BannerAdActivity.class);
                                    intent.putExtra("url", banlanerBeanList.get(position).getUrl());
                                    startActivity(intent);
                                }

                                // A type matching neither "page" nor "SCANNER" does nothing except
                                // record the event below.
                                if (banlanerBeanList.get(position).getType().equals("SCANNER")) {
                                    goScanner();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This sits outside the try, so the banner event is recorded even when
                            // the click handling failed.
                            MobclickAgent.onEvent(getActivity(), "banner");
                        }
                    });
                }
            } catch (Exception e) {
                LogUtils.e("设置banner失败：" + e.toString());
            }

        }
    }

    /**
     * 前往查看扫描仪
     */
    public void goScanner() {

        try {


            Intent intent = new Intent();
            intent.putExtra("typename", "X光扫描仪");
            // The top menu list reaches the next activity through the singleton. If the presenter
            // holds no entity, the exception is swallowed and no activity starts.
            RuntimeVariableUtils.getInstace().gridMenuEntityList = homePageNewPresenter.getHomePageNewEntity().getTop();
            intent.setClass(this.getActivity(), MainEffectclassifyActivity.class);
            startActivity(intent);
        } catch (Exception e) {

        }

    }


}
