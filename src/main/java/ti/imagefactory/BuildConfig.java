package ti.imagefactory;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "ti.imagefactory";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "5.0.0";
  public static final String LIBRARY_PACKAGE_NAME = "ti.imagefactory";
  public static final String TI_MODULE_ID = "ti.imagefactory";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2013-2017 by Northwind Software,  Inc.";
  public static final String TI_MODULE_AUTHOR = "Alex Sample";
  public static final String TI_MODULE_NAME = "imagefactory";
  public static final String TI_MODULE_DESCRIPTION = "Image Factory";
  public static final String TI_MODULE_VERSION = "5.0.0";
  public static final String TI_MODULE_LICENSE = "Apache License, Version 2.0";
}
