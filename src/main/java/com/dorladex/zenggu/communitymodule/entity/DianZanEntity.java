package com.dorladex.zenggu.communitymodule.entity;

/**
 * The older community screens' name for {@link com.dorladex.zenggu.entity.DianZanEntity}.
 */
public class DianZanEntity extends com.dorladex.zenggu.entity.DianZanEntity {
}
