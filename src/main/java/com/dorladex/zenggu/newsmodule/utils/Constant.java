package com.dorladex.zenggu.newsmodule.utils;

/**
 * The older screens' name for {@link com.dorladex.zenggu.utils.Constant}: the same addresses and keys.
 */
public class Constant extends com.dorladex.zenggu.utils.Constant {
}
