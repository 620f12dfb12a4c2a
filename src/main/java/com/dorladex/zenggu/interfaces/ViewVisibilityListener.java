/*
 * Callback with two no-argument methods, visble and gones, for visibility changes.
 */
package com.dorladex.zenggu.interfaces;

public interface ViewVisibilityListener {
   void  visble();

   void  gones();
}
