/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class KrollModule extends KrollProxy {
	private static final List<KrollModuleInfo> customModuleInfos = new ArrayList<>();

	public static void addCustomModuleInfo(KrollModuleInfo info) { customModuleInfos.add(info); }

	public static List<KrollModuleInfo> getCustomModuleInfoList() { return customModuleInfos; }

	public void onDestroy(Activity activity) {}
}
