// Stand-in for the QQ wallet open-pay SDK's IOpenApiListener: receives QQ's answer to a request.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
