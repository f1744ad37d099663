/*
 * Caches the results of system privacy queries per string key, so repeated callers reuse one value
 * instead of querying again. A shared singleton holds a concurrent map from each key to a
 * PrivacyData entry. getCachedData creates entries on demand and tries the in-memory value first,
 * then, if asked, a JSON copy in the app cache directory, and last the caller's loader under that
 * entry's own lock. It writes the result back to memory and, when persistence is requested, to
 * disk. A separate set of enabled keys starts with five system query keys, which rotateKeys
 * removes and enable can add back. collectSystemInfo runs the telephony and Wi-Fi queries through
 * SystemPrivacyProxy.
 */
package com.sankuai.movie.privacy;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.permission.PermissionHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PrivacyApiHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during class initialization; its constructor creates the map and fills the default
     * keys, so every static method below works on this one object.
     */
    public static final PrivacyApiHelper instance = new PrivacyApiHelper();
    public static final String TAG = PrivacyApiHelper.class.getSimpleName();
    /**
     * Raised by one on each recordApiCall; no method here resets it.
     */
    public static final AtomicInteger requestCount = new AtomicInteger(0);
    public static final AtomicInteger failCount = new AtomicInteger(0);
    /**
     * Rotation queue for rotateKeys: empty until its first call, then holding the five default
     * keys in the order they will next be disabled.
     */
    public static final LinkedList<String> rotatingPrivacyKeys = new LinkedList<>();
    /**
     * Reads need no lock since this is a ConcurrentHashMap; entry creation is also synchronized on
     * the map so two first callers end up sharing one entry.
     */
    public Map<String, PrivacyData> dataCache;
    /**
     * Membership here is what isEnabled reports; the constructor fills it with five defaults.
     */
    public Set<String> enabledKeys;

    /**
     * Supplies values to getCachedData: needsLoad is asked, under the entry lock, whether to call
     * load at all, and a null from load leaves the entry unchanged.
     */
    public interface PrivacyDataLoader<T> {
        T load();

        boolean needsLoad(PrivacyData<T> privacyData);
    }

    /**
     * One cache slot holding the value, its load time and a lock that lets only one thread load
     * this key at a time. Only data and updateTime travel through the JSON copy.
     */
    public static class PrivacyData<T> implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final long serialVersionUID = -8017602557612205540L;
        /**
         * Volatile so a value written under the lock is seen by threads that read it without the
         * lock in getCachedData.
         */
        public volatile T data;
        /**
         * Expose only matters for a Gson built with excludeFieldsWithoutExposeAnnotation; the
         * plain new Gson() used here skips the field because it is transient.
         */
        @Expose(deserialize = false, serialize = false)
        public transient Object lock;
        // -2: never loaded, -1: never expires
        public volatile long updateTime;

        public PrivacyData() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = PrivacyData.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 5327317)) {
                PatchProxy.accessDispatch(args, this, redirect, 5327317);
                return;
            }
            // Starting at -2 makes the first isValid return false without clearing anything, so a
            // new entry always goes to disk or to the loader.
            this.updateTime = -2;
            this.lock = new Object();
        }

        /**
         * A value of -2 returns false and leaves data untouched. A value of -1 returns true
         * whatever maxAge is. Any other value goes through the age test, which a negative maxAge
         * always passes, and failing it also clears data, so an entry that fails here never hands
         * back its old value.
         */
        public boolean isValid(long maxAge) {
            Object[] args = {new Long(maxAge)};
            ChangeQuickRedirect redirect = PrivacyData.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 9577001)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 9577001)).booleanValue();
            } else if (this.updateTime == -2) {
                return false;
            } else {
                // Example with maxAge 60000 and a load at time T: a check at T+30000 passes, but
                // at T+60000 the sum is no longer ahead of now, so data is cleared and false
                // returned. A negative maxAge skips the age test, so any positive time passes; a
                // time of 0 or another non-positive value other than -1 always fails.
                if (this.updateTime != -1 && (this.updateTime <= 0 || (maxAge >= 0 && this.updateTime + maxAge <= System.currentTimeMillis()))) {
                    this.data = null;
                    return false;
                }
                return true;
            }
        }

        /**
         * Copies only data and updateTime, so the live entry keeps its own lock and threads
         * already waiting on it still share that lock.
         */
        public void copyFrom(PrivacyData<T> privacyData) {
            Object[] args = {privacyData};
            ChangeQuickRedirect redirect = PrivacyData.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11464473)) {
                PatchProxy.accessDispatch(args, this, redirect, 11464473);
                return;
            }
            this.data = privacyData.data;
            this.updateTime = privacyData.updateTime;
        }
    }

    public PrivacyApiHelper() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1841612)) {
            PatchProxy.accessDispatch(args, this, redirect, 1841612);
        } else {
            // A concurrent map because getCachedData reads it from any thread without holding a
            // lock.
            this.dataCache = new ConcurrentHashMap<>();
            this.enabledKeys = new HashSet<>();
            initDefaultKeys();
        }
    }

    /**
     * Reads only the first line of the named file under the app cache directory, trimmed. It
     * returns null for an empty name, a missing file, a directory, a blank line or any read error.
     */
    public static String readCacheFile(String fileName) {
        Object[] args = {fileName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6932272)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 6932272);
        } else if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            File file = new File(MovieApplication.getInstance().getCacheDir(), fileName);
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                // An empty file makes readLine return null, and the exception from trimming it is
                // caught below, giving null. One line is enough for JSON from a default Gson,
                // which does not pretty-print.
                String trim = bufferedReader.readLine().trim();
                if (TextUtils.isEmpty(trim)) {
                    trim = null;
                }
                return trim;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Does nothing for an empty name or empty content; missing parent directories are created
     * first, and if that or creating the file fails it returns without writing.
     */
    public static void writeCacheFile(String fileName, String content) {
        Object[] args = {fileName, content};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8696467)) {
            PatchProxy.accessDispatch(args, null, redirect, 8696467);
        } else if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(content)) {
            File file = new File(MovieApplication.getInstance().getCacheDir(), fileName);
            try {
                if (!file.exists()) {
                    File parentFile = file.getParentFile();
                    if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                        if (!file.createNewFile()) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // FileWriter without append replaces earlier contents, so the file holds only the
                // latest JSON; write errors are printed and dropped.
                try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
                    bufferedWriter.write(content);
                    bufferedWriter.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static boolean hasPermissions(String... permissions) {
        Object[] args = {permissions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2133199)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 2133199)).booleanValue();
        }
        return PermissionHelper.hasAllPermissions(MovieApplication.getAppContext(), permissions);
    }

    public static boolean hasAnyPermission(String... permissions) {
        Object[] args = {permissions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9751249)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 9751249)).booleanValue();
        }
        return PermissionHelper.hasAnyPermission(MovieApplication.getAppContext(), permissions);
    }

    // Returns the cached value for the key, reloading it through the loader once it is no longer valid.
    public static <T> T getCachedData(String key, int maxAge, boolean persist, Type type, PrivacyDataLoader loader) {
        Object[] args = {key, new Integer(maxAge), new Byte(persist ? (byte) 1 : 0), type, loader};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16272062)) {
            return (T) PatchProxy.accessDispatch(args, null, redirect, 16272062);
        }
        // maxAge is in milliseconds, since isValid adds it to a currentTimeMillis stamp; as an int
        // it tops out near 24.8 days (2^31-1 ms).
        PrivacyApiHelper privacyApiHelper = instance;
        PrivacyData privacyData = privacyApiHelper.dataCache.get(key);
        // Double-checked creation: the unlocked get covers the common case, and the get is
        // repeated inside the map lock so a racing thread's entry is reused, not replaced.
        if (privacyData == null) {
            synchronized (privacyApiHelper.dataCache) {
                privacyData = privacyApiHelper.dataCache.get(key);
                if (privacyData == null) {
                    privacyData = new PrivacyData();
                    privacyApiHelper.dataCache.put(key, privacyData);
                }
            }
        }
        // Disk is read only when persistence is requested and memory holds nothing valid; this
        // isValid call may already have cleared an expired in-memory value.
        if (!privacyData.isValid((long) maxAge) && persist) {
            String cachedJson = readCacheFile(key);
            if (cachedJson != null) {
                try {
                    // Parses the JSON as a PrivacyData of the caller's type and copies its data
                    // and time into the live entry; a parse error leaves the entry as it was.
                    privacyData.copyFrom((PrivacyData) new Gson().fromJson(cachedJson, TypeToken.getParameterized(PrivacyData.class, type).getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A disk copy still within maxAge is returned without locking or calling the loader;
            // an expired one falls through to the loader.
            if (privacyData.isValid((long) maxAge)) {
                return (T) privacyData.data;
            }
        }
        PrivacyData current = privacyData;
        // Per-key lock: one thread at a time runs the loader for this key, while other keys are
        // not blocked.
        synchronized (privacyData.lock) {
            try {
                current = privacyApiHelper.dataCache.get(key);
                // Checked again under the lock so threads that waited while another loaded return
                // that value instead of loading again.
                if (current.isValid((long) maxAge)) {
                    return (T) current.data;
                }
                // If the loader declines, the method returns the current data, which is null when
                // the expiry check above cleared it.
                if (loader.needsLoad(current)) {
                    Object load = loader.load();
                    if (load != null) {
                        current.data = load;
                        // Example: maxAge 300000 stamps the current time and stays valid for five
                        // minutes; a negative maxAge stamps -1, so the value never expires, even
                        // in a copy read back from disk.
                        current.updateTime = maxAge >= 0 ? System.currentTimeMillis() : -1;
                    }
                }
            } catch (Throwable th) {
                // Any throwable from needsLoad or load is printed and swallowed; the entry keeps
                // what it held and that value is still returned.
                th.printStackTrace();
            }
            if (persist && current.data != null) {
                // Writes the whole entry, data and updateTime, as JSON so a later read can reuse
                // it; nothing is written while data is null.
                writeCacheFile(key, new Gson().toJson(current));
            }
            privacyApiHelper.dataCache.put(key, current);
        }
        return (T) current.data;
    }

    /**
     * Counts one query of a system privacy api.
     */
    public static void recordApiCall(String key) {
        // The key argument is ignored; every call adds one to the shared total whichever API it
        // names.
        requestCount.incrementAndGet();
    }

    public static boolean isEnabled(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13486237)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 13486237)).booleanValue();
        }
        // Plain membership test: a key never enabled and one removed by rotateKeys both give
        // false.
        return instance.enabledKeys.contains(key);
    }

    public static void enable(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3097289)) {
            PatchProxy.accessDispatch(args, null, redirect, 3097289);
        } else {
            // Adding a key already present changes nothing; this is also how a key removed by
            // rotateKeys becomes enabled again.
            instance.enabledKeys.add(key);
        }
    }

    private static void disable(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3837672)) {
            PatchProxy.accessDispatch(args, null, redirect, 3837672);
        } else {
            // Removing a key that is not present has no effect.
            instance.enabledKeys.remove(key);
        }
    }

    /**
     * Called only from the constructor; all five keys also appear in rotateKeys, which disables
     * them.
     */
    private void initDefaultKeys() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2933444)) {
            PatchProxy.accessDispatch(args, this, redirect, 2933444);
            return;
        }
        this.enabledKeys.add("sys_privacy_ConnectionInfo");
        this.enabledKeys.add("sys_privacy_CellLocation");
        this.enabledKeys.add("sys_privacy_ScanResults");
        this.enabledKeys.add("sys_privacy_AllCellInfo");
        this.enabledKeys.add("sys_privacy_ConfiguredNetworks");
    }

    // First call disables every key; later calls disable the next key in turn.
    public static void rotateKeys() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1674813)) {
            PatchProxy.accessDispatch(args, null, redirect, 1674813);
            return;
        }
        LinkedList<String> linkedList = rotatingPrivacyKeys;
        // Example: after the first call the queue is ConnectionInfo, CellLocation, ScanResults,
        // AllCellInfo, ConfiguredNetworks; the second call pops ConnectionInfo, disables it and
        // appends it, so the keys cycle every five calls. A later disable only changes anything if
        // enable has added that key back since its last removal.
        if (linkedList.isEmpty()) {
            disable("sys_privacy_ConnectionInfo");
            disable("sys_privacy_CellLocation");
            disable("sys_privacy_ScanResults");
            disable("sys_privacy_AllCellInfo");
            disable("sys_privacy_ConfiguredNetworks");
            linkedList.add("sys_privacy_ConnectionInfo");
            linkedList.add("sys_privacy_CellLocation");
            linkedList.add("sys_privacy_ScanResults");
            linkedList.add("sys_privacy_AllCellInfo");
            linkedList.add("sys_privacy_ConfiguredNetworks");
        } else {
            String pop = linkedList.pop();
            disable(pop);
            linkedList.add(pop);
        }
    }

    /**
     * Without an application context nothing is queried; each manager is checked for null before
     * use.
     */
    public static void collectSystemInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9950964)) {
            PatchProxy.accessDispatch(args, null, redirect, 9950964);
            return;
        }
        Context appContext = MovieApplication.getAppContext();
        if (appContext != null) {
            // All queries share one try, so an exception from any of them is printed and the
            // remaining queries in this call are skipped.
            try {
                // "phone" is the value of Context.TELEPHONY_SERVICE.
                TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService("phone");
                if (telephonyManager != null) {
                    SystemPrivacyProxy.INSTANCE.getCellLocation(telephonyManager);
                    SystemPrivacyProxy.INSTANCE.getAllCellInfo(telephonyManager);
                }
                WifiManager createWifiManager = SystemPrivacyProxy.INSTANCE.createWifiManager();
                if (createWifiManager != null) {
                    SystemPrivacyProxy.INSTANCE.getConnectionInfo(createWifiManager);
                    SystemPrivacyProxy.INSTANCE.getScanResults(createWifiManager);
                    SystemPrivacyProxy.INSTANCE.getConfiguredNetworks(createWifiManager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
