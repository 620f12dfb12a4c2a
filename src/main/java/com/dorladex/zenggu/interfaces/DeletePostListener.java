/*
 * Callback asking for the post at a given list position to be deleted.
 */
package com.dorladex.zenggu.interfaces;

public interface DeletePostListener {
  void   delete(int position);
}
