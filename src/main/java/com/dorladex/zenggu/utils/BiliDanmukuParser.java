package com.dorladex.zenggu.utils;

import com.caltenex.broken.media.DanmakuParser;

/**
 * 旧版弹幕页面使用的 XML 格式弹幕解析器，即 com.caltenex.broken.media.DanmakuParser
 */
public class BiliDanmukuParser extends DanmakuParser {
}
