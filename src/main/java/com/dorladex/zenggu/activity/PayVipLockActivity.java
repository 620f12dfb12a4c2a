/*
 * Shows a VIP purchase offer. On creation it displays a loading dialog and asks the server for a
 * price setting; the network callback parses the reply into shared ConfigSetting fields and posts
 * GETSUCCESS or GETFAILED to the handler, which does all UI work on the main thread. On success
 * the handler shows the sale price and a struck-through original price and makes open_vip_layout
 * visible. Tapping that layout records the selection type in ConfigSetting and opens a PayUtils
 * dialog charging ConfigSetting.currentMoney, so it depends on the price having loaded first.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PayUtils;
import com.dorladex.zenggu.utils.PublicFunction;

import okhttp3.FormBody;

public class PayVipLockActivity extends AppCompatActivity {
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
    @BindView(R.id.go_activity)
    ImageView go_activity;

    private String payItemId = "";
    private String currentOrder = "";
    private String currentSelectType = "";
    /**
     * Fallback text for the struck-through price, kept when the fetched price cannot be parsed as
     * an integer and doubled.
     */
    private String originalPrice = "原价￥10";

    /**
     * Message codes shared between the network callback and handler; only their distinctness
     * matters.
     */
    private final int GETSUCCESS = 201856898;
    private final int GETFAILED = 201856899;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETSUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    try {
                        // The shown original price is twice the fetched one: currentMoney "15"
                        // gives "原价¥30". A non-integer price leaves originalPrice unchanged.
                        originalPrice = "原价¥" + (Integer.parseInt(ConfigSetting.currentMoney)*2);
                    } catch (Exception e) {
                    }
                    open_vip_layout.setVisibility(View.VISIBLE);
                    // setPayInfo reads originalPrice, so it must run after the doubling above.
                    setPayInfo();
                    break;
                case GETFAILED:

                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("价格信息获取失败，请稍后重试");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_lock);
        ButterKnife.bind(this);
        // Starts the loading dialog and the price request; the reply arrives later through
        // handler.
        getHttpsMoneySetSwitch();
        payItemId = getIntent().getStringExtra("payItemId");
        // Publishes the item id in ConfigSetting for other code to read; getStringExtra gives null
        // when the extra is absent.
        ConfigSetting.payItemId = payItemId;
        PublicFunction.getIstance().getHttpsMoneySetSwitch();
        unlock_one.setVisibility(View.GONE);
    }

    /**
     * Receives clicks from the three views wired by the generated binder and dispatches on view
     * id.
     */
    @OnClick({R.id.back, R.id.open_vip_layout,R.id.go_activity})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_activity:
                ActivityUtils.openActivity(PayVipLockActivity.this, SharedVipActivity.class);
                break;
            case R.id.open_vip_layout:
                // The selection type is stored both locally and in ConfigSetting before the
                // payment dialog opens.
                currentSelectType = ConfigSetting.PAYVIP;
                ConfigSetting.currentSelectType = ConfigSetting.PAYVIP;
                PayUtils payUtils = new PayUtils(PayVipLockActivity.this);
                payUtils.setPayInfo("购买VIP", ConfigSetting.currentMoney);
                payUtils.showPayDialog();

                break;
        }
    }


    /**
     * Static so other classes can close the shared loading dialog without holding this activity.
     */
    public static void closePayDialog() {
        DialogUtils.getInstace().closeLoadingDialog();
    }


    /**
     * Builds the sale price from ConfigSetting.currentMoney: for "15" the text is "¥15", and the
     * digits at indexes 1 to 3 are enlarged 2.5 times and made bold while "¥" keeps the normal
     * size.
     */
    public void setPayInfo() {
        String priceText = "¥" + ConfigSetting.currentMoney;
        SpannableString sppanUnit = new SpannableString(priceText);
        int startPirce = "¥".length();
        int finishPrice = "¥".length() + ConfigSetting.currentMoney.length();
        sppanUnit.setSpan(new RelativeSizeSpan(2.5f), startPirce, finishPrice,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sppanUnit.setSpan(new StyleSpan(Typeface.BOLD), startPirce, finishPrice, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        open_vip.setText(sppanUnit);
        // Everything after the three-character "原价¥" prefix is enlarged 1.5 times, then the whole
        // string is struck through; the span start assumes originalPrice begins with a prefix of
        // that length.
        int startOriginPrice = "原价¥".length();
        int finishOriginPrice = originalPrice.length();
        SpannableString sppanOriginPrice = new SpannableString(originalPrice);
        sppanOriginPrice.setSpan(new RelativeSizeSpan(1.5f), startOriginPrice, finishOriginPrice,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sppanOriginPrice.setSpan(new StrikethroughSpan(), 0, sppanOriginPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        time_limit_text.setText(sppanOriginPrice);
    }

    /**
     * Posts the form field paramname=screenZhuangBi to Constant.GetZhiBoSwitch and expects a JSON
     * object whose "data" array's first element carries a string "param".
     */
    public void getHttpsMoneySetSwitch() {
        DialogUtils.getInstace().showLoadingDialog(PayVipLockActivity.this);
        FormBody identify = new FormBody.Builder()
                .add("paramname", "screenZhuangBi")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.GetZhiBoSwitch, identify, new RequestCallBack() {
            @Override
            public void success(String jsonStr) {

                if (jsonStr != null) {
                    try {
                        JsonParser jsonParset = new JsonParser();
                        JsonObject jsonObject = jsonParset.parse(jsonStr).getAsJsonObject();
                        JsonArray array = jsonObject.get("data").getAsJsonArray();
                        String param = "";
                        // With no JSON body or an empty "data" array, the failure message is sent
                        // and the loading dialog closes.
                        if (array.size() > 0) {
                            param = array.get(0).getAsJsonObject().get("param").getAsString();
                            // param holds discount and price separated by "A"
                            String[] params = param.split("A");
                            // Example: param "8A15" sets currentZheKou to "8" and currentMoney to
                            // "15". A param with no "A" throws on params[1] and ends in GETFAILED
                            // through the catch below.
                            ConfigSetting.currentZheKou = params[0];
                            ConfigSetting.currentMoney = params[1];
                            Log.e("价格和折扣",ConfigSetting.currentZheKou+"----"+ConfigSetting.currentMoney);
                            Message msg = Message.obtain();
                            msg.what = GETSUCCESS;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(GETFAILED);
                        }

                    } catch (Exception e) {
                        // Any parse error, missing field or malformed param ends here, so the
                        // dialog still closes and the user sees the failure toast.
                        Message msg = Message.obtain();
                        msg.what = GETFAILED;
                        handler.sendMessage(msg);

                    }
                } else {
                    handler.sendEmptyMessage(GETFAILED);
                }
            }

            @Override
            public void faile() {
                // A failed request takes the same GETFAILED path as a bad reply.
                Message msg = Message.obtain();
                msg.what = GETFAILED;
                handler.sendMessage(msg);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the price request is still pending when the screen
        // goes away.
        DialogUtils.getInstace().closeLoadingDialog();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired: onResume here with onPause below.
        MobclickAgent.onResume(this);

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
