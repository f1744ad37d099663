// Plain stand-in for the old AMap 2D map SDK (com.amap.mapapi), which no registry serves (the served map2d SDK has only com.amap.api.maps2d): only the members the app calls; the map draws nothing.
package com.amap.mapapi.core;

public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }
}
