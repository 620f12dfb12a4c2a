package com.dorladex.zenggu.newsmodule.utils;

/**
 * The older screens' name for {@link com.dorladex.zenggu.utils.DialogUtils}; getIstance() gives
 * the same dialogs.
 */
public class DialogUtils extends com.dorladex.zenggu.utils.DialogUtils {
    private DialogUtils() {
    }
}
