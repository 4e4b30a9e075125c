package ti.map;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "ti.map";
  public static final String TI_MODULE_ID = "ti.map";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2013-present by Contoso Group, Inc.";
  public static final String TI_MODULE_AUTHOR = "Northwind Software";
  public static final String TI_MODULE_NAME = "map";
  public static final String TI_MODULE_DESCRIPTION = "External version of Map module using native Google Maps library";
  public static final String TI_MODULE_VERSION = "5.0.218";
  public static final String TI_MODULE_LICENSE = "Apache Public License v2";
}
