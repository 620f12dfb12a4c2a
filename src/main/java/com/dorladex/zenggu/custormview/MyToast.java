package com.dorladex.zenggu.custormview;

/**
 * The older screens' name for {@link com.dorladex.zenggu.utils.MyToast}.
 */
public class MyToast extends com.dorladex.zenggu.utils.MyToast {
}
