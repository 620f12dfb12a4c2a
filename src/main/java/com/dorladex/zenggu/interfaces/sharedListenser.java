/*
 * Callback with a single no-argument friendShare method.
 */
package com.dorladex.zenggu.interfaces;

public interface sharedListenser {
    void   friendShare();
}
