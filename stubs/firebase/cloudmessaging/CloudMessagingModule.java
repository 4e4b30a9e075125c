/* Stand-in for the outside module firebase.cloudmessaging, which can't be had here: its start-up hook only. */
package firebase.cloudmessaging;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class CloudMessagingModule extends KrollModule {
	public static void onAppCreate(TiApplication app) {
		Log.d("CloudMessagingModule", "inside onAppCreate");
	}
}
