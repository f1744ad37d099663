package com.meituan.mtmap.mtsdk.api.utils;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.mtmap.mtsdk.api.model.LatLng;

/**
 * The map API's helpers for points.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A point written as "latitude,longitude" (as a map view's location attribute holds it); null
     * when the text is empty or not two numbers.
     */
    public static LatLng strToLatlng(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The distance in metres between two points along the earth's surface. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
