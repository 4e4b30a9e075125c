package ti.paint;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "ti.paint";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "4.0.1";
    public static final String LIBRARY_PACKAGE_NAME = "ti.paint";

    // Module specific fields...
    public static final String TI_MODULE_AUTHOR = "Sam Roe";
    public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2010-2017 by Sample Works, Inc.";
    public static final String TI_MODULE_DESCRIPTION = "Provides a paint surface user interface view.";
    public static final String TI_MODULE_LICENSE = "Example Labs Commercial License";
    public static final String TI_MODULE_NAME = "paint";
    public static final String TI_MODULE_VERSION = "4.0.1";
    public static final String TI_MODULE_ID = "ti.paint";

}
