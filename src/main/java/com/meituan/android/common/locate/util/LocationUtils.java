package com.meituan.android.common.locate.util;

/**
 * Holds the identity that the locate SDK sends with its requests: the host app's channel, the
 * device uuid and the signed-in user id.
 */
public class LocationUtils {

    public enum CHANNEL {
        MEITUAN,
        DIANPING
    }

    private static volatile CHANNEL channel = CHANNEL.MEITUAN;
    private static volatile String uuid;
    private static volatile String userid;

    /**
     * A location with a latitude and longitude in range that is not the (0, 0) of an empty fix.
     */
    public static boolean isValidLatLon(android.location.Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }

    public static void setChannel(CHANNEL value) {
        channel = value;
    }

    public static CHANNEL getChannel() {
        return channel;
    }

    public static void setUuid(String value) {
        uuid = value;
    }

    public static String getUuid() {
        return uuid;
    }

    public static void setUserid(String value) {
        userid = value;
    }

    public static String getUserid() {
        return userid;
    }

    /**
     * Distance in metres between two points given in degrees, on the WGS84 ellipsoid.
     */
    public static double meterDistanceBetweenPoints(double latA, double lngA, double latB, double lngB) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(latA, lngA, latB, lngB, results);
        return results[0];
    }
}
