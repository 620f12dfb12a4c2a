package com.dorladex.zenggu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;
import java.util.Map;

public class WXPayUtils {
    IWXAPI api;
    private WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 组装PayReq，在子线程中签名后调起微信支付。
     * The result comes back in WXPayEntryActivity. When WeChat can't be reached the request is
     * not sent: the loading dialog closes, the order is dropped and the user is told.
     */
    public void toWXPayAndSign(Context context, String appId, final String key) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = builder.getAppId();
                req.partnerId = builder.getPartnerId();
                req.prepayId = builder.getPrepayId();
                req.packageValue = builder.getPackageValue();
                req.nonceStr = builder.getNonceStr();
                req.timeStamp = builder.getTimeStamp();

                //签名参数按参数名ASCII码从小到大排序
                LinkedHashMap<String, String> signParams = new LinkedHashMap<>();
                signParams.put("appid", req.appId);
                signParams.put("noncestr", req.nonceStr);
                signParams.put("package", req.packageValue);
                signParams.put("partnerid", req.partnerId);
                signParams.put("prepayid", req.prepayId);
                signParams.put("timestamp", req.timeStamp);
                req.sign = genPackageSign(signParams, key);

                // 调起支付
                if (!api.sendReq(req)) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ConfigSetting.currentOrderNum = "";
                            DialogUtils.getInstace().closeLoadingDialog();
                            MyToast.showToastShort("支付失败：无法调起微信");
                        }
                    });
                }
            }
        };
        new Thread(payRunnable).start();
    }

    //获取包签名
    private String genPackageSign(LinkedHashMap<String, String> packageParams, String cipherKey) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : packageParams.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(cipherKey);

        return PublicFunction.toMd5(sb.toString()).toUpperCase();
    }

    public static class WXPayBuilder {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public String getAppId() {
            return appId;
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }
    }
}
