/*
 * Runs a purchase from choosing the payment method to launching the WeChat or QQ payment SDK.
 * showPayDialog's listener records the chosen method in currentPayWay and asks the server for
 * order parameters built from subject, money and the globally selected item. A successful reply is
 * parsed into a PayEntity and delivered through the handler, which routes it to goWXPay or goQQPay
 * by currentPayWay. Any failure clears currentPayWay, closes the loading dialog and shows a toast.
 * setPayInfo must be called first, because its values go into the request body.
 */
package com.dorladex.zenggu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.entity.PayEntity;
import com.dorladex.zenggu.interfaces.OnSelectPayWayListenser;
import com.dorladex.zenggu.interfaces.RequestCallBack;

import okhttp3.FormBody;

/**
 * 支付方式
 */

public class PayUtils {
    /**
     * An empty string means no payment method is active. The handler ignores a success message
     * while it is empty.
     */
    private String currentPayWay = "";
    private String subject = "";
    private String money = "";
    Context context;

    public PayUtils(Context context) {
        this.context = context;
    }

    /**
     * Must be called before a pay way is chosen. Both values are sent to the server as given.
     */
    public void setPayInfo(String subject, String money) {
        this.subject = subject;
        this.money = money;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177703://获取订单失败
                    // Clearing the pay way also makes the handler ignore a success message that
                    // arrives after this failure.
                    currentPayWay = "";
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("获取订单失败");
                    break;
                case 20177704://获取订单成功
                    // The SDK to launch is chosen from the stored pay way, not from anything in
                    // the response.
                    if (!currentPayWay.equals("")) {
                        if (currentPayWay.equals("QQ")) {
                            goQQPay((PayEntity) msg.obj);
                        } else if (currentPayWay.equals("WX")) {
                            goWXPay((PayEntity) msg.obj);
                        }
                    }
                    break;
            }
        }
    };

    public void getWXPayInfo() {
        DialogUtils.getInstace().showLoadingDialog(context);
        // The request is built and sent from a new thread. The result returns only through the
        // handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FormBody requestBody = null;
                // If ZBOREFFECT contains "EFFECT", the item id is sent as effectBuyed; otherwise
                // it is sent as zhuangbiBuyed.
                if (ConfigSetting.ZBOREFFECT.contains("EFFECT")) {
                    requestBody = new FormBody.Builder()
                            .add("userId", LoginUtils.userLoginEntity.getId())
                            .add("money", money)
                            .add("ip", ConfigSetting.ip)
                            .add("subject", subject)
                            .add("effectBuyed", ConfigSetting.payItemId)
                            .build();
                } else {
                    requestBody = new FormBody.Builder()
                            .add("userId", LoginUtils.userLoginEntity.getId())
                            .add("money", money)
                            .add("ip", ConfigSetting.ip)
                            .add("subject", subject)
                            .add("zhuangbiBuyed", ConfigSetting.payItemId)
                            .build();
                }
                NetWorkUtil.defalutHttpsRequest(Constant.getPayInfo, requestBody, new RequestCallBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                            String status = jsonObject.get("status").getAsString();
                            // This endpoint signals success with status "1" and puts the order
                            // parameters under "data".
                            if (status.equals("1")) {
                                JsonObject object = jsonObject.get("data").getAsJsonObject();
                                Gson gson = new Gson();
                                PayEntity payEntity = gson.fromJson(object, PayEntity.class);
                                Message message = Message.obtain();
                                message.what = 20177704;
                                message.obj = payEntity;
                                handler.sendMessage(message);
                            } else {
                                //提交订单失败
                                Message message = Message.obtain();
                                message.what = 20177703;
                                handler.sendMessage(message);
                            }


                        } catch (Exception e) {
                            //提交订单失败
                            Message message = Message.obtain();
                            message.what = 20177703;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void faile() {
                        //提交订单失败
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                });
            }
        }).start();
    }

    /**
     * Same request as getWXPayInfo, sent to the QQ order endpoint, without starting a separate
     * thread.
     */
    public void getQQPayInfo() {
        DialogUtils.getInstace().showLoadingDialog(context);
        FormBody requestBody = null;
        if (ConfigSetting.ZBOREFFECT.contains("EFFECT")) {
            requestBody = new FormBody.Builder()
                    .add("userId", LoginUtils.userLoginEntity.getId())
                    .add("money", money)
                    .add("ip", ConfigSetting.ip)
                    .add("subject", subject)
                    .add("effectBuyed", ConfigSetting.payItemId)
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("userId", LoginUtils.userLoginEntity.getId())
                    .add("money", money)
                    .add("ip", ConfigSetting.ip)
                    .add("subject", subject)
                    .add("zhuangbiBuyed", ConfigSetting.payItemId)
                    .build();
        }

        NetWorkUtil.defalutHttpsRequest(Constant.getQQPayInfo, requestBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                try {
                    Log.e("QQ订单", response);
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                    String status = jsonObject.get("status").getAsString();
                    if (status.equals("1")) {
                        JsonObject object = jsonObject.get("data").getAsJsonObject();
                        Gson gson = new Gson();
                        PayEntity payEntity = gson.fromJson(object, PayEntity.class);
                        Message message = Message.obtain();
                        message.what = 20177704;
                        message.obj = payEntity;
                        handler.sendMessage(message);
                    } else {
                        // The pay way is cleared here, and again in the handler's failure case.
                        currentPayWay = "";
                        //提交订单失败
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }


                } catch (Exception e) {
                    //提交订单失败
                    Message message = Message.obtain();
                    message.what = 20177703;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                //提交订单失败
                Message message = Message.obtain();
                // A network failure takes the same failure path as a rejected response.
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Opens the payment method picker. Choosing a method starts the order request through
     * onSelectPayWayListenser.
     */
    public void showPayDialog() {
        //展示支付方式
        DialogUtils.getInstace().showDialogPayWay(context, onSelectPayWayListenser);
    }

    //支付类型对话框接口
    OnSelectPayWayListenser onSelectPayWayListenser = new OnSelectPayWayListenser() {
        @Override
        public void WxPay() {//微信支付
            Log.e("WX", "调用--");
            // Set before the request so that the handler knows which SDK to launch when the reply
            // arrives.
            currentPayWay = "WX";
            getWXPayInfo();
        }

        @Override
        public void QQPay() {//QQ支付
            currentPayWay = "QQ";
            getQQPayInfo();
        }
    };

    public void goWXPay(PayEntity payEntity) {
        // Records the order number in shared settings before the WeChat request is built.
        ConfigSetting.currentOrderNum = payEntity.getOrderNum();
        WXPayUtils build = new WXPayUtils.WXPayBuilder()
                .setAppId(Constant.APPID)
                .setPartnerId(payEntity.getPartnerId())
                .setPrepayId(payEntity.getPrepayId())
                .setNonceStr(payEntity.getNonceStr())
                .setTimeStamp(payEntity.getTimeStamp())
                .setPackageValue("Sign=WXPay")
                .build();
        // The request is signed on the client with Constant.API_KEY and sent with Constant.APPID.
        build.toWXPayAndSign(context, Constant.APPID, Constant.API_KEY);
    }

    public void goQQPay(PayEntity payEntity) {
        // The order number is stored before the builder runs. Long.parseLong throws
        // NumberFormatException on a non-numeric timestamp, and that exception propagates out of
        // handleMessage.
        ConfigSetting.currentOrderNum = payEntity.getOrderNum();
        //调起支付
        QQPayUtils build = new QQPayUtils.QQPayBuilder()
                .setAppId(Constant.QQAPPID)
                .setTokenId(payEntity.getPrepayId())
                .setPubAcc("")
                .setPubAccHint("")
                .setNonce(payEntity.getNonceStr())
                .setTimeStamp(Long.parseLong(payEntity.getTimeStamp()))
                .setBargainorId(payEntity.getPartnerId())
                .build();
        // Launches QQ payment with the server-issued prepay id as the token id and empty
        // public-account fields, without signing on the client.
        build.toQQPayNotSign(context, Constant.QQAPPID);
    }
}
