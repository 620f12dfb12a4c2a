/*
 * Runs the main screen: a five-tab bottom bar drives a pager of five fragments, and startup and
 * background events are handled here. onCreate binds the views, logs the signed-in user into the
 * IM service (registering the account first when login returns 801003), builds the tab entities
 * and fragments, wires the adapter and tab listener, and schedules delayed launches and badge
 * checks. The titles, icons, tabs, pages and mFragments share indexes 0 to 4, so index 2 carries
 * the unread-message badge and index 4 the friend-request badge and the MeNewFragment.
 * Friend-request events update the static request list in ScreenConfigSetting and the counter
 * currentReciverCount, which updateMeTab resets.
 */
package com.dorladex.zenggu.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.CommonTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.chatmodule.fragment.ConversationFragment;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.RequestEntity;
import com.dorladex.zenggu.entity.TabEntity;
import com.dorladex.zenggu.fragment.ChatRoomListFragment;
import com.dorladex.zenggu.fragment.CommunityNewFragment;
import com.dorladex.zenggu.fragment.MeNewFragment;
import com.dorladex.zenggu.fragment.ShouYeFragment;
import com.dorladex.zenggu.interfaces.GetUserInfoResult;
import com.dorladex.zenggu.interfaces.PermissionListener;
import com.dorladex.zenggu.interfaces.SendGreetingListener;
import com.dorladex.zenggu.interfaces.UpdateAppListener;
import com.dorladex.zenggu.interfaces.UpdateUiListener;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ChatRoomNoVipCheckUtils;
import com.dorladex.zenggu.utils.CounterSignUtils;
import com.dorladex.zenggu.utils.DESUtils;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.PayErrorUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NewMainActivity extends AppCompatActivity {


    private int RC_CAMERA_AND_LOCATION = 217265;
    @BindView(R.id.main_view_pager)
    MyNoScrollViewPager mViewPager;
    //    主页导航栏
    @BindView(R.id.main_bottom)
    CommonTabLayout mTabLayout_bottom;

    @BindView(R.id.setting_action)
    ImageView setting_action;

    /**
     * The first back press sets this flag and a Timer thread clears it 3000 ms later; volatile
     * lets the UI thread see that reset.
     */
    private volatile Boolean isQuit = false;


    /**
     * Titles and both icon arrays are read at the same index i in onCreate, so all three must keep
     * five entries in the same order as mFragments.
     */
    private String[] mTitles2 = {"整蛊", "社区", "消息", "聊天室", "我的"};
    private int[] mIconUnselectIds2 = {
            R.drawable.home_unselected, R.drawable.community_unselected,
            R.drawable.chat_unselected, R.drawable.chatroom_unselected,R.drawable.mine_unselected};
    private int[] mIconSelectIds2 = {
            R.drawable.home_selected, R.drawable.community_selected,
            R.drawable.chat_selected, R.drawable.bg_chatroom, R.drawable.mine_selected};
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The pager adapter reads pages straight from this list, and setMeUnread casts index 4 to
     * MeNewFragment, so the add order in onCreate fixes both.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private static final int RECORD_REQUEST_CODE = 101;
    private static final int RC_CAMERA_AND_WIFI = 200;
    static final String VIDEO_AVC = "video/avc";
    /**
     * Number of new friend-request senders shown on the tab-4 badge. Callbacks in onEvent raise it
     * only for a sender not yet in the shared request list, and updateMeTab sets it back to 0.
     */
    private int currentReciverCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ActivityUtils.allActivity.add(this);
        // Binding has to happen before the tab layout and pager are used further down in onCreate.
        ButterKnife.bind(this);
        // Contact events then arrive in onEvent; onDestroy removes this registration.
        JMessageClient.registerEventReceiver(this);
        MyApplication.allActivity.add(this);
        //        已登录则登录即时通讯账号
        BasicCallback callback = new
                BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        // Only code 0 sets the login flag at once. A room that failed to be left
                        // earlier is retried through checkExitRoom only after a successful login,
                        // here or in the register-then-login path.
                        if (responseCode == 0) {
                            ScreenConfigSetting.isJGLOGIN = true;
                            checkExitRoom();
                        } else if (responseCode == 801003) {
                            // For code 801003 the account is registered with the user's id and the
                            // nickname from LoginUtils. A second login runs only if registration
                            // returns 0, so the flag stays false until that login reports.
                            ScreenConfigSetting.isJGLOGIN = false;
                            try {
                                RegisterOptionalUserInfo registerOptionalUserInfo = new RegisterOptionalUserInfo();
                                registerOptionalUserInfo.setNickname(LoginUtils.userLoginEntity.getNickname());

                                JMessageClient.register(LoginUtils.userLoginEntity.getId(), "IM_PASSWORD_PLACEHOLDER", registerOptionalUserInfo, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            JMessageClient.login(LoginUtils.userLoginEntity.getId(), "IM_PASSWORD_PLACEHOLDER", new BasicCallback() {
                                                @Override
                                                public void gotResult(int code, String msg) {
                                                    // The flag follows the second login's code, so other
                                                    // screens reading it see false when registration
                                                    // worked but that login did not.
                                                    ScreenConfigSetting.isJGLOGIN = code == 0;
                                                    if (code == 0) {
                                                        checkExitRoom();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            } catch (Exception e) {

                            }
                        } else {
                            // Any other nonzero code leaves the IM session logged out.
                            ScreenConfigSetting.isJGLOGIN = false;
                        }
                        Log.e("登录回调", responseCode + "ssss");
                    }
                };
        // Login is tried only when LoginUtils.isLogin is set. An exception here, such as a null
        // userLoginEntity, is swallowed before the callback could run, so isJGLOGIN keeps its
        // earlier value.
        try {
            if (LoginUtils.isLogin) {
                JMessageClient.login(LoginUtils.userLoginEntity.getId(), "IM_PASSWORD_PLACEHOLDER", callback);
            }
        } catch (Exception e) {

        }
        //底部导航栏
        for (int i = 0; i < mTitles2.length; i++) {
            // TabEntity takes the title, then the selected icon, then the unselected icon, all
            // from index i.
            mTabEntities.add(new TabEntity(mTitles2[i], mIconSelectIds2[i], mIconUnselectIds2[i]));
        }
        // This order must match mTitles2, because tab i selects page i; ConversationFragment sits
        // at 2 and MeNewFragment at 4.
        mFragments.add(new ShouYeFragment());
        mFragments.add(new CommunityNewFragment());
        mFragments.add(new ConversationFragment());
        mFragments.add(new ChatRoomListFragment());
        mFragments.add(new MeNewFragment());
        mTabLayout_bottom.setTabData(mTabEntities);

        // Must come after mFragments and mTabEntities are filled, since the adapter's count and
        // page lookup read mFragments directly.
        initFramentWAWA();

        registerBoradcastReceiver();


        // If a recording finished before this screen opened, its saved path is played after 1000
        // ms, and both static fields are cleared so a later onCreate does not play it again.
        if (ScreenConfigSetting.isRecordVideoSuccess && !ScreenConfigSetting.currentVideoPath.equals("")) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("PATH", ScreenConfigSetting.currentVideoPath);
                    intent.setClass(NewMainActivity.this, PlayVideoActivity.class);
                    startActivity(intent);
                    ScreenConfigSetting.isRecordVideoSuccess = false;
                    ScreenConfigSetting.currentVideoPath = "";
                }
            }, 1000);
        }


        // Runs 1500 ms after posting and only sets the tab-2 badge when the unread total is
        // positive; unlike onResume, it never hides the badge.
        mTabLayout_bottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (JMessageClient.getAllUnReadMsgCount() > 0) {
                    mTabLayout_bottom.showMsg(2, JMessageClient.getAllUnReadMsgCount());
                }
            }
        }, 1500);

        // Pay items are fetched and pending orders checked only for a logged-in user whose entity
        // is loaded; any failure is ignored.
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null) {
            try {
                PublicFunction.getIstance().getMyPayItem();
                PayErrorUtils.getIstance().runCheckOrder();
            } catch (Exception e) {

            }
        }

        // When ScreenConfigSetting.countersignIsShow is set, ActionContentActivity opens with
        // "NEWYEAR" 500 ms later, from the Timer's thread.
        if (ScreenConfigSetting.countersignIsShow) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ActivityUtils.openActionActivity(NewMainActivity.this, ActionContentActivity.class, "NEWYEAR");
                }
            }, 500);
        }
        ScreenConfigSetting.cacheDataBaseAnimalEntityList = PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
        // The call returns at once if the static guard in showUpdate is already set.
        showUpdate();

    }

    /**
     * Reads the clipboard, and when its text can be decoded as a passphrase, shows the
     * open-passphrase dialog with the decoded text. onResume calls this, so the check runs each
     * time the screen returns to the foreground. Any exception ends the method without a message.
     */
    public void showKouLing() {
        try {
            String clipstring = getTextFromClip(this);
            // getTextFromClip returns an empty string for a missing clip, so this skips the case
            // where there is nothing to check.
            if (!clipstring.equals("")) {
                // Only text longer than 15 characters is decoded with
                // ScreenConfigSetting.KouLingKey. For example, a 10-character clip is skipped, and
                // a longer clip shows the dialog only when decoding returns non-null.
                if (clipstring.length() > 15) {
                    String checkstring = DESUtils.decode(ScreenConfigSetting.KouLingKey, clipstring);
                    if (checkstring != null) {
                        String kouling = DESUtils.decode(ScreenConfigSetting.KouLingKey, clipstring);
                        Log.e("解密内容", kouling);
                        SpDialogUtils.getIstance().showOpenCountersignDialog(this, kouling, new SendGreetingListener() {
                            @Override
                            public void sendConfirmGreet(String youName, String friendName, String type) {
                                // The chosen type is acted on only when a network is connected.
                                // With overlay permission it runs at once. Without it, the
                                // permission dialog appears first, and cancelling that dialog
                                // still applies the type.
                                if (NetWorkUtil.isNetworkConnected(NewMainActivity.this)) {
                                    try {
                                        if (ezy.assist.compat.SettingsCompat.canDrawOverlays(NewMainActivity.this)) {
                                            SpDialogUtils.getIstance().closePermissDialog();
                                            SpDialogUtils.getIstance().closeOpenCountersignDialog();
                                            // An empty type produces the error toast. Otherwise
                                            // the type and both names go into static fields before
                                            // typeJudgment runs with this type.
                                            if (type != null && !type.equals("")) {
                                                ScreenConfigSetting.currentCountersignType = type;
                                                ScreenConfigSetting.currentCountersignMyName = youName;
                                                ScreenConfigSetting.currentCountersignFriendName = friendName;
                                                CounterSignUtils.getIstance().typeJudgment(NewMainActivity.this, type);
                                            } else {
                                                MyToast.showToast("口令错误，请尝试重新复制");
                                            }
                                        } else {
                                            SpDialogUtils.getIstance().showDialogPermiss(NewMainActivity.this, new PermissionListener() {
                                                @Override
                                                public void confirmGo() {
                                                    // Confirming only swaps the permission dialog for
                                                    // the permission-guide image dialog; the passphrase
                                                    // dialog stays open and the type is not applied on
                                                    // this path.
                                                    SpDialogUtils.getIstance().closePermissDialog();
                                                    SpDialogUtils.getIstance().showPermissionImgDialog(NewMainActivity.this);
                                                }

                                                @Override
                                                public void cancel() {
                                                    // The cancel path closes both dialogs and then
                                                    // applies the type exactly like the
                                                    // granted-permission branch.
                                                    MyToast.showToast("你取消了授权,效果可能不会显示或显示不完整，建议开启悬浮窗权限,(摇晃手机取消效果)");
                                                    SpDialogUtils.getIstance().closePermissDialog();
                                                    SpDialogUtils.getIstance().closeOpenCountersignDialog();
                                                    if (type != null && !type.equals("")) {
                                                        ScreenConfigSetting.currentCountersignType = type;
                                                        ScreenConfigSetting.currentCountersignMyName = youName;
                                                        ScreenConfigSetting.currentCountersignFriendName = friendName;
                                                        CounterSignUtils.getIstance().typeJudgment(NewMainActivity.this, type);
                                                    } else {
                                                        MyToast.showToast("口令错误，请尝试重新复制");
                                                    }
                                                }
                                            });

                                        }
                                    } catch (Exception e) {
                                        Log.e("口令异常", e.toString());
                                    }

                                } else {
                                    MyToast.showToast("网络断开连接");
                                }
                            }
                        });

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks for an available app update and, when the request returns code 0, shows the update
     * dialog whose "update now" action starts the download.
     */
    public void showUpdate() {
        // The static guard is set before the request and never cleared here, so a later onCreate
        // skips the check unless other code resets currentIsShow.
        if (!ScreenConfigSetting.currentIsShow) {
            ScreenConfigSetting.currentIsShow = true;
            PublicFunction.getIstance().getUpdateApp(new UpdateUiListener() {
                @Override
                public void getUpdateApp(int code, String data, String info, String version) {
                    if (code == 0) {
                        // The dialog is built inside runOnUiThread, so it does not matter which
                        // thread delivers the result.
                        NewMainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SpDialogUtils.getIstance().showUpdateAppDialog(NewMainActivity.this, version, info, data, new UpdateAppListener() {
                                    @Override
                                    public void nowUpdate(String currentName, String newVersionUrl) {
                                        try {
                                            SpDialogUtils.getIstance().closeUpdateAppDialog();
                                            new DownLoadAPPUtils(newVersionUrl, currentName, 0, NewMainActivity.this).downLoadAPP();
                                        } catch (Exception e) {

                                        }

                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Leaves a chat room. Success clears the ROOMEXIT preference; failure stores the room id as
     * text so checkExitRoom can retry after the next IM login. Example: leaving room 42 fails,
     * ROOMEXIT becomes "42", and a later successful login parses it back to 42L and calls
     * leaveChatRoom again.
     */
    public void exitRoom(final Long roomid) {
        try {
            ChatRoomManager.leaveChatRoom(roomid, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    // A failed leave writes the id again, so the retry repeats after every later
                    // login until one leave succeeds.
                    if (responseCode == 0) {
                        SharedPrefenceUtils.saveData("ROOMEXIT", "");
                    } else {
                        SharedPrefenceUtils.saveData("ROOMEXIT", "" + String.valueOf(roomid));
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Called only from the IM login callbacks, so a pending leave is retried once a session
     * exists.
     */
    private void checkExitRoom() {
        String exitRoomid = SharedPrefenceUtils.getValue("ROOMEXIT", "");
        // An empty value means nothing is pending. Text that is not a number makes parseLong
        // throw; that exception is swallowed and the stored value stays.
        if (!exitRoomid.equals("")) {
            try {
                Long roomid = Long.parseLong(exitRoomid);
                exitRoom(roomid);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Connects the pager, the tab bar and the tab-select rules; onCreate calls it after mFragments
     * and mTabEntities are filled.
     */
    private void initFramentWAWA() {

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout_bottom.setTabData(mTabEntities);

        // 底部导航栏切换，消息、聊天室和我的需要先登录
        mTabLayout_bottom.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every tab selection stops all players first, so a video on the page being left
                // does not keep playing.
                JZVideoPlayer.releaseAllVideos();

                // Each position sends its own analytics event name; this happens before the login
                // check, so blocked selections are counted too.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(NewMainActivity.this, "zhenggu");
                        break;
                    case 1:
                        MobclickAgent.onEvent(NewMainActivity.this, "shequ");
                        break;
                    case 2:
                        MobclickAgent.onEvent(NewMainActivity.this, "message");
                        break;
                    case 3:
                        MobclickAgent.onEvent(NewMainActivity.this, "liaotianshi");
                        break;
                    case 4:
                        MobclickAgent.onEvent(NewMainActivity.this, "wode");
                        break;
                }
                // Tabs 2, 3 and 4 need a login. Without one, the tab bar is set back to the
                // pager's current page so the highlighted tab matches the visible page, and the
                // login screen opens.
                if (position == 3 || position == 4 || position == 2) {
                    if (LoginUtils.isLogin) {
                        if (position == 3) {
                            mViewPager.setCurrentItem(position, false);
                        } else {
                            mViewPager.setCurrentItem(position, false);
                        }
                    } else {
                        mTabLayout_bottom.setCurrentTab(mViewPager.getCurrentItem());
                        ActivityUtils.openActivity(NewMainActivity.this, LoginActivity.class);
                    }
                } else {
                    mViewPager.setCurrentItem(position, false);
                }
            }


            @Override
            public void onTabReselect(int position) {

            }
        });
        // 导航栏 fragment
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

        // With five pages, a limit of 5 keeps every page within range of any other, so switching
        // tabs does not rebuild fragment views.
        mViewPager.setOffscreenPageLimit(5);
        // Passing false jumps without the scroll animation, the same way tab selection moves the
        // pager.
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Moves both the tab bar and the pager to index 1 directly; this skips the listener's login
     * check, which index 1 never needs.
     */
    public void goCommunity() {
        mTabLayout_bottom.setCurrentTab(1);
        mViewPager.setCurrentItem(1);
    }

    /**
     * Reacts only to the logout action by returning both the tab bar and the pager to index 0, so
     * no login-only tab stays visible.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ControlConstant.LOGIN_OUT)) {
                mTabLayout_bottom.setCurrentTab(0);
                mViewPager.setCurrentItem(0);
            }
        }

    };

    /**
     * onDestroy unregisters this receiver without any check, so this must run once for each
     * instance before the activity is destroyed.
     */
    public void registerBoradcastReceiver() {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ControlConstant.LOGIN_OUT);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * The view binder wraps this method in a debouncing listener; setting_action is the only id
     * routed here, and it opens the settings screen.
     */
    @OnClick({R.id.setting_action})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.setting_action:
                ActivityUtils.openActivity(NewMainActivity.this, SettingActivity.class);
                break;
        }
    }

    /* adapter */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The count is read live from mFragments, which holds five pages after onCreate.
         */
        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Left empty so pages leaving the offscreen range are not removed; together with the
         * offscreen limit, each page stays in place once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles2[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreate instead of creating a new one, so the
            // fragment shown at 4 is the one setMeUnread casts.
            return mFragments.get(position);
        }
    }

    /**
     * Returns the text of the first clip item, or "" when there is no primary clip, no items, or
     * any exception.
     */
    public String getTextFromClip(Context context) {
        String result = "";
        try {
            // 获取系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            // 返回数据
            if (!(clipboard.hasPrimaryClip())) {

            } else {
                // 获得 剪贴数据
                ClipData clipData = clipboard.getPrimaryClip();
                // An empty ClipData would make getItemAt(0) throw, so the item count is checked
                // first.
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    // An item without text makes getText() return null, and toString then throws;
                    // the catch turns that into the empty result.
                    result = item.getText().toString();
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * The video player gets the back press first, for example to leave full screen; the
     * double-press exit logic runs only when the player does not use it.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        exit();
    }

    /**
     * Double-press exit. The first press sets isQuit and shows a hint; a second press within 3000
     * ms stops the videos and sends the user to the home screen instead of finishing this
     * activity. Example: presses at 0 s and 2 s go home, while presses at 0 s and 4 s each only
     * show the hint.
     */
    public void exit() {
        if (isQuit == false) {
            // A new Timer is made per first press and cancelled from its own task after the flag
            // is reset, so its thread ends.
            final Timer timer = new Timer();
            isQuit = true;
            Toast.makeText(this, "再按一次返回键回到桌面", Toast.LENGTH_SHORT).show();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                    timer.cancel();
                }
            }, 3000);
        } else {
            // The activity is not finished here: a home intent moves the task to the background
            // and leaves this screen in the back stack.
            JZVideoPlayer.releaseAllVideos();
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
    }

    /**
     * Stores the display size in both settings classes and derives layout sizes from it.
     */
    public void getWindowPx() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Log.e("宽高", width + "--" + height);
        ScreenConfigSetting.width = width;
        ConfigSetting.width = width;
        ConfigSetting.height = height;
        ScreenConfigSetting.height = height;
        // Three grid items share the width minus 40 dp. Example: at width 1080, if dip2px gives
        // 120 px for 40 dp, each item is (1080 − 120) / 3 = 320 px.
        ScreenConfigSetting.girdViewItemWidth = (ScreenConfigSetting.width - DensityUtil.dip2px(this, 40)) / 3;
        ScreenConfigSetting.one_photo_width = ScreenConfigSetting.width - DensityUtil.dip2px(this, 20);
        // Integer 16:9 height. Example: if 20 dp gives 60 px, the width is 1080 − 60 = 1020 and
        // the height is 1020 * 9 / 16 = 573 after truncation.
        ScreenConfigSetting.one_photo_height = ScreenConfigSetting.one_photo_width * 9 / 16;
    }


    /**
     * Public form of the badge refresh also done in onResume: it shows the total unread count on
     * tab 2 or hides that badge. Exceptions are swallowed and the badge stays as it was.
     */
    public void updateUnReadMsgCount() {
        //        有未读消息 显示消息个数
        try {
            if (JMessageClient.getAllUnReadMsgCount() > 0) {
                mTabLayout_bottom.showMsg(2, JMessageClient.getAllUnReadMsgCount());
            } else {
                mTabLayout_bottom.hideMsg(2);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The three dialogs are closed whenever the screen stops being visible, so none of them is
     * left showing over another activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SpDialogUtils.getIstance().closeOpenCountersignDialog();
        SpDialogUtils.getIstance().closePermissDialog();
        SpDialogUtils.getIstance().closePermissionImgDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
        // Undoes the event registration made in onCreate, so contact events stop reaching this
        // instance.
        JMessageClient.unRegisterEventReceiver(this);
        SpDialogUtils.getIstance().closeOpenCountersignDialog();
        SpDialogUtils.getIstance().closePermissDialog();
        SpDialogUtils.getIstance().closePermissionImgDialog();
        // Pairs with registerBoradcastReceiver in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        //        有未读消息 显示消息个数
        try {
            // Refreshes the tab-2 badge each time the screen returns, because messages may have
            // been read or received on other screens.
            if (JMessageClient.getAllUnReadMsgCount() > 0) {
                mTabLayout_bottom.showMsg(2, JMessageClient.getAllUnReadMsgCount());
            } else {
                mTabLayout_bottom.hideMsg(2);
            }
        } catch (Exception e) {
            // Unlike updateUnReadMsgCount, a failure here hides the badge instead of leaving it.
            mTabLayout_bottom.hideMsg(2);
        }
        // A greeting-card passphrase copied from a friend's share opens its card.
        showKouLing();
        // Pairs with MobclickAgent.onPause in onPause for analytics session timing.
        MobclickAgent.onResume(this);
    }


    /**
     * Handles contact events delivered after registerEventReceiver. For each of the three invite
     * types the sender is looked up, and on code 0 a RequestEntity with status WAIT, AGREE or
     * REFUSE is built. A sender not yet in the shared requestEntityList is appended and raises the
     * tab-4 badge count. A known sender only gets its status rewritten on accept or decline, and
     * the count stays the same. Example: two invites from the same user leave one entry and a
     * count of 1.
     */
    public void onEvent(ContactNotifyEvent event) {
        final String reason = event.getReason();
        final String fromUsername = event.getFromUsername();
        event.getfromUserAppKey();
        // One entity is created per event and filled only inside the lookup callback, so it stays
        // empty unless the search returns code 0.
        final RequestEntity requestEntity = new RequestEntity();
        switch (event.getType()) {
            case invite_received://接收到好友邀请
                PublicFunction.searchUser(fromUsername, new GetUserInfoResult() {
                    @Override
                    public void getUserInfo(int code, UserLoginEntity userLoginEntity) {
                        try {
                            if (code == 0) {
                                requestEntity.setNick_name(userLoginEntity.getNickname());
                                requestEntity.setUser_id(fromUsername);
                                requestEntity.setRequest_msg(reason);
                                requestEntity.setUser_head(userLoginEntity.getHeader());
                                requestEntity.setStatus("WAIT");
                                // The size check only decides whether to scan first; both branches
                                // append the entity and raise the counter when the sender id is
                                // absent.
                                if (ScreenConfigSetting.requestEntityList.size() > 0) {
                                    Boolean isIn = false;
                                    for (int i = 0; i < ScreenConfigSetting.requestEntityList.size(); i++) {
                                        if (ScreenConfigSetting.requestEntityList.get(i).getUser_id().equals(fromUsername)) {
                                            isIn = true;
                                            break;
                                        }
                                    }
                                    if (!isIn) {
                                        // The counter and the list change inside this callback,
                                        // while the badge is drawn on the UI thread with the value
                                        // the runnable reads when it runs.
                                        currentReciverCount++;
                                        ScreenConfigSetting.requestEntityList.add(requestEntity);
                                        NewMainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTabLayout_bottom.showMsg(4, currentReciverCount);
                                            }
                                        });
                                    }
                                } else {
                                    ScreenConfigSetting.requestEntityList.add(requestEntity);
                                    currentReciverCount++;
                                    NewMainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTabLayout_bottom.showMsg(4, currentReciverCount);
                                        }
                                    });
                                }
                                // Runs for known senders too, so the count on MeNewFragment is
                                // refreshed even when the counter did not change.
                                setMeUnread();

                            }
                        } catch (Exception e) {

                        }
                    }
                });
                break;

            case invite_accepted://对方接收了你的好友邀请
                PublicFunction.searchUser(fromUsername, new GetUserInfoResult() {
                    @Override
                    public void getUserInfo(int code, UserLoginEntity userLoginEntity) {
                        try {
                            if (code == 0) {
                                requestEntity.setNick_name(userLoginEntity.getNickname());
                                requestEntity.setUser_id(fromUsername);
                                requestEntity.setRequest_msg(reason);
                                requestEntity.setUser_head(userLoginEntity.getHeader());
                                requestEntity.setStatus("AGREE");
                                if (ScreenConfigSetting.requestEntityList.size() > 0) {
                                    Boolean isIn = false;
                                    for (int i = 0; i < ScreenConfigSetting.requestEntityList.size(); i++) {
                                        if (ScreenConfigSetting.requestEntityList.get(i).getUser_id().equals(fromUsername)) {
                                            // An invite already in the list has its status
                                            // rewritten in place to AGREE, so no second entry for
                                            // that user is added.
                                            ScreenConfigSetting.requestEntityList.get(i).setStatus("AGREE");
                                            isIn = true;
                                            break;
                                        }
                                    }
                                    if (!isIn) {
                                        currentReciverCount++;
                                        ScreenConfigSetting.requestEntityList.add(requestEntity);
                                        NewMainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTabLayout_bottom.showMsg(4, currentReciverCount);
                                            }
                                        });
                                    }
                                } else {
                                    currentReciverCount++;
                                    ScreenConfigSetting.requestEntityList.add(requestEntity);
                                    NewMainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTabLayout_bottom.showMsg(4, currentReciverCount);
                                        }
                                    });
                                }
                                setMeUnread();

                            }
                        } catch (Exception e) {

                        }
                    }
                });
                break;

            case invite_declined://对方拒绝了你的好友邀请
                PublicFunction.searchUser(fromUsername, new GetUserInfoResult() {
                    @Override
                    public void getUserInfo(int code, UserLoginEntity userLoginEntity) {
                        try {
                            if (code == 0) {
                                requestEntity.setNick_name(userLoginEntity.getNickname());
                                requestEntity.setUser_id(fromUsername);
                                requestEntity.setRequest_msg(reason);
                                requestEntity.setUser_head(userLoginEntity.getHeader());
                                requestEntity.setStatus("REFUSE");
                                if (ScreenConfigSetting.requestEntityList.size() > 0) {
                                    Boolean isIn = false;
                                    for (int i = 0; i < ScreenConfigSetting.requestEntityList.size(); i++) {
                                        if (ScreenConfigSetting.requestEntityList.get(i).getUser_id().equals(fromUsername)) {
                                            // A decline of a listed invite likewise changes only
                                            // its status to REFUSE and leaves the counter and
                                            // badge as they were.
                                            ScreenConfigSetting.requestEntityList.get(i).setStatus("REFUSE");
                                            isIn = true;
                                            break;
                                        }
                                    }
                                    if (!isIn) {
                                        currentReciverCount++;
                                        ScreenConfigSetting.requestEntityList.add(requestEntity);
                                        NewMainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTabLayout_bottom.showMsg(4, currentReciverCount);
                                            }
                                        });
                                    }
                                } else {
                                    currentReciverCount++;
                                    ScreenConfigSetting.requestEntityList.add(requestEntity);
                                    NewMainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTabLayout_bottom.showMsg(4, currentReciverCount);
                                        }
                                    });
                                }
                                setMeUnread();

                            }
                        } catch (Exception e) {

                        }
                    }
                });
                break;

        }
    }

    /**
     * Sends currentReciverCount to the fragment at index 4, cast to MeNewFragment, on the UI
     * thread, whatever isOpenWaWaHide holds. Exceptions while posting are ignored.
     */
    public void setMeUnread() {
        try {
            NewMainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ConfigSetting.isOpenWaWaHide) {
                        ((MeNewFragment) mFragments.get(4)).setUnreadCount(currentReciverCount);
                    } else {
                        ((MeNewFragment) mFragments.get(4)).setUnreadCount(currentReciverCount);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Sets the friend-request counter to zero and hides the tab-4 badge. requestEntityList stays
     * as it is, and the fragment keeps its old count until setMeUnread runs again.
     */
    public void updateMeTab() {
        currentReciverCount = 0;
        if (ConfigSetting.isOpenWaWaHide) {
            mTabLayout_bottom.hideMsg(4);
        } else {
            mTabLayout_bottom.hideMsg(4);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Opens the share board with five platforms; a platform tap goes to shareBoardlistener, which
     * performs the actual share.
     */
    public void sharedApp() {
        try {
            new ShareAction(this).setDisplayList(com.umeng.socialize.bean.SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback(shareBoardlistener).open();
        } catch (Exception e) {

        }

    }

    /**
     * Builds a web link from the static shared URL, title, description and icon in
     * ScreenConfigSetting, so they must be set before sharedApp is called; the result goes to
     * umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {


        @Override
        public void onclick(SnsPlatform snsPlatform, com.umeng.socialize.bean.SHARE_MEDIA share_media) {

            UMImage image = new UMImage(NewMainActivity.this, ScreenConfigSetting.sharedIcon);
            Log.e("分享", ScreenConfigSetting.sharedUrl);
            UMWeb web = new UMWeb(ScreenConfigSetting.sharedUrl);
            web.setTitle(ScreenConfigSetting.sharedTitle);
            web.setThumb(image);
            web.setDescription(ScreenConfigSetting.sharedDescp);
            new ShareAction(NewMainActivity.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web).share();
        }
    };

    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            MyToast.showToast("分享成功");
            // Every success shows a toast, but savedayIsShared is called only while
            // getsavedayIsShared reports false.
            if (!ChatRoomNoVipCheckUtils.getsavedayIsShared()) {
                ChatRoomNoVipCheckUtils.savedayIsShared();
                // The extra-entry toast appears for a logged-out user, or for a logged-in user
                // whose vip is null or not "1". Short-circuiting means getVip is never called when
                // isLogin is false.
                if (!LoginUtils.isLogin || (LoginUtils.userLoginEntity.getVip() == null || !LoginUtils.userLoginEntity.getVip().equals("1"))) {
                    MyToast.showToast("增加了1次进入聊天室次数");
                }
            }
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }
    };

    /**
     * Every result is passed on to UMShareAPI so shares started from this activity can deliver
     * their callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
