/*
 * Dialog callback with two no-argument outcomes, confirm and cancel.
 */
package com.dorladex.zenggu.interfaces;

public interface DefalutDialogLintener {
   void  confirm();

   void cancel();
}
