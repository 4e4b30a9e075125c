/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.titanium;

/** The type of TiApplication.appInfo: what the runtime reads of the app. */
public interface ITiAppInfo {
	String getId();
	String getName();
	String getVersion();
}
