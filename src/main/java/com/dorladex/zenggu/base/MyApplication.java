package com.dorladex.zenggu.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.caltenex.broken.media.AppState;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.entity.DaoMaster;
import com.dorladex.zenggu.entity.DaoSession;
import com.dorladex.zenggu.newsmodule.receiver.NetBroadcastReceiver;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.GsonUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

/**
 * Sets up, once per process, what the screens expect to be ready: the preference files, Gson, the
 * local database, the upload client, the chat, statistics and ad SDKs, and the screen a shake
 * returns to.
 */
public class MyApplication extends Application {

    /** Open activities; the same list as ActivityUtils.allActivity. */
    public static List<Activity> allActivity = ActivityUtils.allActivity;
    /** Uploads pictures and videos; files go to the backend's upload address. */
    public static UploadManager uploadManager;

    private static DaoSession daoSession;
    private static MyApplication instance;

    public enum SHARE_TYPE {
        Type_WXSceneTimeline
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        SharedPrefencesUtils.getIstance().initPrefence(this);
        SharedPrefenceUtils.init(this, "CONFIG", Context.MODE_PRIVATE);
        GsonUtils.initGson();
        setupDatabase();

        // Uploads go to the backend itself; the stored files are served under "files/".
        String uploadHost = Constant.HOST.replaceFirst("^https?://", "").replaceFirst("/$", "");
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{uploadHost}))
                .useHttps(Constant.HOST.startsWith("https"))
                .build();
        uploadManager = new UploadManager(config);
        ConfigSetting.HTTP = Constant.HOST + "files/";
        // The first upload token; the upload screens fetch a new one when it has expired.
        PublicFunction.getIstance().getToken();

        String channel = AnalyticsConfig.getChannel(this);
        ConfigSetting.currentChanner = channel == null ? "" : channel;
        try {
            ConfigSetting.currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ConfigSetting.currentVersionCode = 0;
        }

        JMessageClient.init(this, true);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", ConfigSetting.currentChanner, UMConfigure.DEVICE_TYPE_PHONE, null);
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId("YOUR_AD_APP_ID")
                .appName(getString(R.string.app_name))
                .build());

        // A shake ends a running effect and brings the user back to the home tabs.
        AppState.serviceClass = MainActivity.class;
        // Where effect packs and sounds are kept once downloaded.
        RuntimeVariableUtils.getInstace().cacheFramePath = getFilesDir().getAbsolutePath() + "/frame/";
        RuntimeVariableUtils.getInstace().cacheSoundPath = getFilesDir().getAbsolutePath() + "/sound/";

        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "zenggu.db");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Shares the app's page (ConfigSetting.shared*) to WeChat.
     */
    public static void share(SHARE_TYPE type, Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.APPID, true);
        api.registerApp(Constant.APPID);
        if (!api.isWXAppInstalled()) {
            MyToast.showToast(activity, "请先安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ConfigSetting.sharedUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = ConfigSetting.sharedTitle;
        msg.description = ConfigSetting.sharedDescp;
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
        msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        switch (type) {
            case Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        api.sendReq(req);
    }
}
