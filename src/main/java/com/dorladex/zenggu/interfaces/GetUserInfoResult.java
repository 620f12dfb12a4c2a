/*
 * Delivers a response code together with the parsed UserLoginEntity user data.
 */
package com.dorladex.zenggu.interfaces;

import com.dorladex.zenggu.entity.UserLoginEntity;

public interface GetUserInfoResult {
    void getUserInfo(int responseCode, UserLoginEntity userLoginEntity);
}
