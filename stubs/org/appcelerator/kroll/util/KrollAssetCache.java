/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll.util;

import android.content.Context;

public class KrollAssetCache {
	/** The runtime preloads assets here; this stand-in reads each asset when it is asked for. */
	public static void init(Context context) {}
}
