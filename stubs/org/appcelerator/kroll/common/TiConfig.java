/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll.common;

public class TiConfig {
	public static final boolean LOGD = true;
}
