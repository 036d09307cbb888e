package com.cyroro.im.sdk.util;

/**
 * A point picked on the map to be sent as a location message.
 */
public class GeoPoint implements com.cyroro.im.model.location.GeoPoint {

    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "GeoPoint{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
