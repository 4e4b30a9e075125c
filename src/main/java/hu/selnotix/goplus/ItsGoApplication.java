/*
 * Starts the Titanium application: it installs app info and an asset crypt, runs the base startup,
 * builds one V8 runtime with a fixed set of native modules attached, then hands that runtime to
 * KrollRuntime. After the runtime exists it records descriptive info for each of the twelve
 * modules and, for four of them, calls a static onAppCreate hook by reflection just before that
 * module's info is added. The order of steps in onCreate matters: each stage expects the previous
 * one to be done, and any failure while attaching a module or running a hook is logged and
 * rethrown, so startup stops.
 */
package hu.selnotix.goplus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetCache;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

/**
 * Application subclass whose only real work is the startup sequence in onCreate; the module
 * verification hook is left empty.
 */
public final class ItsGoApplication extends TiApplication {

    /**
     * Log tag shared by every failure message written during startup.
     */
    private static final String TAG = "ItsGoApplication";

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so the base class startup already finds this app info in
        // place.
        appInfo = new ItsGoAppInfo(this);
	    // The asset crypt is set before KrollAssetCache.init and super.onCreate, so both run with
	    // it already registered.
	    KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
	    KrollAssetCache.init(this);
        super.onCreate();
        // Runs after super.onCreate, once the base application has finished its own setup.
        postAppInfo();
		// One runtime instance collects all external modules; it must get all of them before
		// KrollRuntime.init is called with it.
		V8Runtime singletonRuntime = new V8Runtime();
		// The do/while(false) body runs exactly once; it only gives each module its own block so
		// the catch variable name can be reused.
		do {
			try {
				// The module id string matches the package of the bootstrap class loaded by name,
				// here ti.map with ti.map.TiModuleBootstrap; a missing class throws
				// ClassNotFoundException and lands in the catch.
				singletonRuntime.addExternalModule("ti.map", (Class) Class.forName("ti.map.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "ti.map.TiModuleBootstrap");
				// RuntimeExceptions are rethrown unchanged, and anything else, checked exceptions
				// or Errors, is wrapped. For example, a ClassNotFoundException becomes a
				// RuntimeException with it as cause, so onCreate aborts instead of continuing with
				// a partial module set.
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("ti.barcode", (Class) Class.forName("ti.barcode.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "ti.barcode.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "ti.playservices.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("firebase.cloudmessaging", (Class) Class.forName("firebase.cloudmessaging.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "firebase.cloudmessaging.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("firebase.core", (Class) Class.forName("firebase.core.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "firebase.core.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("ti.nfc", (Class) Class.forName("ti.nfc.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "ti.nfc.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("ti.paint", (Class) Class.forName("ti.paint.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "ti.paint.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("ti.imagefactory", (Class) Class.forName("ti.imagefactory.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "ti.imagefactory.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("ti.filepicker", (Class) Class.forName("ti.filepicker.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "ti.filepicker.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("com.dortevex.ptvservice", (Class) Class.forName("com.dortevex.ptvservice.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "com.dortevex.ptvservice.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("hyperloop", (Class) Class.forName("hyperloop.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "hyperloop.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		do {
			try {
				singletonRuntime.addExternalModule("com.dortevex.androidbl", (Class) Class.forName("com.dortevex.androidbl.TiModuleBootstrap"));
			} catch (Throwable e) {
			    Log.e(TAG, "Failed to add external module: " + "com.dortevex.androidbl.TiModuleBootstrap");
				throw (RuntimeException)((e instanceof RuntimeException) ? e : new RuntimeException(e));
			}
		} while (false);
		// Called only after all twelve addExternalModule calls, so the runtime is handed over with
		// its complete module list.
		KrollRuntime.init(this, singletonRuntime);
        // Runs after the runtime is initialized; the module info and hook calls below come after
        // it.
        postOnCreate();
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "map"
  , "ti.map"
  , "f0d8fd44-86d2-4730-b67d-bd454577aeee"
  , "5.0.218"
  , "External version of Map module using native Google Maps library"
  , "Appcelerator"
  , "Apache Public License v2"
  , "Copyright (c) 2013-present by Axway, Inc."
));
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "barcode"
  , "ti.barcode"
  , "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3"
  , "4.0.2"
  , "Lets you process 1D/2D barcodes."
  , "Alex Sample & Jordan Example"
  , "Apache License, Version 2.0"
  , "Copyright (c) 2010-2016 by Appcelerator, Inc."
));
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "playservices"
  , "ti.playservices"
  , "32184149-411f-436b-92a8-c6ddb98a5fb6"
  , "17.5.0"
  , "Titanium Google Play Services module."
  , ""
  , "Apache Public License v2"
  , "Copyright (c) 2017-2020 by Axway Appcelerator"
));
// This reflective hook runs before this module's info is added and after the runtime exists; the
// same pattern repeats for three more modules below.
do {
    try {
        // The null receiver means onAppCreate must be a public static method taking a
        // TiApplication; if it is absent, getMethod throws NoSuchMethodException, which is wrapped
        // and rethrown below.
        Class.forName("firebase.cloudmessaging.CloudMessagingModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
    } catch (Throwable e) {
        Throwable error;
        Log.e(TAG, "Error invoking: " + "firebase.cloudmessaging.CloudMessagingModule" + "." + "onAppCreate" + "()");
        // invoke wraps whatever the hook throws in InvocationTargetException, so the cause is
        // taken instead. For example, if the hook throws IllegalStateException, error becomes that
        // IllegalStateException and is rethrown as is, not the wrapper.
        if (((error = e) instanceof InvocationTargetException) && error.getCause() != null) {
            error = e.getCause();
        }
        // A non-runtime error, such as NoSuchMethodException or an unwrapped checked cause, is
        // wrapped in RuntimeException so onCreate can throw it without declaring it.
        throw (RuntimeException)((error instanceof RuntimeException) ? error : new RuntimeException(error));
    }
} while (false);
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "titanium-firebase-cloud-messaging"
  , "firebase.cloudmessaging"
  , "61e63a26-50eb-4ec9-9199-aff987a96a67"
  , "3.0.3"
  , "titanium-firebase-cloud-messaging"
  , "Chris Demo"
  , "Apache 2"
  , "Copyright (c) 2018-present by Chris Demo"
));
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "titanium-firebase-core"
  , "firebase.core"
  , "ab3474fc-9923-4cda-a651-0dfc2ba3ad4c"
  , "6.0.0"
  , "titanium-firebase-core"
  , "Pat Tester"
  , "Apache 2"
  , "Copyright (c) 2017-present by Pat Tester"
));
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "nfc"
  , "ti.nfc"
  , "50513178-f1da-40e1-8031-75c08db86d6f"
  , "4.0.111"
  , "Near Field Communication (NFC)"
  , "Jordan Example"
  , "Apache Public License v2"
  , "Copyright (c) 2013 by Appcelerator, Inc."
));
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "paint"
  , "ti.paint"
  , "de06ebe1-4ab9-44da-85e4-7409b24190eb"
  , "4.0.1"
  , "Provides a paint surface user interface view."
  , "Sam Placeholder"
  , "Appcelerator Commercial License"
  , "Copyright (c) 2010-2017 by Axway, Inc."
));
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "imagefactory"
  , "ti.imagefactory"
  , "0aab25d7-0486-40ab-94a3-ed4f9a293414"
  , "5.0.0"
  , "Image Factory"
  , "Jordan Example"
  , "Apache License, Version 2.0"
  , "Copyright (c) 2013-2017 by Appcelerator,  Inc."
));
// Same reflective hook pattern as above; the file picker module's onAppCreate runs before its info
// is recorded.
do {
    try {
        Class.forName("ti.filepicker.FilepickerModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
    } catch (Throwable e) {
        Throwable error;
        Log.e(TAG, "Error invoking: " + "ti.filepicker.FilepickerModule" + "." + "onAppCreate" + "()");
        if (((error = e) instanceof InvocationTargetException) && error.getCause() != null) {
            error = e.getCause();
        }
        throw (RuntimeException)((error instanceof RuntimeException) ? error : new RuntimeException(error));
    }
} while (false);
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "filepicker"
  , "ti.filepicker"
  , "00e35cc2-015c-4d3d-b6cc-5ecb4c70b531"
  , "2.0.1"
  , "Filepicker"
  , "Dana Placeholder"
  , "Specify your license"
  , "Copyright (c) 2016 by"
));
// Same hook pattern for the PTV service module; a failure here also stops the remaining hook and
// info steps.
do {
    try {
        Class.forName("com.dortevex.ptvservice.DortevexPTVServiceModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
    } catch (Throwable e) {
        Throwable error;
        Log.e(TAG, "Error invoking: " + "com.dortevex.ptvservice.DortevexPTVServiceModule" + "." + "onAppCreate" + "()");
        if (((error = e) instanceof InvocationTargetException) && error.getCause() != null) {
            error = e.getCause();
        }
        throw (RuntimeException)((error instanceof RuntimeException) ? error : new RuntimeException(error));
    }
} while (false);
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "DortevexPTVService"
  , "com.dortevex.ptvservice"
  , "8f7fb021-6b88-422d-9350-07ec45fb5555"
  , "1.185"
  , "DortevexPTVService"
  , "Module Vendor"
  , "Specify your license"
  , "Copyright (c) 2017 by Your Company"
));
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "hyperloop-android"
  , "hyperloop"
  , "bdaca69f-b316-4ce6-9065-7a61e1dafa39"
  , "6.0.2"
  , "hyperloop-android"
  , "Appcelerator"
  , "Appcelerator Commercial License"
  , "Copyright (c) 2017-2020 Axway, Inc."
));
// The last hook call; only the androidbl module's info is added after it.
do {
    try {
        Class.forName("com.dortevex.androidbl.AndroidblModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
    } catch (Throwable e) {
        Throwable error;
        Log.e(TAG, "Error invoking: " + "com.dortevex.androidbl.AndroidblModule" + "." + "onAppCreate" + "()");
        if (((error = e) instanceof InvocationTargetException) && error.getCause() != null) {
            error = e.getCause();
        }
        throw (RuntimeException)((error instanceof RuntimeException) ? error : new RuntimeException(error));
    }
} while (false);
// The final info entry; its id matches the last module attached to the runtime earlier in
// onCreate.
KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    "androidbl"
  , "com.dortevex.androidbl"
  , "406a6a59-3dd6-479c-857a-63c5e5c900e9"
  , "1.21"
  , "androidbl"
  , "Robin Sample"
  , "Specify your license"
  , "Copyright (c) 2021 by Your Company"
));
    }
    /**
     * Overridden with an empty body, so calling it does nothing with the given activity.
     */
    @Override
    public void verifyCustomModules(TiRootActivity activity) {
    }
}
