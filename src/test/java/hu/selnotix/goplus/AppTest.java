/*
 * Boots the app under Robolectric for each test and checks its startup wiring and the modules'
 * shared example pieces. The twelve module ids must exactly match both the runtime's external
 * modules, each bound to its own TiModuleBootstrap class, and the custom module info list. The
 * tests then check the bundled scripts, the ExampleProxy views of two modules, and ExampleProxy's
 * log lines.
 */
package hu.selnotix.goplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String[] MODULE_IDS = {"ti.map", "ti.barcode", "ti.playservices", "firebase.cloudmessaging",
            "firebase.core", "ti.nfc", "ti.paint", "ti.imagefactory", "ti.filepicker", "com.dortevex.ptvservice",
            "hyperloop", "com.dortevex.androidbl"};

    /**
     * Matches the whole message exactly, across everything logged under the tag so far.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(message)) return true;
        return false;
    }

    @Test
    public void startRegistersModulesRunsHooksAndOpensRootActivity() {
        V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
        // Set equality: an extra or a missing registration fails, not only a wrong one.
        assertEquals(Set.of(MODULE_IDS), runtime.getExternalModules().keySet());
        for (String id : MODULE_IDS)
            assertEquals(id + ".TiModuleBootstrap", runtime.getExternalModules().get(id).getName());
        Set<String> infos = new HashSet<>();
        for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) infos.add(info.id);
        assertEquals(Set.of(MODULE_IDS), infos);
        for (String tag : new String[] {"CloudMessagingModule", "FilepickerModule", "DortevexPTVServiceModule", "AndroidblModule"})
            assertTrue(tag, logged(tag, "inside onAppCreate"));
        // The text is compared exactly, so any change to the logged app id, name or version fails
        // here.
        assertTrue(logged("TiApplication", "App hu.selnotix.goplus ItsGo 1.0"));

        Activity activity = Robolectric.buildActivity(TiRootActivity.class).setup().get();
        // setup() must leave the root activity as the application's current activity.
        assertSame(activity, TiApplication.getInstance().getCurrentActivity());
    }

    @Test
    public void sourceProvidersReadTheirModuleScripts() {
        KrollSourceCodeProvider[] providers = {new com.dortevex.androidbl.CommonJsSourceProvider(),
                new com.dortevex.ptvservice.CommonJsSourceProvider(), new ti.filepicker.CommonJsSourceProvider()};
        String[] ids = {"com.dortevex.androidbl", "com.dortevex.ptvservice", "ti.filepicker"};
        for (int i = 0; i < ids.length; i++) {
            String script = providers[i].getSourceCode();
            assertTrue(script, script.contains("exports.id = '" + ids[i] + "';"));
            // A path of the form "${moduleid}/" plus the id returns the same script as the
            // no-argument call, and any other path, such as "missing", gives null.
            assertEquals(script, providers[i].getSourceCode("${moduleid}/" + ids[i]));
            assertNull(providers[i].getSourceCode("missing"));
        }
    }

    private static TiUIView view(TiViewProxy proxy, Activity activity, String layout) {
        KrollDict options = new KrollDict();
        if (layout != null) options.put("layout", layout);
        options.put("message", "hi");
        proxy.handleCreationDict(options);
        return proxy.createView(activity);
    }

    @Test
    public void exampleProxyViewIsArrangedByLayoutAndFillsItsParent() {
        Activity activity = Robolectric.buildActivity(TiRootActivity.class).setup().get();
        // Matching is case-sensitive: "Vertical" and a missing layout both give DEFAULT.
        String[] layouts = {"horizontal", "vertical", "Vertical", null};
        LayoutArrangement[] expected = {LayoutArrangement.HORIZONTAL, LayoutArrangement.VERTICAL,
                LayoutArrangement.DEFAULT, LayoutArrangement.DEFAULT};
        for (int i = 0; i < layouts.length; i++) {
            for (TiViewProxy proxy : new TiViewProxy[] {new com.dortevex.androidbl.ExampleProxy(),
                    new com.dortevex.ptvservice.ExampleProxy()}) {
                TiUIView view = view(proxy, activity, layouts[i]);
                assertEquals(expected[i], ((TiCompositeLayout) view.getNativeView()).getArrangement());
                // Both proxies fill their parent in both directions, whatever the layout.
                assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
                // The view's layout params are the very object installed on its native view.
                assertSame(view.getLayoutParams(), view.getNativeView().getLayoutParams());
            }
        }
    }

    @Test
    public void exampleProxyLogsItsMessages() {
        com.dortevex.ptvservice.ExampleProxy proxy = new com.dortevex.ptvservice.ExampleProxy();
        KrollDict options = new KrollDict();
        options.put("message", "from script");
        proxy.handleCreationDict(options);
        proxy.printMessage("printed");
        proxy.setMessage("set");
        // getMessage returns a fixed text, unchanged by the creation message or by setMessage.
        assertEquals("Hello World from my module", proxy.getMessage());
        assertTrue(logged("ExampleProxy", "example created with message: from script"));
        assertTrue(logged("ExampleProxy", "printing message: printed"));
        assertTrue(logged("ExampleProxy", "Tried setting module message to: set"));
    }
}
