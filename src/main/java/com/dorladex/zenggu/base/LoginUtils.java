package com.dorladex.zenggu.base;

/**
 * The older screens' name for {@link com.dorladex.zenggu.utils.LoginUtils}; both names share the
 * same login state.
 */
public class LoginUtils extends com.dorladex.zenggu.utils.LoginUtils {
}
