/*
 * Shows a purchase screen offering either a single-item unlock or VIP. onCreate binds views,
 * starts a looping bundled video, reads the item id and price from the launching Intent, and
 * requests the VIP price and discount from a server. The network callback posts GETSUCCESS or
 * GETFAILED to a Handler, which reveals the two pay options and writes both prices into their
 * labels. Tapping a pay option opens a PayUtils dialog, and a FINISHPAY broadcast, registered in
 * onCreate and unregistered in onDestroy, closes the screen. Prices and the selected pay type are
 * shared through static ConfigSetting fields.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PayUtils;
import com.dorladex.zenggu.utils.PublicFunction;

import okhttp3.FormBody;

public class PayLockActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.unlock_one)
    TextView unlock_one;
    @BindView(R.id.open_vip)
    TextView open_vip;
    @BindView(R.id.time_limit_text)
    TextView time_limit_text;
    @BindView(R.id.open_vip_layout)
    RelativeLayout open_vip_layout;
    @BindView(R.id.video_parent)
    VideoView video_parent;
    @BindView(R.id.go_activity)ImageView go_activity;
    @BindView(R.id.xiangqing_parent)
    ScrollView xiangqing_parent;
    @BindView(R.id.pay_vip_layout)
    LinearLayout pay_vip_layout;
    @BindView(R.id.pay_one_layout)
    LinearLayout pay_one_layout;
    /**
     * True while the details scroll view is shown; close() reads it to decide whether back hides
     * the panel or ends the activity.
     */
    private Boolean isShow = false;
    private String payItemId = "";

    private String currentItemMoney = "";

    private String currentOrder = "";

    /**
     * Set to ConfigSetting.PAYVIP or PAYITEM on each pay tap and mirrored into
     * ConfigSetting.currentSelectType.
     */
    private String currentSelectType = "";

    /**
     * Replaced once prices arrive with twice the fetched VIP price, e.g. "30" gives "原价¥60".
     */
    private String originalPrice = "原价￥10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBar(this,"#000000");
        setContentView(R.layout.activity_pay_lock);
        // Must run before any field access below, since the bound views are null until then.
        ButterKnife.bind(this);
        // Layers the video surface as a media overlay so it draws above other surface views.
        video_parent.setZOrderMediaOverlay(true);
        // Starts the asynchronous price request; the loading dialog it opens is closed by the
        // handler, or in onDestroy.
        getHttpsMoneySetSwitch();
        payItemId = getIntent().getStringExtra("payItemId");
        ConfigSetting.payItemId = payItemId;

        currentItemMoney = getIntent().getStringExtra("currentItemMoney");
        // A missing or empty extra falls back to "2", which is then shown as "2元" and passed to
        // the single-item pay dialog.
        if(currentItemMoney == null || currentItemMoney.equals("")){
            currentItemMoney = "2";
        }
        PublicFunction.getIstance().getHttpsMoneySetSwitch();
        registerBoradcastReceiver();
        try {
            // Builds an android.resource URI so VideoView can open the raw video bundled in the
            // app package.
            String uri = "android.resource://" + getPackageName() + "/" + R.raw.qiantu;
            video_parent.setVideoURI(Uri.parse(uri));
            // Restarting on completion makes the clip loop.
            video_parent.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    video_parent.start();
                }

            });
            video_parent.start();
        } catch (Exception e) {

        }

        Log.e("购买项目的id",payItemId+"--"+currentItemMoney);

    }

    @OnClick({R.id.back,R.id.go_see_detail, R.id.pay_vip_layout, R.id.pay_one_layout,R.id.go_activity})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                close();
                break;
            case R.id.go_see_detail:
                // The next back press or back button tap then hides this panel instead of leaving.
                isShow = true;
                xiangqing_parent.setVisibility(View.VISIBLE);
                break;
            case R.id.pay_vip_layout:
                currentSelectType = ConfigSetting.PAYVIP;
                ConfigSetting.currentSelectType = ConfigSetting.PAYVIP;
                // The VIP dialog charges ConfigSetting.currentMoney, filled in by the price
                // request; the single-item dialog below charges currentItemMoney from the Intent.
                PayUtils payUtils = new PayUtils(this);
                payUtils.setPayInfo("购买VIP", ConfigSetting.currentMoney);
                payUtils.showPayDialog();
                break;
            case R.id.pay_one_layout:
                currentSelectType = ConfigSetting.PAYITEM;
                ConfigSetting.currentSelectType = ConfigSetting.PAYITEM;
                PayUtils payUtils1 = new PayUtils(this);
                payUtils1.setPayInfo("购买单个效果", currentItemMoney);
                payUtils1.showPayDialog();

                break;
                case R.id.go_activity:
                    ActivityUtils.openActivity(this, SharedVipActivity.class);
                    break;
        }
    }


    /**
     * Static so it can be called without an activity reference; it dismisses the shared loading
     * dialog.
     */
    public static void closePayDialog(){
        DialogUtils.getInstace().closeLoadingDialog();
    }
    /**
     * Called from the handler after a successful fetch, e.g. currentItemMoney "2" and currentMoney
     * "30" give labels "2元" and "30元".
     */
    public void setPayInfo(){
        unlock_one.setText(currentItemMoney + "元");
        open_vip.setText(ConfigSetting.currentMoney + "元");
    }

    public void getHttpsMoneySetSwitch() {
        DialogUtils.getInstace().showLoadingDialog(PayLockActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("paramname", "screenZhuangBi")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.GetZhiBoSwitch, formBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                // A null body posts no message at all.
                if (data != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(data).getAsJsonObject();
                        JsonArray jsonArray = json.get("data").getAsJsonArray();
                        // Only the first element's param is read; an empty array posts GETFAILED.
                        if (jsonArray.size() > 0) {
                            // param has the form "<discount>A<price>"
                            String param = jsonArray.get(0).getAsJsonObject().get("param").getAsString();
                            // E.g. "8A30" splits into "8" and "30"; a value without "A" leaves one
                            // element, so contents[1] throws and the catch posts GETFAILED.
                            String[] contents = param.split("A");
                            ConfigSetting.currentZheKou = contents[0];
                            ConfigSetting.currentMoney = contents[1];
                            Log.e("价格和折扣",ConfigSetting.currentZheKou+"----"+ConfigSetting.currentMoney);
                            Message message = Message.obtain();
                            message.what = GETSUCCESS;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(GETFAILED);
                        }
                    } catch (Exception e) {
                        Message message = Message.obtain();
                        message.what = GETFAILED;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = GETFAILED;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Message codes passed from the network callback to the handler; a message with any other what
     * is ignored.
     */
    private final int GETSUCCESS = 201856898;
    private final int GETFAILED = 201856899;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only FINISHPAY is added to the filter, but the action is still checked before
            // finishing.
            if(action.equals(BroadCastConstant.FINISHPAY)){
                finish();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case GETSUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    try{
                        // parseInt throws for a non-integer price such as "29.9", leaving
                        // originalPrice unchanged while the pay options still appear.
                        originalPrice = "原价¥"+Integer.parseInt(ConfigSetting.currentMoney)*2;
                    }catch (Exception e){

                    }

                    // Reveals the pay options only once prices are known.
                    pay_vip_layout.setVisibility(View.VISIBLE);
                    pay_one_layout.setVisibility(View.VISIBLE);
                    setPayInfo();
                    break;
                case GETFAILED:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("价格信息获取失败，请稍后重试");
                    break;
            }
        }
    };


    /**
     * Shared by the back button and the system back key.
     */
    private void close() {
        if (isShow) {
            isShow = false;
            xiangqing_parent.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still open if the activity ends before the request returns.
        DialogUtils.getInstace().closeLoadingDialog();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 统计时长
        try {
            // Resumes the looping video each time the screen returns to the foreground; any
            // failure is swallowed.
            video_parent.start();
        } catch (Exception e) {

        }
        // The MobclickAgent resume and pause calls together give the analytics library this page's
        // visible duration.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            video_parent.pause();
        } catch (Exception e) {

        }
        MobclickAgent.onPause(this);
    }


    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Called once from onCreate; the receiver stays registered until onDestroy.
     */
    public void  registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(BroadCastConstant.FINISHPAY);
        //注册广播
        registerReceiver(broadcastReceiver, myIntentFilter);
    }
}
