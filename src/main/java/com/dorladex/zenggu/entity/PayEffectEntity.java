/*
 * Carries seven string fields for a payment, each with a getter and setter and no logic, so every
 * field stays null until it is set.
 */
package com.dorladex.zenggu.entity;

/**
 * 功能：特效页支付实体类
 */

public class PayEffectEntity {

    /**
     * payUser : asfsfadfa
     * belongTo : fafsada
     * effectId : adfffsa
     * callbackStatus : interrupt
     * orderNum : dfgagadfa
     * currentSelectType : android
     * payWays : ALIPAY_APP
     */
    private String payUser;
    private String belongTo;
    private String effectId;
    /**
     * Held as free text; the class does not check it against any fixed set of states such as the
     * sample "interrupt".
     */
    private String callbackStatus;
    private String orderNum;
    private String currentSelectType;
    /**
     * Not restricted to an enum, so values like the sample ALIPAY_APP are compared as strings by
     * whoever reads them.
     */
    private String payWays;

    public String getPayWays() {
        return payWays;
    }

    public void setPayWays(String payWays) {
        this.payWays = payWays;
    }

    public String getCurrentSelectType() {
        return currentSelectType;
    }

    public void setCurrentSelectType(String currentSelectType) {
        this.currentSelectType = currentSelectType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCallbackStatus() {
        return callbackStatus;
    }

    public void setCallbackStatus(String callbackStatus) {
        this.callbackStatus = callbackStatus;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }

    public String getPayUser() {
        return payUser;
    }

    public void setPayUser(String payUser) {
        this.payUser = payUser;
    }
}
