package com.meituan.android.common.locate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.common.locate.fingerprint.PerceptionFingerPrintUtils;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.model.OpenCity;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.repo.response.ExtraInfoParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The bytes as lower-case hex, two digits each. */
    public static String ba2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }

    /** The bytes that a hex string (two digits each) writes. */
    public static byte[] hex2ba(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Whether the two times (ms) fall on the same calendar day of the device's time zone. */
    public static boolean isSameDay(long first, long second) {
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.setTimeInMillis(first);
        java.util.Calendar b = java.util.Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }

    /** Whether the active network is a mobile data one (so not Wi-Fi). */
    public static boolean isMobileDataConnAndNoWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Whether the device's location service is on (GPS or network provider enabled). */
    public static boolean isLocationServiceStart(Context context) {
        try {
            android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
            return false;
        }
    }

    /** The location permissions the app lacks ("coarse", "fine", comma-separated; "" for none). */
    public static String checkLocateLackPermission(Context context) {
        StringBuilder lack = new StringBuilder();
        if (context.checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            lack.append("coarse");
        }
        if (context.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            lack.append(lack.length() > 0 ? "," : "").append("fine");
        }
        return lack.toString();
    }

    /** The location providers that are off ("gps", "network", comma-separated; "" for none). */
    public static String checkLocationServiceStatus(Context context) {
        StringBuilder off = new StringBuilder();
        try {
            android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                if (manager == null || !manager.isProviderEnabled(provider)) {
                    off.append(off.length() > 0 ? "," : "").append(provider);
                }
            }
        } catch (Exception e) {
            return "gps,network";
        }
        return off.toString();
    }

    /** 1 when Wi-Fi can scan (Wi-Fi on, or scanning always available), else 0. */
    public static int checkWifiScanStatus(Context context) {
        try {
            android.net.wifi.WifiManager manager = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager != null && (manager.isWifiEnabled() || manager.isScanAlwaysAvailable()) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether no activity of the app is in the foreground. */
    public static boolean isAppRunningInBackground(Context context) {
        try {
            android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
            if (processes != null) {
                for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == Process.myPid()) {
                        return process.importance > android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** Whether the active network goes through a VPN. */
    public static boolean checkVPNConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkCapabilities capabilities = manager == null ? null
                    : manager.getNetworkCapabilities(manager.getActiveNetwork());
            return capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether a locate request carries Wi-Fi networks or cells. */
    public static boolean checkHolderHasSignal(org.json.JSONObject holder) {
        return holder != null && (holder.has("wifi_towers") || holder.has("cell_towers"));
    }

    /** A locate request that could not be built, as a sniffer report of its failure code. */
    public static void reportErrorBySniffer(int code) {
        com.meituan.android.common.locate.platform.sniffer.SnifferErrorProvider.appendError("request build failed", code);
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** The connected network's kind: "wifi", "mobile", another type's name, or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager manager = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** A located result worth keeping: a location with real coordinates. */
    public static boolean locCorrect(Location location) {
        return isValidLatLon(location);
    }

    /** A locate request's failure, in the SDK's own log. */
    public static void addLocErrorInfo(String info) {
        Alog.w("LocError", info);
    }

    /** Whether a request that was not sent had Wi-Fi or cell signals, in the SDK's own log. */
    public static void recordHolderHasSignal(org.json.JSONObject holder) {
        Alog.w("LocError", "holder wifi: " + (holder != null && holder.has("wifi_towers"))
                + " cell: " + (holder != null && holder.has("cell_towers")));
    }

    /** The location server's error answer, in the SDK's own log. */
    public static void markErrorInfo(org.json.JSONObject response) {
        Alog.w("LocError", "server error: " + response);
    }

    /** A locate request's body as the foundation request sends it: the JSON's UTF-8 bytes, gzipped. */
    public static byte[] toRequestBytes(String request) {
        return encryptRequestStrV3(request);
    }

    /** The locate request's body as the V3 locator sends it: the JSON's UTF-8 bytes, gzipped. */
    public static byte[] encryptRequestStrV3(String request) {
        return request == null ? null : gzip(request.getBytes(StandardCharsets.UTF_8));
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
     * The long of eight bytes in big-endian order.
     */
    public static long getLongFrom8Ba(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * The MAC address of six bytes as "aa:bb:cc:dd:ee:ff".
     */
    public static String getMacFrom6Ba(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The address of a position, as the platform's geocoder gives it.
     */
    public static class GeoCoderInfo {
        private final android.location.Address address;

        GeoCoderInfo(android.location.Address address) {
            this.address = address;
        }

        /** The address's lines joined, "" where it has none. */
        public String getFullInfo() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i));
            }
            return sb.toString();
        }

        public String getCountry() {
            return address.getCountryName();
        }

        public String getProvince() {
            return address.getAdminArea();
        }

        public String getCity() {
            return address.getLocality();
        }

        public String getDistrict() {
            return address.getSubLocality();
        }
    }

    /**
     * The address at the location, from the platform's reverse geocoder; null where it has no
     * geocoder, no context is known or it finds none.
     */
    public static GeoCoderInfo getReGeoInfo(Location location) {
        Context context = com.meituan.android.common.locate.provider.ContextProvider.getContext();
        if (location == null || context == null || !android.location.Geocoder.isPresent()) {
            return null;
        }
        try {
            java.util.List<android.location.Address> addresses = new android.location.Geocoder(context)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : new GeoCoderInfo(addresses.get(0));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The short of two bytes in big-endian order.
     */
    public static short getShortFrom2Ba(byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }
    /** A location's time (ms), 0 for none. */
    public static long getLocationTime(MtLocation location) {
        return location == null ? 0 : location.getTime();
    }

    /**
     * The open city of a location (its JSON, as the extra info's "openCity" holds it) into the location's
     * extras: its ids as "cityid_mt" and "cityid_dp" and its name there as "dpName", each where the city
     * gives it. An empty or unreadable string changes nothing.
     */
    public static void parseOpenCity(String openCityStr, Bundle bundle) {
        if (bundle == null || openCityStr == null || openCityStr.isEmpty()) {
            return;
        }
        try {
            OpenCity openCity = ExtraInfoParser.readOpenCity(new JSONObject(openCityStr));
            if (openCity.getMtId() != -1) {
                bundle.putLong("cityid_mt", openCity.getMtId());
            }
            if (openCity.getDpId() != -1) {
                bundle.putLong("cityid_dp", openCity.getDpId());
            }
            if (openCity.getDpName() != null && !openCity.getDpName().isEmpty()) {
                bundle.putString("dpName", openCity.getDpName());
            }
        } catch (JSONException e) {
            LogUtils.d("parseOpenCity: " + e.getMessage());
        }
    }
}
