/*
 * Boots the app under Robolectric, then walks it step by step: it checks what startup registered
 * and logged, opens the root activity, reads the modules' bundled scripts, and builds views
 * through ExampleProxy with three layouts. It then drives the beacon module and the navigation
 * module through their calls and events. One activity is reused for every view, and all log output
 * comes from Robolectric's ShadowLog, which keeps entries from the whole run. The navigation steps
 * depend on order: the navigation app is installed and the service made bindable before
 * initService, and commands are sent only after that.
 */
package hu.selnotix.goplus;

import android.app.Activity;
import android.view.View;

import com.dortevex.androidbl.AndroidblModule;
import com.dortevex.ptvservice.DortevexPTVService;
import com.dortevex.ptvservice.DortevexPTVServiceModule;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiRootActivity;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Robolectric boots the app from its manifest and opens the root activity; this
 * class then does the JavaScript runtime's part, creating the modules and proxies and calling them
 * as the app's scripts would, and prints what each call returns and each event fired.
 */
@RunWith(RobolectricTestRunner.class)
public class ItsGoExample {

    /**
     * Prefixes every line so the run's output can be picked out of the test runner's console.
     */
    private static void print(String line) {
        System.out.println("[ItsGo] " + line);
    }

    /**
     * Replays every message Robolectric has captured under the tag so far, so a tag read twice
     * prints its earlier messages again.
     */
    private static void printLogs(String tag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            print("  log " + tag + ": " + item.msg);
    }

    @Test
    public void start() throws Exception {
        // The cast throws ClassCastException unless the manifest Robolectric loaded names
        // ItsGoApplication as the application class.
        ItsGoApplication app = (ItsGoApplication) RuntimeEnvironment.getApplication();
        print("app started: " + app.getClass().getName());
        print("external modules: " + ((V8Runtime) KrollRuntime.getInstance()).getExternalModules().keySet());
        StringBuilder infos = new StringBuilder();
        for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList())
            infos.append(info.id).append(' ').append(info.version).append(", ");
        print("module infos: " + infos);
        // These are the modules whose onAppCreate hooks log at startup; AppTest expects the line
        // "inside onAppCreate" under each of these tags.
        for (String tag : new String[] {"CloudMessagingModule", "FilepickerModule", "DortevexPTVServiceModule", "AndroidblModule"})
            printLogs(tag);
        // setup() takes the activity through create, start and resume, so the root activity is
        // showing before any view is built against it.
        Activity activity = Robolectric.buildActivity(TiRootActivity.class).setup().get();
        print("root activity open: " + activity.getClass().getSimpleName());

        // Each provider returns its module's CommonJS script; trimming it and turning newlines
        // into spaces keeps each script on one printed line.
        for (KrollSourceCodeProvider provider : new KrollSourceCodeProvider[] {
                new com.dortevex.androidbl.CommonJsSourceProvider(),
                new com.dortevex.ptvservice.CommonJsSourceProvider(),
                new ti.filepicker.CommonJsSourceProvider()})
            print(provider.getClass().getName() + ".getSourceCode() = " + provider.getSourceCode().trim().replace('\n', ' '));

        for (String layout : new String[] {"horizontal", "vertical", "grid"}) {
            KrollDict options = new KrollDict();
            options.put("layout", layout);
            options.put("message", "made with layout " + layout);
            // Only "vertical" goes to the navigation module's proxy; the other two layouts use the
            // beacon module's proxy, so both proxy classes are exercised.
            TiViewProxy proxy = layout.equals("vertical")
                    ? new com.dortevex.ptvservice.ExampleProxy() : new com.dortevex.androidbl.ExampleProxy();
            // The creation dictionary is handled before createView; AppTest shows "horizontal" and
            // "vertical" give those arrangements, while other spellings and a missing layout fall
            // back to the default.
            proxy.handleCreationDict(options);
            TiUIView view = proxy.createView(activity);
            View nativeView = view.getNativeView();
            // The cast assumes the native view is a TiCompositeLayout, which AppTest checks for
            // both proxy classes.
            print(proxy.getClass().getName() + " layout=" + layout + " -> "
                    + ((TiCompositeLayout) nativeView).getArrangement() + ", fills width "
                    + view.getLayoutParams().autoFillsWidth + ", height " + view.getLayoutParams().autoFillsHeight);
        }
        com.dortevex.androidbl.ExampleProxy example = new com.dortevex.androidbl.ExampleProxy();
        example.printMessage("hello");
        example.setMessage("changed");
        print("ExampleProxy.message = " + example.getMessage());
        printLogs("ExampleProxy");

        Host host = new Host(app);
        print("--- BLE beacons (com.dortevex.androidbl)");
        AndroidblModule ble = new AndroidblModule();
        // The listener is attached before any call, so status events fired by the start and stop
        // below are printed.
        ble.addEventListener("statusChange", e -> print("  event statusChange " + e));
        print("isBLESupported() = " + ble.isBLESupported());
        print("checkAdvertiseState() = " + ble.checkAdvertiseState());
        print("startAdvertisingBeacon(\"2f234454-cf6d-4a0f-adf2-f4911ba9ffa6\", 1, 2) = "
                + ble.startAdvertisingBeacon("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", 1, 2));
        host.run();
        print("checkAdvertiseState() = " + ble.checkAdvertiseState());
        ble.stopAdvertisingBeacon();
        print("stopAdvertisingBeacon()");
        host.run();
        print("checkAdvertiseState() = " + ble.checkAdvertiseState());
        try {
            // Only IllegalArgumentException is caught here; any other exception from the malformed
            // UUID ends the test.
            ble.startAdvertisingBeacon("not-a-uuid", 1, 2);
        } catch (IllegalArgumentException e) {
            print("startAdvertisingBeacon(\"not-a-uuid\", 1, 2) refused: " + e.getMessage());
        }
        host.run();

        print("--- navigation bridge (com.dortevex.ptvservice)");
        DortevexPTVServiceModule ptv = new DortevexPTVServiceModule();
        ptv.addEventListener("naviEvent", e -> print("  event naviEvent " + e));
        print("hasPTV() = " + ptv.hasPTV() + ", connectionStatus() = " + ptv.connectionStatus());
        host.installNavigation();
        print("navigation app installed: hasPTV() = " + ptv.hasPTV() + ", connectionStatus() = " + ptv.connectionStatus());
        host.bindable(DortevexPTVService.class);
        ptv.initService();
        print("initService(): connectionStatus() = " + ptv.connectionStatus());
        host.run();
        print("service running and bound: connectionStatus() = " + ptv.connectionStatus());
        ptv.initDriver("driver-7", "session-abc");
        print("initDriver(\"driver-7\", \"session-abc\"): hasDriver() = " + ptv.hasDriver());
        ptv.setBaseUrl("https://dispatch.example");
        print("setBaseUrl: getBaseUrl() = " + ptv.getBaseUrl());
        // Each command is a JSON object with a numeric "type" and a request id "rid"; the first
        // also carries a name and coordinates.
        for (String command : new String[] {
                "{\"type\": 1, \"rid\": \"r1\", \"name\": \"Depot\", \"lat\": 47.4979, \"lon\": 19.0402}",
                "{\"type\": 4, \"rid\": \"r2\"}",
                "{\"type\": 23, \"rid\": \"r3\"}"}) {
            print("doCommand(" + command + ")");
            print("  = " + ptv.doCommand(command));
            host.run();
        }
        print("isConnected() = " + ptv.isConnected() + ", isPTVAnswering() = " + ptv.isPTVAnswering());
        ptv.disconnect();
        print("disconnect(): isConnected() = " + ptv.isConnected() + ", connectionStatus() = " + ptv.connectionStatus());
        print("getIsIgnoringBatteryOptimizations() = " + ptv.getIsIgnoringBatteryOptimizations());
        ptv.processPush("{\"alert\": \"new tour\"}");
        // The navigation service's own messages also land under this tag, since DortevexPTVService
        // uses it as its log tag.
        printLogs("DortevexPTVServiceModule");
    }
}
