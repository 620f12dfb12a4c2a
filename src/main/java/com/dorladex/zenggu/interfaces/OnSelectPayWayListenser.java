/*
 * Callback with one no-argument method per pay choice, QQPay and WxPay.
 */
package com.dorladex.zenggu.interfaces;

public interface OnSelectPayWayListenser {

    void QQPay();
    void  WxPay();
}
