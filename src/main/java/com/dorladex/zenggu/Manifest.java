/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.dorladex.zenggu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dorladex.zenggu.permission.JPUSH_MESSAGE";
  }
}
