/*
 * Callback with a single no-argument method that is invoked for an image click.
 */
package com.dorladex.zenggu.interfaces;

public interface OperateOnClickListener {
    void OnClickImage();
}
