/*
 * Tracks, per bundle, recently used versions and versions that received a rollback, both in memory
 * and in key-value storage. The Async methods and scheduleLoad only check input and the enabled
 * flag, then submit task objects to the shared executor; those call back through the static run*
 * methods into private methods that read storage, change the maps and write them back.
 * scheduleLoad must come first: it sets enabled from config, and until then the other public
 * methods do nothing or return empty lists. A bundle's stored history is read once, guarded by
 * loadedKeys and lock, before it is changed.
 */
package com.meituan.android.mrn.monitor.rollbackefficiency;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.storage.StorageHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * MRN版本历史记录管理器
 */
public class UsedVersionManager {
    /**
     * When PatchProxy reports support for a method's id, that method passes its arguments to
     * PatchProxy.accessDispatch and returns its result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every instance shares it; all storage reads and writes done by the load and
     * record tasks run here, off the calling thread.
     */
    public static ExecutorService executor = Jarvis.newSingleThreadExecutor("mrn-rollback-efficiency");
    /**
     * Bundle name to in-memory history; concurrent because getters read it on caller threads while
     * tasks write it on the executor.
     */
    public Map<String, MRNHistoryVersionInfo> versionInfos;
    /**
     * Bundle name to the epoch-millisecond time of its last used-version record, persisted as one
     * JSON map and used for the 30-day clearance.
     */
    public Map<String, Long> lastUpdateTimes;
    /**
     * Bundles whose stored history has been read or attempted, so storage is read at most once per
     * bundle for this instance.
     */
    public Map<String, Boolean> loadedKeys;
    public Object lock;
    /**
     * Set by the first enabled scheduleLoad and never reset, so the startup load is queued only
     * once.
     */
    public volatile boolean loadScheduled;
    /**
     * Copied from config on each scheduleLoad; false until then.
     */
    public boolean enabled;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile UsedVersionManager instance;

    public UsedVersionManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5883401)) {
            PatchProxy.accessDispatch(args, this, redirect, 5883401);
            return;
        }
        versionInfos = new ConcurrentHashMap<>();
        lastUpdateTimes = new ConcurrentHashMap<>();
        loadedKeys = new ConcurrentHashMap<>();
        lock = new Object();
        loadScheduled = false;
        enabled = false;
    }

    public static UsedVersionManager getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11202052)) {
            return (UsedVersionManager) PatchProxy.accessDispatch(args, null, redirect, 11202052);
        }
        // The unlocked check avoids the class lock after creation; the second check under the lock
        // stops two racing callers from each building an instance.
        if (instance == null) {
            synchronized (UsedVersionManager.class) {
                if (instance == null) {
                    instance = new UsedVersionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Enables the manager from config and queues the one-time startup load; call it before the
     * getters and Async methods.
     */
    public final void scheduleLoad() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1038678)) {
            PatchProxy.accessDispatch(args, this, redirect, 1038678);
            return;
        }
        // Read again on every call, so a later config change still switches the other public
        // methods on or off.
        enabled = CommonConfig2.getInstance().isBundleRollbackReportV2Enabled();
        if (!enabled) {
            return;
        }
        if (loadScheduled) {
            return;
        }
        loadScheduled = true;
        executor.submit(new LoadLastUpdateTimesTask(this));
    }

    /**
     * Startup step on the executor: merges stored update times into memory, then clears bundles
     * idle for more than 30 days.
     */
    private void loadLastUpdateTimes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8711614)) {
            PatchProxy.accessDispatch(args, this, redirect, 8711614);
            return;
        }
        // Restore must come first so the expiry pass sees stored times, not only ones recorded
        // since startup.
        restoreLastUpdateTimes();
        FLog.d("MRNUsedVersionManager", "loadBundleLastUpdateTime before clearExpiredData", Long.valueOf(System.currentTimeMillis()), lastUpdateTimes);
        clearExpiredVersions();
        FLog.d("MRNUsedVersionManager", "loadBundleLastUpdateTime after clearExpiredData", lastUpdateTimes);
    }

    private void restoreLastUpdateTimes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16583233)) {
            PatchProxy.accessDispatch(args, this, redirect, 16583233);
            return;
        }
        // readFromStore passes the empty string as default, so nothing stored returns early here.
        String cipValue = readFromStore("bundleLastUpdateTime");
        if (TextUtils.isEmpty(cipValue)) {
            return;
        }
        FLog.i("MRNUsedVersionManager", "loadBundleLastUpdateTime CIP Value: " + cipValue);
        try {
            // Any parse error is caught and logged, and nothing from the stored map is merged.
            Map<String, Long> cipMap = (Map<String, Long>) new Gson().fromJson(cipValue, new TypeToken<Map<String, Long>>() { }.getType());
            if (cipMap != null && !cipMap.isEmpty()) {
                for (String bundleName : cipMap.keySet()) {
                    // Times already in memory are kept rather than overwritten by stored values,
                    // and empty bundle names are skipped.
                    if (!TextUtils.isEmpty(bundleName) && !lastUpdateTimes.containsKey(bundleName)) {
                        lastUpdateTimes.put(bundleName, cipMap.get(bundleName));
                    }
                }
            }
        } catch (Throwable e) {
            FLog.e("MRNUsedVersionManager", e.toString());
        }
    }

    private void clearExpiredVersions() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15158675)) {
            PatchProxy.accessDispatch(args, this, redirect, 15158675);
            return;
        }
        if (lastUpdateTimes.isEmpty()) {
            return;
        }
        final long now = System.currentTimeMillis();
        List<String> keysToRemove = new ArrayList<>();
        for (Map.Entry<String, Long> entry : lastUpdateTimes.entrySet()) {
            String bundleName = entry.getKey();
            long updateTime = entry.getValue();
            // 30*24*60*60*1000 = 2,592,000,000 ms; a bundle last updated 31 days ago is removed,
            // one updated 29 days ago stays, and the strict > keeps one aged exactly 30 days.
            if (now - updateTime > 30 * 24 * 60 * 60 * 1000L) {
                keysToRemove.add(bundleName);
            }
        }

        // Each expired bundle leaves both maps; saveVersionInfo then finds no record and deletes
        // its stored history, and the smaller time map is written once after the loop.
        if (!keysToRemove.isEmpty()) {
            for (String bundleName : keysToRemove) {
                versionInfos.remove(bundleName);
                lastUpdateTimes.remove(bundleName);
                saveVersionInfo(bundleName);
            }
            saveLastUpdateTimes();
        }
    }

    /**
     * Versions used recently: the latest version if under 30 days old, plus history entries under
     * two days old.
     */
    public final List<String> getUsedVersions(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12240281)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 12240281);
        }
        if (!enabled) {
            return new ArrayList<>();
        }
        // Reads memory only, so a bundle never loaded by loadVersionInfoAsync or a record task
        // yields an empty list.
        MRNHistoryVersionInfo versionInfo = versionInfos.get(bundleName);
        if (versionInfo == null) {
            return new ArrayList<>();
        }
        Set<String> usedVersionsSet = new HashSet<>();
        long now = System.currentTimeMillis();
        // latestVersion counts as used for 30 days after latestVersionTime, much longer than the
        // two-day history window; once stale it is cleared in memory only, since nothing is saved
        // here.
        if (!TextUtils.isEmpty(versionInfo.latestVersion) && now - versionInfo.latestVersionTime < 2592000000L) {
            usedVersionsSet.add(versionInfo.latestVersion);
        } else {
            versionInfo.latestVersion = null;
        }
        // The set drops a duplicate when latestVersion is also in the history, so the list has no
        // repeats and no defined order.
        usedVersionsSet.addAll(filterValidVersions(versionInfo.historyUsedVersionMap));
        return new ArrayList<>(usedVersionsSet);
    }

    public final List<String> getReceiveRollbackVersions(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3773654)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 3773654);
        }
        if (!enabled) {
            return new ArrayList<>();
        }
        MRNHistoryVersionInfo versionInfo = versionInfos.get(bundleName);
        if (versionInfo == null) {
            return new ArrayList<>();
        }
        // Same two-day filter, which also prunes this map in memory.
        return filterValidVersions(versionInfo.receiveRollbackVersionMap);
    }

    /**
     * Returns versions recorded less than getRetentionMillis ago and deletes the rest from
     * versionMap itself, so the caller's live map shrinks.
     */
    private List<String> filterValidVersions(Map<String, Long> versionMap) {
        Object[] args = {versionMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14258992)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 14258992);
        }
        if (versionMap == null || versionMap.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> allVersions = new ArrayList<>();
        long now = System.currentTimeMillis();
        long recordIntervalMS = getRetentionMillis();
        List<String> keysToRemove = new ArrayList<>();
        for (String version : versionMap.keySet()) {
            Long time = versionMap.get(version);
            // Null times and ages of at least 172,800,000 ms are dropped; an entry exactly two
            // days old goes here, while the strict > in removeExpiredEntries would keep it.
            if (time == null || now - time >= recordIntervalMS) {
                keysToRemove.add(version);
            } else {
                if (!allVersions.contains(version)) {
                    allVersions.add(version);
                }
            }
        }
        // Deleting after the loop avoids changing the key set while iterating it.
        for (String key : keysToRemove) {
            versionMap.remove(key);
        }
        return allVersions;
    }

    public final void recordUsedVersionAsync(String bundleName, String version) {
        Object[] args = {bundleName, version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2541681)) {
            PatchProxy.accessDispatch(args, this, redirect, 2541681);
            return;
        }
        // Checked on the caller's thread so rejected calls never queue a task.
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(bundleName)) {
            return;
        }
        executor.submit(new RecordUsedVersionTask(this, bundleName, version));
    }

    private void recordUsedVersion(String bundleName, String version) {
        Object[] args = {bundleName, version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11054052)) {
            PatchProxy.accessDispatch(args, this, redirect, 11054052);
            return;
        }
        try {
            // Loading first matters: without it a fresh record would be saved over the bundle's
            // stored one and erase its earlier versions.
            ensureVersionInfoLoaded(bundleName);
            MRNHistoryVersionInfo info = versionInfos.get(bundleName);
            if (info == null) {
                info = new MRNHistoryVersionInfo();
                versionInfos.put(bundleName, info);
            }
            info.addUsedVersion(version, getRetentionMillis());
            // Only used-version records refresh the update time that keeps a bundle out of the
            // 30-day clearance.
            lastUpdateTimes.put(bundleName, System.currentTimeMillis());
            // Both stores are written on every call; any failure is caught and logged so it never
            // escapes the task.
            saveLastUpdateTimes();
            saveVersionInfo(bundleName);
        } catch (Throwable e) {
            FLog.e("MRNUsedVersionManager", e.toString());
        }
    }

    /**
     * Queues a received-rollback record, gated like recordUsedVersionAsync.
     */
    public final void recordReceiveRollbackAsync(String bundleName, String version) {
        Object[] args = {bundleName, version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1836360)) {
            PatchProxy.accessDispatch(args, this, redirect, 1836360);
            return;
        }
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(version)) {
            return;
        }
        executor.submit(new RecordReceiveRollbackTask(this, bundleName, version));
    }

    private void recordReceiveRollback(String bundleName, String version) {
        Object[] args = {bundleName, version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4524673)) {
            PatchProxy.accessDispatch(args, this, redirect, 4524673);
            return;
        }
        try {
            // Loaded first for the same reason as in recordUsedVersion, so the stored record is
            // extended, not replaced.
            ensureVersionInfoLoaded(bundleName);
            MRNHistoryVersionInfo info = versionInfos.get(bundleName);
            if (info == null) {
                info = new MRNHistoryVersionInfo();
                versionInfos.put(bundleName, info);
            }
            // lastUpdateTimes is not touched, so rollback records alone do not delay the bundle's
            // 30-day clearance.
            info.addReceiveRollbackVersion(version);
            saveVersionInfo(bundleName);
        } catch (Throwable e) {
            FLog.e("MRNUsedVersionManager", e.toString());
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void loadVersionInfoAsync(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4539909)) {
            PatchProxy.accessDispatch(args, this, redirect, 4539909);
            return;
        }
        // Only the check runs on the caller's thread; the storage read happens on the executor.
        if (TextUtils.isEmpty(bundleName) || !isEnabled()) {
            return;
        }
        executor.submit(new LoadVersionInfoTask(this, bundleName));
    }

    private void loadVersionInfo(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2248037)) {
            PatchProxy.accessDispatch(args, this, redirect, 2248037);
            return;
        }
        ensureVersionInfoLoaded(bundleName);
    }

    /**
     * Reads a bundle's stored JSON history into versionInfos once, pruned to the two-day window.
     */
    private void ensureVersionInfoLoaded(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3238962)) {
            PatchProxy.accessDispatch(args, this, redirect, 3238962);
            return;
        }
        // Unlocked fast path once loaded; the check inside the lock covers a thread that loaded
        // the bundle while this one waited.
        if (TextUtils.isEmpty(bundleName) || loadedKeys.containsKey(bundleName)) {
            return;
        }
        synchronized (lock) {
            if (loadedKeys.containsKey(bundleName)) {
                return;
            }
            FLog.i("MRNUsedVersionManager", "LoadData from CIP " + bundleName);
            String cipValue = readFromStore(bundleName);
            // Marked before parsing, so an empty value or parse failure is not retried and the
            // next record starts a new one.
            loadedKeys.put(bundleName, true);
            if (TextUtils.isEmpty(cipValue)) {
                FLog.i("MRNUsedVersionManager", "LoadData from CIP is null " + bundleName);
                return;
            }
            try {
                MRNHistoryVersionInfo cipInfo = new Gson().fromJson(cipValue, new TypeToken<MRNHistoryVersionInfo>() { }.getType());
                if (cipInfo != null) {
                    // Stored entries past the two-day window are dropped before the record becomes
                    // visible.
                    pruneExpired(cipInfo);
                    // A new MRNHistoryVersionInfo built from the parsed one replaces any in-memory
                    // entry for this bundle.
                    MRNHistoryVersionInfo copiedInfo = new MRNHistoryVersionInfo(cipInfo);
                    versionInfos.put(bundleName, copiedInfo);
                }
            } catch (Throwable e) {
                FLog.e("MRNUsedVersionManager", e.toString());
            }
        }
    }

    private void pruneExpired(MRNHistoryVersionInfo info) {
        Object[] args = {info};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15523639)) {
            PatchProxy.accessDispatch(args, this, redirect, 15523639);
            return;
        }
        if (info == null) {
            return;
        }
        // One timestamp for both maps, so used and rollback versions share the same cutoff.
        final long now = System.currentTimeMillis();
        long tempRecordIntervalMS = getRetentionMillis();
        removeExpiredEntries(info.historyUsedVersionMap, now, tempRecordIntervalMS);
        removeExpiredEntries(info.receiveRollbackVersionMap, now, tempRecordIntervalMS);
    }

    private void removeExpiredEntries(Map<String, Long> versionMap, long now, long tempRecordIntervalMS) {
        Object[] args = {versionMap, new Long(now), new Long(tempRecordIntervalMS)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5689638)) {
            PatchProxy.accessDispatch(args, this, redirect, 5689638);
            return;
        }
        if (versionMap == null || versionMap.isEmpty()) {
            return;
        }

        List<String> keysToRemove = new ArrayList<>();
        for (Map.Entry<String, Long> entry : versionMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            long time = entry.getValue();
            // Strict >: with a 172,800,000 ms window an entry 172,800,001 ms old is removed, one
            // exactly 172,800,000 ms old stays.
            if (now - time > tempRecordIntervalMS) {
                keysToRemove.add(key);
            }
        }
        if (!keysToRemove.isEmpty()) {
            for (String key : keysToRemove) {
                versionMap.remove(key);
            }
        }
    }

    /**
     * Writes the bundle's record as JSON under its own key, or deletes the key when there is no
     * record, which is how expired bundles leave storage.
     */
    private void saveVersionInfo(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3606357)) {
            PatchProxy.accessDispatch(args, this, redirect, 3606357);
            return;
        }
        if (TextUtils.isEmpty(bundleName)) {
            return;
        }
        MRNHistoryVersionInfo info = null;
        if (versionInfos.containsKey(bundleName)) {
            info = versionInfos.get(bundleName);
        }
        if (info == null) {
            removeFromStore(bundleName);
            return;
        }
        // If serialization throws, the error is logged and the stored value is left as it was.
        try {
            String value = new Gson().toJson(info, new TypeToken<MRNHistoryVersionInfo>() { }.getType());
            writeToStore(bundleName, value);
        } catch (Throwable e) {
            FLog.e("MRNUsedVersionManager", e.toString());
        }
    }

    /**
     * Writes the whole lastUpdateTimes map as one JSON object, which restoreLastUpdateTimes reads
     * back at startup.
     */
    private void saveLastUpdateTimes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14693018)) {
            PatchProxy.accessDispatch(args, this, redirect, 14693018);
            return;
        }
        try {
            String value = new Gson().toJson(lastUpdateTimes, new TypeToken<Map<String, Long>>() { }.getType());
            FLog.i("MRNUsedVersionManager", "storeLastUpdateTime CIP Value: " + value);
            writeToStore("bundleLastUpdateTime", value);
        } catch (Throwable e) {
            FLog.e("MRNUsedVersionManager", e.toString());
        }
    }

    private static String readFromStore(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11236613)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 11236613);
        }
        return StorageHelper.getString(AppContextHolder.getAppContext(), buildStoreKey(bundleName), "");
    }

    private static void writeToStore(String bundleName, String value) {
        Object[] args = {bundleName, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1527097)) {
            PatchProxy.accessDispatch(args, null, redirect, 1527097);
            return;
        }
        StorageHelper.putString(AppContextHolder.getAppContext(), buildStoreKey(bundleName), value);
    }

    private static void removeFromStore(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7407116)) {
            PatchProxy.accessDispatch(args, null, redirect, 7407116);
            return;
        }
        StorageHelper.remove(AppContextHolder.getAppContext(), buildStoreKey(bundleName));
    }

    /**
     * Every key gets the same prefix, bundle names and the time map alike; bundle foo becomes
     * MRNUsedVersionManager_foo.
     */
    private static String buildStoreKey(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4642421)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 4642421);
        }
        return String.format("%s_%s", "MRNUsedVersionManager", bundleName);
    }

    // Entry points for the background tasks, which cannot reach the private methods directly.
    public static void runLoadLastUpdateTimes(UsedVersionManager manager) {
        manager.loadLastUpdateTimes();
    }

    public static void runLoadVersionInfo(UsedVersionManager manager, String bundleName) {
        manager.loadVersionInfo(bundleName);
    }

    public static void runRecordUsedVersion(UsedVersionManager manager, String bundleName, String version) {
        manager.recordUsedVersion(bundleName, version);
    }

    public static void runRecordReceiveRollback(UsedVersionManager manager, String bundleName, String version) {
        manager.recordReceiveRollback(bundleName, version);
    }

    /**
     * 2*24*60*60*1000 = 172,800,000 ms, two days, the per-version retention used by both pruning
     * paths and passed to addUsedVersion.
     */
    private long getRetentionMillis() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4794999)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, 4794999);
        }
        return 2 * 24 * 60 * 60 * 1000L;
    }
}
