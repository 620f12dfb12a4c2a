/*
 * Callback with two no-argument choices, exit and cancel, for leaving a login.
 */
package com.dorladex.zenggu.interfaces;

public interface ExitLoginListener {
    void  exit();

    void cancel();
}
