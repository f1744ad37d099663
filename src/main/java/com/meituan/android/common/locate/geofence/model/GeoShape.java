package com.meituan.android.common.locate.geofence.model;

import android.location.Location;

/**
 * A geofence's area: isInFence tells whether a fix (GCJ-02) lies inside it; nearBoundary asks to
 * count a fix close to the edge as inside.
 */
public abstract class GeoShape {
    public abstract boolean isInFence(Location location, boolean nearBoundary);
}
