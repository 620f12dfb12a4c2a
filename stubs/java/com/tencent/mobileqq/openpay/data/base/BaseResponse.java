// Stand-in for the QQ wallet open-pay SDK's BaseResponse: QQ's answer to a request (retCode 0 = success).
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode;
    public String retMsg;
    public String apiName;
    public String serialNumber;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
