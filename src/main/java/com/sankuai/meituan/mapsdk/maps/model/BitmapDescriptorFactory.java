package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Makes marker icons from drawable resources.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromResourceWithDpi(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
