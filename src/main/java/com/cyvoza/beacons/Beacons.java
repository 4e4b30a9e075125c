package com.cyvoza.beacons;

import android.content.Context;

import com.cyvoza.beacons.model.Beacon;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the beacons of the app. A beacon joins when it is started and leaves when it is deleted.
 */
public final class Beacons {
    private static Context context;
    private static final List<Beacon> beacons = new ArrayList<>();

    private Beacons() {}

    public static void initialize(Context context) {
        Beacons.context = context.getApplicationContext();
    }

    /**
     * The application context given to initialize, or null before it.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Beacons started or paused; stopped, failed and deleted ones are left out.
     */
    public static synchronized List<Beacon> getActive() {
        List<Beacon> active = new ArrayList<>();
        for (Beacon beacon : beacons) {
            int state = beacon.getAdvertiseState();
            if (state == Beacon.STATE_ADVERTISING || state == Beacon.STATE_PAUSED)
                active.add(beacon);
        }
        return active;
    }

    public static synchronized void add(Beacon beacon) {
        if (!beacons.contains(beacon))
            beacons.add(beacon);
    }

    public static synchronized void remove(Beacon beacon) {
        beacons.remove(beacon);
    }
}
