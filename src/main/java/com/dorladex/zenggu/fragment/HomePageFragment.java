/*
 * Builds and fills the home screen: a banner carousel, several grid blocks, an optional ad block,
 * and a bottom block that loads more items page by page as the user scrolls to the end. On first
 * load, the page data comes from the in-memory copy on RuntimeVariableUtils if one exists.
 * Otherwise it comes from a network request, or from JSON stored in shared preferences when there
 * is no network or the request fails. Request results and cached data become Messages handled by
 * one Handler, which builds the views. homePageEntity, currentPage, isLoading and isLoadAllSuccess
 * are shared between the request callbacks, the scroll listener and that Handler.
 */
package com.dorladex.zenggu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.BannerAdActivity;
import com.dorladex.zenggu.activity.EffectDetailsActivity;
import com.dorladex.zenggu.activity.MainEffectclassifyActivity;
import com.dorladex.zenggu.activity.MyRecordVideoActivity;
import com.dorladex.zenggu.activity.QuWeiTestActivity;
import com.dorladex.zenggu.activity.SharedVipActivity;
import com.dorladex.zenggu.activity.ZhuangBiCreatActivity;
import com.dorladex.zenggu.activity.ZhuangBiImgCreatActivity;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.customview.GridEffectView;
import com.dorladex.zenggu.customview.GridMenuSecondView;
import com.dorladex.zenggu.customview.GridMenuView;
import com.dorladex.zenggu.customview.OperateActivityBlockView;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.GridMenuEntity;
import com.dorladex.zenggu.entity.HomePageEntity;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.interfaces.OperateOnClickListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.GlideImageLoader;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class HomePageFragment extends BaseFragment {


    /**
     * These view fields are filled by the generated binder in onCreateView and set back to null by
     * its unbinder.
     */
    @BindView(R.id.main_banner)
    Banner main_banner;
    @BindView(R.id.grid_menu_main)
    GridMenuView grid_menu_main;
    @BindView(R.id.reload_content)
    RelativeLayout reload_content;
    @BindView(R.id.grid_menu_second)
    GridMenuSecondView grid_menu_second;
    @BindView(R.id.model_layout)
    GridEffectView model_layout;
    @BindView(R.id.model_layout2)
    GridEffectView model_layout2;
    @BindView(R.id.model_layout3)
    GridEffectView model_layout3;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.item_detail_container)
    NestedScrollView item_detail_container;
    @BindView(R.id.my_video)
    ImageView my_video;
    @BindView(R.id.home_page_contianer)
    LinearLayout home_page_contianer;


    View mView;

    private Boolean peopelAllPlay = true;
    private Boolean newEffectPlay = true;

    /**
     * Message codes for a delivered page of each item type; all codes share one switch, so their
     * values must stay distinct.
     */
    private static final int LOAD_EFFECT_SUCCESS = 2018;
    private static final int LOAD_ZHUANGBI_SUCCESS = 2019;

    /**
     * The next page to request for the bottom block. It is increased only by the Handler when a
     * non-empty page arrives, so after a failed request the next scroll to the bottom asks for the
     * same page again.
     */
    private int currentPage = 1;
    /**
     * Rows per page, sent as the rows form field.
     */
    private int countRows = 9;

    /**
     * Set true by getAllEffectSetting and cleared by the Handler for every page outcome; while it
     * is true, the scroll listener sends no second request.
     */
    private Boolean isLoading = false;
    /**
     * Set only when a page of the non-effect type comes back empty; after that, the scroll
     * listener stops requesting.
     */
    private Boolean isLoadAllSuccess = false;

    @BindView(R.id.shenmiceshi)
    ImageView shenmiceshi;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must come before any use of the view fields below and in the Handler.
        ButterKnife.bind(this, mView);
        // initBanner and the page handlers add to these lists, so the lists must exist before a
        // SUCCESS or page message is handled.
        bannerListImg = new ArrayList<>();
        titles = new ArrayList<>();
        gridMenuEntityList = new ArrayList<>();
        allEffectList = new ArrayList<>();
        allZhuangBiList = new ArrayList<>();

        // Height for the shenmiceshi image, at a 340:640 ratio of the screen width minus a 40 dp
        // margin. For example, with a width of 1080 and dip2px(40) returning 120, (1080 - 120) *
        // 340 / 640 = 510.
        height = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(40)) * 340 / 640;

        ViewGroup.LayoutParams params;
        params = main_banner.getLayoutParams();
        // 16:9 banner height from the screen width; with integer division, 1080 * 9 / 16 = 607.
        params.height = ConfigSetting.SCREENWIDTH * 9 / 16;

        main_banner.setLayoutParams(params);
        toolbar_layout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        item_detail_container.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires only when scrolled to the exact bottom. The scroll offset plus the visible
            // height (without padding) must equal the child's height. For example, child 2000,
            // view 800, padding 0 and scrollY 1200 gives 2000 and triggers a request. scrollY 0 is
            // excluded, as is any time while a request runs or after the end was reached.
            if (item_detail_container.getScrollY() != 0 && item_detail_container.getScrollY() + item_detail_container.getHeight() - item_detail_container.getPaddingTop() -
                    item_detail_container.getPaddingBottom() == item_detail_container.getChildAt(0).getHeight() && !isLoading && !isLoadAllSuccess)

            {

                try {
                    // The next page is requested only once page data exists and its all-items flag
                    // is true; a null or false flag hides the bottom block instead.
                    if (homePageEntity != null)
                        if (homePageEntity.getAllthingIsShow() != null && homePageEntity.getAllthingIsShow()) {

                            getAllEffectSetting(currentPage);

                        } else {
                            model_layout3.setVisibility(View.GONE);
                        }
                } catch (Exception e) {

                    // Any exception from this check or request is only logged, so scrolling never
                    // crashes the screen.
                    LoggerUtils.E("滑动到底部", e.toString());
                }
            }

        });
        return mView;
    }

    /**
     * Serializes the entity with the given Gson and overwrites the file at the fixed path under
     * external storage; an IOException is only printed.
     */
    private void saveData(Gson gson, HomePageEntity homePageEntity) {

        try {
            FileWriter fw = new FileWriter(Environment.getExternalStorageDirectory()
                    + "/jjv/video/suipindata.txt");
            fw.flush();
            String json = gson.toJson(homePageEntity);
            fw.write(json);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public List<String> titles;

    /**
     * Called from the binder's debouncing listeners for the three bound ids. Each branch catches
     * its own exception, so a failed navigation only prints a stack trace.
     */
    @OnClick({R.id.my_video, R.id.reload_content,R.id.shenmiceshi})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.my_video:
                try {
                    MobclickAgent.onEvent(getActivity(), "shouyetopvideo");
                    ActivityUtils.openActivity(getActivity(), MyRecordVideoActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.reload_content:
                try {
                    // Reloads only when a connection is present; otherwise it only shows a short
                    // toast and sends no request.
                    if (NetWorkUtil.isNetworkConnected(getActivity())) {
                        getHomePageSetting();
                    } else {
                        MyToast.showToastShort("请检查网络后重试");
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




    /**
     * Restores page data from the JSON string that getHomePageSetting saved. An empty string or a
     * null parse result leaves the screen on the reload view.
     */
    public void loadCache() {
        String homeData = SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.HOMG_PAGE_DATA, "");
        if (!homeData.equals("")) {
            // The stored string is the inner data object, so it parses straight into
            // HomePageEntity without unwrapping. A malformed string throws here, since this method
            // has no try.
            JsonObject jsonObject = new JsonParser().parse(homeData).getAsJsonObject();
            Gson gson = new Gson();
            HomePageEntity entity = gson.fromJson(jsonObject, HomePageEntity.class);
            if (entity != null) {
                homePageEntity = entity;
                // Posted through the Handler so cached data takes the same SUCCESS path as fresh
                // network data.
                Message message =Message.obtain();
                message.what=SUCCESS;
                handler.sendMessage(message);
            } else {
                reload_content.setVisibility(View.VISIBLE);
            }
        } else {
            reload_content.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment. All view
     * changes happen in handleMessage, and the request callbacks only send messages to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Builds the banner and hides the reload view, then sets up each block according
                // to its show flag. A null Boolean flag counts as false.
                case SUCCESS:
                    initBanner();
                    reload_content.setVisibility(View.GONE);
                    try {
                        if (homePageEntity != null) {

                            if (null == homePageEntity.getIcon()) {

                            } else {

                            }

                            // When the entity has an activity entry, the shenmiceshi image is
                            // sized to the computed height with 10 dp margins on every side.
                            if (!(null == homePageEntity.getActivity())) {

                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                layoutParams.height= height;
                                layoutParams.bottomMargin= DensityUtil.dip2px(10);
                                layoutParams.leftMargin= DensityUtil.dip2px(10);
                                layoutParams.topMargin= DensityUtil.dip2px(10);
                                layoutParams.rightMargin= DensityUtil.dip2px(10);
                                shenmiceshi.setLayoutParams(layoutParams);
                            }

                            if (homePageEntity.getQxwIsShow() != null && homePageEntity.getQxwIsShow()) {

                                if (homePageEntity.getQxw() != null) {
                                    model_layout.initDataToGrid(homePageEntity.getQxwname(), homePageEntity.getQxwimage(), homePageEntity.getQxw().getEffect(), homePageEntity.getQxw().getZhuangbi());
                                } else {

                                }
                            } else {
                                model_layout.setVisibility(View.GONE);
                            }

                            if (homePageEntity.getAllIsShow() != null && homePageEntity.getAllIsShow()) {

                                if (homePageEntity.getAll() != null) {
                                    model_layout2.initDataToGrid(homePageEntity.getAllplayname(), homePageEntity.getAllplayimage(),
                                            homePageEntity.getAll().getEffect(), homePageEntity.getAll().getZhuangbi());

                                }
                            } else {
                                model_layout2.setVisibility(View.GONE);
                            }

                            // A new ad block view is created and inserted each time this runs with
                            // a non-null order list. Any exception while building it is caught
                            // below, so the remaining blocks are still set up.
                            if (homePageEntity.getHomeOrderEntityList() != null) {
                                try {

                                    OperateActivityBlockView operateActivityBlockView = new OperateActivityBlockView(getActivity());
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.bottomMargin = DensityUtil.dip2px(10);
                                    operateActivityBlockView.setLayoutParams(params);

                                    // The ad type chooses the image or video form. Any other type
                                    // leaves the block unset, but the block is still added below.
                                    if (homePageEntity.getAdblock().getAd().getType().equals("AD") ||
                                            homePageEntity.getAdblock().getAd().getType().equals("EFFECT") ||
                                            homePageEntity.getAdblock().getAd().getType().equals("ACTIVITY")||
                                            homePageEntity.getAdblock().getAd().getType().equals("SCANNER")) {

                                        operateActivityBlockView.setImageType(homePageEntity.getAdblock().getAd().getImage(), homePageEntity.getAdblock().getAd().getTitle());
                                    } else if (homePageEntity.getAdblock().getAd().getType().equals("VIDEO")) {

                                        operateActivityBlockView.setVideoType(homePageEntity.getAdblock().getAd().getVideo(), homePageEntity.getAdblock().getAd().getImage(),
                                                homePageEntity.getAdblock().getAd().getTitle());
                                    }

                                    // On click, the ad type decides where to go: AD opens a web
                                    // page with the ad URL, EFFECT and SCANNER use the helpers
                                    // below, ACTIVITY opens the VIP screen, and VIDEO does nothing
                                    // here.
                                    operateActivityBlockView.setOnClickListener(new OperateOnClickListener() {
                                        @Override
                                        public void OnClickImage() {

                                            try {
                                                MobclickAgent.onEvent(getActivity(),"homepageadclick");
                                                if (homePageEntity.getAdblock() != null)
                                                    switch (homePageEntity.getAdblock().getAd().getType()) {
                                                        case "AD": {
                                                            Intent intent = new Intent(getActivity(), BannerAdActivity.class);
                                                            intent.putExtra("url", homePageEntity.getAdblock().getAd().getAdurl());
                                                            getActivity().startActivity(intent);
                                                        }
                                                        break;
                                                        case "VIDEO":

                                                            break;
                                                        case "EFFECT":

                                                            goEffect();

                                                            break;
                                                        case "ACTIVITY": {
                                                            Intent intent = new Intent(getActivity(), SharedVipActivity.class);
                                                            getActivity().startActivity(intent);
                                                            break;
                                                        }
                                                        case "SCANNER":

                                                            goScanner();

                                                            break;
                                                    }
                                            } catch (Exception e) {
                                                LoggerUtils.E("OnClickImage", e.toString());
                                            }
                                        }
                                    });

                                    // The insertion index defaults to 0, the top of the container,
                                    // and takes the position of the first order entry flagged AD.
                                    // For example, entries [X at 0, AD at 2] insert the block at
                                    // index 2.
                                    int position = 0;

                                    LoggerUtils.E("顺序位置", "为空");
                                    for (int i = 0; i < homePageEntity.getHomeOrderEntityList().size(); i++) {

                                        if (homePageEntity.getHomeOrderEntityList().get(i).getFlag().equals("AD")) {

                                            position = homePageEntity.getHomeOrderEntityList().get(i).getPosition();
                                            break;
                                        }
                                    }

                                    home_page_contianer.addView(operateActivityBlockView, position);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                LoggerUtils.E("顺序数据", "为空");
                            }

                            // Only the header is set here; the items arrive later page by page
                            // through the scroll listener.
                            if (homePageEntity.getAllthingIsShow() != null && homePageEntity.getAllthingIsShow()) {

                                model_layout3.setNameAndIcon(homePageEntity.getAllname(), homePageEntity.getAllimage());
                                model_layout3.initALLView();


                            } else {
                                model_layout3.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        LoggerUtils.E("首页", e.toString());
                    }
                    break;
                // Advances the page and appends the new items, then refreshes the block with the
                // whole accumulated list. For example, a first page of 9 items leaves currentPage
                // at 2 and the list holding 9 items.
                case LOAD_EFFECT_SUCCESS:
                    try {
                        currentPage++;
                        List<EffectBean> newEffectList = (List<EffectBean>) msg.obj;
                        allEffectList.addAll(newEffectList);
                        model_layout3.reflashEffect(allEffectList);
                        isLoading = false;
                    } catch (Exception e) {
                    }
                    break;
                // The same flow for the other item type, appended to its own list.
                case LOAD_ZHUANGBI_SUCCESS:
                    try {
                        currentPage++;
                        List<ZhuangbiBean> newZhuangbiList = (List<ZhuangbiBean>) msg.obj;
                        allZhuangBiList.addAll(newZhuangbiList);
                        LoggerUtils.E("所有的长度", allZhuangBiList.size() + "ss");
                        model_layout3.reflashZhuangBi(allZhuangBiList);
                        isLoading = false;
                    } catch (Exception e) {

                    }
                    break;
                // Sent for an empty effect page, a parse error or a failed request; it only ends
                // the current request so a later scroll can retry.
                case LOAD_ALL_SUCCESS:
                    LoggerUtils.E("所有效果", "加载失败");
                    isLoading = false;
                    break;
                // Shows the reload view, then tries the stored copy. If that copy loads, SUCCESS
                // hides the reload view again.
                case FAILE:
                    reload_content.setVisibility(View.VISIBLE);
                    loadCache();
                    break;
            }
        }
    };

    /**
     * Opens the classify screen with a fixed typename extra; exceptions are ignored.
     */
    public void goScanner(){
        try {
            Intent intent= new Intent();
            intent.putExtra("typename","X光扫描仪");
            intent.setClass(getActivity(), MainEffectclassifyActivity.class);
            startActivity(intent);
        }catch (Exception e){}
    }

    /**
     * Hands the ad's single effect over through the RuntimeVariableUtils singleton, not the
     * intent, with the current position set to 0.
     */
    public void goEffect(){
        try {
            Intent intent = new Intent();
            List<EffectBean> listEffect = new ArrayList<>();
            listEffect.add(homePageEntity.getAdblock().getEffect());
            RuntimeVariableUtils.getInstace().effectBeanList = listEffect;
            RuntimeVariableUtils.getInstace().currentPosition = 0;
            intent.setClass(getActivity(), EffectDetailsActivity.class);
            getActivity().startActivity(intent);
        }catch (Exception e){}
    }

    private List<String> bannerListImg;
    private List<GridMenuEntity> gridMenuEntityList;
    private List<GridMenuEntity> gridMenuEntityList2;
    private List<EffectBean> allEffectList;
    private List<ZhuangbiBean> allZhuangBiList;
    private List<HomePageEntity.IconBean> iconBeanList;
    private View effectBlockView;
    /**
     * Default only; onCreateView replaces it with the width-based value.
     */
    private int height = 200;

    /**
     * The in-memory copy from an earlier load wins and skips the network entirely. Without one,
     * the method fetches when connected, or falls back to the stored JSON when not.
     */
    @Override
    protected void onFragmentFirstLoad() {

        if (RuntimeVariableUtils.getInstace().homePageEntity == null) {
            if (NetWorkUtil.isNetworkConnected(getActivity())) {
                getHomePageSetting();

            } else {

                loadCache();
            }
        } else {

            homePageEntity = RuntimeVariableUtils.getInstace().homePageEntity;
            Message message =Message.obtain();
            message.what=SUCCESS;
            handler.sendMessage(message);
        }
    }


    /**
     * Set by the network request, the stored cache or the singleton. The Handler, scroll listener
     * and click listeners read it.
     */
    HomePageEntity homePageEntity;
    List<HomePageEntity.BanlanerBean> banlanerBeanList;

    /**
     * Posts the fixed version and the current channel as a form. Every outcome of the request
     * becomes a SUCCESS or FAILE message, except a null response body.
     */
    public void getHomePageSetting() {
        FormBody requestBody = new FormBody.Builder()
                .add("version", "8")
                .add("qudao", ConfigSetting.currentChanner)
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.getindex_3, requestBody, new RequestCallBack() {
            @Override
            public void success(String data) {

                // A null body sends no message, so the screen stays as it was.
                if (data != null) {
                    try {
                        LoggerUtils.E("数据：", data);
                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                        Gson gson = new Gson();
                        JsonObject object = jsonObject.get("data").getAsJsonObject();
                        homePageEntity = gson.fromJson(object, HomePageEntity.class);
                        // Runs before the null check below, so a null entity throws here and ends
                        // in FAILE through the catch.
                        homePageEntity.setHomeOrderEntityList();
                        RuntimeVariableUtils.getInstace().AdCount=homePageEntity.getAdShowCount();
                        LoggerUtils.E("广告次数","----------------"+RuntimeVariableUtils.getInstace().AdCount);
                        // Saves the inner data object, not the whole response, because that is the
                        // form loadCache parses.
                        SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.HOMG_PAGE_DATA, object.toString());
                        if (homePageEntity != null) {
                            RuntimeVariableUtils.getInstace().homePageEntity = homePageEntity;
                            Message message = Message.obtain();
                            message.what = SUCCESS;
                            handler.sendMessage(message);
                        } else {

                            Message message =Message.obtain();
                            message.what=FAILE;
                            handler.sendMessage(message);

                        }

                    } catch (Exception e) {
                        android.util.Log.e("getHomePageSetting", e.toString());

                        Message message = Message.obtain();
                        message.what = FAILE;
                        handler.sendMessage(message);

                    }
                }

            }

            @Override
            public void faile() {

                Message message = Message.obtain();
                message.what = FAILE;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Handler message codes; they only need to differ from each other and from the page codes.
     */
    private static final int SUCCESS = 20177704;
    private static final int FAILE = 20177703;
    private static final int LOAD_ALL_SUCCESS = 2017895613;

    /**
     * Marks a request as running before sending, so the scroll listener cannot start another one
     * for the same page.
     */
    public void getAllEffectSetting(int page) {
        isLoading = true;
        FormBody requestBody = new FormBody.Builder()
                .add("page", "" + page)
                .add("rows", "" + countRows)
                .add("version", "6")
                .add("type", "all")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.geteffectByType, requestBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    android.util.Log.e("数据", currentPage + "--" + data);
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    Gson gson = new Gson();
                    Message message = Message.obtain();
                    // The response's msg field decides the item type of the data array: the value
                    // effect gives EffectBean, and anything else gives ZhuangbiBean.
                    if (jsonObject.get("msg").getAsString().equals("effect")) {
                        List<EffectBean> newEffectList = gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<ArrayList<EffectBean>>() {
                        }.getType());
                        if (newEffectList != null && newEffectList.size() > 0) {
                            message.what = LOAD_EFFECT_SUCCESS;
                            message.obj = newEffectList;
                            handler.sendMessage(message);
                        } else {

                            // An empty effect page only ends this request, since isLoadAllSuccess
                            // is not set; the next scroll to the bottom asks for the same page
                            // again.
                            message.what = LOAD_ALL_SUCCESS;

                            handler.sendMessage(message);

                        }


                    } else {
                        List<ZhuangbiBean> newZhuangBiList = gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<ArrayList<ZhuangbiBean>>() {
                        }.getType());
                        LoggerUtils.E("当前数据长度", newZhuangBiList.size() + "--");
                        if (newZhuangBiList != null && newZhuangBiList.size() > 0) {
                            message.what = LOAD_ZHUANGBI_SUCCESS;
                            message.obj = newZhuangBiList;
                            handler.sendMessage(message);

                        } else {

                            // An empty page of this type marks the end, so the scroll listener
                            // sends no more requests.
                            isLoadAllSuccess = true;

                            message.what = LOAD_ALL_SUCCESS;

                            handler.sendMessage(message);

                        }

                    }
                } catch (Exception e) {
                    android.util.Log.e("getHomePageSetting", e.toString());

                    // A parse or type error ends the request like an empty page, without advancing
                    // currentPage.
                    Message message = Message.obtain();
                    message.what = LOAD_ALL_SUCCESS;
                    handler.sendMessage(message);

                }

            }

            @Override
            public void faile() {

                // A failed request ends the loading state only; the same page is requested on the
                // next scroll to the bottom.
                Message message = Message.obtain();
                message.what = LOAD_ALL_SUCCESS;
                handler.sendMessage(message);
            }
        });

    }


    /**
     * Collects one image per banner entry, in order. The carousel position passed to the click
     * listener therefore indexes banlanerBeanList directly.
     */
    public void initBanner() {
        if (homePageEntity != null) {
            banlanerBeanList = homePageEntity.getBanlaner();
            if (banlanerBeanList != null) {
                for (int i = 0; i < banlanerBeanList.size(); i++) {
                    bannerListImg.add(banlanerBeanList.get(i).getImage());
                }

                // Starts the carousel with style 1, the Glide-based loader and a 3500 ms interval
                // between slides.
                main_banner.setImages(bannerListImg)
                        .setBannerStyle(1)
                        .setImageLoader(new GlideImageLoader())
                        .setDelayTime(3500)
                        .start();


                //设置banner点击
                main_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        try {
                            if (banlanerBeanList.get(position).getType().equals("page")) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), BannerAdActivity.class);
                                intent.putExtra("url", banlanerBeanList.get(position).getUrl());
                                startActivity(intent);
                            }

                            if (banlanerBeanList.get(position).getType().equals("ZB")) {
                                Gson gson = new Gson();
                                // The entry's content is turned into a string and re-parsed as a
                                // ZhuangbiBean. A style of img opens the image creation screen;
                                // any other or null style opens the other one.
                                ZhuangbiBean zhuangbiBean = gson.fromJson(banlanerBeanList.get(position).getZhuangbiContent().toString(), ZhuangbiBean.class);
                                RuntimeVariableUtils.getInstace().currentZhuangbiEntity = zhuangbiBean;

                                if (zhuangbiBean.getStyle() != null && (zhuangbiBean.getStyle().equals("img"))) {
                                    ActivityUtils.openActivity(getActivity(), ZhuangBiImgCreatActivity.class);
                                } else {
                                    ActivityUtils.openActivity(getActivity(), ZhuangBiCreatActivity.class);
                                }
                            }
                            if (banlanerBeanList.get(position).getType().equals("SCANNER")) {

                               goScanner();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MobclickAgent.onEvent(getActivity(), "banner");
                    }
                });
            }
        }
    }



}
