/*
 * Gives the distance in metres between two points given as latitude and longitude in degrees,
 * measured on a sphere.
 */
package com.sankuai.movie.geo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GeoDistance {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Haversine great-circle distance in metres, rounded to four decimal places.
    public static double computeDistance(double lat1, double lon1, double lat2, double lon2) {
        Object[] objArr = {new Double(lat1), new Double(lon1), new Double(lat2), new Double(lon2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11895533)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11895533)).doubleValue();
        }
        // Latitudes are converted to radians here, and the longitude difference is converted
        // inline below.
        double radLat1 = lat1 * 3.141592653589793d / 180.0d;
        double radLat2 = lat2 * 3.141592653589793d / 180.0d;
        // Sphere radius 6378137 m; multiplying by 10000 before Math.round and dividing after keeps
        // four decimals. For example, (0,0) to (0,1) gives angle π/180 and 111319.49079… m,
        // returned as 111319.4908. Identical points give 0.0.
        return ((double) Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin(((radLat1 - radLat2) / 2.0d) / 1.0d), 2.0d) + (Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(((((lon1 - lon2) * 3.141592653589793d) / 180.0d) / 2.0d) / 1.0d), 2.0d))) * 2.0d * 6378137.0d * 10000.0d))) / 10000.0d;
    }
}
