/*
 * Callback that starts an update, given a url string and a version string.
 */
package com.dorladex.zenggu.interfaces;

public interface UpdateAppListener {
  void nowUpdate(String url,String version);
}
