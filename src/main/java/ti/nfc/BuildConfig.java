package ti.nfc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "4.0.111";
    public static final String LIBRARY_PACKAGE_NAME = "ti.nfc";

    // Module specific fields...
    public static final String TI_MODULE_AUTHOR = "Alex Doe";
    public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2013 by Example Labs, Inc.";
    public static final String TI_MODULE_DESCRIPTION = "Near Field Communication (NFC)";
    public static final String TI_MODULE_LICENSE = "Apache Public License v2";
    public static final String TI_MODULE_NAME = "nfc";
    public static final String TI_MODULE_VERSION = "4.0.111";
    public static final String TI_MODULE_ID = "ti.nfc";

}
