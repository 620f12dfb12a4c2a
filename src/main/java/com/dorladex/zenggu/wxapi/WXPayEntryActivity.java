/*
 * Shows the result of a WeChat payment. onCreate and onNewIntent pass the launching intent to the
 * WeChat API, which calls back onResp. A pay response with code 0 records the purchase in the
 * static ConfigSetting and LoginUtils state and in shared preferences. It then shows success,
 * uploads any pending order, logs an analytics event and broadcasts FINISHPAY. Codes -1 and -2
 * clear the order number and show failure or cancellation. Destroying the screen closes
 * PayLockActivity's pay dialog.
 */
package com.dorladex.zenggu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.PayLockActivity;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @BindView(R.id.pay_back)
    Button pay_back;

    @BindView(R.id.pay_result_img)
    ImageView pay_result_img;

    @BindView(R.id.pay_result_shuoming)
    TextView pay_result_shuoming;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        // The API must exist before handleIntent, which reads the intent and calls onReq or onResp
        // on this activity.
        api = WXAPIFactory.createWXAPI(this, Constant.APPID);
        api.handleIntent(getIntent(), this);
    }

    @OnClick({R.id
            .pay_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.pay_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it when the activity is reused rather than
        // recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses change the screen.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish,errCode = " + resp.errCode + resp.errStr);

        // Only pay responses are handled. Other response types, and codes other than 0, -1 and -2,
        // leave the screen unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    // An exception at any step of the success path is caught and ignored, and the
                    // remaining steps are skipped.
                    try {
                        // A VIP purchase marks the logged-in user as VIP and saves the user's id
                        // under userVipId. Any other purchase appends payItemId to one of two
                        // comma-separated id lists.
                        if (ConfigSetting.currentSelectType.equals(ConfigSetting.PAYVIP)) {
                            LoginUtils.userLoginEntity.setVip("1");
                            SharedPrefencesUtils.getIstance().saveStringData("userVipId", LoginUtils.userLoginEntity.getId());
                            Gson gson = new Gson();
                        } else {

                            // ZBOREFFECT equal to EFFECT picks the MYPAYEFFECT list, and any other
                            // value picks MYPAYZHUANGBI. A comma is added only after a non-empty
                            // list: from empty, id 7 gives 7, then id 9 gives 7,9. The key is the
                            // user id followed by the list name, so each user keeps separate
                            // lists.
                            if (ConfigSetting.ZBOREFFECT.equals("EFFECT")) {

                                if (ConfigSetting.MYPAYEFFECT.equals("")) {
                                    ConfigSetting.MYPAYEFFECT = ConfigSetting.MYPAYEFFECT + ConfigSetting.payItemId;
                                } else {
                                    ConfigSetting.MYPAYEFFECT = ConfigSetting.MYPAYEFFECT + "," + ConfigSetting.payItemId;
                                }
                                SharedPrefencesUtils.getIstance().saveStringData(LoginUtils.userLoginEntity.getId() + "MYPAYEFFECT", ConfigSetting.MYPAYEFFECT);
                                Log.e("我购买的",ConfigSetting.MYPAYEFFECT);
                            } else {
                                if (ConfigSetting.MYPAYZHUANGBI.equals("")) {
                                    ConfigSetting.MYPAYZHUANGBI = ConfigSetting.MYPAYZHUANGBI + ConfigSetting.payItemId;
                                } else {
                                    ConfigSetting.MYPAYZHUANGBI = ConfigSetting.MYPAYZHUANGBI + "," + ConfigSetting.payItemId;
                                }
                                SharedPrefencesUtils.getIstance().saveStringData(LoginUtils.userLoginEntity.getId() + "MYPAYZHUANGBI", ConfigSetting.MYPAYZHUANGBI);
                                Log.e("我购买的",ConfigSetting.MYPAYZHUANGBI);
                            }
                        }
                        pay_result_img.setImageResource(R.mipmap.pay_success);
                        pay_result_shuoming.setText("支付成功");
                        // An empty order number means no order is pending; the -1 and -2 branches
                        // reset it to empty.
                        if (!ConfigSetting.currentOrderNum.equals("")) {
                            PublicFunction.getIstance().uploadOrder();
                        }
                        // Only these four forPayItem values log an analytics event; any other
                        // value logs nothing.
                        switch (ConfigSetting.forPayItem) {
                            case "kongbupay":
                                MobclickAgent.onEvent(WXPayEntryActivity.this, "kongbupay");
                                break;
                            case "suipinpay":
                                MobclickAgent.onEvent(WXPayEntryActivity.this, "suipinpay");
                                break;
                            case "dianjipay":
                                MobclickAgent.onEvent(WXPayEntryActivity.this, "dianjipay");
                                break;
                            case "zhuangbipay":
                                MobclickAgent.onEvent(WXPayEntryActivity.this, "zhuangbipay");
                                break;
                        }
                        PublicFunction.getIstance().sendBoadCast(WXPayEntryActivity.this, BroadCastConstant.FINISHPAY);
                    } catch (Exception e) {

                    }
                    break;
                case -1:
                    ConfigSetting.currentOrderNum = "";
                    pay_result_img.setImageResource(R.mipmap.pay_error);
                    pay_result_shuoming.setText("支付失败");
                    break;
                case -2:
                    ConfigSetting.currentOrderNum = "";
                    pay_result_img.setImageResource(R.mipmap.pay_error);
                    pay_result_shuoming.setText("取消支付");
                    break;
            }
        }
    }

    /**
     * Runs on every destroy, whatever the payment result, and any exception from closing the
     * dialog is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            PayLockActivity.closePayDialog();
        } catch (Exception e) {

        }
    }
}
