package com.dorladex.zenggu.entity;

/**
 * A pay order the server made for the pay SDK.
 */
public class PayEntity {

    private String orderNum;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;

    public String getOrderNum() {
        return orderNum;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
