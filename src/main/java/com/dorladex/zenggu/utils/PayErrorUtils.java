/*
 * Keeps a cached JSON list of payment orders whose server confirmation failed and later resends
 * those confirmations one at a time. saveFaileCallBack appends an order to the in-memory list and
 * rewrites the whole list under the "errorPay" key. runCheckOrder reloads that list, keeps the
 * logged-in user's orders whose callback status is "0", and posts the first one. Each server
 * response sends a message to the handler, which advances currentPosition and posts the next
 * order, so only one request is in flight at a time. A confirmed order is marked "1" in the cache,
 * and the item it bought is recorded.
 */
package com.dorladex.zenggu.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorladex.zenggu.entity.PayEffectEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 支付失败订单回调工具
 * 缓存回调失败的订单，之后对当前用户未回调成功的订单逐个进行补充回调
 */
public class PayErrorUtils {
    //Handler信号
    private static final int CALLBACKSUCCESS = 201856987;//回调成功
    /**
     * The handler treats both codes the same way: it moves on to the next pending order. A
     * rejected order keeps status "0" in the cache and is picked up again by a later
     * runCheckOrder.
     */
    private static final int CALLBACKERROR = 201856988;//回调失败
    //实例
    private static volatile PayErrorUtils instance = null;
    //缓存回调失败订单
    private ArrayList<PayEffectEntity> errorPayList = new ArrayList<>();
    //需要回调的订单
    private ArrayList<PayEffectEntity> needCallBackPayList = new ArrayList<>();
    /**
     * Serialises the whole errorPayList on every save, so the cache always holds the full list
     * rather than a delta.
     */
    private Gson gson = new Gson();
    /**
     * Index into needCallBackPayList of the order being posted right now. The upload callbacks
     * read it to find which order they belong to, so it must not change until that request's
     * message reaches the handler.
     */
    private int currentPosition = 0;
    /**
     * Runs each step of the chain: a result message for the current order triggers the request for
     * the next one.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALLBACKSUCCESS://回调成功
                    currentPosition++;
                    // With three pending orders, currentPosition goes from 0 to 1, then 2, then 3.
                    // At 3 the check fails and the chain stops with a log.
                    if (currentPosition < needCallBackPayList.size()) {
                        startCallBack(needCallBackPayList.get(currentPosition));
                    } else {
                        Log.e("失败订单", "全部回调完毕");
                    }

                    break;
                case CALLBACKERROR://回调失败
                    currentPosition++;
                    if (currentPosition < needCallBackPayList.size()) {
                        startCallBack(needCallBackPayList.get(currentPosition));
                    } else {
                        Log.e("失败订单", "全部回调完毕");
                    }
                    break;
            }
        }
    };

    private PayErrorUtils() {
    }

    /**
     * Double-checked locking on the volatile field. The second null check inside the lock stops
     * two threads that both passed the first check from creating two instances.
     */
    public static PayErrorUtils getIstance() {
        if (instance == null) {
            synchronized (PayErrorUtils.class) {
                if (instance == null) {
                    instance = new PayErrorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前是否需要回调
     */
    public void runCheckOrder() {
        // An empty default means nothing has ever been cached, and the else branch only logs.
        String checkList = SharedPrefencesUtils.getIstance().getStringValue("errorPay", "");
        Log.e("PayErrorUtils", checkList);
        if (!checkList.equals("")) {//存在需要回调的订单
            try {
                // Replaces the in-memory list wholesale with the cached one, so later
                // saveFaileCallBack calls append to this reloaded list.
                errorPayList = gson.fromJson(checkList,
                        new TypeToken<ArrayList<PayEffectEntity>>() {
                        }.getType());
                if (errorPayList != null && errorPayList.size() > 0) {
                    for (PayEffectEntity temp : errorPayList) {
                        Log.e("添加到失败", temp.getOrderNum() + "--" + LoginUtils.userLoginEntity.getId() + "--" + temp.getCallbackStatus());
                        // Only orders whose payUser equals the logged-in user's id and whose
                        // status is "0" are queued. If no user is logged in, the
                        // NullPointerException here lands in the catch below, and nothing is
                        // posted.
                        if (temp.getPayUser().equals(LoginUtils.userLoginEntity.getId()) && temp.getCallbackStatus().equals("0")) {//当前用户的订单 且订单回调状态不是成功的
                            Log.e("添加到失败", temp.getOrderNum());
                            needCallBackPayList.add(temp);
                        }
                    }
                    if (needCallBackPayList.size() > 0) {
                        // Posts only the order at currentPosition. Every later order is started
                        // from the handler once the previous response arrives.
                        startCallBack(needCallBackPayList.get(currentPosition));
                    } else {
                        Log.e("当前用户订单回调", "不存在失败订单");
                    }
                } else {
                    Log.e("总订单回调", "不存在失败订单");
                }
                for (PayEffectEntity temp : errorPayList) {
                    Log.e("PayErrorUtils", temp.getOrderNum());
                }
            } catch (Exception e) {
                // JSON parse errors and lookup errors are only logged, and no confirmation is
                // started.
                Log.e("数据", e.toString());
            }
        } else {
            Log.e("PayErrorUtils", "没有回调失败的订单");
        }

    }

    /**
     * Builds the confirmation form for one order and sends it to the endpoint for its payment
     * channel. The response later reaches the handler as a success or error message.
     */
    public void startCallBack(PayEffectEntity payEffectEntity) {
        if (payEffectEntity != null) {
            //已经准备就绪的支付列表去进行回调
            FormBody requestBody = null;
            // VIP purchases send only the order number. Other purchases also send the item id.
            if (payEffectEntity.getCurrentSelectType().equals(ConfigSetting.PAYVIP)) {
                requestBody = new FormBody.Builder()
                        .add("orderNum", payEffectEntity.getOrderNum())
                        .build();
                Log.e("PAYVIP参数--", "当前值--");
            } else {
                // The item id goes into one of two fields. For example, belongTo "EFFECT" sends
                // effectBuyed=<effectId>; any other value sends zhuangbiBuyed=<effectId>.
                if (payEffectEntity.getBelongTo().equals("EFFECT")) {
                    requestBody = new FormBody.Builder()
                            .add("orderNum", payEffectEntity.getOrderNum())
                            .add("effectBuyed", payEffectEntity.getEffectId())
                            .build();
                } else {
                    requestBody = new FormBody.Builder()
                            .add("orderNum", payEffectEntity.getOrderNum())
                            .add("zhuangbiBuyed", payEffectEntity.getEffectId())
                            .build();
                }

            }
            /**
             * 开始回调------------------orderNum             套装是zhuangbiBuyed           效果是effectBuyed
             zhuangbiBuyed
             effectBuyed
             */
            if (payEffectEntity.getPayWays().equals("QQ")) {
                // Orders paid with "QQ" go to Constant.qqcallback; every other pay way goes to
                // Constant.appcallback.
                uploadQQOrder(requestBody);
            } else {
                uploadOrder(requestBody);
            }
        } else {
            // A null entry still posts an error message, so the chain moves past it instead of
            // stopping.
            Message message = Message.obtain();
            message.what = CALLBACKERROR;
            handler.sendMessage(message);
        }
    }

    /**
     * 缓存回调失败的订单
     */
    public void saveFaileCallBack(PayEffectEntity payEffectEntity) {
        try {
            // The entity is stored with whatever callbackStatus it carries. runCheckOrder only
            // retries entries whose status is "0".
            errorPayList.add(payEffectEntity);
            SharedPrefencesUtils.getIstance().saveStringData("errorPay", gson.toJson(errorPayList).toString());
        } catch (Exception e) {
            Log.e("PayErrorUtils", "加入失败");
        }

    }

    /**
     * Posts a non-QQ confirmation. When the server answers with status "200" and msg "OK", the
     * order is marked confirmed and its purchase is applied locally.
     */
    public void uploadOrder(RequestBody requestBody) {
        NetWorkUtil.defalutHttpsRequest(Constant.appcallback, requestBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                Log.e("支付回调", response);
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                    String status = jsonObject.get("status").getAsString();
                    String msg = jsonObject.get("msg").getAsString();
                    // Both fields must match exactly. Any other answer sends CALLBACKERROR, and
                    // the order stays "0" in the cache.
                    if (status.equals("200") && msg.equals("OK")) {
                        try {
                            for (int i = 0; i < errorPayList.size(); i++) {
                                Log.e("当前订单", needCallBackPayList.get(currentPosition).getOrderNum() + "--" + errorPayList.get(i).getOrderNum());
                                // Matches by order number against the order being processed,
                                // needCallBackPayList at currentPosition. That order is only valid
                                // because the handler advances the index after this callback.
                                if (errorPayList.get(i).getOrderNum().equals(needCallBackPayList.get(currentPosition).getOrderNum())) {
                                    // Marking the order "1" and rewriting the cache stops a later
                                    // runCheckOrder from sending it again.
                                    errorPayList.get(i).setCallbackStatus("1");//回调成功
                                    //重新缓存
                                    SharedPrefencesUtils.getIstance().saveStringData("errorPay", gson.toJson(errorPayList).toString());
                                    Log.e("订单补充回调", "成功" + needCallBackPayList.get(currentPosition));
                                    if (errorPayList.get(i).getCurrentSelectType().equals(ConfigSetting.PAYVIP)) {
                                        Log.e("订单补充回调", "购买VIp" + needCallBackPayList.get(currentPosition));
                                        // Sets the VIP flag in memory and stores the user id under
                                        // "userVipId" before auto-login refreshes the session.
                                        LoginUtils.userLoginEntity.setVip("1");
                                        SharedPrefencesUtils.getIstance().saveStringData("userVipId", LoginUtils.userLoginEntity.getId());
                                        Gson gson = new Gson();
                                        AutoLoginUtils.getInstace().autoLogin();
                                    } else {
                                        if (errorPayList.get(i).getBelongTo().equals("EFFECT")) {
                                            // Builds a comma-separated id list. For example, ""
                                            // plus "12" gives "12", and then "12" plus "," plus
                                            // "34" gives "12,34". The result is stored under the
                                            // user id plus "MYPAYEFFECT".
                                            if (ConfigSetting.MYPAYEFFECT.equals("")) {
                                                ConfigSetting.MYPAYEFFECT = ConfigSetting.MYPAYEFFECT + errorPayList.get(i).getEffectId();
                                            } else {
                                                ConfigSetting.MYPAYEFFECT = ConfigSetting.MYPAYEFFECT + "," + errorPayList.get(i).getEffectId();
                                            }
                                            //进行缓存
                                            SharedPrefencesUtils.getIstance().saveStringData(LoginUtils.userLoginEntity.getId() + "MYPAYEFFECT", ConfigSetting.MYPAYEFFECT);
                                            Log.e("我购买的", ConfigSetting.MYPAYEFFECT);
                                        } else {
                                            // The same comma-separated list is built for
                                            // non-EFFECT items and stored under the user id plus
                                            // "MYPAYZHUANGBI".
                                            if (ConfigSetting.MYPAYZHUANGBI.equals("")) {
                                                ConfigSetting.MYPAYZHUANGBI = ConfigSetting.MYPAYZHUANGBI + errorPayList.get(i).getEffectId();
                                            } else {
                                                ConfigSetting.MYPAYZHUANGBI = ConfigSetting.MYPAYZHUANGBI + "," + errorPayList.get(i).getEffectId();
                                            }
                                            //进行缓存
                                            SharedPrefencesUtils.getIstance().saveStringData(LoginUtils.userLoginEntity.getId() + "MYPAYZHUANGBI", ConfigSetting.MYPAYZHUANGBI);
                                            Log.e("我购买的", ConfigSetting.MYPAYZHUANGBI);
                                        }
                                    }

                                    // Stops at the first cached entry with this order number, so a
                                    // duplicate entry keeps its old status.
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // A failure while updating the cache is only logged. CALLBACKSUCCESS
                            // is still sent below, because the server did accept the order.
                            Log.e("会掉成功", e.toString());
                        }
                        //回调完成进行反馈
                        Message message = Message.obtain();
                        message.what = CALLBACKSUCCESS;
                        handler.sendMessage(message);
                    } else {
                        //回调失败进行反馈
                        Message message = Message.obtain();
                        message.what = CALLBACKERROR;
                        handler.sendMessage(message);
                    }


                } catch (Exception e) {
                    //回调失败进行反馈
                    Message message = Message.obtain();
                    // A response that is not JSON, or that lacks status or msg, counts as a failed
                    // confirmation.
                    message.what = CALLBACKERROR;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                //回调失败进行反馈
                Message message = Message.obtain();
                // A network failure also only advances the chain, and the order stays pending in
                // the cache.
                message.what = CALLBACKERROR;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Same flow as uploadOrder, but it posts to the QQ confirmation endpoint.
     */
    public void uploadQQOrder(RequestBody requestBody) {
        NetWorkUtil.defalutHttpsRequest(Constant.qqcallback, requestBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                Log.e("支付回调", response);
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                    String status = jsonObject.get("status").getAsString();
                    String msg = jsonObject.get("msg").getAsString();
                    if (status.equals("200") && msg.equals("OK")) {
                        try {
                            for (int i = 0; i < errorPayList.size(); i++) {
                                // Uses the same currentPosition lookup as uploadOrder, so it also
                                // depends on one request being in flight at a time.
                                if (errorPayList.get(i).getOrderNum().equals(needCallBackPayList.get(currentPosition).getOrderNum())) {
                                    errorPayList.get(i).setCallbackStatus("1");//回调成功
                                    //重新缓存
                                    SharedPrefencesUtils.getIstance().saveStringData("errorPay", gson.toJson(errorPayList).toString());
                                    Log.e("QQ订单补充回调", "成功" + needCallBackPayList.get(currentPosition));
                                    if (errorPayList.get(i).getCurrentSelectType().equals(ConfigSetting.PAYVIP)) {
                                        Log.e("QQ订单补充回调", "购买VIP回调" + needCallBackPayList.get(currentPosition));
                                        LoginUtils.userLoginEntity.setVip("1");
                                        SharedPrefencesUtils.getIstance().saveStringData("userVipId", LoginUtils.userLoginEntity.getId());
                                        Gson gson = new Gson();
                                        AutoLoginUtils.getInstace().autoLogin();
                                    } else {
                                        if (errorPayList.get(i).getBelongTo().equals("EFFECT")) {
                                            if (ConfigSetting.MYPAYEFFECT.equals("")) {
                                                ConfigSetting.MYPAYEFFECT = ConfigSetting.MYPAYEFFECT + errorPayList.get(i).getEffectId();
                                            } else {
                                                ConfigSetting.MYPAYEFFECT = ConfigSetting.MYPAYEFFECT + "," + errorPayList.get(i).getEffectId();
                                            }
                                            //进行缓存
                                            SharedPrefencesUtils.getIstance().saveStringData(LoginUtils.userLoginEntity.getId() + "MYPAYEFFECT", ConfigSetting.MYPAYEFFECT);
                                            Log.e("我购买的", ConfigSetting.MYPAYEFFECT);
                                        } else {
                                            if (ConfigSetting.MYPAYZHUANGBI.equals("")) {
                                                ConfigSetting.MYPAYZHUANGBI = ConfigSetting.MYPAYZHUANGBI + errorPayList.get(i).getEffectId();
                                            } else {
                                                ConfigSetting.MYPAYZHUANGBI = ConfigSetting.MYPAYZHUANGBI + "," + errorPayList.get(i).getEffectId();
                                            }
                                            //进行缓存
                                            SharedPrefencesUtils.getIstance().saveStringData(LoginUtils.userLoginEntity.getId() + "MYPAYZHUANGBI", ConfigSetting.MYPAYZHUANGBI);
                                            Log.e("我购买的", ConfigSetting.MYPAYZHUANGBI);
                                        }
                                    }

                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                        //回调完成进行反馈
                        Message message = Message.obtain();
                        message.what = CALLBACKSUCCESS;
                        handler.sendMessage(message);
                    } else {
                        //回调失败进行反馈
                        Message message = Message.obtain();
                        message.what = CALLBACKERROR;
                        handler.sendMessage(message);
                    }


                } catch (Exception e) {
                    //回调失败进行反馈
                    Message message = Message.obtain();
                    // A malformed response or missing fields count as failure, and the handler
                    // moves on.
                    message.what = CALLBACKERROR;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                //回调失败进行反馈
                Message message = Message.obtain();
                // A network failure posts CALLBACKERROR, and the order stays pending in the cache.
                message.what = CALLBACKERROR;
                handler.sendMessage(message);
            }
        });
    }
}
