/*
 * Callback contract reporting a result: success value, error text, completion, parse failure.
 */
package com.dorladex.zenggu.base;

public interface BaseCallBack<T> {

    //成功回调
    void onSuccess(T t);

    //错误回调
    void onError(String error);

    //完成回调
    void onComplete();

    //解析异常
    void onFailure(String msg);
}
