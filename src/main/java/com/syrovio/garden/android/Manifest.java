/*
 * Holds the MIPUSH_RECEIVE permission name as a compile-time string constant.
 */
package com.syrovio.garden.android;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String MIPUSH_RECEIVE = "com.syrovio.garden.android.permission.MIPUSH_RECEIVE";
  }
}
