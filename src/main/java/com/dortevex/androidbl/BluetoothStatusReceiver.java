/*
 * Translates beacon service broadcasts into BluetoothChangeEvent messages on the default EventBus,
 * where AndroidblModule turns them into statusChange events for JavaScript. The
 * notification-content action reports advertising off, and ACTION_BEACONS broadcasts are mapped to
 * on or off by their integer type extra.
 */
package com.dortevex.androidbl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvoza.beacons.BleService;

import org.greenrobot.eventbus.EventBus;

public class BluetoothStatusReceiver extends BroadcastReceiver {

    /**
     * Same tag as AndroidblModule, so log output from both classes appears under one tag.
     */
    private static final String LCAT = "AndroidblModule";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both action checks run one after the other; neither returns early.
        if("com.cyvoza.beacons.ACTION_NOTIF_CONTENT".equals(intent.getAction())) {
            Log.d(LCAT, "onReceive ACTION_NOTIFICATION_CONTENT");
            // Posts off without reading any extras from the intent.
            EventBus.getDefault().post(new BluetoothChangeEvent(false));
        }

        if(BleService.ACTION_BEACONS.equals(intent.getAction())) {
            // A broadcast without a type extra reads as 0.
            int type = intent.getIntExtra("type", 0);
            // Added and started post advertising on. The stop and failure events post off. Any other
            // value posts nothing.
            switch (type){
                case BleService.EVENT_ADVERTISER_ADDED: {
                    Log.d(LCAT, "onReceive EVENT_ADVERTISER_ADDED");
                    EventBus.getDefault().post(new BluetoothChangeEvent(true));
                    break;
                }
                case BleService.EVENT_ADVERTISER_STARTED: {
                    Log.d(LCAT, "onReceive EVENT_ADVERTISER_STARTED");
                    EventBus.getDefault().post(new BluetoothChangeEvent(true));
                    break;
                }
                case BleService.EVENT_ADVERTISER_STOPPED: {
                    Log.d(LCAT, "onReceive EVENT_ADVERTISER_STOPPED");
                    EventBus.getDefault().post(new BluetoothChangeEvent(false));
                    break;
                }
                case BleService.EVENT_ADVERTISER_FAILED: {
                    Log.d(LCAT, "onReceive EVENT_ADVERTISER_FAILED");
                    EventBus.getDefault().post(new BluetoothChangeEvent(false));
                    break;
                }
                // Unsupported advertising and a failed start are posted exactly like a stop, as
                // advertising off, so JavaScript cannot tell them apart from the event alone.
                case BleService.EVENT_ADVERTISE_UNSUPPORTED: {
                    Log.d(LCAT, "onReceive EVENT_ADVERTISE_UNSUPPORTED");
                    EventBus.getDefault().post(new BluetoothChangeEvent(false));
                    break;
                }
                case BleService.EVENT_START_FAILED: {
                    Log.d(LCAT, "onReceive EVENT_START_FAILED");
                    EventBus.getDefault().post(new BluetoothChangeEvent(false));
                    break;
                }
            }
        }
    }
}
