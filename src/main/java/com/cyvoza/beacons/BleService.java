/*
 * Reconciles a map of running advertisers with Beacons each time the service is started.
 * Advertisers whose beacon no longer advertises are stopped and dropped, newly advertising beacons
 * get a callback and are started, and beacons that cannot start are marked failed. Every Beacon
 * state change calls startService, so onStartCommand is the single entry point. While the map is
 * non-empty the service stays in the foreground with a notification naming each advertised beacon;
 * once the map is empty the service stops itself.
 */
package com.cyvoza.beacons;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyvoza.beacons.model.Beacon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Advertises every started beacon through the platform's BluetoothLeAdvertiser and stops those that
 * are paused or stopped. Each change is broadcast as ACTION_BEACONS with a "type" code.
 */
public class BleService extends Service {
    private static final String TAG = "BleService";
    public static final String ACTION_BEACONS = "com.cyvoza.beacons.ACTION_BEACONS";
    public static final int EVENT_ADVERTISER_ADDED = 1;
    public static final int EVENT_ADVERTISER_STARTED = 2;
    public static final int EVENT_ADVERTISER_STOPPED = 3;
    public static final int EVENT_ADVERTISER_FAILED = 4;
    public static final int EVENT_ADVERTISE_UNSUPPORTED = 5;
    public static final int EVENT_START_FAILED = 6;
    private static final String CHANNEL_ID = "com.cyvoza.beacons";
    private static final int NOTIFICATION_ID = 0x0b1e;

    /**
     * Keyed by the Beacon object itself; Beacon does not override equals or hashCode, so two
     * beacons with equal settings are separate entries.
     */
    private final Map<Beacon, AdvertiseCallback> advertisers = new HashMap<>();
    private BluetoothLeAdvertiser advertiser;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // update() runs first, so a wake lock held for this start is only released after the
        // reconciling has run.
        update();
        // A start that Receiver made for an alarm holds a wake lock until this point.
        if (intent != null)
            Receiver.completeWakefulIntent(intent);
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above allows for.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // advertiser is non-null here, because a callback only enters the map after an advertiser
        // was obtained.
        for (AdvertiseCallback callback : advertisers.values())
            advertiser.stopAdvertising(callback);
        advertisers.clear();
        super.onDestroy();
    }

    private void update() {
        // First pass: any tracked beacon that is paused, stopped or failed has its advertiser
        // stopped and is removed through the iterator, which avoids
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<Beacon, AdvertiseCallback>> it = advertisers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Beacon, AdvertiseCallback> entry = it.next();
            if (entry.getKey().getAdvertiseState() != Beacon.STATE_ADVERTISING) {
                advertiser.stopAdvertising(entry.getValue());
                it.remove();
                broadcast(EVENT_ADVERTISER_STOPPED);
            }
        }
        // The second pass works from Beacons.getActive() rather than the map and picks only
        // advertising beacons not yet tracked; paused beacons are active but skipped.
        List<Beacon> toStart = new ArrayList<>();
        for (Beacon beacon : Beacons.getActive())
            if (beacon.getAdvertiseState() == Beacon.STATE_ADVERTISING && !advertisers.containsKey(beacon))
                toStart.add(beacon);
        if (!toStart.isEmpty()) {
            BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
            // One check covers the whole batch. With Bluetooth off or no adapter, every pending
            // beacon fails with EVENT_ADVERTISER_FAILED; without multiple-advertisement support or
            // an advertiser, with EVENT_ADVERTISE_UNSUPPORTED. Zero means advertising can go
            // ahead.
            int failure = 0;
            if (adapter == null || !adapter.isEnabled())
                failure = EVENT_ADVERTISER_FAILED;
            else if (!adapter.isMultipleAdvertisementSupported() || (advertiser = adapter.getBluetoothLeAdvertiser()) == null)
                failure = EVENT_ADVERTISE_UNSUPPORTED;
            for (Beacon beacon : toStart) {
                if (failure != 0) {
                    Log.d(TAG, "cannot advertise " + beacon.getName() + ": " + failure);
                    // Setting STATE_FAILED starts this service again; the failed beacon is no
                    // longer active, so that rerun does not pick it up and no loop forms.
                    beacon.setAdvertiseState(Beacon.STATE_FAILED);
                    broadcast(failure);
                    continue;
                }
                AdvertiseCallback callback = new BeaconCallback(beacon);
                // The callback enters the map before startAdvertising, so onStartFailure can
                // remove it and a later update does not start the same beacon twice.
                advertisers.put(beacon, callback);
                broadcast(EVENT_ADVERTISER_ADDED);
                advertiser.startAdvertising(beacon.getAdvertiseSettings(), beacon.getAdvertiseData(), callback);
            }
        }
        // stopForeground before stopSelf removes the notification along with the service.
        if (advertisers.isEmpty()) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        } else {
            // Calling startForeground on every update refreshes the notification text with the
            // current set of beacons.
            startForeground(NOTIFICATION_ID, buildNotification());
        }
    }

    private void broadcast(int type) {
        sendBroadcast(new Intent(ACTION_BEACONS).setPackage(getPackageName()).putExtra("type", type));
    }

    /**
     * Each notification action broadcasts its own action string to this package only;
     * FLAG_IMMUTABLE keeps the receiving side from filling in the intent.
     */
    private PendingIntent broadcastIntent(String action, int requestCode) {
        return PendingIntent.getBroadcast(this, requestCode, new Intent(action).setPackage(getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);
    }

    private Notification buildNotification() {
        // Creating a channel whose id already exists does not add a second one, so repeating this
        // on each update leaves one channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                getString(R.string.com_cyvoza_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.com_cyvoza_notification_channel_description));
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        // Indexed by tx power level, which the platform numbers from 0 (ultra low) to 3 (high).
        // For example, beacons "A" at level 1 and "B" at level 3 give "A (names[1]), B
        // (names[3])", in HashMap order rather than start order.
        String[] txPowerNames = getResources().getStringArray(R.array.com_cyvoza_txPowerNames);
        StringBuilder text = new StringBuilder();
        for (Beacon beacon : advertisers.keySet())
            text.append(text.length() > 0 ? ", " : "").append(beacon.getName())
                    .append(" (").append(txPowerNames[beacon.getTxPowerLevel()]).append(')');
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle(getString(R.string.com_cyvoza_notification_title))
                .setContentText(text)
                .setOngoing(true)
                .setContentIntent(broadcastIntent("com.cyvoza.beacons.ACTION_NOTIF_CONTENT", 0))
                .addAction(new Notification.Action.Builder(android.R.drawable.ic_media_pause, "Pause",
                        broadcastIntent("com.cyvoza.beacons.ACTION_PAUSE_ADVERTISER", 1)).build())
                .addAction(new Notification.Action.Builder(android.R.drawable.ic_delete, "Stop",
                        broadcastIntent("com.cyvoza.beacons.ACTION_STOP_ADVERTISER", 2)).build())
                .build();
    }

    private class BeaconCallback extends AdvertiseCallback {
        private final Beacon beacon;

        BeaconCallback(Beacon beacon) {
            this.beacon = beacon;
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            // Success only reports; the beacon's state is already STATE_ADVERTISING.
            broadcast(EVENT_ADVERTISER_STARTED);
        }

        @Override
        public void onStartFailure(int errorCode) {
            Log.d(TAG, "start failed: " + errorCode);
            // Removing the entry first means the update triggered by the state change below has no
            // advertiser to stop for this beacon.
            advertisers.remove(beacon);
            beacon.setAdvertiseState(Beacon.STATE_FAILED);
            broadcast(EVENT_START_FAILED);
        }
    }
}
