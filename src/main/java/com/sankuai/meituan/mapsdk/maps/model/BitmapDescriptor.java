package com.sankuai.meituan.mapsdk.maps.model;

/**
 * An icon for a marker, made from a drawable resource.
 */
public class BitmapDescriptor {
    private final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
