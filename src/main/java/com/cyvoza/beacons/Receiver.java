/*
 * Dispatches three broadcast actions: the alarm action starts BleService under a wake lock,
 * passing along the alarm's extras, while the pause and stop actions apply to every beacon
 * Beacons.getActive returns; other actions are ignored.
 */
package com.cyvoza.beacons;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.cyvoza.beacons.model.Beacon;

public class Receiver extends WakefulBroadcastReceiver {
    private static final String TAG = "Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.cyvoza.beacons.ACTION_ALARM":
                // The wake lock keeps the device awake until the service calls
                // completeWakefulIntent.
                startWakefulService(context, new Intent(context, BleService.class).putExtras(intent));
                break;
            case "com.cyvoza.beacons.ACTION_PAUSE_ADVERTISER":
                for (Beacon beacon : Beacons.getActive())
                    beacon.pause();
                break;
            case "com.cyvoza.beacons.ACTION_STOP_ADVERTISER":
                for (Beacon beacon : Beacons.getActive())
                    beacon.stop();
                break;
        }
    }
}
