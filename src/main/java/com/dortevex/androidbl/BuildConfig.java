package com.dortevex.androidbl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE_NAME = "com.dortevex.androidbl";
	public static final String BUILD_TYPE = "release";
	public static final String TI_MODULE_NAME = "androidbl";
	public static final String TI_MODULE_ID = "com.dortevex.androidbl";
	public static final String TI_MODULE_VERSION = "1.21";
	public static final String TI_MODULE_DESCRIPTION = "androidbl";
	public static final String TI_MODULE_AUTHOR = "Jane Doe";
	public static final String TI_MODULE_LICENSE = "Specify your license";
	public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2021 by Your Company";
}
