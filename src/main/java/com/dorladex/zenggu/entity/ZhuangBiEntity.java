package com.dorladex.zenggu.entity;

/**
 * The older screens' name for an image template; the same fields as {@link ZhuangbiBean}.
 */
public class ZhuangBiEntity extends ZhuangbiBean {
}
