package com.sankuai.meituan.mapsdk.maps;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the map SDK: the search service's point strings ("lng,lat", points of a
 * polyline joined by ';') turned into points, and clamping.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** Parses "lng,lat"; null for empty, malformed or out-of-range input. */
    public static LatLng strToLatlng(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] items = str.split(",");
        try {
            double lng = Double.parseDouble(items[0].trim());
            double lat = Double.parseDouble(items[1].trim());
            if (Math.abs(lng) <= 180 && Math.abs(lat) <= 90) {
                return new LatLng(lat, lng);
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return null;
        }
        return null;
    }

    /** Parses "lng,lat;lng,lat;..."; points that don't parse are skipped. */
    public static List<LatLng> strToLatLngs(String str) {
        List<LatLng> latLngs = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return latLngs;
        }
        for (String item : str.split(";")) {
            LatLng latLng = strToLatlng(item);
            if (latLng != null) {
                latLngs.add(latLng);
            }
        }
        return latLngs;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
