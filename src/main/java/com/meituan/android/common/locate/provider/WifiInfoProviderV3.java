/*
 * Wraps the shared WifiInfoProvider: most methods just delegate to it. The main work is building
 * the request's "wifi_towers" array. The connected network, when usable, goes first; scanned
 * access points follow, strongest first. The list stops at 30 entries, signal values are clamped
 * and an "age" field is added. mWifiInfo and lastMainWifiTime hold state between calls, so the
 * connected network's age grows only while its BSSID and RSSI stay the same. The record-based
 * overload first refreshes the scan results, stores them in the record and then builds the array
 * from them.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.locate.locator.GearsLocatorV3;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.WifiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiInfoProviderV3 {
    public static final String TAG = "WifiInfoProviderV3 ";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile WifiInfoProviderV3 mInstance = null;
    /**
     * The last connected-network info seen by calculateMainWifiAge; null until its first call.
     */
    public WifiInfo mWifiInfo;
    /**
     * Time in milliseconds at which mWifiInfo was last replaced; the connected network's age is
     * measured from here.
     */
    public long lastMainWifiTime;
    public WifiInfoProvider wifiInfoProvider;

    public WifiInfoProviderV3(Context context) {
        // When PatchProxy.isSupport reports a patch, accessDispatch runs instead and the body is
        // skipped; the same guard opens every method here, the sort comparator included.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b9b460142a341b61e20962c0a30f693b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b9b460142a341b61e20962c0a30f693b");
            return;
        }
        // Only triggers a scan on the shared provider; the Wi-Fi receiver is not started here.
        this.wifiInfoProvider = WifiInfoProvider.getSingleton(context);
        this.wifiInfoProvider.startScan();
    }

    public static WifiInfoProviderV3 getSingleton(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "e2ef66617b962c23af3ac2f6f26cfcea", 4611686018427387904L)) {
            return (WifiInfoProviderV3) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "e2ef66617b962c23af3ac2f6f26cfcea");
        }
        // The context is used only when the first instance is created; later calls ignore their
        // argument.
        if (mInstance == null) {
            synchronized (WifiInfoProvider.class) {
                if (mInstance == null) {
                    mInstance = new WifiInfoProviderV3(context);
                }
            }
        }
        return mInstance;
    }

    public static List<ScanResult> getSortedWifis(List<ScanResult> wifiList) {
        if (PatchProxy.isSupport(new Object[]{wifiList}, null, changeQuickRedirect, true, "6a85f29f27225791107173789329e0cc", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{wifiList}, null, changeQuickRedirect, true, "6a85f29f27225791107173789329e0cc");
        }
        return WifiInfoProvider.getSortedWifis(wifiList);
    }

    public static boolean wifiChanged(List<GearsLocatorV3.GearsInfo.MyScanResult> oldInfo, List<ScanResult> newInfo) {
        if (PatchProxy.isSupport(new Object[]{oldInfo, newInfo}, null, changeQuickRedirect, true, "1a0a2557c41e27527a570d8dc4899abf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldInfo, newInfo}, null, changeQuickRedirect, true, "1a0a2557c41e27527a570d8dc4899abf")).booleanValue();
        }
        return WifiInfoProvider.wifiChanged(oldInfo, newInfo);
    }

    /**
     * Requires a non-null record. The boolean result of the overload called at the end is
     * discarded.
     */
    public void addWifiInfoForLocate(JSONObject requestJSON, GearsLocatorV3.RequestRecord record) {
        if (PatchProxy.isSupport(new Object[]{requestJSON, record}, this, changeQuickRedirect, false, "3805337c384302c22b0b5cb1939ec807", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestJSON, record}, this, changeQuickRedirect, false, "3805337c384302c22b0b5cb1939ec807");
            return;
        }
        List<ScanResult> scanResult = record.getRawWifiScanResult();
        if (scanResult == null || scanResult.size() == 0) {
            LogUtils.d("GearsLocator mWifiScanResult.size() == 0 || null");
        } else {
            // Only logs the first entry whose timestamp is 1800000 or more and then stops; it has
            // no effect on what follows.
            for (ScanResult result : scanResult) {
                if (result.timestamp >= 1800000) {
                    LogUtils.d("GearsLocator post need fresh wifiresult --- subwifiage = " + result.timestamp);
                    break;
                }
            }
        }
        // the scan results are refreshed in every case
        this.wifiInfoProvider.checkWifiAge(false);
        // Fresh results replace the record's raw list, so a later call on the same record starts
        // from this scan.
        List<ScanResult> results = getWifiInfos();
        LogUtils.d("GearsLocator get now wifiage");
        this.wifiInfoProvider.compareWifiList(results);
        record.setRawWifiScanResult(results);
        addWifiInfoForLocate(requestJSON, results);
    }

    public boolean addWifiInfoForLocate(JSONObject requestJSON, List<ScanResult> scanResults) {
        if (PatchProxy.isSupport(new Object[]{requestJSON, scanResults}, this, changeQuickRedirect, false, "4477b431225ae2aeace16cb1eec0cea3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{requestJSON, scanResults}, this, changeQuickRedirect, false, "4477b431225ae2aeace16cb1eec0cea3")).booleanValue();
        }
        WifiInfo mainWifi = getConnectedWifiInfo();
        boolean wifiConnected = wifiConnected();
        // Overwritten right away by the stored "subwifiage_filter_time" times 1000: the default of
        // 1800 gives 1800000. This initial value stays only if that read throws. It is compared
        // directly against ScanResult.timestamp.
        long validSubWifiAgeSeconds = 1800000L;
        SharedPreferences sp = ConfigCenter.getSharePreference();
        boolean filterInvalidWifi = false;
        // Any exception while reading the preferences keeps the defaults: limit 1800000 and
        // filtering off.
        try {
            validSubWifiAgeSeconds = sp.getLong("subwifiage_filter_time", 1800L) * 1000;
            filterInvalidWifi = sp.getBoolean("is_filter_invalid_wifi", false);
            LogUtils.d("subwifiage default is: " + validSubWifiAgeSeconds + " filter invalid wifi: " + filterInvalidWifi);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        String mainWifiSSID = "";
        JSONObject mainWifiJSON = new JSONObject();
        if (mainWifi != null) {
            try {
                // mainWifiSSID is set to the BSSID only when all three checks pass; while it stays
                // empty, the connected network is left out and no scan entry is treated as the
                // connected one.
                if (!TextUtils.isEmpty(mainWifi.getBSSID()) && WifiInfoProvider.wifiUseful(mainWifi) && !this.wifiInfoProvider.isInvalidMac(mainWifi.getBSSID())) {
                    mainWifiSSID = mainWifi.getBSSID();
                    mainWifiJSON.put("bssid", mainWifi.getBSSID());
                    mainWifiJSON.put("ssid", WifiUtils.getRightSsid(mainWifi));
                    // RSSI outside -127..1 is replaced by -127; for example, -130 and 5 both
                    // become -127, while -60 is kept.
                    mainWifiJSON.put("rssi", (mainWifi.getRssi() <= -128 || mainWifi.getRssi() >= 2) ? -127 : mainWifi.getRssi());
                    mainWifiJSON.put("connected", true);
                    // This age may be replaced below by the matching scan entry's timestamp
                    // divided by 1000, when that entry is present and the SDK is 17 or higher.
                    mainWifiJSON.put("age", calculateMainWifiAge(mainWifi));
                    LogUtils.d("connecting wifi ssid is:" + mainWifi.getBSSID());
                }
            } catch (Exception e) {
                LogUtils.d("addWifiInfoForLocate getConnectedWifiInfo exception: " + e.getMessage());
            }
        }
        List<ScanResult> availableScanResult = new ArrayList();
        if (scanResults != null && scanResults.size() > 0) {
            for (ScanResult scanResult : scanResults) {
                // Null entries, null BSSIDs and BSSIDs that isInvalidMac rejects are dropped
                // before sorting.
                if (!(scanResult == null || scanResult.BSSID == null || this.wifiInfoProvider.isInvalidMac(scanResult.BSSID))) {
                    availableScanResult.add(scanResult);
                }
            }
        }
        // With no usable scan entry nothing is added, not even the connected network, and the
        // result is just whether Wi-Fi is connected.
        if (availableScanResult.size() == 0) {
            LogUtils.d("error:no wifi has been connected and scanned");
            return wifiConnected;
        }
        // Sorts by level, strongest first; for example, levels -70, -50, -60 become -50, -60, -70.
        // Collections.sort is stable, so equal levels keep their scan order.
        Collections.sort(availableScanResult, new Comparator<ScanResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                if (PatchProxy.isSupport(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "1c339dbb997b1a7fcf8f236ab14f08c4", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "1c339dbb997b1a7fcf8f236ab14f08c4")).intValue();
                } else if (lhs.level < rhs.level) {
                    return 1;
                } else {
                    if (lhs.level > rhs.level) {
                        return -1;
                    }
                    return 0;
                }
            }
        });
        JSONArray wifis = new JSONArray();
        int count = 0;
        // The connected network takes the first slot and counts toward the cap of 30.
        if (!TextUtils.isEmpty(mainWifiSSID)) {
            wifis.put(mainWifiJSON);
            count = 0 + 1;
        }
        for (ScanResult scanResult : availableScanResult) {
            if (scanResult.BSSID != null) {
                // The cap covers the connected entry too, so with it present at most 29 scan
                // entries follow. Entries that are skipped or that match the connected network do
                // not count.
                if (count >= 30) {
                    break;
                }
                try {
                    // The connected network is not added twice. Its object is already in wifis, so
                    // changing its age here changes the array entry too.
                    if (mainWifiSSID.equals(scanResult.BSSID)) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            mainWifiJSON.remove("age");
                            mainWifiJSON.put("age", (int) (scanResult.timestamp / 1000));
                        }
                    } else {
                        JSONObject scanWifiJSON = new JSONObject();
                        scanWifiJSON.put("bssid", scanResult.BSSID);
                        scanWifiJSON.put("ssid", WifiUtils.getRightSsid(scanResult));
                        scanWifiJSON.put("rssi", (scanResult.level <= -128 || scanResult.level >= 2) ? -127 : scanResult.level);
                        // Below SDK 17 scan entries carry no "age" field and are never filtered by
                        // it.
                        if (Build.VERSION.SDK_INT < 17) {
                            LogUtils.d("no subwifiage because os version");
                        } else {
                            try {
                                long timestamp = scanResult.timestamp;
                                // Old entries are dropped only when filtering is on. With the
                                // default limit of 1800000, a timestamp of 2000000 is skipped and
                                // 1000000 is kept with age 1000.
                                if (timestamp > validSubWifiAgeSeconds && filterInvalidWifi) {
                                    // too old sub wifi is left out entirely
                                    LogUtils.d("WifiInfoProviderV3 subwifiage too large");
                                    continue;
                                }
                                scanWifiJSON.put("age", (int) (timestamp / 1000));
                            } catch (Throwable t) {
                                LogUtils.log(getClass(), t);
                            }
                        }
                        wifis.put(scanWifiJSON);
                        count++;
                    }
                } catch (Exception e) {
                    LogUtils.d("getConnectedWifiInfo exception: " + e.getMessage());
                }
            }
        }
        try {
            // An empty array is never written, so "wifi_towers" exists only when at least one
            // entry was built.
            if (wifis.length() > 0) {
                requestJSON.put("wifi_towers", wifis);
            }
        } catch (Exception e) {
            LogUtils.d("addWifiInfoForLocate putWifiArray exception: " + e.getMessage());
        }
        // Also returns true when requestJSON already held "wifi_towers" before this call.
        if (requestJSON.has("wifi_towers")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the milliseconds the connected network has kept the same BSSID and RSSI. The first
     * call, a BSSID change or an RSSI change returns 0 and restarts the clock; e.g. the same
     * values 5 s later give 5000. The stored WifiInfo is replaced on a BSSID or RSSI change, so the
     * RSSI is compared against the value stored then. The caller guarantees a non-empty BSSID.
     */
    private int calculateMainWifiAge(WifiInfo wifiInfo) {
        if (PatchProxy.isSupport(new Object[]{wifiInfo}, this, changeQuickRedirect, false, "bdc06745dafa9295fd78e1a86cc027a7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{wifiInfo}, this, changeQuickRedirect, false, "bdc06745dafa9295fd78e1a86cc027a7")).intValue();
        }
        long currentTime = System.currentTimeMillis();
        if (this.mWifiInfo == null) {
            this.mWifiInfo = wifiInfo;
            this.lastMainWifiTime = currentTime;
            return 0;
        } else if (wifiInfo.getBSSID().equals(this.mWifiInfo.getBSSID())) {
            if (wifiInfo.getRssi() == this.mWifiInfo.getRssi()) {
                // The difference is cast to int, so an unchanged network older than
                // Integer.MAX_VALUE ms (about 24.8 days) wraps around.
                return (int) (currentTime - this.lastMainWifiTime);
            }
            this.lastMainWifiTime = currentTime;
            this.mWifiInfo = wifiInfo;
            return 0;
        } else {
            this.lastMainWifiTime = currentTime;
            this.mWifiInfo = wifiInfo;
            return 0;
        }
    }

    /**
     * Each method from here to the end forwards to the shared WifiInfoProvider with no added
     * logic.
     */
    public List<ScanResult> getWifiInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31f7a2a5f1be6fc99e689b52761815ab", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31f7a2a5f1be6fc99e689b52761815ab");
        }
        return this.wifiInfoProvider.getWifiInfos();
    }

    public WifiInfo getConnectedWifiInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9de3adfd8a4a955ff31829ebb588acd0", 4611686018427387904L)) {
            return (WifiInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9de3adfd8a4a955ff31829ebb588acd0");
        }
        return this.wifiInfoProvider.getConnectedWifiInfo();
    }

    public boolean wifiConnected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e1e8283ca863e6874af2b926a925f00", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e1e8283ca863e6874af2b926a925f00")).booleanValue();
        }
        return this.wifiInfoProvider.wifiConnected();
    }

    public long getWifiAge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce21b1d7eefdc5770daa9d479f2d58fd", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce21b1d7eefdc5770daa9d479f2d58fd")).longValue();
        }
        return this.wifiInfoProvider.getWifiAge();
    }

    public String getSmacbssid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1354394ab4361536a14a22d83e5d99ee", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1354394ab4361536a14a22d83e5d99ee");
        }
        return this.wifiInfoProvider.getSmacbssid();
    }

    public boolean wifiEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1ad4405f4debdc67d3bee79be9eb33b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1ad4405f4debdc67d3bee79be9eb33b")).booleanValue();
        }
        return this.wifiInfoProvider.wifiEnabled();
    }
}
