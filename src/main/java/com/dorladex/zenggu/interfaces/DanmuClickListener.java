/*
 * Callback reporting a clicked DanmakuEntity together with its x and y coordinates.
 */
package com.dorladex.zenggu.interfaces;

import com.dorladex.zenggu.roomBarrage.DanmakuEntity;

public interface DanmuClickListener {
    void clickDanmu(DanmakuEntity danmakuEntity, float x, float y);
}
