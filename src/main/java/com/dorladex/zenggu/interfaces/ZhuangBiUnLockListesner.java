package com.dorladex.zenggu.interfaces;

/**
 * Unlock request from the pay-unlock dialog.
 */
public interface ZhuangBiUnLockListesner {
    void unLock();
}
