/*
 * Robolectric tests of DortevexPTVServiceModule and the DortevexPTVService it binds, which talks
 * by Messenger to the navigation stub that Host installs for the RIService action. They also test
 * CacheDb, the Constants code mappings, BootUpReceiver and the Station parcel. Connecting takes a
 * fixed order: install the navigation app, make DortevexPTVService bindable, call initService,
 * then host.run so that the start, the binds and the replies all complete. Each naviEvent
 * KrollDict is collected in events, and assertEvent checks its type, its rid and the error field
 * of the JSON string stored under data.
 */
package hu.selnotix.goplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.os.PowerManager;

import com.dortevex.ptvservice.BootUpReceiver;
import com.dortevex.ptvservice.CacheDb;
import com.dortevex.ptvservice.Constants;
import com.dortevex.ptvservice.DortevexPTVService;
import com.dortevex.ptvservice.DortevexPTVServiceModule;
import com.garteren.navigation.sdk.Position;
import com.garteren.navigation.segin.Station;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiRootActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PtvTest {
    private Application app;
    private Host host;
    private DortevexPTVServiceModule module;
    private final List<KrollDict> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
        Robolectric.buildActivity(TiRootActivity.class).setup();
        module = new DortevexPTVServiceModule();
        module.addEventListener("naviEvent", events::add);
    }

    /**
     * Both services must be bindable before initService, because the binds it triggers are
     * answered from what Host registered.
     */
    private void connect() throws Exception {
        host.installNavigation();
        host.bindable(DortevexPTVService.class);
        module.initService();
        host.run();
    }

    /**
     * The data entry is a JSON string rather than a map, so it is parsed before its error field is
     * read.
     */
    private void assertEvent(int index, int type, String rid, int error) throws Exception {
        KrollDict event = events.get(index);
        assertEquals(type, event.get("type"));
        assertEquals(rid, event.get("rid"));
        assertEquals(error, new JSONObject((String) event.get("data")).getInt("error"));
    }

    @Test
    public void hasPTVWhenAnAppServesTheRIServiceAction() throws Exception {
        assertFalse(module.hasPTV());
        host.installNavigation();
        assertTrue(module.hasPTV());
    }

    @Test
    public void connectionStatusClimbsAsTheServiceStartsBindsAndPTVAnswers() throws Exception {
        // The expected statuses in order are: 0 with nothing installed, 1 once the navigation app
        // exists, 2 after initService but before anything runs, and 5 after host.run.
        assertEquals(0, module.connectionStatus());
        host.installNavigation();
        assertEquals(1, module.connectionStatus());
        host.bindable(DortevexPTVService.class);
        module.initService();
        assertEquals(2, module.connectionStatus());
        host.run();
        assertEquals(5, module.connectionStatus());
        assertTrue(module.isConnected());
        assertTrue(module.isPTVAnswering());

        // After disconnect the status drops to 3, not 0, because the service itself is still
        // running.
        module.disconnect();
        assertFalse(module.isConnected());
        assertFalse(module.isPTVAnswering());
        assertEquals(3, module.connectionStatus());
        module.initService(); // reconnects the running service
        // The main looper is stepped one task at a time so that status 4 can be seen before
        // host.run takes it to 5. The loop stops at the first change or after ten tasks, so it
        // cannot spin forever.
        for (int i = 0; i < 10 && module.connectionStatus() == 3; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(4, module.connectionStatus());
        host.run();
        assertEquals(5, module.connectionStatus());
    }

    @Test
    public void driverIsReplayedOnConnectAndBaseUrlIsEmptyWhileUnbound() throws Exception {
        // A driver set while unbound is expected to be held and passed on once connected. A base
        // URL set while unbound is lost: getBaseUrl gives "EMPTY" before connecting and "" after.
        module.initDriver("driver-7", "session");
        assertFalse(module.hasDriver());
        assertEquals("EMPTY", module.getBaseUrl());
        module.setBaseUrl("https://lost.example");
        connect();
        assertTrue(module.hasDriver());
        assertEquals("", module.getBaseUrl());
        module.setBaseUrl("https://dispatch.example");
        assertEquals("https://dispatch.example", module.getBaseUrl());
    }

    @Test
    public void commandsAreAnsweredAndFiredInOrderWithTheirRids() throws Exception {
        connect();
        // Each of the first two commands is followed by host.run so that the navigation stub's
        // replies come back before the next command is sent.
        assertTrue(module.doCommand("{\"type\": 1, \"rid\": \"r1\", \"name\": \"Depot\", \"lat\": 47.5, \"lon\": 19.04}"));
        host.run();
        assertTrue(module.doCommand("{\"type\": 4, \"rid\": \"r2\"}"));
        host.run();
        // No host.run follows these two commands, yet five events are expected at once. The error
        // for type 23 (error 1) and the error for a missing type (error 113) must therefore
        // already be fired at that point.
        assertTrue(module.doCommand("{\"type\": 23, \"rid\": \"r3\"}"));
        assertTrue(module.doCommand("{\"rid\": \"r4\"}"));
        assertEquals(5, events.size());
        assertEvent(0, Constants.GO_ADD_STATION, "r1", 0);
        assertEvent(1, Constants.GO_EVENT_CURRENT_TOUR_ADDED_STATION, "r1", 0);
        assertEvent(2, Constants.GO_START_NAVIGATION, "r2", 0);
        assertEvent(3, Constants.GO_ERROR, "r3", 1);
        assertEvent(4, Constants.GO_ERROR, "r4", 113);
        // The ids must rise in the order the events came: the reply to the added station first,
        // then the tour event.
        assertTrue((long) events.get(0).get("id") < (long) events.get(1).get("id"));
        boolean arrived = false;
        // The stub's log line shows the station crossed the Messenger as a parcel and kept its
        // name from the command's JSON.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NavigationService"))
            arrived |= item.msg.equals("station added: Depot, tour of 1");
        assertTrue(arrived);

        // Once disconnected, a command must still be answered, as GO_ERROR with error 4.
        module.disconnect();
        module.doCommand("{\"type\": 4, \"rid\": \"r5\"}");
        assertEvent(5, Constants.GO_ERROR, "r5", 4);
    }

    @Test
    public void packetsWaitInCacheDbUntilAModuleListens() throws Exception {
        host.installNavigation();
        // Here the service runs and gets a command while no module listens, so no event may appear
        // until initService.
        DortevexPTVService service = host.bindable(DortevexPTVService.class);
        host.run();
        service.doCommand("{\"type\": 4, \"rid\": \"early\"}");
        host.run();
        assertTrue(events.isEmpty());
        module.initService();
        host.run();
        // After the module connects, the early packet must be delivered exactly once, keeping its
        // rid.
        assertEquals(1, events.size());
        assertEvent(0, Constants.GO_START_NAVIGATION, "early", 0);
    }

    @Test
    public void cacheDbIsAQueue() throws Exception {
        CacheDb db = new CacheDb(app);
        // An empty CacheDb gives null rather than throwing.
        assertNull(db.getFirstPacket());
        for (int i = 0; i < 3; i++) db.add(i, "r" + i, new JSONObject().put("n", i));
        assertEquals(3, db.getPacketCount());
        assertEquals("r0", db.getFirstPacket().getRid());
        // Packets are deleted by id; afterwards the oldest remaining packet comes first. That is
        // the one added with type 1 and data n = 1.
        db.deletePacket(db.getFirstPacket().getId());
        assertEquals(2, db.getPacketCount());
        assertEquals(1, db.getFirstPacket().getType());
        assertEquals(1, new JSONObject(db.getFirstPacket().getData()).getInt("n"));
        db.CloseDb();
    }

    @Test
    public void constantsConvertBothWays() {
        assertEquals(Constants.MSG_RI_ADD_STATION, Constants.ConvertConstGoToNavi(Constants.GO_ADD_STATION));
        assertEquals(Constants.MSG_RI_STOP_NAVIGATION, Constants.ConvertConstGoToNavi(Constants.GO_STOP_NAVIGATION));
        // A code with no counterpart maps to -1, in either direction.
        assertEquals(-1, Constants.ConvertConstGoToNavi(Constants.GO_STATUS));
        assertEquals(-1, Constants.ConvertConstGoToNavi(Constants.GO_NEW_DESTINATION));
        assertEquals(Constants.GO_START_NAVIGATION, Constants.ConvertConstNaviToGO(Constants.MSG_RI_START_NAVIGATION));
        assertEquals(Constants.GO_IMPORT_AND_SET_PROFILE, Constants.ConvertConstNaviToGO(Constants.MSG_RI_SET_CURRENT_PROFILE));
        assertEquals(Constants.GO_EVENT_CURRENT_TOUR_ADDED_STATION, Constants.ConvertConstNaviToGO(0x0B));
        assertEquals(-1, Constants.ConvertConstNaviToGO(Constants.MSG_RI_STOP_NAVIGATION));
        assertEquals(-1, Constants.ConvertConstNaviToGO(0x01));
    }

    @Test
    public void batteryOptimisationAndPushPayload() {
        // The PowerManager shadow starts out not ignoring battery optimizations for the package.
        assertFalse(module.getIsIgnoringBatteryOptimizations());
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertTrue(module.getIsIgnoringBatteryOptimizations());
        module.processPush("{\"alert\": \"tour\"}");
        boolean logged = false;
        // processPush is checked only through its log: a message under the module's tag must end
        // with the raw payload.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DortevexPTVServiceModule"))
            logged |= item.msg.endsWith("{\"alert\": \"tour\"}");
        assertTrue(logged);
    }

    @Test
    public void bootResetsAlertsAndShutdownStartsTheServiceAgain() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences(BootUpReceiver.PREFS_NAME, 0);
        // commit writes the preferences synchronously, so they are in place before the boot
        // broadcast arrives.
        prefs.edit().putBoolean("isOnAlert", true).putBoolean("isOnPreAlert", true)
                .putBoolean("alertDismissed", true).putLong("preAlertTimerStart", 99).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The reads default to true and 99, so the receiver must write false and 0. Merely
        // removing the keys would fail these checks.
        assertFalse(prefs.getBoolean("isOnAlert", true) || prefs.getBoolean("isOnPreAlert", true)
                || prefs.getBoolean("alertDismissed", true));
        assertEquals(0, prefs.getLong("preAlertTimerStart", 99));

        // The service is created and destroyed outside Host. Its destroy path must queue a new
        // start of DortevexPTVService, which peeking at the next started service reveals.
        Robolectric.buildService(DortevexPTVService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DortevexPTVService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void stationSurvivesAParcelRoundTrip() {
        Station station = new Station("Depot", new Position(47.5, 19.04));
        station.setId(3);
        station.setIsHome(true);
        station.setTimeToTarget(600);
        Parcel parcel = Parcel.obtain();
        station.writeToParcel(parcel, 0);
        // The parcel has to be rewound after writing; otherwise reading starts at the end of the
        // data.
        parcel.setDataPosition(0);
        Station copy = Station.CREATOR.createFromParcel(parcel);
        assertEquals("Depot", copy.getName());
        assertEquals(19.04, copy.getPosition().getLongitude(), 0);
        assertEquals(3, copy.getId());
        // isOffice was never set, and getImage was never given a value, so they must come back
        // false and null.
        assertTrue(copy.isHome() && !copy.isOffice());
        assertEquals(600, copy.getTimeToTarget());
        assertNull(copy.getImage());
    }
}
