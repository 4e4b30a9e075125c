/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll.common;

public class Log {
	public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
	public static void v(String tag, String msg) { android.util.Log.v(tag, msg); }
	public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
}
