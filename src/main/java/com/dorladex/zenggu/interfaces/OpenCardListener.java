/*
 * Callback with a single no-argument confirm method for an open-card action.
 */
package com.dorladex.zenggu.interfaces;

public interface OpenCardListener {
    void confirm();
}
