/*
 * Callback for a permission prompt, with the choices cancel and confirmGo.
 */
package com.dorladex.zenggu.interfaces;

public interface PermissionListener {
    void cancel();
    void confirmGo();
}
