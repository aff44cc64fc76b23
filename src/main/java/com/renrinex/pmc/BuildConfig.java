package com.renrinex.pmc;

/**
 * Generated class
 * which contains flavor, version code and version name of the application
 *
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.renrinex.pmcsulphurmills";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sulphurmills";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "2.0.1.3";
}
