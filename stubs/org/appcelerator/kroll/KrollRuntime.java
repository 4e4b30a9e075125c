/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime {
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime) { instance = runtime; }

	public static KrollRuntime getInstance() { return instance; }
}
