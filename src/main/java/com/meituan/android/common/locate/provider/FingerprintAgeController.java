/*
 * Tracks how long each Wi-Fi access point and each cell has been seen with an unchanged signal, so
 * callers can report ages in seconds. updateWifiCache and updateCellCache match each new scan
 * against the previous cache and carry timestamps or accumulated ages forward. Wi-Fi entries match
 * on the BSSID packed into a long, and cells match through MTCellInfo.compareCellEqual. Each
 * update saves the cache as JSON in the "fingerprint_age" preferences, which the singleton's
 * constructor reads back. The getters and put methods turn the stored times into ages against
 * SystemClock.elapsedRealtime, and LocationConfig switches choose between timestamp-based and
 * accumulated ages.
 */
package com.meituan.android.common.locate.provider;

import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.platform.logs.PlatformLogger;
import com.meituan.android.common.locate.provider.LocationConfig;
import com.meituan.android.common.locate.util.MacUtils;
import com.meituan.android.common.locate.util.SharedPrefsUtil;
import com.meituan.android.common.locate.wifi.WifiScanData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintAgeController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance hands out a fully built controller.
     */
    public static volatile FingerprintAgeController instance;

    public SharedPreferences prefs;

    public WifiCache wifiCache;
    public CellCache cellCache;
    /**
     * Smallest createTimeStamp of any cell passed to updateCellCache so far; 0 means none yet, and
     * afterwards the value can only move down.
     */
    public long minCellTimeStamp;
    /**
     * The last connected-network reading and the wall-clock time it was first seen unchanged; only
     * getWifiInfoAge reads or writes these.
     */
    public WifiInfo lastWifiInfo;
    public long lastWifiTime;

    /**
     * Read once at construction, so later LocationConfig changes don't reach the singleton.
     */
    public boolean wifiNewAgeEnabled;

    public FingerprintAgeController() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6493209)) {
            this.prefs = SharedPrefsUtil.getPreferences("fingerprint_age");
            // Restores caches saved by earlier runs; a parse failure is only logged and leaves
            // that cache and any not yet parsed null, so the next update starts fresh.
            try {
                String str = this.prefs.getString("wifi_cache", null);
                String str2 = this.prefs.getString("cell_cache", null);
                if (str != null) {
                    this.wifiCache = GsonUtil.getGson().fromJson(str, WifiCache.class);
                }
                if (str2 != null) {
                    this.cellCache = GsonUtil.getGson().fromJson(str2, CellCache.class);
                }
            } catch (Exception e) {
                PlatformLogger.log("FingerprintAgeController::parseFinger:e=" + e.getLocalizedMessage());
            }
            this.wifiNewAgeEnabled = LocationConfig.getInstance().isOpenWifiNewAge();
            PlatformLogger.log("FingerprintAgeController::isOpenWifiNewAge:" + this.wifiNewAgeEnabled, 1);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6493209);
    }

    public static FingerprintAgeController getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7768328)) {
            return (FingerprintAgeController) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7768328);
        }
        if (instance == null) {
            synchronized (FingerprintAgeController.class) {
                if (instance == null) {
                    instance = new FingerprintAgeController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns seconds since the access point was first seen at its current level. The passed cache
     * is used only when wifiNewAgeEnabled is set and it is non-null; otherwise the controller's
     * latest cache is used. Without a matching entry, the scan timestamp is divided by 1000 to
     * milliseconds: elapsedRealtime 50,000 ms and timestamp 40,000,000 give 10 seconds.
     */
    public int getWifiAge(ScanResult scanResult, WifiCache wifiCache2) {
        int cacheWifiAge;
        if (PatchProxy.isSupport(new Object[]{scanResult, wifiCache2}, this, changeQuickRedirect, 14453721)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{scanResult, wifiCache2}, this, changeQuickRedirect, 14453721)).intValue();
        }
        WifiCache wifiCache3 = this.wifiCache;
        if (!this.wifiNewAgeEnabled || wifiCache2 == null) {
            wifiCache2 = wifiCache3;
        }
        synchronized (WifiCache.class) {
            if (wifiCache2 == null) {
                cacheWifiAge = (int) ((SystemClock.elapsedRealtime() - (scanResult.timestamp / 1000)) / 1000);
            } else {
                MtWifiInfo wifiInfo = wifiCache2.getWifiInfo(scanResult.BSSID);
                if (wifiInfo == null) {
                    cacheWifiAge = (int) ((SystemClock.elapsedRealtime() - (scanResult.timestamp / 1000)) / 1000);
                } else {
                    cacheWifiAge = (int) ((SystemClock.elapsedRealtime() - wifiInfo.createTime) / 1000);
                }
            }
            // A negative age falls back to the scan's own timestamp
            if (cacheWifiAge < 0) {
                cacheWifiAge = (int) ((SystemClock.elapsedRealtime() - (scanResult.timestamp / 1000)) / 1000);
            }
        }
        return cacheWifiAge;
    }

    /**
     * Uses wall-clock time, unlike the other ages. The first call, and any call whose BSSID or
     * RSSI differs from the stored reading, stores it and returns 0. A repeat of the same pair
     * returns whole seconds since it was stored, so 5,400 ms later gives 5.
     */
    public int getWifiInfoAge(WifiInfo wifiInfo) {
        if (PatchProxy.isSupport(new Object[]{wifiInfo}, this, changeQuickRedirect, 2280760)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{wifiInfo}, this, changeQuickRedirect, 2280760)).intValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (this.lastWifiInfo == null) {
            this.lastWifiInfo = wifiInfo;
            this.lastWifiTime = currentTimeMillis;
            return 0;
        } else if (TextUtils.equals(wifiInfo.getBSSID(), this.lastWifiInfo.getBSSID()) && wifiInfo.getRssi() == this.lastWifiInfo.getRssi()) {
            return ((int) (currentTimeMillis - this.lastWifiTime)) / 1000;
        } else {
            this.lastWifiTime = currentTimeMillis;
            this.lastWifiInfo = wifiInfo;
            return 0;
        }
    }

    /**
     * With the new-age switch on, the age is seconds since createTimeStamp; otherwise cgiage,
     * which updateCellCache accumulates in milliseconds, is divided by 1000.
     */
    public int getCellAge(MTCellInfo mTCellInfo) {
        if (PatchProxy.isSupport(new Object[]{mTCellInfo}, this, changeQuickRedirect, 8301863)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{mTCellInfo}, this, changeQuickRedirect, 8301863)).intValue();
        }
        if (LocationConfig.getInstance().isOpenCellNewAge()) {
            return (int) ((SystemClock.elapsedRealtime() - mTCellInfo.createTimeStamp) / 1000);
        }
        return mTCellInfo.cgiage / 1000;
    }

    /**
     * Writes both first-seen ages into the JSON so the two modes can be compared, then returns
     * whichever one getCellFirstAge picks; a JSONException only prints a stack trace and the age
     * is still returned.
     */
    public int putCellStampAges(MTCellInfo mTCellInfo, JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{mTCellInfo, jSONObject}, this, changeQuickRedirect, 7080408)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{mTCellInfo, jSONObject}, this, changeQuickRedirect, 7080408)).intValue();
        }
        int elapsedRealtime = (int) ((SystemClock.elapsedRealtime() - mTCellInfo.firstTimeStamp) / 1000);
        int i = (int) (mTCellInfo.firstAge / 1000);
        try {
            jSONObject.put("new_s_age", elapsedRealtime);
            jSONObject.put("old_s_age", i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getCellFirstAge(mTCellInfo);
    }

    /**
     * Builds a new cache from each non-empty scan, so access points missing from the scan drop
     * out. Entries found in the old cache are reused and changed in place. An unchanged level
     * keeps createTime, so that entry's age keeps growing.
     */
    public void updateWifiCache(WifiScanData wifiScan) {
        if (PatchProxy.isSupport(new Object[]{wifiScan}, this, changeQuickRedirect, 16750420)) {
            PatchProxy.accessDispatch(new Object[]{wifiScan}, this, changeQuickRedirect, 16750420);
            return;
        }
        if (wifiScan != null) {
            List<ScanResult> scanResults = wifiScan.getScanResults();
            if (scanResults != null && !scanResults.isEmpty()) {
                WifiCache wifiCache2 = new WifiCache();
                wifiCache2.mtWifiInfos = new ArrayList<>(scanResults.size());
                synchronized (WifiCache.class) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    for (int i = 0; i < scanResults.size(); i++) {
                        ScanResult scanResult = scanResults.get(i);
                        MtWifiInfo mtWifiInfo = null;
                        if (this.wifiCache != null) {
                            MtWifiInfo wifiInfo = this.wifiCache.getWifiInfo(scanResult.BSSID);
                            // refreshTime holds the newest createTime in the old cache, so this is
                            // time since that entry's stamp, not since the previous update.
                            long elapsedRealtime2 = SystemClock.elapsedRealtime() - this.wifiCache.refreshTime;
                            // A recently refreshed cache stamps new or changed entries with the current time
                            if (wifiInfo == null) {
                                wifiInfo = new MtWifiInfo(scanResult);
                                if (elapsedRealtime2 <= LocationConfig.getInstance().getWifiAgeRefreshInterval()) {
                                    wifiInfo.createTime = elapsedRealtime;
                                }
                            } else if (wifiInfo.rssi != scanResult.level) {
                                wifiInfo.rssi = scanResult.level;
                                // When the old cache is older than the refresh interval, a changed
                                // level is stamped with the scan time; otherwise it is stamped
                                // with the time this update started.
                                if (elapsedRealtime2 > LocationConfig.getInstance().getWifiAgeRefreshInterval()) {
                                    wifiInfo.createTime = scanResult.timestamp / 1000;
                                } else {
                                    wifiInfo.createTime = elapsedRealtime;
                                }
                            }
                            mtWifiInfo = wifiInfo;
                        }
                        if (mtWifiInfo == null) {
                            mtWifiInfo = new MtWifiInfo(scanResult);
                        }
                        // A createTime ahead of the clock, for example one read back from the
                        // saved JSON, is replaced by the scan's own timestamp.
                        if (SystemClock.elapsedRealtime() < mtWifiInfo.createTime) {
                            mtWifiInfo.createTime = scanResult.timestamp / 1000;
                        }
                        wifiCache2.mtWifiInfos.add(mtWifiInfo);
                        // refreshTime starts at 0 and ends as the largest createTime in the new
                        // cache.
                        wifiCache2.refreshTime = Math.max(wifiCache2.refreshTime, mtWifiInfo.createTime);
                    }
                    if (this.prefs != null) {
                        // Saved before it replaces the old cache, then attached to the scan so
                        // getWifiAge and getWifiRefreshTime can use this exact snapshot.
                        this.prefs.edit().putString("wifi_cache", GsonUtil.getGson().toJson(wifiCache2)).apply();
                    }
                    this.wifiCache = wifiCache2;
                    wifiScan.setWifiCache(wifiCache2);
                }
            }
        }
    }

    /**
     * Rewrites the age fields of each cell in place, using the first cached cell that
     * compareCellEqual matches. The list itself, not a copy, then becomes the cache. A null or
     * empty list changes nothing.
     */
    public void updateCellCache(List<MTCellInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 6694569)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 6694569);
        } else if (list != null && list.size() != 0) {
            synchronized (CellCache.class) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Iterator<MTCellInfo> it = list.iterator();
                while (it.hasNext()) {
                    MTCellInfo next = it.next();
                    MTCellInfo matchedCellInfo = this.cellCache != null ? this.cellCache.getMatchedCellInfo(next) : null;
                    if (matchedCellInfo != null) {
                        // Carry the ages over from the matching cached cell
                        int i = (int) (elapsedRealtime - this.cellCache.refreshTime);
                        // cgiage grows by the gap only while rss is unchanged: a cached 30,000
                        // with i = 12,000 becomes 42,000, which getCellAge reports as 42 seconds.
                        if (next.rss != matchedCellInfo.rss || i < 0) {
                            next.cgiage = 0;
                        } else {
                            next.cgiage = matchedCellInfo.cgiage + i;
                        }
                        // firstAge keeps accumulating even when rss changes, and is reset only by
                        // a negative gap.
                        next.firstAge = i >= 0 ? matchedCellInfo.firstAge + ((long) i) : 0;
                        // The cached createTimeStamp is kept only while rss is unchanged and the
                        // cached stamp is positive; otherwise the cell's nanoTimeStamp divided by
                        // 1,000,000 is used.
                        next.createTimeStamp = (next.rss != matchedCellInfo.rss || matchedCellInfo.createTimeStamp <= 0) ? next.nanoTimeStamp / 1000000 : matchedCellInfo.createTimeStamp;
                        next.firstTimeStamp = matchedCellInfo.firstTimeStamp > 0 ? matchedCellInfo.firstTimeStamp : next.createTimeStamp;
                        // If either stamp is later than now, both are reset to the cell's own
                        // time.
                        if (next.createTimeStamp > elapsedRealtime || next.firstTimeStamp > elapsedRealtime) {
                            next.createTimeStamp = next.nanoTimeStamp / 1000000;
                            next.firstTimeStamp = next.createTimeStamp;
                        }
                    } else {
                        // An unmatched cell starts its stamps and cgiage fresh; its firstAge is
                        // left as the cell already had it.
                        next.cgiage = 0;
                        next.createTimeStamp = next.nanoTimeStamp / 1000000;
                        next.firstTimeStamp = next.createTimeStamp;
                    }
                    this.minCellTimeStamp = this.minCellTimeStamp > 0 ? Math.min(this.minCellTimeStamp, next.createTimeStamp) : next.createTimeStamp;
                }
                if (this.cellCache == null) {
                    this.cellCache = new CellCache();
                }
                this.cellCache.cellInfos = list;
                // This call's start time, which the next call subtracts to get i.
                this.cellCache.refreshTime = elapsedRealtime;
                if (this.prefs != null) {
                    this.prefs.edit().putString("cell_cache", GsonUtil.getGson().toJson(this.cellCache)).apply();
                }
            }
        }
    }

    /**
     * New-age mode measures seconds from firstTimeStamp; otherwise the accumulated firstAge is
     * divided by 1000.
     */
    public int getCellFirstAge(MTCellInfo mTCellInfo) {
        if (PatchProxy.isSupport(new Object[]{mTCellInfo}, this, changeQuickRedirect, 7944211)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{mTCellInfo}, this, changeQuickRedirect, 7944211)).intValue();
        }
        if (LocationConfig.getInstance().isOpenCellNewAge()) {
            return (int) ((SystemClock.elapsedRealtime() - mTCellInfo.firstTimeStamp) / 1000);
        }
        return (int) (mTCellInfo.firstAge / 1000);
    }

    /**
     * Same pattern as putCellStampAges but for the current-signal age: it records both values and
     * the mode flag, then returns getCellAge, which reads the switch again.
     */
    public int putCellAges(MTCellInfo mTCellInfo, JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{mTCellInfo, jSONObject}, this, changeQuickRedirect, 8222978)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{mTCellInfo, jSONObject}, this, changeQuickRedirect, 8222978)).intValue();
        }
        int elapsedRealtime = (int) ((SystemClock.elapsedRealtime() - mTCellInfo.createTimeStamp) / 1000);
        int i = mTCellInfo.cgiage / 1000;
        boolean g = LocationConfig.getInstance().isOpenCellNewAge();
        try {
            jSONObject.put("new_age", elapsedRealtime);
            jSONObject.put("old_age", i);
            jSONObject.put("isOpenCellNewAge", g);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getCellAge(mTCellInfo);
    }

    public long getMinCellTime() {
        return this.minCellTimeStamp;
    }

    /**
     * Picks the cache the same way as getWifiAge, but the per-scan cache also needs a non-null
     * scan; returns 0 when neither cache exists.
     */
    public long getWifiRefreshTime(WifiScanData wifiScan) {
        long j;
        if (PatchProxy.isSupport(new Object[]{wifiScan}, this, changeQuickRedirect, 5630390)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{wifiScan}, this, changeQuickRedirect, 5630390)).longValue();
        }
        WifiCache wifiCache2 = this.wifiCache;
        if (this.wifiNewAgeEnabled && wifiScan != null && wifiScan.getWifiCache() != null) {
            wifiCache2 = wifiScan.getWifiCache();
        }
        synchronized (WifiCache.class) {
            if (wifiCache2 == null) {
                j = 0;
            } else {
                j = wifiCache2.refreshTime;
            }
        }
        return j;
    }

    /**
     * One access point per entry. mac is the BSSID packed by MacUtils so lookups compare longs.
     * createTime starts as the scan timestamp in milliseconds and updateWifiCache moves it.
     * systemCreateTime keeps the first value and no code here changes it.
     */
    static class MtWifiInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long createTime;
        public long mac;
        public int rssi;
        public long systemCreateTime;

        public MtWifiInfo(ScanResult scanResult) {
            if (PatchProxy.isSupport(new Object[]{scanResult}, this, changeQuickRedirect, 5383218)) {
                PatchProxy.accessDispatch(new Object[]{scanResult}, this, changeQuickRedirect, 5383218);
                return;
            }
            this.mac = MacUtils.macToLong(scanResult.BSSID);
            this.rssi = scanResult.level;
            this.createTime = scanResult.timestamp / 1000;
            this.systemCreateTime = this.createTime;
        }
    }

    public static class WifiCache {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MtWifiInfo> mtWifiInfos;
        public long refreshTime;

        /**
         * Linear search for the first entry whose packed MAC equals the packed argument; returns
         * null for a null or empty list or no match.
         */
        public MtWifiInfo getWifiInfo(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10711371)) {
                return (MtWifiInfo) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10711371);
            } else if (this.mtWifiInfos == null || this.mtWifiInfos.isEmpty()) {
                return null;
            } else {
                long mac = MacUtils.macToLong(str);
                for (int i = 0; i < this.mtWifiInfos.size(); i++) {
                    MtWifiInfo mtWifiInfo = this.mtWifiInfos.get(i);
                    if (mtWifiInfo.mac == mac) {
                        return mtWifiInfo;
                    }
                }
                return null;
            }
        }
    }

    static class CellCache {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MTCellInfo> cellInfos;
        public long refreshTime;

        /**
         * Built only by updateCellCache, or by Gson when the controller restores saved JSON.
         */
        private CellCache() {
        }

        /**
         * Returns the first cached cell that MTCellInfo.compareCellEqual accepts, or null when the
         * cache is empty or nothing matches.
         */
        public MTCellInfo getMatchedCellInfo(MTCellInfo mTCellInfo) {
            if (PatchProxy.isSupport(new Object[]{mTCellInfo}, this, changeQuickRedirect, 9266264)) {
                return (MTCellInfo) PatchProxy.accessDispatch(new Object[]{mTCellInfo}, this, changeQuickRedirect, 9266264);
            } else if (this.cellInfos == null || this.cellInfos.size() <= 0) {
                return null;
            } else {
                for (MTCellInfo mTCellInfo2 : this.cellInfos) {
                    if (MTCellInfo.compareCellEqual(mTCellInfo, mTCellInfo2)) {
                        return mTCellInfo2;
                    }
                }
                return null;
            }
        }
    }
}
