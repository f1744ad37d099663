package com.meituan.android.common.locate.megrez.library.utils;

import android.location.Location;

/**
 * Checks of the inertial engine.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Whether a fix can start inertial navigation: it has an accuracy and real coordinates (in range,
     * not the 0,0 of an empty fix).
     */
    public static boolean isValidInertStartLocation(Location location) {
        if (location == null || !location.hasAccuracy()) {
            return false;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return false;
        }
        if (latitude == 0.0d && longitude == 0.0d) {
            return false;
        }
        return Math.abs(latitude) <= 90.0d && Math.abs(longitude) <= 180.0d;
    }
}
