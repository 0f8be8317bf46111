package com.dm.mdstream;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dm.mdstream";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.9.5";
  public static final String MEDIUM_API_HOST = "https://api-m.streamhost.example";
  public static final String MEDIUM_H5_HOST = "https://m.streamhost.example";
}
