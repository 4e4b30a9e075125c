/*
 * Stores the proximity UUID as raw bytes and builds the 23-byte frame anew on each
 * getAdvertiseData call; getUuid turns the same bytes back into the standard UUID text form.
 */
package com.cyvoza.beacons.model;

import android.bluetooth.le.AdvertiseData;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Advertises the iBeacon frame: Apple's manufacturer data 0x02 0x15, the 16-byte proximity UUID,
 * major and minor big-endian, and the measured power at one metre.
 */
public class iBeacon extends Beacon {
    private static final int MANUFACTURER_APPLE = 0x004C;
    private static final byte MEASURED_POWER = (byte) -59;

    private final byte[] uuid;
    private final int major;
    private final int minor;

    /**
     * uuid must hold exactly 16 bytes: a longer array overflows the frame's buffer, and getUuid
     * needs 16 bytes to read two longs.
     */
    public iBeacon(byte[] uuid, int major, int minor, int advertiseMode, int txPowerLevel, String name) {
        super(advertiseMode, txPowerLevel, name);
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUuid() {
        ByteBuffer bb = ByteBuffer.wrap(uuid);
        return new UUID(bb.getLong(), bb.getLong()).toString();
    }

    private byte[] getFrame() {
        // 2 + 16 + 2 + 2 + 1 = 23 bytes. putShort keeps only the low 16 bits, so a major of 70000
        // is sent as 4464.
        return ByteBuffer.allocate(23)
                .put((byte) 0x02).put((byte) 0x15)
                .put(uuid)
                .putShort((short) major).putShort((short) minor)
                .put(MEASURED_POWER)
                .array();
    }

    @Override
    public AdvertiseData getAdvertiseData() {
        return new AdvertiseData.Builder().addManufacturerData(MANUFACTURER_APPLE, getFrame()).build();
    }
}
