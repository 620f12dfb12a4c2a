// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay.api.OpenApiFactory): a billing
// stand-in; the api it hands out never takes a payment.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

public class OpenApiFactory {
    public static IOpenApi getInstance(Context context, String appId) {
        return new UnpaidOpenApi(appId);
    }
}
