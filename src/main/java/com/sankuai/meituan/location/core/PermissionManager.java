/*
 * Answers location questions for the locating code: whether runtime location, background or
 * Bluetooth-scan permissions are granted; whether location providers, Wi-Fi, always-on Wi-Fi
 * scanning and Bluetooth are on; and whether a privacy token may locate once or continuously.
 * System services are reached through the Privacy wrappers using the class token, and the Wi-Fi
 * manager and Bluetooth adapter are created on first use and kept in static fields. Most checks
 * read the Context from ContextProvider on each call and return false, -1, -2 or a short text when
 * it is null. Token checks run checkTokenPermission, then merge the privacy configuration into a
 * PrivacyPermission, which checkPrivacyTokenPermission flattens into an int array. Exceptions from
 * platform calls are caught and reported through LocateLog rather than thrown.
 */
package com.sankuai.meituan.location.core;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.LocationProxy;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.config.EmptyHonorOnErrorFunc;
import com.meituan.android.privacy.interfaces.config.EmptyListOnErrorFunc;
import com.meituan.android.privacy.interfaces.monitor.PermissionRecord;
import com.meituan.android.privacy.interfaces.report.PrivacyConfig2;
import com.sankuai.meituan.location.core.intercept.ConfigIntercept;
import com.sankuai.meituan.location.core.lifecycle.LocateLifecycleControl;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.ApplicationInfo;

public class PermissionManager {

    public static final String AUTHORIZATION_PASS = "0";
    public static final String AUTHORIZATION_NO_PER = "1";
    public static final String AUTHORIZATION_CACHE = "2";
    public static final String AUTHORIZATION_ONLY_CACHE = "3";
    public static final String TAG = "PermissionManager ";

    /**
     * Passed to every Privacy factory call in this class.
     */
    public static final String LOCATE_TOKEN = "pt-c140c5921e4d3392";

    public static final String PERM_COARSE_LOCATION = "ACCESS_COARSE_LOCATION;";
    public static final String[] COARSE_PERMS = {Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String PERM_FINE_LOCATION = "ACCESS_FINE_LOCATION;";
    public static final String[] FINE_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] BACKGROUND_PERMS = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    public static final String[] BLUETOOTH_SCAN_PERMS = {Manifest.permission.BLUETOOTH_SCAN};
    /**
     * Created on the first checkBluetoothStatus call that gets a non-null adapter, then reused by
     * later calls.
     */
    public static MtBluetoothAdapter mBluetoothAdapter;
    /**
     * Cache for getWifiManager; it stays null, and creation is tried again, until a Context is
     * available and the factory returns an instance.
     */
    public static MtWifiManager wifiManager;

    /**
     * Cache for getSmacbssid; an empty or null value makes the next call query the Wi-Fi manager
     * again.
     */
    public static String smacbssid = "";
    /**
     * Set to true only once the preferences have been read, so canCheckWifiScan stops rereading
     * them; until then canCheckWifiScan keeps its default of true.
     */
    public static boolean checkedWifiScanConfig = false;
    public static boolean canCheckWifiScan = true;

    public static boolean hasFinePermission() {

        return checkPermissions(FINE_PERMS);
    }

    public static boolean hasCoarsePermission() {

        return checkPermissions(COARSE_PERMS);
    }

    public static boolean hasBackgroundPermission() {

        return checkPermissions(BACKGROUND_PERMS);
    }

    public static boolean hasBlueScanPermission() {

        return checkPermissions(BLUETOOTH_SCAN_PERMS);
    }

    /**
     * Returns null without caching when there is no Context or the factory returns null, so later
     * calls try again.
     */
    private static MtWifiManager getWifiManager() {
        if (wifiManager == null) {
            Context context = ContextProvider.getContext();
            if (context == null) {
                return null;
            }
            wifiManager =
                    com.meituan.android.privacy.interfaces.Privacy.createWifiManager(context, LOCATE_TOKEN);
            if (wifiManager == null) {
                LocateLog.log(3, TAG + "WifiManager is null");
                return null;
            }
        }

        return wifiManager;
    }

    /**
     * The result is true if Wi-Fi is on or, on SDK above 17, if scanning stays available while
     * Wi-Fi is off. If the first query throws, wifiEnabled stays false and the scan-always
     * fallback is still tried.
     */
    public static boolean wifiEnabled() {
        boolean wifiEnabled = false;

        if (getWifiManager() == null) {
            LocateLog.log(3, TAG + "WifiManager is null");
            return false;
        }
        try {
            wifiEnabled = getWifiManager().isWifiEnabled();
        } catch (Throwable e) {
            LocateLog.reportException("PermissionManager", e);
        }

        if (!wifiEnabled) {
            if (Build.VERSION.SDK_INT > 17) {
                try {
                    wifiEnabled = getWifiManager().isScanAlwaysAvailable();
                } catch (Throwable e) {
                    LocateLog.log(3, TAG + "get wifiEnabled exception: " + e.getMessage(), true);
                    LocateLog.reportException("PermissionManager", e);
                }
            }
        }

        return wifiEnabled;
    }

    /**
     * A new location proxy is created on each call, unlike the cached Wi-Fi manager. Location
     * counts as on if either the GPS or the network provider is enabled, and any exception gives
     * false.
     */
    public static boolean isLocationServiceStart() {

        Context context = ContextProvider.getContext();

        if (context == null) {
            return false;
        }
        try {
            LocationProxy locationManager =
                    Privacy.createLocationManager(context, LOCATE_TOKEN);

            if (locationManager == null) {
                LocateLog.log(3, TAG + "checkLocationServiceStatus location is null!");
                return false;
            }

            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                LocateLog.log(3, "Location service is closed");
                return false;
            }

            return true;
        } catch (Throwable e) {
            LocateLog.log(3, TAG + "checkLocationServiceStatus exception: " + e.getMessage(), true);
            LocateLog.reportException("PermissionManager", e);
        }

        return false;

    }

    /**
     * Returns the disabled providers as semicolon-terminated names: both off gives "gps;network;",
     * only GPS off gives "gps;", and both on gives an empty string. Failures return the fixed
     * texts "context is null", "locationmanager is null" or "exception" instead.
     */
    public static String checkLocationServiceStatus() {
        Context context = ContextProvider.getContext();

        if (context == null) {
            return "context is null";
        }

        StringBuffer sb = new StringBuffer();

        try {
            LocationProxy locationManager =
                    Privacy.createLocationManager(context, LOCATE_TOKEN);

            if (locationManager == null) {
                return "locationmanager is null";
            }

            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                sb.append("gps;");
            }

            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                sb.append("network;");
            }
        } catch (Throwable e) {
            LocateLog.log(3, TAG + "checkLocationServiceStatus exception: " + e.getMessage(), true);
            LocateLog.reportException("PermissionManager", e);
            return "exception";
        }

        return sb.toString();
    }

    /***
     * -1 代表 无法获取 wifi_scan_always_enable 状态（系统版本过低、无 context、配置禁止检查或读取异常）
     * 0 代表 wifi_scan_always_enable close
     * 1 代表 wifi_scan_always_enable open
     */
    public static int checkWifiScanStatus() {
        Context context = ContextProvider.getContext();

        if (context == null) {
            return -1;
        }

        if (Build.VERSION.SDK_INT <= 17) {
            return -1;
        }

        if (!canCheckWifiScan()) {
            LocateLog.log(3, TAG + "canCheckWifiScan is false.", true);
            return -1;
        }

        try {
            // A missing setting reads as 0, so an absent key is reported as closed rather than as
            // -1.
            return android.provider.Settings.Global.getInt(context.getContentResolver(), "wifi_scan_always_enabled", 0);
        } catch (Throwable e) {
            LocateLog.log(3, TAG + "enableWifiAlwaysScan invoke error: " + e.getMessage(), true);
            LocateLog.reportException("PermissionManager", e);
        }
        return -1;
    }

    /**
     * If the preferences cannot be obtained, the current canCheckWifiScan value (true by default)
     * is returned and nothing is cached, so the next call reads them again.
     */
    private static boolean canCheckWifiScan() {
        if (checkedWifiScanConfig) {
            return canCheckWifiScan;
        }

        SharedPreferences sharedPreferences = com.sankuai.meituan.location.core.storage.LocationStorage.getSharedPreferences("privacy_horn_config");
        if (sharedPreferences != null) {
            checkedWifiScanConfig = true;
            canCheckWifiScan = sharedPreferences.getBoolean("check_wifi_scan_always_enabled", true);
        }
        return canCheckWifiScan;
    }

    /***
     * -1 api版本过低，不需要使用蓝牙功能
     * -2 获取蓝牙状态异常
     * 0 蓝牙关闭状态
     * 1 有蓝牙扫描权限
     * 2 无蓝牙扫描权限
     */
    public static int checkBluetoothStatus() {

        // Starts as closed; it is overwritten only for the no-API case or an enabled adapter
        // without location permission.
        int status = BLUETOOTH_IS_CLOSE;

        Context context = ContextProvider.getContext();

        if (context == null) {
            return GET_BLUETOOTH_STATUS_FAILED;
        }

        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (mBluetoothAdapter == null) {
                // A failed creation leaves the field null, so this call returns
                // GET_BLUETOOTH_STATUS_FAILED and the next call tries again.
                try {
                    mBluetoothAdapter = Privacy.createBluetoothAdapter(LOCATE_TOKEN);
                } catch (Throwable e) {
                    LocateLog.log(3, TAG + "get bluetoothAdapter error: " + e.getLocalizedMessage(), true);
                    LocateLog.reportException("PermissionManager", e);
                }
            }

            if (mBluetoothAdapter == null) {
                return GET_BLUETOOTH_STATUS_FAILED;
            }

            if (mBluetoothAdapter.isEnabled()) {
                if (android.os.Build.VERSION.SDK_INT < 23) {
                    return HAVE_BLUETOOTH_SCAN_PERMISSION;
                }

                // Scan permission is judged by the coarse or fine location permission, not by
                // BLUETOOTH_SCAN. For example, on SDK 30 with the adapter on and only coarse
                // location granted, the result is 1; with the adapter off, it is 0 whatever the
                // permissions.
                if (PermissionManager.hasCoarseOrFinePermission()) {
                    return HAVE_BLUETOOTH_SCAN_PERMISSION;
                }

                status = NO_BLUETOOTH_SCAN_PERMISSION;
            }
        } else {
            status = NO_BLUETOOTH_API;
        }

        return status;
    }

    public static final int BLUETOOTH_IS_CLOSE = 0;
    public static final int HAVE_BLUETOOTH_SCAN_PERMISSION = 1;
    public static final int NO_BLUETOOTH_SCAN_PERMISSION = 2;
    public static final int NO_BLUETOOTH_API = -1;
    public static final int GET_BLUETOOTH_STATUS_FAILED = -2;

    /**
     * Apps targeting SDK below 29 pass with either fine or coarse location; apps targeting 29 or
     * above need fine location.
     */
    public static boolean hasLocationPermissionForAndroidQ(Context context) {
        if (context == null) {
            return false;
        }
        if (!isTargetQ(context)) {
            return hasFinePermission() || hasCoarsePermission();
        }

        return hasFinePermission();
    }

    private static boolean isTargetQ(Context context) {
        // Reads the app's targetSdkVersion, not the device's SDK level.
        return context.getApplicationInfo().targetSdkVersion >= 29;
    }

    //0是否有权限、1是否支持后台定位、2缓存时间、3用户隐私化配置中是否允许只返回缓存、4是否允许首次放行、5是否降级为once
    public static int[] checkPrivacyTokenPermission(String token, int type) {
        String permission;
        if (type == 0) {
            permission = "Locate.once";
        } else {
            permission = "Locate.continuous";
        }

        int[] ret = new int[6];
        PrivacyPermission tokenPermission = checkTokenPermission(token, permission);

        ret[0] = tokenPermission.hasPermission ? 1 : -1;

        if (tokenPermission.hasPermission) {
            // A downgraded grant reads the once configuration, because the continuous
            // configuration does not apply to a token that only holds once.
            String defaultPermission = "Locate.once";
            if (!tokenPermission.downgrade) {
                defaultPermission = permission;
            }
            EmptyHonorOnErrorFunc config = EmptyListOnErrorFunc.getConfig(token, defaultPermission, "");
            ConfigIntercept.PrivacyPolicyInterceptor privacyPolicyInterceptor = ConfigIntercept.getPrivacyPolicyInterceptor();
            // When a privacy policy interceptor is registered, it may replace the fetched
            // configuration before it is applied.
            if (privacyPolicyInterceptor != null) {
                config = privacyPolicyInterceptor.intercept(config, token);
            }
            tokenPermission.treatConfig(config);
        }

        ret[1] = tokenPermission.enableOnBackground ? 1 : -1;
        ret[2] = tokenPermission.cacheTime;
        ret[3] = tokenPermission.onlyCache ? 1 : -1;
        ret[4] = tokenPermission.enableFirstPass ? 1 : -1;
        ret[5] = tokenPermission.downgrade ? 1 : -1;

        return ret;
    }

    /**
     * Holds the outcome of one token check. Its defaults (no permission, background allowed, zero
     * cache time) are what reaches the caller when no configuration is applied.
     */
    static class PrivacyPermission {
        public boolean hasPermission = false;
        public boolean enableOnBackground = true;
        public int cacheTime = 0;
        public boolean onlyCache = false;
        public boolean enableFirstPass = false;
        //无持续定位权限但有单次定位权限时，降级为once
        public boolean downgrade = false;

        /**
         * A null config leaves every default in place, so only hasPermission and downgrade differ
         * from a fresh instance.
         */
        public void treatConfig(EmptyHonorOnErrorFunc config) {
            if (config != null) {
                this.enableOnBackground = config.isBackgroundEnabled();
                // The cache time is cast to int before it is stored in the int result array.
                this.cacheTime = (int) config.getCacheTime();
                this.onlyCache = config.isOnlyCache();
                this.enableFirstPass = config.isFirstPassEnabled();
            }

        }
    }

    /**
     * A grant means checkPermission returns a value above 0. For a continuous request, the
     * fallbacks are tried in this order: continuous.coarse (only when
     * ApplicationInfo.aboveTargetS), then once or once.coarse, which marks the result as
     * downgraded. For a once request, only once.coarse is tried, and only when aboveTargetS. The
     * coarse fallbacks return without writing a log entry.
     */
    private static PrivacyPermission checkTokenPermission(String token, String permission) {
        MTLogEntry logEntry = new MTLogEntry();
        Context context = ContextProvider.getContext();
        PrivacyPermission pp = new PrivacyPermission();
        // With no Context, the fresh PrivacyPermission is returned, so hasPermission stays false.
        if (context == null) {
            logEntry.desc = "context is null";
            reportPrivacyLog(logEntry);
            return pp;
        }
        logEntry.token = token;
        logEntry.permission = permission;
        logEntry.isBackground = LocateLifecycleControl.isBackground();

        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (null == permissionGuard) {
            logEntry.apiAuthorization = AUTHORIZATION_NO_PER;
            logEntry.desc = "permission guard is null";
            reportPrivacyLog(logEntry);
            return pp;
        }

        boolean hasPermission = permissionGuard.checkPermission(context, permission, token) > 0;

        if (!hasPermission) {
            if ("Locate.continuous".equals(permission)) {
                if (ApplicationInfo.aboveTargetS() && permissionGuard.checkPermission(context, "Locate.continuous.coarse", token) > 0) {
                    pp.hasPermission = true;
                    return pp;
                }
                if (permissionGuard.checkPermission(context, "Locate.once", token) > 0
                        || permissionGuard.checkPermission(context, "Locate.once.coarse", token) > 0) {
                    // The entry records no permission because the requested continuous permission
                    // is missing, even though the returned result is granted and downgraded.
                    logEntry.hasPermission = false;
                    logEntry.apiAuthorization = AUTHORIZATION_NO_PER;
                    logEntry.desc = "token has no continuous permission, but have once permission, downgrade";
                    reportPrivacyLog(logEntry);
                    pp.hasPermission = true;
                    pp.downgrade = true;
                    return pp;
                }
            } else {
                if (ApplicationInfo.aboveTargetS() && permissionGuard.checkPermission(context, "Locate.once.coarse", token) > 0) {
                    pp.hasPermission = true;
                    return pp;
                }
            }
            // This point is reached only when every applicable fallback failed.
            logEntry.hasPermission = false;
            logEntry.apiAuthorization = AUTHORIZATION_NO_PER;
            logEntry.desc = "token has no permission(" + permission + ")";
            reportPrivacyLog(logEntry);
        }

        // hasPermission is the direct check result; the fallback grants returned earlier.
        pp.hasPermission = hasPermission;

        return pp;
    }

    public static void reportPrivacyLog(MTLogEntry logEntry) {
        LocateLog.log(3, "PermissionManager reportPrivacyLog: java" + logEntry.toString());
        if (logEntry.needMonitor && PrivacyConfig2.instance != null) {

            PermissionRecord record = new PermissionRecord();
            record.type = "callAPI";
            record.token = logEntry.token;
            record.permission = logEntry.permission;
            record.code = logEntry.hasPermission ? 1000 : -1000;
            record.isBackground = logEntry.isBackground;
            record.source = "locateSdk";
            record.apiAuthorization = logEntry.apiAuthorization;
            record.callStatus = logEntry.triggerSystemApi ? "Called" : "NotCalled";
            record.enabled = true;
            record.cacheTime = String.valueOf(logEntry.cacheTime);
            record.timestamp = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Both permissions are always queried; the result is true if either is granted.
     */
    public static boolean hasCoarseOrFinePermission() {
        boolean hasFinePermission = hasFinePermission();
        boolean hasCoarsePermission = hasCoarsePermission();
        return hasFinePermission || hasCoarsePermission;
    }

    private static boolean checkPermissions(String[] permissions) {

        Context context = ContextProvider.getContext();
        // A missing Context counts as not granted.
        if (context == null) {
            return false;
        }

        return LocationUtils.checkPermissions(context, permissions);
    }

    /**
     * True only when coarse location is granted and fine is not, for example under an
     * approximate-only location grant.
     */
    public static boolean hasCoarseButFinePermission() {

        boolean hasFinePermission = hasFinePermission();
        boolean hasCoarsePermission = hasCoarsePermission();
        return !hasFinePermission && hasCoarsePermission;
    }

    /**
     * True only when the active network exists and is of type Wi-Fi. A null Context, a failed
     * service lookup or a throwing query gives false.
     */
    public static boolean wifiConnected(Context context) {
        ConnectivityManager connectivityManager;
        if (context == null) {
            return false;
        }
        try {
            connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable e) {
            connectivityManager = null;
            LocateLog.reportException("PermissionManager", e);
        }

        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo netInfo;
        try {
            netInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable e) {
            LocateLog.reportException("PermissionManager", e);
            return false;
        }
        return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getSmacbssid() {
        // The MAC address is queried only while the cached value is empty or null and the Wi-Fi
        // manager exists; a null reply is stored and retried on the next call.
        if (TextUtils.isEmpty(smacbssid) && getWifiManager() != null) {
            smacbssid = getWifiManager().getMacAddress();
        }

        // A null value is returned as the text "null" rather than a null reference.
        return smacbssid == null ? "null" : smacbssid;
    }
}
