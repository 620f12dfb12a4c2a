/*
 * Callback with two no-argument actions, freeTryUseClick and nowTryUseEffect, for a trial.
 */
package com.dorladex.zenggu.interfaces;

public interface FreeTryUseCallBack {
    void freeTryUseClick();
    void nowTryUseEffect();
}
