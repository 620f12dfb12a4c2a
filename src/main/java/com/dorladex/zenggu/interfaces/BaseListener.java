package com.dorladex.zenggu.interfaces;

/**
 * Confirm or cancel of a yes/no dialog.
 */
public interface BaseListener {
    void confirm();
    void cancel();
}
