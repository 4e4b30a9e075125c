/*
 * Holds a latitude and longitude pair; the boxed constructor arguments are unboxed, so passing
 * null throws NullPointerException.
 */
package com.dortevex.ptvservice;

public class LatLng {
    private double lat;
    private double lon;

    public LatLng(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }
}
