package com.dorladex.zenggu.interfaces;

/**
 * Confirm of a notice/setting dialog with the chosen value, or cancel.
 */
public interface NoticesListenser {
    void confirm(int value);
    void cancel();
}
