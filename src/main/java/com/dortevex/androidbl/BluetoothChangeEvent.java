/*
 * Carries a single advertising-on flag from BluetoothStatusReceiver to AndroidblModule through
 * EventBus.
 */
package com.dortevex.androidbl;

public class BluetoothChangeEvent {

    private boolean advertisingOn;

    public BluetoothChangeEvent(boolean advertisingOn) {
        this.advertisingOn = advertisingOn;
    }

    public boolean getStatus() {
        return advertisingOn;
    }
}
