package com.meituan.android.common.locate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Process;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.common.locate.fingerprint.PerceptionFingerPrintUtils;
import com.meituan.android.common.locate.reporter.ConfigCenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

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
    private static volatile String language;
    private static final String KEY_USERID = "userid";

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
        SharedPreferences prefs = ConfigCenter.getSharePreference();
        if (prefs != null) {
            prefs.edit().putString(KEY_USERID, value).apply();
        }
    }

    /** The user id set last, as the SDK's state keeps it across processes. */
    public static String getUseridFromSP() {
        SharedPreferences prefs = ConfigCenter.getSharePreference();
        return prefs == null ? null : prefs.getString(KEY_USERID, null);
    }

    /** The user id to use when none was set in this process: the one set last in any. */
    public static String getFallbackUserId() {
        return getUseridFromSP();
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

    public static void setLanguage(String value) {
        language = value;
    }

    public static String getLanguage() {
        return language;
    }

    /**
     * A fix that the new engine got becomes the locate SDK's cached location.
     */
    public static void updateLocationCache(String provider, double latitude, double longitude, int statusCode,
                                           int coordinateType, double altitude, float bearing, float accuracy,
                                           float speed, long time, int indoorType, double indoorScore, String from,
                                           int gpsQuality, String source, String extraInfo, String traceId) {
        MtLocation location = new MtLocation(provider, statusCode);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCoordinateType(coordinateType);
        location.setAltitude(altitude);
        location.setBearing(bearing);
        location.setAccuracy(accuracy);
        location.setSpeed(speed);
        location.setTime(time);
        location.setIndoorType(indoorType);
        location.setIndoorScore(indoorScore);
        location.setFrom(from);
        location.setGpsQuality(gpsQuality);
        location.setSource(source);
        location.setExtraInfo(extraInfo);
        location.setTraceId(traceId);
        LocationCacheProxy.getInstance().updateCache(null, location);
    }

    /**
     * Whether the app holds every one of the given permissions.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    /**
     * The full fingerprint collected now, as plain JSON (neither size-limited nor compressed); ""
     * when collection is refused. Callers pass -1.
     */
    public static String getLocationFingerprint(int scene) {
        org.json.JSONObject fingerprint = PerceptionFingerPrintUtils.collectFingerprintDefault();
        return fingerprint == null ? "" : fingerprint.toString();
    }

    /** The fingerprint built last (gzip, Base64), "" when there is none. */
    public static String getLocationFingerprintCache() {
        return PerceptionFingerPrintUtils.getFingerPrint();
    }

    /** A fingerprint built now (gzip, Base64); the map gets the build's stage marks. */
    public static String getLocationFingerprintWithGzip(Map<String, String> analyseMap) {
        return PerceptionFingerPrintUtils.refreshFingerPrint(analyseMap);
    }

    public static String getLocationFingerprintWithGzip() {
        return PerceptionFingerPrintUtils.refreshFingerPrint(null);
    }

    /**
     * A WGS-84 point {latitude, longitude} as GCJ-02 ("Mars") coordinates, in the same order.
     */
    public static double[] gps2Mars(double[] latLng) {
        double[] lngLat = com.sankuai.meituan.mapsdk.outlinecore.coordinate.CoordinateConverter.transform(latLng[1], latLng[0]);
        return new double[]{lngLat[1], lngLat[0]};
    }

    /**
     * Whether the device's active network is a connected Wi-Fi network.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
        } catch (Throwable e) {
            LogUtils.log(LocationUtils.class, e);
            return false;
        }
    }

    /**
     * The int of four bytes in big-endian order (as Java's data streams write it).
     */
    public static int getIntFrom4Ba(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * The short of two bytes in big-endian order.
     */
    public static short getShortFrom2Ba(byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }
}
