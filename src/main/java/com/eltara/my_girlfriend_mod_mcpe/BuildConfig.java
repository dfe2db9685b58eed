package com.eltara.my_girlfriend_mod_mcpe;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.example.my_girlfriend_mod_mcpe";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1030;
  public static final String VERSION_NAME = "1.0.30";
}
