package com.cyvoza.beacons;

/**
 * Could define implicit logger
 */
public interface Loggable {
    /**
     * implements debug output
     * @param tag    subsystem
     * @param message debug content
     */
    void log(String tag, String message);
}
