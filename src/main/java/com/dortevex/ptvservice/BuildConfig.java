package com.dortevex.ptvservice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE_NAME = "com.dortevex.ptvservice";
	public static final String BUILD_TYPE = "release";
	public static final String VERSION_NAME = "1.185";
	public static final int VERSION_CODE = -1;
	public static final String TI_MODULE_NAME = "DortevexPTVService";
	public static final String TI_MODULE_ID = "com.dortevex.ptvservice";
	public static final String TI_MODULE_VERSION = "1.185";
	public static final String TI_MODULE_DESCRIPTION = "DortevexPTVService";
	public static final String TI_MODULE_AUTHOR = "Example Vendor";
	public static final String TI_MODULE_LICENSE = "Specify your license";
	public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2017 by Your Company";
}
