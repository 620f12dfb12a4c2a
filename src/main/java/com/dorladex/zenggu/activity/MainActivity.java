/*
 * Hosts the main screen: a pager with a home fragment and a me fragment driven by a bottom tab
 * bar, plus sharing, two-press exit and a configurable pop-up. onCreate binds the views first,
 * then initBottom fills the parallel tab and fragment lists and initFrament connects the bar to
 * the pager. A receiver registered in onCreate and unregistered in onDestroy sends the app to the
 * home screen on a broadcast. Sharing flows from the share dialog through shared_dialog_listener
 * to ShareAction and umShareListener. A JSON message to handler fills windowDialogEntity, which
 * defalutDialogLintener and goEffect read later to pick a destination.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.MvpBaseFragmentActivity;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.TabEntity;
import com.dorladex.zenggu.entity.WindowDialogEntity;
import com.dorladex.zenggu.fragment.HomePageNewFragment;
import com.dorladex.zenggu.fragment.MeFragment;
import com.dorladex.zenggu.interfaces.DefalutDialogLintener;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ChatRoomNoVipCheckUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.PayErrorUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends MvpBaseFragmentActivity {

    @BindView(R.id.main_view_pager)
    MyNoScrollViewPager mViewPager;

    @BindView(R.id.main_bottom)
    CommonTabLayout mTabLayout_bottom;
    /**
     * Index i here must match index i of both icon arrays and of mFragments, since initBottom
     * pairs them by position.
     */
    private String[] mTitles2 = {"特效", "我的"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    //底部样式
    private int[] mIconUnselectIds2 = {
            R.drawable.ico_home_tab_noselected,
            R.drawable.ico_mine_tab_noselected
    };
    private int[] mIconSelectIds2 = {
            R.drawable.ico_home_tab_selected,
            R.drawable.ico_mine_tab_selected
    };
    /**
     * Index of the tab last picked on the bar, 0 or 1.
     */
    private int currentPosition = 0;


    /**
     * Sends the app to the background on the go-back-to-home broadcast. Videos are released first
     * so playback stops, then the launcher is started and this task is moved back, so the activity
     * keeps running behind the home screen and is not finished.
     */
    private BroadcastReceiver gobackToHome = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastConstant.GOBACKTOHOME)) {
                //广播回到桌面
                JZVideoPlayer.releaseAllVideos();
                Intent backIntent = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK lets the launcher start in its own task rather than on top of this one.
                backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                backIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(backIntent);
                moveTaskToBack(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up mViewPager and mTabLayout_bottom in
        // that layout, and initBottom below dereferences both.
        ButterKnife.bind(this);

        // Adds this instance to the static activity list held by ActivityUtils.
        ActivityUtils.allActivity.add(this);

        initBottom();
        registerBoradcastReceiver();

        //请求一次缓存信息的数据库
        RuntimeVariableUtils.getInstace().cacheDataBaseAnimalEntityList = PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
        //获取分享开关
        PublicFunction.getIstance().getSharedUrlSwitch();



        // Purchases and the order check run only for a logged-in user whose login entity is
        // loaded, and any exception from them is swallowed so startup continues.
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {

            try {
                //请求我购买的特效
                PublicFunction.getIstance().getMyPayItem();

                //执行补单逻辑
                PayErrorUtils.getIstance().runCheckOrder();
                LogUtils.e("执行----------------------查询我购买的");
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置底部样式
     */
    public void initBottom(){
        // The loop runs over mTitles2, so both icon arrays must be at least as long; with two
        // titles it builds two tab entries.
        for (int i = 0; i < mTitles2.length; i++) {
            mTabEntities.add(new TabEntity(mTitles2[i], mIconSelectIds2[i], mIconUnselectIds2[i]));
        }
        // Fragment order fixes the page index: 0 is the home page and 1 the me page, matching the
        // tab order above.
        mFragments.add(HomePageNewFragment.newInstance());
        mFragments.add(new MeFragment());

        // The same tab list is set again in initFrament.
        mTabLayout_bottom.setTabData(mTabEntities);

        this.initFrament();
    }

    @Override
    public void registerBoradcastReceiver() {
        IntentFilter gobackToHomeFilter = new IntentFilter();
        gobackToHomeFilter.addAction(BroadCastConstant.GOBACKTOHOME);
        registerReceiver(gobackToHome, gobackToHomeFilter);
    }

    @Override
    public void onResume() {
        // MobclickAgent needs onResume and onPause called in pairs to measure time spent on this
        // activity.
        super.onResume();
        //统计Activity
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计Activity
        MobclickAgent.onPause(this);
    }


    //-----------分享相关-------------------------------------------------------------


    public void sharedApp(){
        // Any error while showing the share dialog is swallowed, so on failure the call does
        // nothing.
        try{
            DialogUtils.getInstace().showsharedAppDialog(MainActivity.this,shared_dialog_listener);
        }catch (Exception e){

        }
    }

    /**
     * Receives the platform the user picked, closes the dialog, and builds a web link card from
     * the ConfigSetting title, description, icon and URL. It then shares the card with
     * umShareListener as the callback. Any exception aborts the share silently.
     */
    Shared_dialog_listener shared_dialog_listener = new Shared_dialog_listener() {
        @Override
        public void sharedApp(SHARE_MEDIA share_media) {
            try {
                DialogUtils.getInstace().closesharedAppDialog();
                UMImage thumb =  new UMImage(MainActivity.this, ConfigSetting.sharedIcon);

                UMWeb web = new UMWeb(ConfigSetting.sharedUrl);
                web.setTitle(ConfigSetting.sharedTitle);//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(ConfigSetting.sharedDescp);//描述

                new ShareAction(MainActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withMedia(web)
                        .share();

            }catch (Exception e){

            }
        }
    };
    /**
     * Only onResult acts. It confirms success, and when the saved share flag is not yet set it
     * records the share and tells users without VIP that they gained one chat room entry.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showToastShort("分享成功");

            if (!ChatRoomNoVipCheckUtils.getsavedayIsShared()) {
                ChatRoomNoVipCheckUtils.savedayIsShared();

                // A user counts as VIP only when logged in and the entity's vip value is exactly
                // the string "1"; a null vip or any other value still shows the bonus message.
                if (!(LoginUtils.isLogin && LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1"))) {
                    MyToast.showToastShort("增加了1次进入聊天室次数");
                }
            }



        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish the callbacks coming back from the
        // external platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 设置页面切换
     */
    private void initFrament() {

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout_bottom.setTabData(mTabEntities);
        // A tab tap stops any playing video, logs an analytics event for tab 0 or 1, records the
        // position and switches the page; any other position logs nothing but still switches.
        mTabLayout_bottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //视图切换
                JZVideoPlayer.releaseAllVideos();
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(MainActivity.this, "zhenggu");
                        break;
                    case 1:
                        MobclickAgent.onEvent(MainActivity.this, "wode");
                        break;
                }

                currentPosition = position;
                // false turns off the smooth scroll, so the page changes at once.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // All page change callbacks are empty, so nothing here updates the tab bar when the pager
        // changes page by itself.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit of 5 is more than the two pages, so both fragments stay created once shown.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(0, false);
    }


    /**
     * Serves pages straight from mFragments and titles from mTitles2, so the two must keep
     * matching order and length.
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

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles2[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    /**
     * Set by the first back press and cleared by the timer thread 3000 ms later; volatile so the
     * UI thread sees that reset.
     */
    private volatile Boolean isQuit = false;

    @Override
    public void onBackPressed() {
        // exit() runs only when JZVideoPlayer.backPress() returns false. super.onBackPressed() is never called, so
        // back never finishes this activity.
        if (!JZVideoPlayer.backPress()) {
            exit();
        }
    }

    /**
     * Two-press exit. The first press sets isQuit, shows a short hint and schedules a one-shot
     * reset after 3000 ms. A second press before the reset opens the launcher. Example: presses at
     * 0 s and 2 s leave for the home screen, while presses at 0 s and 4 s only show the hint
     * twice. The activity is not finished here.
     */
    public void exit() {

        if (isQuit == false) {
            // A new Timer is made on each first press, and its task cancels the timer after the
            // reset so the timer thread ends.
            final Timer timer = new Timer();
            isQuit = true;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "再按一次返回键回到桌面", 0).show();
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                    timer.cancel();
                }
            };
            timer.schedule(task, 3000);

        } else {
            JZVideoPlayer.releaseAllVideos();
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
        // Pairs with the registration done in onCreate; skipping it would leave the receiver
        // registered after the activity is gone.
        unregisterReceiver(gobackToHome);//取消注册广播
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //获取剪切板文字
    public String getTextFromClip() {
        // Returns the text of the first clipboard item. The result is an empty string when there
        // is no clip, the clip has no items, or anything throws, including a first item with null
        // text, whose toString fails inside the try.
        String resultString = "";
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (!cmb.hasPrimaryClip()) {
                // 如果剪切板为空
                resultString = "";
                return resultString;
            } else {

                ClipData cData = cmb.getPrimaryClip();
                if (cData != null && cData.getItemCount() > 0) {
                    ClipData.Item item = cData.getItemAt(0);
                    resultString = item.getText().toString();
                }
            }
        } catch (Exception e) {

        }
        return resultString;
    }


    /**
     * Filled by handler from the pop-up config and read later by defalutDialogLintener and
     * goEffect; null until such a message arrives.
     */
    WindowDialogEntity windowDialogEntity;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                //----弹窗配置详情
                case 20177704:
                    String json = (String) msg.obj;
                    if(json != null){
                        try{
                            JsonParser parser = new JsonParser();
                            JsonObject o = parser.parse(json).getAsJsonObject();
                            Gson gson = new Gson();
                            windowDialogEntity = gson.fromJson(o.get("data").getAsJsonObject(), WindowDialogEntity.class);
                            if(windowDialogEntity != null){
                                // When the pop-up is open, the current date as yyyy-MM-dd is saved
                                // under LASTTIME before the dialog is shown; a null popup or
                                // isopen throws and goes to the catch.
                                if(windowDialogEntity.getPopup().getIsopen().equals("open")){
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
                                    String   str   =   formatter.format(curDate);
                                    SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LASTTIME,str);

                                    DialogUtils.getInstace().showWindowConfigAdDialog(MainActivity.this,windowDialogEntity.getPopup().getTitle(),windowDialogEntity.getPopup().getImage(),defalutDialogLintener);
                                }
                            }
                        }catch (Exception e){
                            // Any parse or display failure stores an empty string under LASTTIME
                            // instead of the current date.
                            SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LASTTIME,"");
                        }
                    }
                    break;

            }
        }
    };

    DefalutDialogLintener defalutDialogLintener = new DefalutDialogLintener() {
        @Override
        public void confirm() {

            try {
                // With no entity loaded, confirm only closes the dialog, and any exception below
                // closes it too.
                if(windowDialogEntity != null){
                    MobclickAgent.onEvent(MainActivity.this,"windowdialog");
                    // The popup type picks the destination, and each matched case closes the
                    // dialog after starting it. A type that matches no case leaves the dialog
                    // open. A null type throws, and the catch closes the dialog.
                    switch (windowDialogEntity.getPopup().getType()){
                        case "EFFECT":
                            goEffect();

                            DialogUtils.getInstace().closeWindowConfigAdDialog();
                            break;
                        case "ACTIVITY":
                            Intent intent1 = new Intent(MainActivity.this, SharedVipActivity.class);
                            MainActivity.this.startActivity(intent1);

                            DialogUtils.getInstace().closeWindowConfigAdDialog();
                            break;
                        case "AD":
                            Intent intent2 = new Intent(MainActivity.this, BannerAdActivity.class);
                            intent2.putExtra("url",windowDialogEntity.getPopup().getAdurl());
                            MainActivity.this.startActivity(intent2);

                            DialogUtils.getInstace().closeWindowConfigAdDialog();
                            break;

                        case "ZHUANGBI":
                            Intent intent3 = new Intent();
                            // Only a style of exactly "img" selects ZhuangBiImgCreatActivity; a
                            // null or other style uses ZhuangBiCreatActivity.
                            if(windowDialogEntity.getZhuangbi().getStyle() != null && windowDialogEntity.getZhuangbi().getStyle().equals("img")){
                                intent3.setClass(MainActivity.this,ZhuangBiImgCreatActivity.class);
                            }else {
                                intent3.setClass(MainActivity.this,ZhuangBiCreatActivity.class);
                            }
                            // Stored in the shared runtime object before the start, because
                            // intent3 carries no extras for the target screen to read.
                            RuntimeVariableUtils.getInstace().currentZhuangbiEntity = windowDialogEntity.getZhuangbi();
                            MainActivity.this.startActivity(intent3);

                            DialogUtils.getInstace().closeWindowConfigAdDialog();
                            break;

                    }
                }else {
                    DialogUtils.getInstace().closeWindowConfigAdDialog();
                }
            }catch (Exception e){
                DialogUtils.getInstace().closeWindowConfigAdDialog();
            }
        }

        @Override
        public void cancel() {
            // Cancel logs its own analytics event and closes the dialog whatever entity is loaded.
            MobclickAgent.onEvent(MainActivity.this,"windowdialogclose");
            DialogUtils.getInstace().closeWindowConfigAdDialog();
        }
    };

    /**
     * Opens effect details for the pop-up's single effect. It replaces the shared effect list with
     * a one-element list and sets the shared position to 0, so the details screen shows that
     * entry; any error is swallowed.
     */
    public void goEffect(){
        try{
            Intent intent = new Intent();
            List<EffectBean> effectBeanList = new ArrayList<>();
            effectBeanList.add(windowDialogEntity.getEffect());
            RuntimeVariableUtils.getInstace().effectBeanList = effectBeanList;
            RuntimeVariableUtils.getInstace().currentPosition = 0;

            intent.setClass(MainActivity.this, EffectDetailsActivity.class);
            startActivity(intent);
        }catch (Exception e){

        }
    }
}
