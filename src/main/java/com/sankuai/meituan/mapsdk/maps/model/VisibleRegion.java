package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegionCorners;

/**
 * The part of the map that the screen shows: its four corners and the bounds around them.
 */
public final class VisibleRegion {
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(VisibleRegionCorners corners) {
        this.nearLeft = corners.getNearLeft();
        this.nearRight = corners.getNearRight();
        this.farLeft = corners.getFarLeft();
        this.farRight = corners.getFarRight();
        this.latLngBounds = corners.getLatLngBounds();
    }
}
