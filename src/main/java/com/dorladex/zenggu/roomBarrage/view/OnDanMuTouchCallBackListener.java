package com.dorladex.zenggu.roomBarrage.view;

import com.dorladex.zenggu.roomBarrage.model.DanMuModel;

/**
 * Told when the user taps a barrage that has touch enabled.
 */
public interface OnDanMuTouchCallBackListener {

    void callBack(DanMuModel danMuView);
}
