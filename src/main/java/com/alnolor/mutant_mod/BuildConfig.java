package com.alnolor.mutant_mod;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnolor.mutant_mod";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 153;
  public static final String VERSION_NAME = "V.1.53";
}
