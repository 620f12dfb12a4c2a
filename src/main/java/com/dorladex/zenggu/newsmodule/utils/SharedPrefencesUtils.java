package com.dorladex.zenggu.newsmodule.utils;

/**
 * The older screens' name for {@link com.dorladex.zenggu.utils.SharedPrefencesUtils}; getIstance()
 * gives the same store.
 */
public class SharedPrefencesUtils extends com.dorladex.zenggu.utils.SharedPrefencesUtils {
    private SharedPrefencesUtils() {
    }
}
