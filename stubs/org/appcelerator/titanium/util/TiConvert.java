/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.titanium.util;

public class TiConvert {
	public static String toString(Object value) { return value == null ? null : value.toString(); }
}
