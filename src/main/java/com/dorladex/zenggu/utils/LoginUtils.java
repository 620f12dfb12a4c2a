package com.dorladex.zenggu.utils;

import com.dorladex.zenggu.entity.UserLoginEntity;

/**
 * The logged-in user and whether someone is logged in.
 */
public class LoginUtils {
    public static boolean isLogin = false;
    public static UserLoginEntity userLoginEntity;
}
