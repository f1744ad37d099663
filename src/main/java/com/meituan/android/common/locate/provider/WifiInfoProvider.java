package com.meituan.android.common.locate.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.locator.GearsLocatorV3;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's Wi-Fi collecting: enabled while the app may scan Wi-Fi for locating. The process's
 * provider reads the scan results, the connected network and the Wi-Fi state through the privacy
 * Wi-Fi wrapper, asks for a new scan when the results are older than the allowed age, and keeps
 * when the list of networks last changed (the results' age).
 */
public final class WifiInfoProvider {
    public static volatile boolean enabled = true;

    private static final String SCENE_TOKEN = "locate_sdk";
    /** Scan results older than this (ms) are refreshed before a request. */
    private static final long MAX_WIFI_AGE = 30_000L;
    private static final String[] INVALID_MACS = {"00:00:00:00:00:00", "02:00:00:00:00:00", "ff:ff:ff:ff:ff:ff"};

    private static volatile WifiInfoProvider sInstance;

    private final Context context;
    private final MtWifiManager wifiManager;
    private List<ScanResult> lastWifiList = new ArrayList<>();
    private long lastChangeTime = SystemClock.elapsedRealtime();
    private long lastScanTime;
    private BroadcastReceiver wifiReceiver;

    private WifiInfoProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifiManager = Privacy.createWifiManager(this.context, SCENE_TOKEN);
    }

    public static WifiInfoProvider getSingleton(Context context) {
        if (sInstance == null && context != null) {
            synchronized (WifiInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new WifiInfoProvider(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Hears the system's new scan results: each one refreshes the age of the networks around
     * (registered once).
     */
    public synchronized void startWifiReceiver() {
        if (wifiReceiver != null) {
            return;
        }
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                compareWifiList(getWifiInfos());
            }
        };
        try {
            context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        } catch (Exception e) {
            LogUtils.log(e);
            wifiReceiver = null;
        }
    }

    /**
     * Puts the scan results (with the connected network) as the request's "wifi_towers", as the
     * network locator writes them; count[0], when given, grows by the networks put. Answers whether
     * the request holds networks.
     */
    public boolean addWifiInfoForLocate(JSONObject request, List<ScanResult> scanResults, int[] count) {
        boolean added = WifiInfoProviderV3.getSingleton(context).addWifiInfoForLocate(request, scanResults);
        JSONArray towers = request.optJSONArray("wifi_towers");
        if (count != null && count.length > 0 && towers != null) {
            count[0] += towers.length();
        }
        return added;
    }

    /** Puts the last scan results as the request's "wifi_towers" (see above). */
    public boolean addWifiInfoForLocate(JSONObject request) {
        return addWifiInfoForLocate(request, getWifiInfos(), null);
    }

    /** Asks for a Wi-Fi scan while collecting is enabled. */
    public boolean startScan() {
        if (!enabled || wifiManager == null) {
            return false;
        }
        try {
            lastScanTime = SystemClock.elapsedRealtime();
            return wifiManager.startScan();
        } catch (Exception e) {
            LogUtils.log(e);
            return false;
        }
    }

    /** Asks for a new scan when the results are older than the allowed age (or always, forced). */
    public void checkWifiAge(boolean force) {
        if (force || SystemClock.elapsedRealtime() - lastScanTime > MAX_WIFI_AGE) {
            startScan();
        }
    }

    /** The last scan results (an empty list while collecting is off or none are known). */
    public List<ScanResult> getWifiInfos() {
        if (!enabled || wifiManager == null) {
            return new ArrayList<>();
        }
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            return results == null ? new ArrayList<ScanResult>() : new ArrayList<>(results);
        } catch (Exception e) {
            LogUtils.log(e);
            return new ArrayList<>();
        }
    }

    /** Notes the results' age: it starts again when the networks differ from the last list. */
    public synchronized void compareWifiList(List<ScanResult> results) {
        if (results == null) {
            return;
        }
        if (bssids(results).equals(bssids(lastWifiList))) {
            return;
        }
        lastWifiList = new ArrayList<>(results);
        lastChangeTime = SystemClock.elapsedRealtime();
    }

    /** How long (ms) the networks around have stayed the same. */
    public synchronized long getWifiAge() {
        return SystemClock.elapsedRealtime() - lastChangeTime;
    }

    public WifiInfo getConnectedWifiInfo() {
        if (wifiManager == null) {
            return null;
        }
        try {
            return wifiManager.getConnectionInfo();
        } catch (Exception e) {
            LogUtils.log(e);
            return null;
        }
    }

    public boolean wifiConnected() {
        return LocationUtils.isWifiConnected(context);
    }

    public boolean wifiEnabled() {
        try {
            return wifiManager != null && wifiManager.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /** The connected network's BSSID ("" when none is connected or it can't be read). */
    public String getSmacbssid() {
        WifiInfo info = getConnectedWifiInfo();
        return info == null || !wifiUseful(info) ? "" : info.getBSSID();
    }

    public boolean isRoaming() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return manager != null && manager.isNetworkRoaming();
        } catch (Exception e) {
            return false;
        }
    }

    /** A MAC that names no access point: empty, all zeros, the platform's hidden one or broadcast. */
    public boolean isInvalidMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return true;
        }
        for (String invalid : INVALID_MACS) {
            if (invalid.equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }

    /** A connected network that names an access point (a BSSID and an SSID that can be read). */
    public static boolean wifiUseful(WifiInfo wifiInfo) {
        return wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getBSSID())
                && !"00:00:00:00:00:00".equals(wifiInfo.getBSSID()) && wifiInfo.getSSID() != null;
    }

    /** The results, strongest first. */
    public static List<ScanResult> getSortedWifis(List<ScanResult> wifiList) {
        List<ScanResult> sorted = new ArrayList<>();
        if (wifiList == null) {
            return sorted;
        }
        for (ScanResult result : wifiList) {
            if (result != null) {
                sorted.add(result);
            }
        }
        Collections.sort(sorted, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                return rhs.level - lhs.level;
            }
        });
        return sorted;
    }

    /**
     * Whether the networks around differ from those kept: fewer than half of the networks of the
     * larger list are in both.
     */
    public static boolean wifiChanged(List<GearsLocatorV3.GearsInfo.MyScanResult> oldInfo, List<ScanResult> newInfo) {
        Set<String> old = new HashSet<>();
        if (oldInfo != null) {
            for (GearsLocatorV3.GearsInfo.MyScanResult result : oldInfo) {
                if (result != null && result.BSSID != null) {
                    old.add(result.BSSID);
                }
            }
        }
        Set<String> now = bssids(newInfo);
        if (old.isEmpty() || now.isEmpty()) {
            return old.size() != now.size();
        }
        int common = 0;
        for (String bssid : now) {
            if (old.contains(bssid)) {
                common++;
            }
        }
        return common * 2 < Math.max(old.size(), now.size());
    }

    private static Set<String> bssids(List<ScanResult> results) {
        Set<String> set = new HashSet<>();
        if (results != null) {
            for (ScanResult result : results) {
                if (result != null && result.BSSID != null) {
                    set.add(result.BSSID);
                }
            }
        }
        return set;
    }
}
