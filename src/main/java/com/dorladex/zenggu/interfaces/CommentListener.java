/*
 * Single-method callback reporting a comment click at a given list position.
 */
package com.dorladex.zenggu.interfaces;

public interface CommentListener {
   void commentClick(int position);
}
