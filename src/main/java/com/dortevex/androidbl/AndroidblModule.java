/*
 * Exposes BLE iBeacon advertising to Titanium JavaScript. startAdvertisingBeacon parses a UUID,
 * replaces any current beacon with a new iBeacon and starts it, and stopAdvertisingBeacon and
 * checkAdvertiseState act on that stored beacon. Status changes come back asynchronously:
 * BluetoothStatusReceiver posts BluetoothChangeEvent on the default EventBus, and onMessageEvent,
 * registered by startbl, fires each one to JavaScript as a statusChange event. onDestroy stops the
 * beacon and unregisters from EventBus.
 */
package com.dortevex.androidbl;

import android.app.Activity;
import android.bluetooth.le.AdvertiseSettings;
import android.content.pm.PackageManager;

import com.cyvoza.beacons.Beacons;
import com.cyvoza.beacons.model.iBeacon;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.UUID;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Kroll.module(name="Androidbl", id="com.dortevex.androidbl")
public class AndroidblModule extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "AndroidblModule";
	private static final boolean DBG = TiConfig.LOGD;
	/**
	 * The one beacon this module owns; it is null until the first startAdvertisingBeacon call and
	 * is replaced on each later call.
	 */
	private iBeacon myiBeacon;
	/**
	 * Set only by startAdvertisingBeacon, so a direct JavaScript call to startbl leaves it false
	 * and the next start calls startbl again.
	 */
	private boolean initialized = false;

	public AndroidblModule()
	{
		super();
	}

 	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

    @Override
    public void onDestroy(Activity activity) {
        if(myiBeacon!= null) {
            myiBeacon.stop();
            Log.d(LCAT, "myiBeacon stoped");
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy(activity);
    }
    // Forward advertising status changes to JavaScript as "statusChange" events
    @Subscribe
    public void onMessageEvent(BluetoothChangeEvent event) {
        boolean status = event.getStatus();
        HashMap eventProperties = new HashMap();
        eventProperties.put("advertisingOn", status);
        Log.d(LCAT, "onMessageEvent");
        this.fireEvent("statusChange",eventProperties);
    }
	// Methods
	@Kroll.method
	public String startbl()
	{
        // The isRegistered guard keeps repeated calls to one subscription, but Beacons.initialize
        // still runs on every call.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        Beacons.initialize(this.getActivity().getApplicationContext());
		Log.d(LCAT, "startbl called");
		return "started";
	}
    @Kroll.method
    public boolean isBLESupported()
    {
        return this.getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
    @Kroll.method
    public boolean startAdvertisingBeacon(String uuidString, Integer major, Integer minor)
    {
        // startbl registers this module with EventBus (only once, because greenrobot EventBus throws
        // if the same subscriber is registered twice) and initialises Beacons. The flag makes
        // startAdvertisingBeacon call it only once.
        if(!initialized){
            startbl();
            initialized = true;
        }
        boolean started = false;
        if(myiBeacon!= null) {
            myiBeacon.stop();
            myiBeacon.delete();
        }
        // Throws IllegalArgumentException for text not in UUID form, and by then any previous
        // beacon has already been stopped and deleted.
        UUID proximityUUID = UUID.fromString(uuidString);
        Log.d(LCAT, "myiBeacon uuidString");
        Log.d(LCAT, uuidString);
        byte[] bytesUuid = getBytesFromUUID(proximityUUID);
        Log.d(LCAT, String.valueOf(bytesUuid.length));
        myiBeacon = new iBeacon(bytesUuid, major, minor, AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY, AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM, "GoBLin");
        // The returned flag reflects only this start request; later state changes arrive as
        // statusChange events.
        started = myiBeacon.start();
        Log.d(LCAT, "myiBeacon started");
        Log.d(LCAT, myiBeacon.getUuid());
        return started;
    }
    // Packs the UUID into its 16-byte big-endian form
    public byte[] getBytesFromUUID(UUID uuid) {
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        // For most significant bits 0x0102030405060708, bytes 0 to 7 become 01 02 03 04 05 06 07
        // 08, and the least significant half then fills bytes 8 to 15.
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }
    @Kroll.method
    public void stopAdvertisingBeacon()
    {
        if(myiBeacon!= null) {
            // Stops without deleting or clearing the reference, so checkAdvertiseState keeps
            // querying this beacon.
            myiBeacon.stop();
            Log.d(LCAT, "myiBeacon stoped");
        }
    }
    @Kroll.method
    public int checkAdvertiseState()
    {
        // -1 means no beacon has been created yet; otherwise the beacon's own state code is
        // returned unchanged.
        int status = -1;
        if(myiBeacon!=null) {
            status = myiBeacon.getAdvertiseState();
        }
        return status;
    }

	@Kroll.setProperty 
	public void setExampleProp(String value) {
		// The value is only logged, not stored.
		Log.d(LCAT, "set example property: " + value);
	}
}
