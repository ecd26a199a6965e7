package com.eltedex.jsoneditor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltedex.jsongenie.premium";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "premium";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "1.1.2";
  public static final boolean IS_AMAZON = false;
  public static final boolean IS_PREMIUM = true;
}
