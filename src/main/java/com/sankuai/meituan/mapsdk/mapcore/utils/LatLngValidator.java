package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Whether a coordinate can stand on the map: a latitude within [-90, 90] and a longitude within
 * [-180, 180], both finite numbers.
 */
public final class LatLngValidator {

    private LatLngValidator() {
    }

    /** True for a null coordinate, or one whose latitude or longitude is not a number or out of range. */
    public static boolean isInvalidLatLng(LatLng latLng) {
        if (latLng == null) {
            return true;
        }
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        if (Double.isNaN(latitude) || Double.isNaN(longitude)
                || Double.isInfinite(latitude) || Double.isInfinite(longitude)) {
            return true;
        }
        return latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180;
    }
}
