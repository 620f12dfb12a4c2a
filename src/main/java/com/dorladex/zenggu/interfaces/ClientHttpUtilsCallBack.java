package com.dorladex.zenggu.interfaces;

import com.lzy.okgo.model.b;

/**
 * Handler passed to ClientHttpUtils.httpPost, with separate success and error paths.
 */
public interface ClientHttpUtilsCallBack {
    public void onSuccess(b<String> response);

    public void onError(b<String> response);
}
