/*
 * Shifts a longitude/latitude pair by a smooth offset field centred on the point (105, 35).
 * transform evaluates the two private offset functions, then scales their results into degrees
 * using the ellipsoid given by the shared static semiMajorAxis and eccentricitySquared.
 */
package com.sankuai.meituan.mapsdk.outlinecore.coordinate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CoordinateConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These constants are public and non-final, so reassigning one changes every later result.
     */
    public static double pi = 3.141592653589793d;
    public static double semiMajorAxis = 6378245.0d;
    public static double eccentricitySquared = 0.006693421622965943d;

    // Applies the GCJ-02 offset to the given longitude and latitude.
    public static double[] transform(double longitude, double latitude) {
        Object[] args = {new Double(longitude), new Double(latitude)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is installed and supports this method id, its result is returned and the
        // body below is skipped.
        if (PatchProxy.isSupport(args, null, redirect, 13805514)) {
            return (double[]) PatchProxy.accessDispatch(args, null, redirect, 13805514);
        }
        // Both offsets use coordinates relative to (105, 35); for input (105, 35) they are -100
        // and 300.
        double latOffset = transformLatitude(longitude - 105.0d, latitude - 35.0d);
        double lngOffset = transformLongitude(longitude - 105.0d, latitude - 35.0d);
        double radLat = (latitude / 180.0d) * pi;
        double sin = Math.sin(radLat);
        double magic = 1.0d - ((eccentricitySquared * sin) * sin);
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius of curvature a(1-e²)/(1-e²sin²φ)^1.5 and turns radians
        // into degrees; at 35° this is about -0.0009°.
        double deltaLat = (latOffset * 180.0d) / ((((1.0d - eccentricitySquared) * semiMajorAxis) / (magic * sqrtMagic)) * pi);
        // Order is {longitude, latitude}; the longitude offset uses the parallel radius, so (105,
        // 35) maps to roughly (105.0033, 34.9991).
        return new double[]{longitude + ((lngOffset * 180.0d) / (((semiMajorAxis / sqrtMagic) * Math.cos(radLat)) * pi)), latitude + deltaLat};
    }

    /**
     * Polynomial in x and y plus sine terms; sqrt(|x|) keeps the root defined for negative x.
     */
    private static double transformLatitude(double x, double y) {
        Object[] args = {new Double(x), new Double(y)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 14410808) ? ((Double) PatchProxy.accessDispatch(args, null, redirect, 14410808)).doubleValue() : (-100.0d) + (2.0d * x) + (3.0d * y) + (0.2d * y * y) + (0.1d * x * y) + (Math.sqrt(Math.abs(x)) * 0.2d) + (((Math.sin((6.0d * x) * pi) * 20.0d) + (Math.sin((2.0d * x) * pi) * 20.0d)) * 2.0d) / 3.0d + (((Math.sin(pi * y) * 20.0d) + (Math.sin((y / 3.0d) * pi) * 40.0d)) * 2.0d) / 3.0d + (((Math.sin((y / 12.0d) * pi) * 160.0d) + (Math.sin((y * pi) / 30.0d) * 320.0d)) * 2.0d) / 3.0d;
    }

    /**
     * Same form as transformLatitude, but the periodic tail depends only on x, with amplitudes 150
     * and 300.
     */
    private static double transformLongitude(double x, double y) {
        Object[] args = {new Double(x), new Double(y)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 10184095) ? ((Double) PatchProxy.accessDispatch(args, null, redirect, 10184095)).doubleValue() : x + 300.0d + (2.0d * y) + (0.1d * x * x) + (0.1d * x * y) + (Math.sqrt(Math.abs(x)) * 0.1d) + (((Math.sin((6.0d * x) * pi) * 20.0d) + (Math.sin((2.0d * x) * pi) * 20.0d)) * 2.0d) / 3.0d + (((Math.sin(pi * x) * 20.0d) + (Math.sin((x / 3.0d) * pi) * 40.0d)) * 2.0d) / 3.0d + (((Math.sin((x / 12.0d) * pi) * 150.0d) + (Math.sin((x / 30.0d) * pi) * 300.0d)) * 2.0d) / 3.0d;
    }
}
