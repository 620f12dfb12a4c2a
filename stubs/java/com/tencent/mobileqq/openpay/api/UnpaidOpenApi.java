// Part of the QQ wallet stand-in: QQ is not installed here, so a pay request cannot be sent, and any answer
// read back says the order is unpaid.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

class UnpaidOpenApi implements IOpenApi {
    static final int RET_NOT_INSTALLED = -1;
    static final String MSG_NOT_INSTALLED = "未安装手机QQ，无法使用QQ钱包支付";

    private final String appId;

    UnpaidOpenApi(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean execApi(PayApi api) {
        Log.w("QQPay", MSG_NOT_INSTALLED + " (appId " + appId + ")");
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IOpenApiListener listener) {
        if (intent == null || listener == null) {
            return false;
        }
        PayResponse response = new PayResponse();
        response.apiName = PayApi.API_NAME;
        response.retCode = RET_NOT_INSTALLED;
        response.retMsg = MSG_NOT_INSTALLED;
        listener.onOpenResponse(response);
        return true;
    }
}
