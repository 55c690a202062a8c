package com.melsatra.mynetvue4;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welterix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "welterix";
  public static final int VERSION_CODE = 47004;
  public static final String VERSION_NAME = "4.6.0";
}
