package com.jx.activity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jx.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myapp";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "3.2.3";
}
