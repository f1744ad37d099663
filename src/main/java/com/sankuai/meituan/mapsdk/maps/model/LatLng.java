package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A point on the map in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** True for a latitude within [-90, 90] and a longitude within [-180, 180]. */
    public boolean isValid() {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }
}
