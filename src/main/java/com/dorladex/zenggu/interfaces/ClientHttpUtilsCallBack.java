/*
 * Receives an HTTP request's string response through separate success and error methods.
 */
package com.dorladex.zenggu.interfaces;

import com.lzy.okgo.model.Response;

public interface ClientHttpUtilsCallBack {
    public void onSuccess(Response<String> response);

    public void onError(Response<String> response);
}
