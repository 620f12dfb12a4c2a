/*
 * Request callback that returns a string on success and has a no-argument faile method.
 */
package com.dorladex.zenggu.interfaces;

public interface RequestCallBack {
    void  success(String str);
    void faile();
}
