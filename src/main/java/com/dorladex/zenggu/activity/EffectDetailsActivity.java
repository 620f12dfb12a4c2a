package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltenex.broken.media.AppItem;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.ScreenRecorder;
import com.caltenex.broken.media.RecordLauncher;
import com.caltenex.broken.service.BrokenCoreService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xw.repo.BubbleSeekBar;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.EffectTopPreviewAdapter;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.customview.SharedAppDialog;
import com.dorladex.zenggu.entity.CacheDataBaseAnimalEntity;
import com.dorladex.zenggu.entity.ChatRoomEntity;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.interfaces.DefalutDialogLintener;
import com.dorladex.zenggu.interfaces.FreeTryUseCallBack;
import com.dorladex.zenggu.interfaces.PermissionListener;
import com.dorladex.zenggu.interfaces.ScannerListenser;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.AnimationUtil;
import com.dorladex.zenggu.utils.ChatRoomNoVipCheckUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.DownLoadFileUtils;
import com.dorladex.zenggu.utils.DownLoadSoundUtils;
import com.dorladex.zenggu.utils.FileUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import ezy.assist.compat.SettingsCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 效果预览
 */
public class EffectDetailsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.back_close)
    ImageView back_close;
    @BindView(R.id.effect_view_pager)
    ViewPager effect_view_pager;
    @BindView(R.id.bottom_menu)
    RelativeLayout bottom_menu;
    @BindView(R.id.confirm_effect) //确认按钮
    TextView confirm_effect;
    @BindView(R.id.effect_yl)
    ImageView effect_yl;
    @BindView(R.id.effect_title)
    TextView effect_title;
    @BindView(R.id.top_preview_layout)
    RecyclerView top_preview_layout;
    @BindView(R.id.is_recoding)
    SwitchButton is_recoding;
    @BindView(R.id.camera_open)
    SwitchButton camera_open;
    /**
     * Holds the countdown seconds; its value is written to AppState.countDownTime and saved as a
     * string in setBar.
     */
    @BindView(R.id.click_time)
    BubbleSeekBar time_setting;
    /**
     * Holds the click total; its value is written to AppState.clickTotal and saved as a string in
     * setBar.
     */
    @BindView(R.id.click_count)
    BubbleSeekBar click_count;
    @BindView(R.id.status_height)
    View status_height;
    @BindView(R.id.action_bar2)
    LinearLayout action_bar2;
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.show_click_total)
    TextView show_click_total;
    @BindView(R.id.send_heka)
    TextView send_heka;
    @BindView(R.id.locked)
    ImageView locked;
    @BindView(R.id.limit_time)
    ImageView limit_time;


    /**
     * Starts empty and is replaced in setSelectItem by the list held in RuntimeVariableUtils;
     * every lookup in this class indexes it with currentPosition.
     */
    private List<EffectBean> gridMenuEntityList; //特效列表数据
    /**
     * Changed by ViewPager selection and by taps on the thumbnail strip; ad, dialog and handler
     * callbacks read it when they fire, not when they were set up.
     */
    private int currentPosition = 0; //当前位置
    /**
     * instantiateItem only ever reads indexes 0 to 3 of this list, chosen by position % 4.
     */
    private List<View> viewList; //数据
    private PagerAdapter pagerAdapter; //适配器
    EffectTopPreviewAdapter effectTopPreviewAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Built once in onCreate and applied to every page background, so the blur and cache choices
     * made there hold for all pages.
     */
    RequestOptions requestOptions; //图片加载配制
    /**
     * Set by LoadSoure before a download starts and read by the handler after the download
     * completes to know which folder to scan.
     */
    private String currentScannerPath = ""; //当前扫描路径
    /**
     * Compared against CARD and EFFECT in sharedApp and in the share result callback to choose
     * what is shared and whether IS_SHARED is saved.
     */
    private String currentSharedType = ""; //当前需要分享的类型
    private String currentKouLingUrl = ""; //当前链接
    SharedAppDialog sharedAppDialog; //分享应用
    private PackageManager pManager;
    /**
     * Filled on the worker thread in loadApp and handed to AppState only when the handler receives
     * SUCCESS_SCANNER.
     */
    List<AppItem> datas;
    List<AppItem> datasSystem;
    private List<AppItem> dataBottom;
    /**
     * Set true by the send-card button; sharedApp needs it true for a card share and false for an
     * effect share.
     */
    private Boolean isClickSend= false;//是否点击了送贺卡

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_details);
        ButterKnife.bind(this);
        // The menu is animated in and then marked VISIBLE, and the page tap handler reads that
        // visibility to decide whether to hide or show it next.
        AnimationUtil.with().bottomMoveToViewLocation(bottom_menu,500); //底部弹框
        bottom_menu.setVisibility(View.VISIBLE); //修改显示状态
        requestOptions = new RequestOptions(); //图片加载请求
        // BlurTransformation takes a radius and a sampling factor, here 50 and 10, giving the
        // heavily blurred page backgrounds.
        requestOptions.transform(new BlurTransformation(50, 10));
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Blurred backgrounds are kept out of the memory cache and only the transformed resource
        // is cached on disk, which limits memory as pages are recycled.
        requestOptions.skipMemoryCache(true);
        gridMenuEntityList= new ArrayList<EffectBean>(); //初始化预览数据对象
        viewList= new ArrayList<View>();
        // The adapter is created before setSelectItem, which attaches it to the pager.
        pagerAdapter = new PagerAdapter();
        //初始化水平布局
        linearLayoutManager = new LinearLayoutManager(this);
        // The strip scrolls horizontally; this has to be set before setSelectItem hands the
        // manager to the RecyclerView.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // setAlpha takes 0 to 255, so 40 leaves both bars mostly transparent over the preview.
        action_bar2.getBackground().setAlpha(40);
        status_height.getBackground().setAlpha(40);

        // Recording starts off each time the screen opens; only an approved capture request in
        // onActivityResult sets it back to true.
        AppState.recordScreen = false; //默认不录屏
        ConfigSetting.ZBOREFFECT="EFFECT";

        // Depends on the bound views, the pager adapter and the layout manager, so it must stay
        // after ButterKnife.bind and the setup above.
        setSelectItem(); //设置首次被选中的

        // Any running effect is stopped before this screen can launch a new one.
        BrokenCoreService.stopAllEffects();

        //拦截底部菜单的触摸事件
        bottom_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the bottom menu, so taps on it never fall
                // through to the page behind it, whose click toggles the menu.
                return true;
            }
        });

        // A default of 1 second; setBar runs next and replaces it with a saved countdown value
        // when one exists.
        AppState.countDownTime = 1;
        setBar();//设置各种状态栏位
        // The share dialog is built once here and reused afterwards.
        creatDialog();
        // mTTAdNative must exist before loadAd is called from the free-try dialog.
        initAd();
    }

    private TTAdNative mTTAdNative;
    /**
     * 初始化穿山甲sdk
     */
    private void initAd() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    }

    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mHasShowDownloadActive = false;

    /**
     * 加载广告
     * @param userId
     * @param codeId
     * @param orientation
     */
    private void loadAd(String userId,String codeId, int orientation) {
        // Requests a rewarded video for slot codeId and shows it as soon as it loads. Callers pass
        // the effect id as userId. The loading dialog opened by the caller is closed on load
        // error, when the ad shows, or on video error. When the video completes, DialogUtils
        // records the current entry as free to use.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920) //这个参数设置即可，不要传入0  0
                .setRewardName("免费试用") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(userId)//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DialogUtils.getInstace().closeLoadingDialog();
                MyToast.showToastShort("视频加载失败："+message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告数据加载成功，可以展示视频广告了
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                DialogUtils.getInstace().closeLoadingDialog();
                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onVideoComplete() {
                                // Uses currentPosition at completion time, so the reward goes to
                                // whichever entry is selected when the video ends.
                                DialogUtils.getInstace().setNowFreeUseEffect(gridMenuEntityList.get(currentPosition).getId());
                            }

                            @Override
                            public void onVideoError() {
                                DialogUtils.getInstace().closeLoadingDialog();
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {//视频奖励回调验证
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                // The interaction listener is attached before the ad is shown so that show,
                // complete and error events are not missed.
                mttRewardVideoAd.showRewardVideoAd(EffectDetailsActivity.this);
                //设置下载相关监听
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag only records that an active download has been reported once;
                        // onIdle resets it so a later download is reported again.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
            @Override
            public void onRewardVideoCached() { }
        });
    }

    /**
     * Only two combinations share anything: a CARD share after the send-card button, or an EFFECT
     * share without it. Any other combination returns without sharing, and both shares report to
     * umShareListener.
     */
    Shared_dialog_listener shared_dialog_listener = new Shared_dialog_listener() {
        @Override
        public void sharedApp(SHARE_MEDIA share_media) {
            //按分享类型和是否点击了送贺卡区分分享内容
            if (currentSharedType.equals("CARD") && isClickSend) {
                // A card share links to currentKouLingUrl, using the fixed card title and
                // description.
                UMImage image = new UMImage(EffectDetailsActivity.this, ConfigSetting.sharedIcon);
                UMWeb web = new UMWeb(currentKouLingUrl);
                web.setTitle("送你一封贺卡");
                web.setThumb(image);
                web.setDescription("炫!一款直接显示在手机桌面的特效贺卡");
                new ShareAction(EffectDetailsActivity.this).setPlatform(share_media)
                        .setCallback(umShareListener).withMedia(web).share();
            }
            // An effect share uses the shared url, title and description held in ConfigSetting.
            if (currentSharedType.equals("EFFECT") && !isClickSend) {
                UMImage image = new UMImage(EffectDetailsActivity.this, ConfigSetting.sharedIcon);
                UMWeb web = new UMWeb(ConfigSetting.sharedUrl);
                web.setTitle(ConfigSetting.sharedTitle);
                web.setThumb(image);
                web.setDescription(ConfigSetting.sharedDescp);
                new ShareAction(EffectDetailsActivity.this).setPlatform(share_media)
                        .setCallback(umShareListener).withMedia(web).share();
            }
        }
    };

    //分享回调
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.showToastShort("分享成功");
            // Only a successful EFFECT share persists IS_SHARED; card shares just show the toast.
            if (currentSharedType.equals("EFFECT")) {
                SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.IS_SHARED, true);
            }
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Creates the share dialog once, centered and cancelable, with shared_dialog_listener
     * receiving the chosen platform.
     */
    private void creatDialog() {
        sharedAppDialog = new SharedAppDialog(this, R.style.Dialog, shared_dialog_listener);
        WindowManager.LayoutParams lp = sharedAppDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        sharedAppDialog.getWindow().setAttributes(lp);
        sharedAppDialog.setCancelable(true);
    }

    /**
     * Does nothing if the dialog was never created or is already on screen.
     */
    private void showDialog() {
        if (sharedAppDialog != null) {
            if (!sharedAppDialog.isShowing()) {
                sharedAppDialog.show();
            }
        }
    }

    /**
     * 发送录屏请求
     */
    public void sendRequset() {
        // Any exception is swallowed; the user's answer arrives later in onActivityResult under
        // ScreenRecorder.REQUEST_CODE.
        try {
            ScreenRecorder.getInstance().requestCapture(this);
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ScreenRecorder.REQUEST_CODE is handled as the screen capture answer. Every other code is forwarded
        // to the share SDK so share callbacks arrive.
        if (requestCode == ScreenRecorder.REQUEST_CODE && resultCode == RESULT_OK) {//录屏授权通过
            // The granted projection is stored in the ScreenRecorder singleton so the recorder can
            // capture the screen later.
            MediaProjection mediaProjection = ScreenRecorder.getInstance().getProjectionManager().getMediaProjection(resultCode, data);
            ScreenRecorder.getInstance().setMediaProjection(mediaProjection);
            AppState.recordScreen = true;
        } else if (requestCode == ScreenRecorder.REQUEST_CODE && resultCode != RESULT_OK){
            MyToast.showToastShort("你拒绝了请求，无法录屏咯");
            AppState.recordScreen = false;
            // The switch is set back to off so it matches the refused capture.
            is_recoding.setChecked(false);
        }else //for umeng,shared.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择行为
     */
    public void setSelectItem() {
        // A shared position of -1 means no entry was chosen: the whole setup is skipped, leaving
        // the list empty and the pager without an adapter.
        if (RuntimeVariableUtils.getInstace().currentPosition != -1) {
            currentPosition = RuntimeVariableUtils.getInstace().currentPosition;
            // From here the shared list object is the one this screen reads.
            gridMenuEntityList = RuntimeVariableUtils.getInstace().effectBeanList;
            try {
                // An out-of-range position or missing fields only leave the header icon and title
                // unset, since the catch ignores the error.
                String image_url = gridMenuEntityList.get(currentPosition).getSmallImage();
                String title = gridMenuEntityList.get(currentPosition).getTitle();
                //加载图标
                ImageLoadUtils.glideDefaultIcon(EffectDetailsActivity.this, image_url, effect_yl);
                effect_title.setText(title);
            } catch (Exception e) {
            }
            //加载预览行为
            effectTopPreviewAdapter = new EffectTopPreviewAdapter(this, R.layout.effect_grid_yl_item_layout, gridMenuEntityList);
            top_preview_layout.setLayoutManager(linearLayoutManager);
            top_preview_layout.setAdapter(effectTopPreviewAdapter);
            top_preview_layout.scrollToPosition(currentPosition); //滚动到某个位置
            effectTopPreviewAdapter.setSelectPosition(currentPosition); //设置选中位置
            //设置行为
            effectTopPreviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A strip tap jumps the pager without animation; when the page changes,
                    // onPageSelected then refreshes the header, badges and the send-card button.
                    currentPosition = position; //赋值当前选中位置
                    top_preview_layout.scrollToPosition(currentPosition); //滚动到某个位置
                    effectTopPreviewAdapter.setSelectPosition(currentPosition); //设置选中位置
                    effect_view_pager.setCurrentItem(currentPosition, false);
                }
            });
            ///底部效果支持滚动切换
            for (int i = 0; i < 4; i++) {
                // Four page views are inflated for reuse by the adapter's position % 4; a further
                // view is inflated for each entry.
                View childView = View.inflate(this, R.layout.effect_preview_layout, null);
                viewList.add(childView);
            }
            for (EffectBean value : gridMenuEntityList) {
                View childView = View.inflate(this, R.layout.effect_preview_layout, null);
                viewList.add(childView);
            }
            // The listener is added before the adapter is set and the first page is chosen.
            effect_view_pager.addOnPageChangeListener(this);
            effect_view_pager.setAdapter(pagerAdapter);
            // false jumps straight to the entry chosen before this screen opened, with no scroll
            // animation.
            effect_view_pager.setCurrentItem(currentPosition, false);

            ///显示锁和限时标识
            try {
                // suo "1" shows the lock badge, "2" or "3" show the time-limit badge, and any
                // other value hides both.
                if(gridMenuEntityList.get(currentPosition).getSuo().equals("1"))
                { //会员
                    locked.setVisibility(View.VISIBLE);
                } else {
                    locked.setVisibility(View.GONE);
                }
                if (gridMenuEntityList.get(currentPosition).getSuo().equals("2") || gridMenuEntityList.get(currentPosition).getSuo().equals("3")) {
                    limit_time.setVisibility(View.VISIBLE);
                }else{
                    limit_time.setVisibility(View.GONE);
                }
            }catch (Exception e){
                LoggerUtils.E("加载标识",e.toString());
            }
            // Applies the same badge rules, and also shows send_heka only for GREETINGCARD
            // entries; INVISIBLE keeps the button's space in the layout.
            try {
                if(gridMenuEntityList.get(currentPosition).getSuo().equals("1"))
                { //会员
                    locked.setVisibility(View.VISIBLE);
                } else {
                    locked.setVisibility(View.GONE);
                }
                if (gridMenuEntityList.get(currentPosition).getSuo().equals("2") || gridMenuEntityList.get(currentPosition).getSuo().equals("3")) {
                    limit_time.setVisibility(View.VISIBLE);
                }else{
                    limit_time.setVisibility(View.GONE);
                }
                //贺卡显示送贺卡按钮
                if (gridMenuEntityList.get(currentPosition).getOnetype().equals("GREETINGCARD")) {
                    send_heka.setVisibility(View.VISIBLE);
                } else {
                    send_heka.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){
                LoggerUtils.E("加载标识",e.toString());
            }
        }
    }


    @OnClick({R.id.back_close, R.id.confirm_effect, R.id.send_heka})
    public void OnClick(View view) {
        // Back finishes the screen, confirm starts the access check, and send-card only sets
        // isClickSend; no share is started from this method.
        switch (view.getId()) {
            case R.id.back_close: //返回
                finish();
                break;
            case R.id.confirm_effect: //确认按钮
                ConfigSetting.ZBOREFFECT="EFFECT";
                checkVip();
                break;
            case R.id.send_heka: //送贺卡
                try {
                    isClickSend = true; //判断分享类型的标识
                } catch (Exception e) {
                }
                break;
        }
    }

    public void checkVip() {
        // The branch is chosen first by onetype: SCANNER entries end in MyCameraActivity with
        // scnnerImg set to the entry's large image, and every other type ends in sendEffect.
        // Within each branch suo picks the rule. A suo value outside "0" to "3" does nothing.
        if (gridMenuEntityList.get(currentPosition).getOnetype().equals("SCANNER")) { //进入扫描识别
            // suo "0" goes straight through with no login or payment check.
            if (gridMenuEntityList.get(currentPosition).getSuo().equals("0")) { //免费可用
                RuntimeVariableUtils.getInstace().scnnerImg = gridMenuEntityList.get(currentPosition).getMaxImage();
                ActivityUtils.openActivity(EffectDetailsActivity.this, MyCameraActivity.class);
            } else if (gridMenuEntityList.get(currentPosition).getSuo().equals("1")) { //会员可用
                // For suo "1" a logged-out user gets the login screen; a logged-in user needs VIP
                // "1" or a purchase of this id, otherwise the pay screen opens with the id and
                // price.
                if (LoginUtils.isLogin) { //是否登陆
                    // getVip is null-checked before comparing, and a null value falls through to
                    // the purchase check.
                    if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                        RuntimeVariableUtils.getInstace().scnnerImg = gridMenuEntityList.get(currentPosition).getMaxImage();
                        ActivityUtils.openActivity(EffectDetailsActivity.this, MyCameraActivity.class);
                    } else {
                        LoggerUtils.E("我购买的校验",gridMenuEntityList.get(currentPosition).getId() +"--" + ConfigSetting.MYPAYEFFECT);
                        if (!PublicFunction.getIstance().isPayEffect(gridMenuEntityList.get(currentPosition).getId())) {
                            ActivityUtils.openPayActivity(this, gridMenuEntityList.get(currentPosition).getId(), gridMenuEntityList.get(currentPosition).getMoney());
                        }else { //已经购买
                            RuntimeVariableUtils.getInstace().scnnerImg = gridMenuEntityList.get(currentPosition).getMaxImage();
                            ActivityUtils.openActivity(EffectDetailsActivity.this, MyCameraActivity.class);
                        }
                    }
                } else { //没有登陆
                    ActivityUtils.openActivity(this, LoginDialogActivity.class);
                }
            } else if (gridMenuEntityList.get(currentPosition).getSuo().equals("2")) { //评分后可用
                // suo "2" depends on the SCORE flag, which defaults to false, so until it is saved
                // as true the rating dialog is shown instead.
                boolean isMarket = SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.SCORE, false);
                if (isMarket) { //已经评论
                    RuntimeVariableUtils.getInstace().scnnerImg = gridMenuEntityList.get(currentPosition).getMaxImage();
                    ActivityUtils.openActivity(EffectDetailsActivity.this, MyCameraActivity.class);
                } else {
                    DialogUtils.getInstace().showScoreMarketDialog(this);
                }
            } else if (gridMenuEntityList.get(currentPosition).getSuo().equals("3")) { //会员或免费试用
                // suo "3" is like suo "1" except that a non-VIP user who has not bought the entry
                // gets the free-try dialog instead of the pay screen.
                if (LoginUtils.isLogin) { //是否登陆
                    if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                        RuntimeVariableUtils.getInstace().scnnerImg = gridMenuEntityList.get(currentPosition).getMaxImage();
                        ActivityUtils.openActivity(EffectDetailsActivity.this, MyCameraActivity.class);
                    } else {
                        LoggerUtils.E("我购买的校验",gridMenuEntityList.get(currentPosition).getId() +"--" + ConfigSetting.MYPAYEFFECT);
                        if (!PublicFunction.getIstance().isPayEffect(gridMenuEntityList.get(currentPosition).getId())) {
                            // Example: logged in, VIP "0", not purchased. The dialog offers a
                            // rewarded video, which calls freeTryUseClick, or direct use, which
                            // calls nowTryUseEffect.
                            DialogUtils.getInstace().showFreeTryUseEffectDialog(EffectDetailsActivity.this, gridMenuEntityList.get(currentPosition).getId(),
                                    gridMenuEntityList.get(currentPosition).getMoney(), new FreeTryUseCallBack() {
                                        @Override
                                        public void freeTryUseClick() {
                                            //观看激励视频广告
                                            DialogUtils.getInstace().showLoadingDialog(EffectDetailsActivity.this);
                                            // The effect id is passed as the ad user id, with
                                            // orientation 1.
                                            loadAd(gridMenuEntityList.get(currentPosition).getId(),"YOUR_REWARD_AD_CODE_ID",1);
                                        }

                                        @Override
                                        public void nowTryUseEffect() {
                                            // Direct use closes the dialog, removes this id from
                                            // freeTryUseMap, and then opens the camera.
                                            DialogUtils.getInstace().closeFreeTryUseEffectDialog();
                                            //移除免费使用状态
                                            RuntimeVariableUtils.getInstace().freeTryUseMap.remove(gridMenuEntityList.get(currentPosition).getId());
                                            RuntimeVariableUtils.getInstace().scnnerImg = gridMenuEntityList.get(currentPosition).getMaxImage();
                                            ActivityUtils.openActivity(EffectDetailsActivity.this, MyCameraActivity.class);
                                        }
                                    });
                        }else { //已经购买
                            RuntimeVariableUtils.getInstace().scnnerImg = gridMenuEntityList.get(currentPosition).getMaxImage();
                            ActivityUtils.openActivity(EffectDetailsActivity.this, MyCameraActivity.class);
                        }
                    }
                } else { //没有登陆
                    ActivityUtils.openActivity(this, LoginDialogActivity.class);
                }
            }
        } else { //进入其他动效特效
            // Same suo rules as the scanner branch, but success calls sendEffect instead of
            // opening the camera.
            if (gridMenuEntityList.get(currentPosition).getSuo().equals("0")) { //免费可用
                sendEffect();
            } else if (gridMenuEntityList.get(currentPosition).getSuo().equals("1")) { //会员可用
                if (LoginUtils.isLogin) { //是否登陆
                    if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                        sendEffect();
                    } else {
                        LoggerUtils.E("我购买的校验",gridMenuEntityList.get(currentPosition).getId() +"--" + ConfigSetting.MYPAYEFFECT);
                        if (!PublicFunction.getIstance().isPayEffect(gridMenuEntityList.get(currentPosition).getId())) {
                            ActivityUtils.openPayActivity(this, gridMenuEntityList.get(currentPosition).getId(), gridMenuEntityList.get(currentPosition).getMoney());
                        }else { //已经购买
                            sendEffect();
                        }
                    }
                } else { //没有登陆
                    ActivityUtils.openActivity(this, LoginDialogActivity.class);
                }
            } else if (gridMenuEntityList.get(currentPosition).getSuo().equals("2")) { //评分后可用
                boolean isMarket = SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.SCORE, false);
                if (isMarket) { //已经评论
                    sendEffect();
                } else {
                    DialogUtils.getInstace().showScoreMarketDialog(this);
                }
            } else if (gridMenuEntityList.get(currentPosition).getSuo().equals("3")) { //会员或免费试用
                if (LoginUtils.isLogin) { //是否登陆
                    if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                        sendEffect();
                    } else {
                        LoggerUtils.E("我购买的校验",gridMenuEntityList.get(currentPosition).getId() +"--" + ConfigSetting.MYPAYEFFECT);
                        if (!PublicFunction.getIstance().isPayEffect(gridMenuEntityList.get(currentPosition).getId())) {
                            DialogUtils.getInstace().showFreeTryUseEffectDialog(EffectDetailsActivity.this, gridMenuEntityList.get(currentPosition).getId(),
                                    gridMenuEntityList.get(currentPosition).getMoney(), new FreeTryUseCallBack() {
                                        @Override
                                        public void freeTryUseClick() {
                                            //观看激励视频广告
                                            DialogUtils.getInstace().showLoadingDialog(EffectDetailsActivity.this);
                                            loadAd(gridMenuEntityList.get(currentPosition).getId(),"YOUR_REWARD_AD_CODE_ID",1);
                                        }

                                        @Override
                                        public void nowTryUseEffect() {
                                            DialogUtils.getInstace().closeFreeTryUseEffectDialog();
                                            //移除免费使用状态
                                            RuntimeVariableUtils.getInstace().freeTryUseMap.remove(gridMenuEntityList.get(currentPosition).getId());
                                            sendEffect();
                                        }
                                    });
                        }else { //已经购买
                            sendEffect();
                        }
                    }
                } else { //没有登陆
                    ActivityUtils.openActivity(this, LoginDialogActivity.class);
                }
            }
        }
    }

    /**
     * 关闭页面
     */
    public void finishPage() {
        // Clears the activities tracked by ActivityUtils as well as this one; every successful
        // launch path ends here.
        ActivityUtils.clearACitity(); //清除公共的Activity
        finish();
    }

    /**
     * 发送行为
     */
    public void sendEffect() {
        // The click action is set for every entry, including chat rooms, before the type is
        // checked.
        RecordLauncher.setClickAction(gridMenuEntityList.get(currentPosition).getIsclick()); //设置行为
        // Chat rooms skip the overlay permission and notice steps entirely.
        if (gridMenuEntityList.get(currentPosition).getOnetype().equals("CHATROOM")) { //聊天室不是动效特效
            goToChatRoom();
        } else {
            // Without overlay permission nothing is launched: the dialog can only open the system
            // settings page, and the user must press confirm again after granting.
            if (!SettingsCompat.canDrawOverlays(this)) { //没有开启权限
                DialogUtils.getInstace().showAlertPermissDialog(this, new PermissionListener() {
                    @Override
                    public void confirmGo() {
                        try {
                            DialogUtils.getInstace().closeAlertPermissDialog();
                            SettingsCompat.manageDrawOverlays(EffectDetailsActivity.this);
                        } catch (Exception e) {
                            DialogUtils.getInstace().closeAlertPermissDialog();
                        }
                    }

                    @Override
                    public void cancel() {
                        DialogUtils.getInstace().closeAlertPermissDialog();
                    }
                });
            } else { //已开启权限，再判断是否需要显示提示
                // ISSHOWNOTICE defaults to false, so the notice dialog appears unless the value
                // was saved as true; both of its buttons close it and continue to sendSecond.
                boolean show = SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.ISSHOWNOTICE, false);
                if (show) { //直接使用效果
                    sendSecond();
                } else { //需要显示行为提示
                    try {
                        DialogUtils.getInstace().showNoticeExitEffectDialog(EffectDetailsActivity.this, new DefalutDialogLintener() {
                            @Override
                            public void cancel() {
                                DialogUtils.getInstace().closeNoticeExitEffectDialog();
                                sendSecond();
                            }

                            @Override
                            public void confirm() {
                                DialogUtils.getInstace().closeNoticeExitEffectDialog();
                                sendSecond();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 按类型启动效果
     */
    public void sendSecond() {
        // Dispatches on onetype; an onetype not listed in the switch does nothing.
        String appVerson = PublicFunction.getVersionName(this);
        LoggerUtils.E("当前效果id",gridMenuEntityList.get(currentPosition).getId()+"ss");

        //上传查看效果的记录到接口数据
        try {
            // Upload failures are swallowed so they never block the launch below.
            PublicFunction.getIstance().uploadEffectHttpsSee(gridMenuEntityList.get(currentPosition).getId(), appVerson); //上传查看效果的记录到接口
            PublicFunction.getIstance().uploadPermissionOpen(EffectDetailsActivity.this, ConfigSetting.imei);
        }catch (Exception e){}
        switch (gridMenuEntityList.get(currentPosition).getOnetype()) {
            case "ONLYIMAGE": //仅仅有图片不使用动画单位
                // havesound must be the exact string "true". The sound path is cacheSoundPath plus
                // soundpath. If the file exists the effect starts at once; if not, a download is
                // started. A delaytime that is not an integer throws, and the catch below ignores
                // it, so nothing starts.
                if (gridMenuEntityList.get(currentPosition).getHavesound().equals("true")) { //设置了音效
                    try {
                        String soundPath = RuntimeVariableUtils.getInstace().cacheSoundPath + gridMenuEntityList.get(currentPosition).getSoundpath();
                        File sFile = new File(soundPath);
                        if (sFile.exists()) { //文件存在-->开始播放音乐
                            LoggerUtils.E("时间延迟",gridMenuEntityList.get(currentPosition).getDelaytime()+"ss");
                            // Sound replay is fixed to false for image-only effects, with interval
                            // and delay taken from the entry.
                            RecordLauncher.setEffectParams(false, gridMenuEntityList.get(currentPosition).getIntervaltime(), Integer.parseInt(gridMenuEntityList.get(currentPosition).getDelaytime()), soundPath);
                            RecordLauncher.startOnlyImage(EffectDetailsActivity.this, gridMenuEntityList.get(currentPosition).getMaxImage(), true);
                            finishPage();
                        } else { //音效不存在-->下载音效文件
                            boolean netWorkAvaliable = NetWorkUtil.isNetworkConnected(this);
                            if (netWorkAvaliable) { //网络可用-->下载
                                // The sound is downloaded into the cache folder itself; when the
                                // download finishes the handler only closes the dialog and shows a
                                // toast, so a later confirm finds the file and starts the effect.
                                String soundFileName = RuntimeVariableUtils.getInstace().cacheSoundPath;
                                FileUtils.creatCacheFolder(soundFileName);
                                //显示下载进度，后续通过Message更新
                                DialogUtils.getInstace().showDownLoadSourceFileDialog(EffectDetailsActivity.this);
                                DownLoadSoundUtils vLoadAppUtils = new DownLoadSoundUtils(gridMenuEntityList.get(currentPosition).getName(), gridMenuEntityList.get(currentPosition).getUrl(),
                                        soundFileName, EffectDetailsActivity.this, handler);
                                vLoadAppUtils.downLoadAPP();
                            } else {
                                MyToast.showToastShort("当前网络断开连接，无法下载素材");
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Without sound the image effect starts immediately and the screen closes.
                    RecordLauncher.startOnlyImage(EffectDetailsActivity.this, gridMenuEntityList.get(currentPosition).getMaxImage(), false);
                    finishPage();
                }
                break;
            // ONLYFRAME and GREETINGCARD both go through LoadSoure, which plays from the cache or
            // downloads first.
            case "ONLYFRAME":
                try {
                    LoadSoure();
                } catch (Exception e) {
                    LoggerUtils.E("加载素材",e.toString());
                }
                break;
            case "SPECIALEFFECT":
                LoggerUtils.E("特效",currentPosition+"--"+gridMenuEntityList.get(currentPosition).getSecondtype()+"--"+gridMenuEntityList.get(currentPosition).getColor());
                // A null or empty secondtype shows a parameter error toast and launches nothing.
                if (gridMenuEntityList.get(currentPosition).getSecondtype() != null && !gridMenuEntityList.get(currentPosition).getSecondtype().equals("")) {
                    // These three secondtypes need app lists; the others launch straight away.
                    if (gridMenuEntityList.get(currentPosition).getSecondtype().equals("homepage") || gridMenuEntityList.get(currentPosition).getSecondtype().equals("tubiaopiaoyi") || gridMenuEntityList.get(currentPosition).getSecondtype().equals("tubiaosuiji")) {
                        //这几种特效需要应用列表
                        if (AppState.selectedApps == null || AppState.installedApps == null) {
                            // Either AppState list being null triggers a fresh scan, and the
                            // handler launches once the scan finishes.
                            loadApp();
                        } else {
                            // Color.parseColor accepts forms such as #RRGGBB and throws
                            // IllegalArgumentException for other strings.
                            RecordLauncher.startSpecialEffects(EffectDetailsActivity.this, gridMenuEntityList.get(currentPosition).getSecondtype(),Color.parseColor(gridMenuEntityList.get(currentPosition).getColor()));
                            finishPage();
                        }
                    } else {
                        RecordLauncher.startSpecialEffects(EffectDetailsActivity.this, gridMenuEntityList.get(currentPosition).getSecondtype(),Color.parseColor(gridMenuEntityList.get(currentPosition).getColor()));
                        finishPage();
                    }
                } else {
                    MyToast.showToastShort("参数异常");
                }
                break;
            case "GREETINGCARD": //贺卡效果
                try {
                    LoadSoure();
                } catch (Exception e) {
                    LoggerUtils.E("加载贺卡素材",e.toString());
                }
                break;
            case "CHATROOM": //跳转聊天室
                goToChatRoom();
                break;
        }
    }
    //加载应用
    private void loadApp(){
        // Shows a loading dialog and scans installed packages on a new thread. Each package
        // becomes an AppItem, sorted into user or system lists, and system apps with certain fixed
        // labels are copied into dataBottom. The worker then posts SUCCESS_SCANNER so the lists
        // are handed to AppState on the handler's thread.
        DialogUtils.getInstace().showLoadingDialog(EffectDetailsActivity.this);
        dataBottom = new ArrayList<>();
        datasSystem = new ArrayList<>();
        pManager = this.getPackageManager();
        // The wallpaper becomes the default icon only when a drawable is returned; otherwise
        // AppState.defaultIcon keeps its earlier value.
        Drawable drawable = WallpaperManager.getInstance(this).getDrawable();
        if (drawable!=null)
        AppState.defaultIcon = drawable; //使用壁纸作为默认背景
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PackageInfo> packages = getAllApps(EffectDetailsActivity.this);
                datas = new ArrayList<>();
                for (PackageInfo pack : packages) {
                    AppItem appInfo = new AppItem();
                    appInfo.icon = pManager.getApplicationIcon(pack.applicationInfo);
                    appInfo.label = pManager.getApplicationLabel(pack.applicationInfo).toString();
                    appInfo.packageName = pack.applicationInfo.packageName;
                    Log.e("应用名字", appInfo.packageName + "--" + appInfo.label);
                    // FLAG_SYSTEM is a single bit, so the masked value is 0 for apps without the
                    // system flag, and those go to datas.
                    if ((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        datas.add(appInfo);
                    } else
                        datasSystem.add(appInfo);
                }
                // Labels are compared as exact strings, so system apps shown under other names are
                // not picked up.
                for (AppItem app : datasSystem) {
                    //系统应用筛选
                    if (app.label.equals("联系人") || app.label.equals("通讯录") || app.label.equals("拨号") || app.label.equals("相机") || app.label.equals("浏览器") || app.label.equals("短信") || app.label.equals("信息")) {
                        dataBottom.add(app);
                    }
                }

                //事件通知
                Message msg = Message.obtain();
                // The handler was created on the main thread as a field of this activity, so the
                // lists are handed over and the effect launched there rather than on the worker.
                msg.what = SUCCESS_SCANNER;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 获取当前手机上所有的应用程序
     */
    public List<PackageInfo> getAllApps(Context context) {
        // getInstalledPackages with flags 0 returns basic package info, which is copied item by
        // item into a new list.
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        PackageManager pManager = context.getPackageManager();
        //获取手机内所有应用
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);

        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            apps.add(pak);
        }
        return apps;
    }

    public void goToChatRoom() { //进入聊天室
        try {
            // Packs the entry into a ChatRoomEntity: image from url, id from id, name from the
            // video field. The entity is stored in RuntimeVariableUtils before any check, so it is
            // set even when entry is refused. Any exception, such as a non-numeric id in
            // Long.parseLong, ends in the generic error toast.
            ChatRoomEntity chatRoomEntity = new ChatRoomEntity();
            chatRoomEntity.setImage(gridMenuEntityList.get(currentPosition).getUrl());
            chatRoomEntity.setId(gridMenuEntityList.get(currentPosition).getId());
            chatRoomEntity.setName(gridMenuEntityList.get(currentPosition).getVideo());
            RuntimeVariableUtils.getInstace().currentChatRoomEntity = chatRoomEntity;
            // Offline shows a network toast and neither the upload below nor the room check runs.
            boolean netWorkAvaliable = NetWorkUtil.isNetworkConnected(this);
            if (netWorkAvaliable) {

                String appVerson = PublicFunction.getVersionName(this);
                PublicFunction.getIstance().uploadEffectHttpsSee(String.valueOf(gridMenuEntityList.get(currentPosition).getId()),appVerson); //上传查看效果的记录到接口
                if (LoginUtils.isLogin) { //是否登陆
                    if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                        // The room id must parse as a long; the background comes from the entry's
                        // url.
                        RuntimeVariableUtils.getInstace().ROOMID= Long.parseLong(gridMenuEntityList.get(currentPosition).getId());
                        RuntimeVariableUtils.getInstace().roomBg=gridMenuEntityList.get(currentPosition).getUrl();
                        ActivityUtils.openActivity(this, ChatRoomActivity.class);
                    } else {
                        // For non-VIP users ChatRoomNoVipCheckUtils decides whether one more entry
                        // is allowed.
                        boolean isCanEnterRoom = ChatRoomNoVipCheckUtils.isCanEnterRoom();
                        if (isCanEnterRoom){
                            //允许进入房间
                            RuntimeVariableUtils.getInstace().ROOMID= Long.parseLong(gridMenuEntityList.get(currentPosition).getId());
                            RuntimeVariableUtils.getInstace().roomBg=gridMenuEntityList.get(currentPosition).getUrl();
                            ActivityUtils.openActivity(this, ChatRoomActivity.class);
                        }else {
                            //判断今天是否已经分享过
                            boolean isShared = ChatRoomNoVipCheckUtils.getsavedayIsShared();
                            // If the user has not shared today the toast suggests sharing; if they
                            // already have, they are sent to PayVipLockActivity.
                            if (!isShared){
                                MyToast.showToastShort("非VIP已达到今日进入次数上限，可通过分享本APP增加1次进入次数。每天通过分享只会增加1次");
                            }else {
                                MyToast.showToastShort("非VIP已达到今日进入次数上限,购买VIP后不限制次数");
                                try{
                                    ConfigSetting.ZBOREFFECT="EFFECT";
                                    Intent PayActivityIntent = new Intent();
                                    // The entry id is passed as payItemId for the pay screen.
                                    PayActivityIntent.putExtra("payItemId", String.valueOf(gridMenuEntityList.get(currentPosition).getId()));
                                    Log.e("跳转效果ID", String.valueOf(gridMenuEntityList.get(currentPosition).getId()));
                                    PayActivityIntent.setClass(this, PayVipLockActivity.class);
                                    this.startActivity(PayActivityIntent);
                                }catch (Exception e){
                                    Log.e("跳转",e.toString());
                                }
                            }
                        }
                    }
                } else { //没有登陆
                    ActivityUtils.openActivity(this, LoginDialogActivity.class);
                }
            } else {
                MyToast.showToastShort("请检查网络连接");
            }
        } catch (Exception e) {
            MyToast.showToastShort("出现意外错误");
        }
    }

    /**
     * 加载素材
     */
    public void LoadSoure() {
        // The asset folder is cacheFramePath plus secondtype, and the scan path nests secondtype
        // once more. For example, with cacheFramePath "/c/" and secondtype "snow", the folder is
        // "/c/snow/" and the scan path "/c/snow/snow/". Playing from the cache needs both that
        // scan folder and a cached entry for secondtype; otherwise the material is downloaded into
        // the folder.
        String fileName = RuntimeVariableUtils.getInstace().cacheFramePath + gridMenuEntityList.get(currentPosition).getSecondtype() + "/";
        currentScannerPath = fileName + gridMenuEntityList.get(currentPosition).getSecondtype() + "/"; //当前扫描路径
        LoggerUtils.E("扫描路径",currentScannerPath+"--");
        // The scan folder and a cache entry for secondtype are both needed to play from the cache;
        // otherwise the material is downloaded (again).
        if (FileUtils.isExists(currentScannerPath) && PublicFunction.getIstance().hasCachedList(RuntimeVariableUtils.getInstace().cacheDataBaseAnimalEntityList, gridMenuEntityList.get(currentPosition).getSecondtype())) { //存在
            //从缓存中加载素材
            for (int i = 0; i < RuntimeVariableUtils.getInstace().cacheDataBaseAnimalEntityList.size(); i++) {
                // The first cached entry whose typeAnimal equals secondtype wins; its stored JSON
                // string array becomes the frame list.
                if (RuntimeVariableUtils.getInstace().cacheDataBaseAnimalEntityList.get(i).getTypeAnimal().equals(gridMenuEntityList.get(currentPosition).getSecondtype())) {
                    Gson gson = new Gson();
                    ArrayList<String> resultArrayList = gson.fromJson(RuntimeVariableUtils.getInstace().cacheDataBaseAnimalEntityList.get(i).getAnimalJsonObject(),
                            new TypeToken<ArrayList<String>>() {
                            }.getType());
                    RuntimeVariableUtils.getInstace().cacheAnimalEntityList = resultArrayList; //重新赋值动画缓存遮罩图片列表
                    break;
                }
            }
            try {
                // Only a video value of "1" turns showVideo on; a null value throws and is caught,
                // which also turns it off.
                if (gridMenuEntityList.get(currentPosition).getVideo().equals("1")) {
                    AppState.showVideo = true;
                } else {
                    AppState.showVideo = false;
                }
            }catch (Exception e){
                AppState.showVideo=false;
            }
            // Boolean.parseBoolean returns true only for "true" in any case and false for anything
            // else, null included. The sound path is taken relative to the asset folder, not the
            // scan folder.
            RecordLauncher.setEffectParams(Boolean.parseBoolean(gridMenuEntityList.get(currentPosition).getSoundreplay()), gridMenuEntityList.get(currentPosition).getIntervaltime(),
                    Integer.parseInt(gridMenuEntityList.get(currentPosition).getDelaytime()), fileName + gridMenuEntityList.get(currentPosition).getSoundpath());
            // Frames come from cacheAnimalEntityList, which was just set from the cache loop
            // above; if no entry matched, the list from an earlier effect is still there.
            RecordLauncher.startOnlyFrame(EffectDetailsActivity.this, RuntimeVariableUtils.getInstace().cacheAnimalEntityList,
                    gridMenuEntityList.get(currentPosition).getRoate(), gridMenuEntityList.get(currentPosition).getGaptime(),
                    Boolean.parseBoolean(gridMenuEntityList.get(currentPosition).getHavesound()), Boolean.parseBoolean(gridMenuEntityList.get(currentPosition).getPhotoisreplay()));
            //关闭页面
            finishPage();
        } else { //不存在
            //从网络中拉取素材下载
            boolean netWorkAvaliable = NetWorkUtil.isNetworkConnected(this);
            // After the download finishes, the handler scans currentScannerPath, caches the sorted
            // list and calls this method again, and that second call then takes the cache branch.
            if (netWorkAvaliable) { //网络可用-->下载
                FileUtils.creatCacheFolder(fileName);
                //显示下载进度，后续通过Message更新
                DialogUtils.getInstace().showDownLoadSourceFileDialog(EffectDetailsActivity.this);
                DownLoadFileUtils vLoadAppUtils = new DownLoadFileUtils(gridMenuEntityList.get(currentPosition).getType(), gridMenuEntityList.get(currentPosition).getQuerytype(),
                        fileName, EffectDetailsActivity.this, handler);
                vLoadAppUtils.downLoadAPP();
            } else {
                MyToast.showToastShort("当前网络断开连接，无法下载素材");
            }
        }
    }

    /**
     * Message code posted by loadApp's worker; it has to stay distinct from the download and scan
     * codes the handler also switches on.
     */
    private static final int SUCCESS_SCANNER = 2018;

    /**
     * 下载效果文件
     */
    public void downLoadEffect() {

    }

    /**
     * ViewPager的监听事件
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 切换某个动画位置
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Runs for both swipes and programmatic page changes, updating currentPosition before the
        // header, strip and badges are refreshed.
        currentPosition = position;
        LoggerUtils.E("onPageSelected", position + "");
        //加载预览
        try {
            String image_url = gridMenuEntityList.get(currentPosition).getSmallImage();
            String title = gridMenuEntityList.get(currentPosition).getTitle();
            // Keeps the thumbnail strip in step with the pager, so both show the same index.
            top_preview_layout.scrollToPosition(currentPosition); //滚动到某个位置
            effectTopPreviewAdapter.setSelectPosition(currentPosition); //设置选中位置
            //加载图标
            ImageLoadUtils.glideNoRamHave(EffectDetailsActivity.this, image_url, effect_yl);
            effect_title.setText(title);

            try { //显示锁和限时标识
                if(gridMenuEntityList.get(currentPosition).getSuo().equals("1"))
                { //会员
                    locked.setVisibility(View.VISIBLE);
                } else {
                    locked.setVisibility(View.GONE);
                }
                // Same badge and send-card rules as in setSelectItem; errors here are logged
                // without affecting the header update above.
                if (gridMenuEntityList.get(currentPosition).getSuo().equals("2") || gridMenuEntityList.get(currentPosition).getSuo().equals("3")) {
                    limit_time.setVisibility(View.VISIBLE);
                }else{
                    limit_time.setVisibility(View.GONE);
                }
                //贺卡显示送贺卡按钮
                if (gridMenuEntityList.get(currentPosition).getOnetype().equals("GREETINGCARD")) {
                    send_heka.setVisibility(View.VISIBLE);
                } else {
                    send_heka.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){
                LoggerUtils.E("加载标识",e.toString());
            }
        } catch (Exception e) {
            LoggerUtils.E("onPageSelected", e.toString());
        }
    }

    /**
     * 滚动状态改变
     * @param state
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows one page per entry but draws every page from four recycled views picked by position %
     * 4. With the ViewPager's default of one offscreen page on each side, at most three pages
     * exist at once, and three consecutive positions never share a remainder mod 4.
     */
    class PagerAdapter extends android.support.v4.view.PagerAdapter {
        @Override
        public int getCount() {
            // Reads the list at call time, so the count follows whatever list setSelectItem
            // assigned.
            return gridMenuEntityList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is left attached here; it is removed when its slot is reused, and only
            // Glide's memory cache is cleared.
            LoggerUtils.E("当前位置",position % 4+"--"+position);
            Glide.get(EffectDetailsActivity.this).clearMemory();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LoggerUtils.E("instantiateItem", position + "");
            // Example: position 5 uses slot 1, the same view as position 1, which by then is
            // outside the live range.
            int newPosition = position % 4; //复用4个页面
            // Before reuse, pending image loads on the slot's two image views are cleared and the
            // view is detached, so an old request cannot finish into the new page and the view can
            // be added again.
            if (container.getChildCount() != 0) {
                LoggerUtils.E("instantiateItem", "移除执行");
                ImageView mImageView = viewList.get(newPosition).findViewById(R.id.effect_img_view);
                ImageView mImageView1 = viewList.get(newPosition).findViewById(R.id.effect_preview_img);
                Glide.with(EffectDetailsActivity.this).clear(mImageView);
                Glide.with(EffectDetailsActivity.this).clear(mImageView1);
                container.removeView(viewList.get(newPosition));
            }
            //开始加载图片
            ImageView iv = viewList.get(newPosition).findViewById(R.id.effect_img_view);
            ImageView iv1 = viewList.get(newPosition).findViewById(R.id.effect_preview_img);
            // When midimage3 is null no image is loaded, leaving the slot's images empty if they
            // were just cleared.
            if (gridMenuEntityList.get(position).getMidimage3() != null) {
                Glide.with(EffectDetailsActivity.this).load(gridMenuEntityList.get(position).getMidimage3()).apply(requestOptions).into(iv);
                //加载预览图片
                ImageLoadUtils.glideNoRamHave(EffectDetailsActivity.this, gridMenuEntityList.get(position).getMidimage3(), iv1);
            }
            //点击切换底部菜单的显示和隐藏
            viewList.get(newPosition).setOnClickListener(new View.OnClickListener() {
                // Tapping a page hides the bottom menu if it is visible and shows it otherwise,
                // using the visibility set right after each animation starts.
                @Override
                public void onClick(View view) {
                    if (bottom_menu.getVisibility() == View.VISIBLE) {
                        AnimationUtil.with().moveToViewBottom(bottom_menu, 500);  //隐藏底部菜单
                        bottom_menu.setVisibility(View.GONE); //修改状态为隐藏
                    } else {
                        AnimationUtil.with().bottomMoveToViewLocation(bottom_menu, 500); //显示底部菜单
                        bottom_menu.setVisibility(View.VISIBLE); //修改显示状态
                    }
                }
            });
            LoggerUtils.E("加载图片", "执行---");
            // The view is added to the container and returned as the page key, matching
            // isViewFromObject.
            container.addView(viewList.get(newPosition));
            return viewList.get(newPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading and notice dialogs so they do not stay open after the screen is no
        // longer visible.
        DialogUtils.getInstace().closeLoadingDialog();
        DialogUtils.getInstace().closeNoticeExitEffectDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放页面和图片内存
        try {
            // Pages are removed and the view list cleared to release their images; errors during
            // teardown are only logged.
            effect_view_pager.removeAllViewsInLayout();
            effect_view_pager = null;
            viewList.clear();
            // Resetting the shared list and setting the position to -1 makes a later open without
            // a new selection skip setSelectItem's setup.
            RuntimeVariableUtils.getInstace().effectBeanList = new ArrayList<>();
            RuntimeVariableUtils.getInstace().currentPosition = -1;
            Glide.get(this).clearMemory();
            System.gc();
        }catch (Exception e){
            LoggerUtils.E("EffectDetailsActivity",e.toString());
        }
    }

    //设置相机、录屏、倒计时和点击次数
    public void setBar(){
        // The camera switch is restored before its listener is registered, so restoring does not
        // write the preference back; if the value is false, the switch and AppState are left
        // unchanged.
        boolean isopen = SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.CameraRecord,false);
        if (isopen){//恢复相机拍照开关状态
            camera_open.setChecked(true);
            AppState.cameraRecord = true;
        }
        // Each change updates AppState.cameraRecord and saves it, so the choice carries over to
        // the next visit.
        camera_open.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    AppState.cameraRecord = true;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.CameraRecord,true);
                } else {
                    AppState.cameraRecord = false;
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.CameraRecord,false);
                }
            }
        });
        // Turning recording on only requests capture permission; AppState.recordScreen becomes
        // true later, in onActivityResult, if the user approves.
        is_recoding.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                try {
                    if (isChecked) {
                        // Screen capture needs API 21 or higher; below that the switch is turned
                        // back off.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上才支持录屏
                            sendRequset();
                        } else {
                            MyToast.showToastShort("由于手机系统版本太低，无法使用录屏功能。");
                            is_recoding.setChecked(false);
                            AppState.recordScreen = false;
                        }
                    } else {
                        AppState.recordScreen = false;
                    }
                } catch (Exception e) {
                    AppState.recordScreen = false;
                }
            }
        });
        try{
            // Both values are saved as strings. Example: "3" sets the bar to 3.0, countDownTime to
            // 3 and the label to 时间(3s). A string like "2.5" sets the bar, then fails in
            // Integer.parseInt, and the silent catch leaves the rest of this block unapplied.
            String countDownValue = SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.CountDownTime, "");
            if (!countDownValue.equals("")){
                time_setting.setProgress(Float.parseFloat(countDownValue));
                // The seek-bar listeners are attached only after this block, so restoring the
                // saved progress does not save it again.
                AppState.countDownTime=Integer.parseInt(countDownValue);
                show_time.setText("时间("+countDownValue+"s)");
            }
            String clickTotalValue = SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.CLICKTOTAL, "");
            if (!clickTotalValue.equals("")){
                click_count.setProgress(Float.parseFloat(clickTotalValue));
                AppState.clickTotal=Integer.parseInt(clickTotalValue);
                show_click_total.setText("次数("+clickTotalValue+")");
            }
        }catch (Exception e){
        }
        time_setting.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Every change updates AppState and saves the value at once, so no separate save
                // on exit is needed.
                AppState.countDownTime = progress;
                show_time.setText("时间("+progress+"s)");
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.CountDownTime,progress+"");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }
        });
        click_count.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Same handling as the countdown bar: the value is saved as a string, shown in the
                // label and copied to AppState.
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.CLICKTOTAL,progress+"");
                show_click_total.setText("次数("+progress+")");
                AppState.clickTotal = progress;
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls have to stay paired so each visit to this
        // screen is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //创建HandlerMessage
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Handles every result from the app scan, the download helpers and the folder scan on the
        // main thread. The what codes are fixed numbers that those helpers post, so they must
        // match the senders exactly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS_SCANNER: //应用扫描全部应用成功
                    // installedApps receives the filtered system apps and selectedApps the user
                    // apps, as the scan sorted them.
                    AppState.installedApps = dataBottom;
                    AppState.selectedApps = datas;
                    DialogUtils.getInstace().closeLoadingDialog();
                    // The effect launched is the one at currentPosition when the message arrives.
                    RecordLauncher.startSpecialEffects(EffectDetailsActivity.this, gridMenuEntityList.get(currentPosition).getSecondtype(),Color.parseColor(gridMenuEntityList.get(currentPosition).getColor()));
                    finishPage();
                    break;
                case 2017895618: //音频文件下载完成
                    // A finished sound download only closes the progress dialog; the effect starts
                    // on the next confirm.
                    DialogUtils.getInstace().closeDownLoadSourceFileDialog();
                    MyToast.showToastShort("音效加载成功");
                    break;
                case 2017895619: //音频文件下载失败
                    DialogUtils.getInstace().closeDownLoadSourceFileDialog();
                    break;
                case 2017895614: //扫描完所有文件成功
                    // Sorting by comparator puts frames in length-then-text order, so "f2" comes
                    // before "f10".
                    ArrayList<String> resultArrayList = (ArrayList<String>) msg.obj;
                    Collections.sort(resultArrayList, comparator);
                    CacheDataBaseAnimalEntity cacheDataBaseAnimalEntity = new CacheDataBaseAnimalEntity();
                    Gson gson = new Gson();
                    cacheDataBaseAnimalEntity.setTypeAnimal(gridMenuEntityList.get(currentPosition).getSecondtype());
                    // The sorted list is cached as a JSON string under the current secondtype,
                    // which LoadSoure later looks up and parses back.
                    cacheDataBaseAnimalEntity.setAnimalJsonObject(gson.toJson(resultArrayList).toString());
                    // The new entry is added in memory, written to the database with
                    // insertOrReplace, and then the in-memory list is replaced by a fresh database
                    // query.
                    RuntimeVariableUtils.getInstace().cacheDataBaseAnimalEntityList.add(cacheDataBaseAnimalEntity);
                    MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().insertOrReplace(cacheDataBaseAnimalEntity);
                    RuntimeVariableUtils.getInstace().cacheDataBaseAnimalEntityList = PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
                    RuntimeVariableUtils.getInstace().cacheAnimalEntityList = resultArrayList; //重新赋值动画缓存遮罩图片列表
                    MyToast.showToastShort("资源加载成功");
                    DialogUtils.getInstace().closeLoadingDialog();
                    //有了素材资源，开始显示特效即可
                    LoadSoure();
                    // The LoadSoure call just above now finds the cached entry and starts the
                    // effect.
                    break;
                case 2017895615: //扫描文件缓存失败
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("资源加载失败");
                    break;
                case 2017895612: //资源下载完成
                    //扫描文件
                    DialogUtils.getInstace().closeDownLoadSourceFileDialog();
                    DialogUtils.getInstace().showLoadingDialog(EffectDetailsActivity.this);
                    // Scans the folder LoadSoure chose before the download; the scanner answers
                    // through scannerListenser, which posts the scan-success or scan-failure code
                    // back here.
                    FileUtils.simpleScanningCache(new File(currentScannerPath), scannerListenser);
                    break;
                case 2017895613: //资源下载失败
                    DialogUtils.getInstace().closeDownLoadSourceFileDialog();
                    break;
                case 2017895617: //下载进度
                    try {
                        // msg.obj is unboxed as an Integer; a value of another type throws and is
                        // ignored, so the progress bar just skips that update.
                        int sourceProgress = (int) msg.obj;
                        if (DialogUtils.getInstace().downLoadSourceFileDialog != null)
                            DialogUtils.getInstace().downLoadSourceFileDialog.setProgress(sourceProgress); //回调进度
                    } catch (Exception e) {
                    }
                    break;
                case 2017895620: //下载进度
                    try {
                        int soundProgress = (int) msg.obj;
                        if (DialogUtils.getInstace().downLoadSourceFileDialog != null)
                            DialogUtils.getInstace().downLoadSourceFileDialog.setProgress(soundProgress); //回调进度
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    //定义扫描监听回调
    ScannerListenser scannerListenser = new ScannerListenser() {
        // Both results are turned into handler messages instead of being handled directly, so
        // caching and launching happen in handleMessage.
        @Override
        public void scannerSuccess(ArrayList<String> fileNames) { //扫描成功
            Message msg = Message.obtain();
            msg.what = 2017895614;
            msg.obj = fileNames;
            handler.sendMessage(msg);
        }

        @Override
        public void scannerFailed() { //扫描失败
            Message msg = Message.obtain();
            msg.what = 2017895615;
            handler.sendMessage(msg);
        }
    };
    //排序规则：先按长度，再按字典序，有空值时排在前面
    Comparator comparator = new Comparator<String>() {
        @Override
        public int compare(String s1, String s2) {
            if (s1 == null || s2 == null) {
                return -1;
            }
            // Shorter names sort first and equal lengths fall back to compareTo. Example: "a9"
            // against "a10" returns -1 by length alone, while "a1" against "a2" returns -1 from
            // compareTo.
            int result = s1.length() > s2.length() ? 1 : (s1.length() < s2.length() ? -1 : (s1.compareTo(s2) > 0 ? 1 : (s1.compareTo(s2) < 0 ? -1 : 0)));
            return result;
        }
    };
}
