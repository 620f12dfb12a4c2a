package com.dorladex.zenggu.newsmodule.utils;

/**
 * The older screens' name for {@link com.dorladex.zenggu.utils.NetWorkUtil}.
 */
public class NetWorkUtil extends com.dorladex.zenggu.utils.NetWorkUtil {
}
