/*
 * Single-method callback reporting a head click at a given list position.
 */
package com.dorladex.zenggu.interfaces;

public interface CommentHeadListener {
    void headClick(int position);
}
