/*
 * Mode, power and name are fixed; the advertise state is the only changing field. start registers
 * the beacon with Beacons and delete unregisters it, while every transition goes through
 * setAdvertiseState, which asks BleService to act. Paused beacons stay registered and active, and
 * resuming is a fresh start call.
 */
package com.cyvoza.beacons.model;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.content.Intent;

import com.cyvoza.beacons.BleService;
import com.cyvoza.beacons.Beacons;

/**
 * A beacon that BleService advertises while it is started. Each change of state asks BleService to
 * bring the advertising in line with it.
 */
public abstract class Beacon {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_ADVERTISING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FAILED = 3;

    private final int advertiseMode;
    private final int txPowerLevel;
    private final String name;
    private int advertiseState = STATE_STOPPED;

    protected Beacon(int advertiseMode, int txPowerLevel, String name) {
        this.advertiseMode = advertiseMode;
        this.txPowerLevel = txPowerLevel;
        this.name = name;
    }

    /**
     * Starts advertising through BleService; false when Beacons has not been initialised.
     */
    public boolean start() {
        if (Beacons.getContext() == null)
            return false;
        // Registered before the state is set, so the service run this triggers finds the beacon in
        // Beacons.getActive().
        Beacons.add(this);
        setAdvertiseState(STATE_ADVERTISING);
        return true;
    }

    public void pause() {
        setAdvertiseState(STATE_PAUSED);
    }

    public void stop() {
        setAdvertiseState(STATE_STOPPED);
    }

    public void delete() {
        // Stopping comes first; BleService stops advertisers from its own map, so removing the
        // beacon right after does not leave its advertiser running.
        stop();
        Beacons.remove(this);
    }

    public int getAdvertiseState() {
        return advertiseState;
    }

    public void setAdvertiseState(int state) {
        // The field is set before the service starts, so BleService reads the new state; without a
        // context, only the field changes.
        advertiseState = state;
        Context context = Beacons.getContext();
        if (context != null)
            context.startService(new Intent(context, BleService.class));
    }

    public String getName() {
        return name;
    }

    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    public AdvertiseSettings getAdvertiseSettings() {
        return new AdvertiseSettings.Builder()
                .setAdvertiseMode(advertiseMode)
                .setTxPowerLevel(txPowerLevel)
                .setConnectable(false)
                .build();
    }

    public abstract AdvertiseData getAdvertiseData();
}
