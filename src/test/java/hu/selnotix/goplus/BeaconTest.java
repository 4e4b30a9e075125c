/*
 * Robolectric tests of AndroidblModule and the beacon library it drives. Each test advertises,
 * pauses or stops an iBeacon and then checks three things: the advertise state, the statusChange
 * events, and what the shadowed Bluetooth advertiser and foreground notification hold. Host
 * enables Bluetooth LE, grants the advertise permission and turns the adapter on. Host.run then
 * executes the services the code under test starts and drains the main looper, so the tests call
 * it before asserting on anything that is delivered asynchronously. Beacons is reached statically
 * and its active list outlives a test, so setUp empties it first.
 */
package hu.selnotix.goplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyvoza.beacons.Beacons;
import com.cyvoza.beacons.BleService;
import com.cyvoza.beacons.Receiver;
import com.cyvoza.beacons.model.Beacon;
import com.cyvoza.beacons.model.iBeacon;
import com.dortevex.androidbl.AndroidblModule;
import com.dortevex.androidbl.BluetoothStatusReceiver;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiRootActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class BeaconTest {
    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    private Application app;
    private Host host;
    private BluetoothAdapter adapter;
    private AndroidblModule module;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Tests assert on the size of Beacons.getActive(), so a beacon left active by an earlier
        // test would break those counts.
        for (Beacon beacon : Beacons.getActive()) Beacons.remove(beacon);
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Robolectric.buildActivity(TiRootActivity.class).setup();
        module = new AndroidblModule();
        // Only the advertisingOn value of each statusChange is kept, so tests compare events with
        // plain lists of booleans.
        module.addEventListener("statusChange", e -> events.add(e.get("advertisingOn")));
    }

    /**
     * setPackage keeps the broadcast inside this app. The host.run call drains the main looper,
     * where the registered receivers get it, before the caller asserts.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        host.run();
    }

    @Test
    public void isBLESupportedAnswersFromTheDeviceFeature() {
        assertTrue(module.isBLESupported());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        assertFalse(module.isBLESupported());
    }

    @Test
    public void startAdvertisingBeaconAdvertisesTheIBeaconFrame() {
        // A second startbl call must not throw; only the first call's "started" result is checked.
        assertEquals("started", module.startbl());
        module.startbl();
        assertTrue(module.startAdvertisingBeacon(UUID, 258, 3));
        host.run();
        // A single advertise start is expected to yield exactly two true status changes, so any
        // change in how many events a start fires breaks this list.
        assertEquals(List.of(true, true), events);
        // The shadowed advertiser keeps the last advertise data it was given; the frame is read
        // from its manufacturer-specific data under the key 0x004C.
        byte[] frame = shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData()
                .getManufacturerSpecificData().get(0x004C);
        // The whole frame is compared byte for byte. It has to be kept in step with UUID and with
        // the 258 and 3 passed to startAdvertisingBeacon above.
        assertArrayEquals(new byte[] {0x02, 0x15, 0x2f, 0x23, 0x44, 0x54, (byte) 0xcf, 0x6d, 0x4a, 0x0f,
                (byte) 0xad, (byte) 0xf2, (byte) 0xf4, (byte) 0x91, 0x1b, (byte) 0xa9, (byte) 0xff, (byte) 0xa6,
                0x01, 0x02, 0x00, 0x03, (byte) -59}, frame);
        // host.service returns the instance Host already created and started, so its shadow holds
        // the notification that the service posted.
        Notification notification = shadowOf(host.service(BleService.class)).getLastForegroundNotification();
        assertEquals("Beacon advertising", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("GoBLin (Medium)", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aNewBeaconReplacesTheOldOneAndAMalformedUuidThrows() {
        // The first beacon's reference is kept so the test can check that starting a second beacon
        // stopped it, rather than only checking that it left the list.
        module.startAdvertisingBeacon(UUID, 1, 2);
        Beacon first = Beacons.getActive().get(0);
        module.startAdvertisingBeacon("00000000-0000-0000-0000-000000000001", 1, 2);
        assertEquals(Beacon.STATE_STOPPED, first.getAdvertiseState());
        assertEquals("00000000-0000-0000-0000-000000000001", ((iBeacon) Beacons.getActive().get(0)).getUuid());
        assertEquals(1, Beacons.getActive().size());
        // A malformed UUID must throw IllegalArgumentException, and the earlier beacon must
        // already be gone from the active list when that happens.
        try {
            module.startAdvertisingBeacon("not-a-uuid", 1, 2);
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
            assertTrue(Beacons.getActive().isEmpty());
        }
    }

    @Test
    public void statusReceiverTurnsTypeCodesIntoStatusChanges() {
        module.startAdvertisingBeacon(UUID, 1, 2);
        host.run();
        events.clear();
        BluetoothStatusReceiver receiver = new BluetoothStatusReceiver();
        // Codes 0 to 7 are sent, then an intent without a type extra. That is nine calls but only
        // six events are expected, so some codes must fire nothing and the order true, true,
        // false, false, false, false must hold.
        for (int type = 0; type <= 7; type++)
            receiver.onReceive(app, new Intent("com.cyvoza.beacons.ACTION_BEACONS").putExtra("type", type));
        receiver.onReceive(app, new Intent("com.cyvoza.beacons.ACTION_BEACONS"));
        assertEquals(List.of(true, true, false, false, false, false), events);
    }

    @Test
    public void tappingTheNotificationReportsAdvertisingOff() throws Exception {
        module.startAdvertisingBeacon(UUID, 1, 2);
        host.run();
        events.clear();
        // Sending the notification's content PendingIntent stands for the user's tap; host.run
        // then delivers whatever start or broadcast the tap caused.
        shadowOf(host.service(BleService.class)).getLastForegroundNotification().contentIntent.send();
        host.run();
        assertEquals(List.of(false), events);
    }

    @Test
    public void advertiseStateFollowsStartPauseAndStop() {
        // Before any beacon exists the module reports -1.
        assertEquals(-1, module.checkAdvertiseState());
        module.startAdvertisingBeacon(UUID, 1, 2);
        host.run();
        assertEquals(Beacon.STATE_ADVERTISING, module.checkAdvertiseState());
        // A pause broadcast must both move the beacon to STATE_PAUSED and fire one status change
        // with advertising off.
        broadcast("com.cyvoza.beacons.ACTION_PAUSE_ADVERTISER");
        assertEquals(Beacon.STATE_PAUSED, module.checkAdvertiseState());
        assertEquals(List.of(true, true, false), events);
        module.stopAdvertisingBeacon();
        assertEquals(Beacon.STATE_STOPPED, module.checkAdvertiseState());
    }

    @Test
    public void failuresAreReportedAsAdvertisingOff() {
        // Two failure paths are covered: a disabled adapter, then an enabled adapter that does not
        // support multiple advertisement. Each must end in STATE_FAILED, fire exactly one false
        // event and leave no active beacon.
        shadowOf(adapter).setEnabled(false);
        module.startAdvertisingBeacon(UUID, 1, 2);
        host.run();
        assertEquals(Beacon.STATE_FAILED, module.checkAdvertiseState());
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(false);
        module.startAdvertisingBeacon(UUID, 1, 2);
        host.run();
        assertEquals(Beacon.STATE_FAILED, module.checkAdvertiseState());
        assertEquals(List.of(false, false), events);
        assertTrue(Beacons.getActive().isEmpty());
    }

    @Test
    public void stopAndOnDestroyStopTheBeacon() {
        module.startAdvertisingBeacon(UUID, 1, 2);
        host.run();
        module.stopAdvertisingBeacon();
        host.run();
        assertEquals(List.of(true, true, false), events);
        assertTrue(Beacons.getActive().isEmpty());
        module.startAdvertisingBeacon(UUID, 1, 2);
        // onDestroy is given null, so the module must stop the beacon and unregister from the
        // default EventBus without using its argument.
        module.onDestroy(null);
        assertEquals(Beacon.STATE_STOPPED, module.checkAdvertiseState());
        assertFalse(EventBus.getDefault().isRegistered(module));
    }

    @Test
    public void receiverStartsTheServiceForAnAlarmAndPausesOrStopsEveryActiveBeacon() {
        // The alarm intent must start BleService with the beacon extra copied over, and must hold
        // a wake lock that is released only once host.run has let the service run.
        new Receiver().onReceive(app, new Intent("com.cyvoza.beacons.ACTION_ALARM").putExtra("beacon", 7));
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals(BleService.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("beacon", 0));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        host.run();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // These beacons are built directly rather than through the module, so Beacons is
        // initialized with the app first.
        Beacons.initialize(app);
        Beacon[] beacons = {new iBeacon(new byte[16], 1, 1, 2, 2, "a"), new iBeacon(new byte[16], 1, 2, 2, 2, "b")};
        for (Beacon beacon : beacons) beacon.start();
        // A pause keeps both beacons in the active list; only the stop broadcast that follows
        // empties it.
        broadcast("com.cyvoza.beacons.ACTION_PAUSE_ADVERTISER");
        for (Beacon beacon : beacons) assertEquals(Beacon.STATE_PAUSED, beacon.getAdvertiseState());
        assertEquals(2, Beacons.getActive().size());
        broadcast("com.cyvoza.beacons.ACTION_STOP_ADVERTISER");
        for (Beacon beacon : beacons) assertEquals(Beacon.STATE_STOPPED, beacon.getAdvertiseState());
        assertTrue(Beacons.getActive().isEmpty());
    }
}
