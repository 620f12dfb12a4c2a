/*
 * Shows a list of fun items fetched from the server and opens the matching screen when one is
 * tapped. The network callback refills the shared quWanEntities list and posts a success or
 * failure code to handler. The handler switches between the list and the reload panel and
 * refreshes the adapter. Locked book or lie items first play a reward video through loadAd; a
 * completed video sets a one-shot flag that opens the screen. zhuangbi items parse their content
 * into a bean before starting a creation screen.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.QuWanListAdapter;
import com.dorladex.zenggu.entity.QuWanEntity;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.GsonUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class QuWeiTestActivity extends AppCompatActivity {

    @BindView(R.id.quwei_list)
    ListView quwei_list;
    @BindView(R.id.reload_content)
    RelativeLayout reload_content;
    QuWanListAdapter quWanListAdapter;

    /**
     * The adapter is built on this same list instance, and getServerData clears and refills it in
     * place, so the adapter sees new rows once reflashData is called.
     */
    private List<QuWanEntity> quWanEntities;
    /**
     * Last tapped item; the ad callbacks read it later to decide which screen a finished video
     * unlocks, so it must stay set while an ad is playing.
     */
    QuWanEntity quWanEntity;

    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;
    /**
     * One-shot unlock flags: onVideoComplete sets one, and opening the screen resets it, so each
     * fully watched video grants one visit.
     */
    private Boolean isGoBook =false;
    private Boolean  isGoLie =false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() { // 创建Handler对象
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177703: // 加载失败
                    // The reload panel replaces the list so the user can tap it to retry
                    // getServerData.
                    reload_content.setVisibility(View.VISIBLE);
                    quwei_list.setVisibility(View.GONE);

                    DialogUtils.getInstace().closeLoadingDialog();
                    break;
                case 20177704: // 加载成功
                    reload_content.setVisibility(View.GONE);
                    quwei_list.setVisibility(View.VISIBLE);

                    DialogUtils.getInstace().closeLoadingDialog();
                    // The list was already refilled by the callback; this only tells the adapter
                    // to redraw it.
                    quWanListAdapter.reflashData(quWanEntities);
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qu_wei_test);
        ButterKnife.bind(this);

        quWanEntities = new ArrayList<>();
        quWanListAdapter = new QuWanListAdapter(quWanEntities,QuWeiTestActivity.this);
        quwei_list.setAdapter(quWanListAdapter);
        quwei_list.setOnItemClickListener((parent, view, position, id) -> {

                quWanEntity = quWanEntities.get(position);

                if(quWanEntity.getType().equals("book")){
                    // getSuo() equal to 1 marks a locked item. For example, a first tap on a
                    // locked book item with isGoBook false calls loadAd. After the video
                    // completes, isGoBook is true, and either onAdClose or the next tap opens
                    // AnswersBookActivity and resets the flag.
                    if(quWanEntity.getSuo()==1){
                        if(isGoBook) {
                            isGoBook =false;
                            MobclickAgent.onEvent(QuWeiTestActivity.this,"quwei_book");
                            ActivityUtils.openActivity(QuWeiTestActivity.this, AnswersBookActivity.class);
                        }else{
                            loadAd("YOUR_AD_CODE_ID",1);
                        }
                    }else{
                        MobclickAgent.onEvent(QuWeiTestActivity.this,"quwei_book");
                        ActivityUtils.openActivity(QuWeiTestActivity.this, AnswersBookActivity.class);
                    }
                }else if(quWanEntity.getType().equals("lie")){

                    if(quWanEntity.getSuo()==1){
                        if(isGoLie) {
                            isGoLie =false;
                            //打开测谎仪
                            ActivityUtils.openActivity(QuWeiTestActivity.this, CeHuangTestActivity.class);
                            MobclickAgent.onEvent(QuWeiTestActivity.this,"cehuangyi");
                        }else{
                            loadAd("YOUR_AD_CODE_ID",1);
                        }
                    }else{
                        ActivityUtils.openActivity(QuWeiTestActivity.this, CeHuangTestActivity.class);
                        MobclickAgent.onEvent(QuWeiTestActivity.this,"cehuangyi");
                    }


                }else if(quWanEntity.getType().equals("zhuangbi")){
                    Intent intent = new Intent();
                    Gson gson = new Gson();

                    JsonParser parser = new JsonParser();//创建JSON解析器
                    JsonObject data = null;
                    try {
                        // The cast fails for content that is a JSON array or primitive; the catch
                        // below swallows that and no screen opens.
                        data = (JsonObject) parser.parse(quWanEntity.getContent());
                        if (data != null) {
                            ZhuangbiBean bean = gson.fromJson(data, ZhuangbiBean.class);
                            if (bean != null) {
                                // Stored globally so the creation screen can read the chosen bean
                                // after startActivity.
                                RuntimeVariableUtils.getInstace().currentZhuangbiEntity = bean;
                                //埋点更新
                                PublicFunction.getIstance().addCountZhuangbi(bean.getId());
                                // A null style or any value other than "img" goes to the text
                                // creation screen.
                                if(bean.getStyle()!=null&&bean.getStyle().equals("img")){
                                    intent.setClass(QuWeiTestActivity.this, ZhuangBiImgCreatActivity.class);
                                }else{
                                    intent.setClass(QuWeiTestActivity.this, ZhuangBiCreatActivity.class);
                                }
                                startActivity(intent);



                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

        });

        getServerData();

        // The ad loader is created here, so loadAd can only work after onCreate has finished.
        initAd();

    }



    private void initAd(){
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    }


    @OnClick({R.id.back_close, R.id.reload_content})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.back_close:

                finish();
                break;
            case R.id.reload_content:
                try {
                    // Without a connection the reload panel stays visible and only a short toast
                    // asks the user to check the network.
                    if(NetWorkUtil.isNetworkConnected(this)){
                        getServerData();
                    }else{
                        MyToast.showToastShort("请检查网络后重试");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                break;
        }
    }


    public void getServerData(){
            DialogUtils.getInstace().showLoadingDialog(this);
            // Only page 1 with 50 rows is ever requested, so the list never shows more than the
            // first 50 items.
            FormBody formBody = new FormBody.Builder()
                    .add("page", "1")
                    .add("rows", "50")
                    .add("channel", ConfigSetting.currentChanner)
                    .build();
            LogUtils.e("请求参数："+GsonUtils.toJson(formBody));
            NetWorkUtil.defalutHttpsRequest(Constant .getQuwan, formBody, new RequestCallBack() {
                @Override
                public void success(String data) {
                    try {
                        JsonParser parser = new JsonParser();//创建JSON解析器
                        JsonObject jsonObject = (JsonObject) parser.parse(data);
                        // Expected shape is an object whose "data" member is an array, e.g.
                        // {"data":[{...},{...}]} yields two entities. Any other "data" type is
                        // reported as a load failure.
                        if(jsonObject.get("data").isJsonArray()) {
                            JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                            Log.e("数据",data);
                            Gson gson = new Gson();

                            // Clearing first makes a reload replace the rows instead of appending
                            // a second copy.
                            quWanEntities.clear();
                            for(int i=0;i<jsonArray.size();i++) {
                                // Each element must be a JSON object; any other element makes the
                                // cast throw, and the whole load is reported as failed.
                                QuWanEntity entity =gson.fromJson((JsonObject) jsonArray.get(i),QuWanEntity.class);


                                quWanEntities.add(entity);

                            }
                            Message msg = Message.obtain();
                            msg.what = 20177704;
                            handler.sendMessage(msg);
                        }else{
                            Message msg = Message.obtain();
                            msg.what = 20177703;
                            handler.sendMessage(msg);
                        }
                    }catch (Exception e){
                        // A body that is not a JSON object, or has no "data" member, throws here,
                        // and the user gets the same reload panel as a network failure.
                        Message msg = Message.obtain();
                        msg.what = 20177703;
                        handler.sendMessage(msg);
                    }

                }

                @Override
                public void faile() {
                    Message msg = Message.obtain();
                    msg.what = 20177703;
                    handler.sendMessage(msg);
                }
            });


    }

    @Override
    public void onResume() {
        super.onResume();
        //用于记录页面的起始
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //用于页面结束
        MobclickAgent.onPause(this);

    }

    private void loadAd(String codeId, int orientation) {
        // The loading dialog is closed by onError, onAdShow or onVideoError, whichever comes
        // first.
        DialogUtils.getInstace().showLoadingDialog(QuWeiTestActivity.this);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("免费试用") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DialogUtils.getInstace().closeLoadingDialog();
                MyToast.showToastShort("视频加载失败："+message);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is kept in a field so the interaction and download listeners can be set
                // on it.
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
                        // Uses the item tapped last; opening only happens if onVideoComplete
                        // already set the matching flag, so closing the ad early opens nothing.
                        if(quWanEntity.getType().equals("book")) {
                            if(isGoBook) {
                                isGoBook =false;
                                MobclickAgent.onEvent(QuWeiTestActivity.this,"quwei_book");
                                ActivityUtils.openActivity(QuWeiTestActivity.this, AnswersBookActivity.class);
                            }
                        }else if(quWanEntity.getType().equals("lie")){
                            if(isGoLie) {
                                isGoLie =false;
                                //打开测谎仪
                                ActivityUtils.openActivity(QuWeiTestActivity.this, CeHuangTestActivity.class);
                                MobclickAgent.onEvent(QuWeiTestActivity.this,"cehuangyi");
                            }

                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // A finished video unlocks the type of the tapped item, and the toast
                        // tells the user the feature can be used now.
                        if(quWanEntity !=null){
                            if(quWanEntity.getType().equals("book")) {
                                isGoBook =true;
                            }else if(quWanEntity.getType().equals("lie")){
                                isGoLie = true;
                            }

                            MyToast.showToastShort("现在你可以去使用此功能了");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        DialogUtils.getInstace().closeLoadingDialog();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // The ad is shown as soon as it loads, without waiting for onRewardVideoCached.
                mttRewardVideoAd.showRewardVideoAd(QuWeiTestActivity.this);
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle resets the marker so the next active download is noticed again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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

        });
    }

    /**
     * Shared by the download listener callbacks to record whether an active download has been seen
     * since the last idle state.
     */
    private boolean mHasShowDownloadActive = false;
}
