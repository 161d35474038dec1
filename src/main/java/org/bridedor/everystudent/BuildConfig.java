package org.bridedor.everystudent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.bridedor.everystudent.xinshengming";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chinese";
  public static final int VERSION_CODE = 1001;
  public static final String VERSION_NAME = "1.1.0";
}
