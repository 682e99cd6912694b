package com.mivonex.hemophilia;

/**
 * The build's constants, which an Android build would generate; written here with the fields the
 * code reads. No debug credentials are given.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivonex.hemophilia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.28.0"; // the version RegulatoryActivity shows
  // Epoch millis of the build, shown as the app's last update date.
  public static final long BUILD_TIME = 1735689600000L;
  public static final boolean IS_TEST = false;
  public static final String[][] DEBUG_CREDENTIALS = {};
}
