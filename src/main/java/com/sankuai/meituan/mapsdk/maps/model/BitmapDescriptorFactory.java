/*
 * Static helpers that wrap a resource id or a bitmap in a BitmapDescriptor; a resource descriptor
 * decodes its bitmap only when getBitmap is first called.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;

import com.sankuai.meituan.mapsdk.mtmapadapter.R;

/**
 * Makes marker icons from drawable resources.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /**
     * Builds the same descriptor as fromResource; no density handling happens here.
     */
    public static BitmapDescriptor fromResourceWithDpi(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // The bitmap form leaves the id null.
        return new BitmapDescriptor(null, bitmap);
    }

    public static BitmapDescriptor fromBitmap(String id, Bitmap bitmap) {
        return new BitmapDescriptor(id, bitmap);
    }

    /** The map's default marker icon. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(R.drawable.mtmapsdk_default_marker);
    }
}
