// Plain stand-in for the old AMap 2D map SDK (com.amap.mapapi), which no registry serves (the served map2d SDK has only com.amap.api.maps2d): only the members the app calls; the map draws nothing.
package com.amap.mapapi.core;

public class OverlayItem {
    private final GeoPoint point;
    private final String title;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }
}
