package ti.filepicker;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  // This field is deprecated.
  @Deprecated
  public static final String APPLICATION_ID = "ti.filepicker";
  public static final String BUILD_TYPE = "release";
  public static final String TI_MODULE_ID = "ti.filepicker";
  public static final String TI_MODULE_NAME = "filepicker";
  public static final String TI_MODULE_VERSION = "2.0.1";
  public static final String TI_MODULE_DESCRIPTION = "Filepicker";
  public static final String TI_MODULE_LICENSE = "Specify your license";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2016 by";
  public static final String TI_MODULE_AUTHOR = "Module Author";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "2.0.1";
  public static final String LIBRARY_PACKAGE_NAME = "ti.filepicker";
}
