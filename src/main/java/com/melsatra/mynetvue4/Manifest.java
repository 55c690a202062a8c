/*
 * Exposes two custom permission names as string constants in a nested permission class.
 */
package com.melsatra.mynetvue4;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.welterix.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.welterix.permission.JPUSH_MESSAGE";
  }
}
