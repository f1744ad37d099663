/*
 * Converts between LatLngPoint and "longitude,latitude" text, with longitude first in both
 * directions.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.search.core.LatLngPoint;

import java.util.Locale;

public final class LatLngUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Output is "longitude,latitude" with six decimals each. A null point gives null. The decimal
     * separator is always a dot, whatever the device's default locale.
     */
    public static String formatLatLng(LatLngPoint latLngPoint) {
        if (PatchProxy.isSupport(new Object[]{latLngPoint}, null, changeQuickRedirect, 7591757)) {
            return (String) PatchProxy.accessDispatch(new Object[]{latLngPoint}, null, changeQuickRedirect, 7591757);
        }
        if (latLngPoint != null) {
            return String.format(Locale.US, "%f,%f", latLngPoint.getLongitude(), latLngPoint.getLatitude());
        }
        return null;
    }

    public static LatLngPoint parseLatLng(String latLngStr) {
        if (PatchProxy.isSupport(new Object[]{latLngStr}, null, changeQuickRedirect, 3024527)) {
            return (LatLngPoint) PatchProxy.accessDispatch(new Object[]{latLngStr}, null, changeQuickRedirect, 3024527);
        }
        // Null or empty input gives null.
        if (TextUtils.isEmpty(latLngStr)) {
            return null;
        }
        // For example, "116.4,39.9" becomes LatLngPoint(39.9, 116.4), because the constructor
        // takes latitude first. Items after the second are ignored. A single item throws
        // IndexOutOfBoundsException, which is caught below, so null is returned.
        String[] items = latLngStr.split(",");
        try {
            double lng = Double.parseDouble(items[0]);
            double lat = Double.parseDouble(items[1]);

            // Bounds are inclusive. Out-of-range input such as "200,10" gives null, and so does
            // NaN, which fails both comparisons.
            if (Math.abs(lng) <= 180 && Math.abs(lat) <= 90) {
                return new LatLngPoint(lat, lng);
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }
}
