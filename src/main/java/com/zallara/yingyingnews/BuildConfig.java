package com.zallara.yingyingnews;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zallara.yingyingnews";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "2.3.1";
}
