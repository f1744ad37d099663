/*
 * Holds key-value pairs in a shared in-memory cache. When a storage object is requested for a key,
 * it writes that key's cached value into the returned store under a prefixed name. When the stored
 * value is later read back through recordChannelUsage or recordSpUsage, each key and value pair is
 * passed to reportHornUsage at most once per manager, on a sampled basis, on a background
 * executor. These steps act only once both enabled and initialized are true; until then stores are
 * returned untouched and nothing is passed on. A separate static LockListSource supplies lock keys
 * to callers of dispatchLockList.
 */
package com.meituan.metrics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HornCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static HornReporter reporter;
    /**
     * Static and volatile so a source can be installed at any time; getLockList copies it into a
     * local before use.
     */
    public static volatile LockListSource lockListSource;
    public static final HornCacheManager instance = new HornCacheManager();
    /**
     * A plain HashMap shared by all callers and guarded by lock. No method here removes entries;
     * once the size limit is reached, further puts are dropped.
     */
    public static final HashMap<String, String> cache = new HashMap<>();
    public static final Object lock = new Object();
    public boolean initialized;
    public boolean enabled;
    /**
     * Concurrent set of key-plus-value strings already handled, so each pair is passed on at most
     * once for this manager.
     */
    public Set<String> reportedKeys;
    /**
     * A rate out of 10000. At its starting value of 0, every call is sampled out, because
     * nextInt(10000) is never below 0.
     */
    public int sampleRate;
    public Random random;
    public String channelName;

    public interface HornReporter {
    }

    public interface LockListSource {
        boolean isLockEnabled();

        Set<String> getLockKeys();
    }

    public static HornReporter getReporter() {
        return reporter;
    }

    public HornCacheManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14097517)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14097517);
            return;
        }
        this.initialized = false;
        this.enabled = false;
        this.reportedKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.sampleRate = 0;
        this.random = new Random();
        this.channelName = "HornCacheSDK_CHANNEL";
    }

    public static HornCacheManager getInstance() {
        return instance;
    }

    private boolean isReady() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2337261)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2337261)).booleanValue() : this.enabled && this.initialized;
    }

    /**
     * Does nothing when the callback is null, no source is installed, or the source reports that
     * locking is disabled.
     */
    public final void dispatchLockList(CIPCacheProtocol.LockListCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 5768978)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 5768978);
        } else if (callback == null || lockListSource == null || !lockListSource.isLockEnabled()) {
        } else {
            // The callback can receive null when the source has no key set.
            callback.onLockListReceived(getLockList());
        }
    }

    private List<String> getLockList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14710969)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14710969);
        }
        LockListSource lockListSource2 = lockListSource;
        if (lockListSource2 == null) {
            return null;
        }
        Set<String> set = lockListSource2.getLockKeys();
        if (set == null) {
            return null;
        }
        // Copied into a new list, so the callback cannot change the source's set.
        return new ArrayList<>(set);
    }

    public final CIPStorageCenter getCipCenter(Context context, String category, int encryptState, String key) {
        if (PatchProxy.isSupport(new Object[]{context, category, 2, key}, this, changeQuickRedirect, 2234665)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(new Object[]{context, category, 2, key}, this, changeQuickRedirect, 2234665);
        }
        CIPStorageCenter cip = CIPStorageCenter.instance(context, category, 2);
        // Before the manager is ready, the store is returned exactly as opened, with no cached
        // value copied in.
        if (!isReady()) {
            return cip;
        }
        String value = getCachedValue(key);
        if (value != null) {
            // The value is written under the key with the metrics_horn_cache_protocol_ prefix, the
            // same name recordChannelUsage reads back; for key abc the name is
            // metrics_horn_cache_protocol_abc.
            cip.setString("metrics_horn_cache_protocol_" + key, value);
            XLog.d("HornCacheSDK", "cipStorageCenter:", key, value);
        }
        markKeyUsed(key);
        return cip;
    }

    public final SharedPreferences getSharedPrefs(Context context, String category, int encryptState, String key) {
        if (PatchProxy.isSupport(new Object[]{context, category, 0, key}, this, changeQuickRedirect, 14244161)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context, category, 0, key}, this, changeQuickRedirect, 14244161);
        } else if (context == null) {
            return null;
        } else {
            // A null context returns null instead of a store.
            SharedPreferences shared = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            if (!isReady()) {
                return shared;
            }
            String value = getCachedValue(key);
            if (value != null) {
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // later read in this process sees the value immediately.
                shared.edit().putString("metrics_horn_cache_protocol_" + key, value).apply();
                XLog.d("HornCacheSDK", "getSharedPreferences:", key, value);
            }
            markKeyUsed(key);
            return shared;
        }
    }

    public final void recordChannelUsage(CIPStorageCenter cip, String key) {
        if (PatchProxy.isSupport(new Object[]{cip, key}, this, changeQuickRedirect, 5768529)) {
            PatchProxy.accessDispatch(new Object[]{cip, key}, this, changeQuickRedirect, 5768529);
        } else if (this.enabled && this.initialized && cip != null && key != null) {
            // Reads back the value written by getCipCenter; a missing entry gives the empty
            // default, which ends processing.
            String meth = cip.getString("metrics_horn_cache_protocol_" + key, "");
            if (!TextUtils.isEmpty(meth)) {
                // add returns false when the pair is already present, so a key with the same value
                // is handled once. A changed value, such as abc with v1 and then v2, counts as a
                // new pair.
                boolean lock = !this.reportedKeys.add(key + meth);
                if (lock) {
                    return;
                }
                Set<String> set = this.reportedKeys;
                set.add(key + meth);
                // The channel is sdk, and the type records which store the value came from: cip
                // here and sp in recordSpUsage.
                reportHornUsage(key, meth, "sdk", "cip");
                XLog.d("HornCacheSDK", "useWithChannel:", key, meth);
            }
        }
    }

    public final void recordSpUsage(SharedPreferences sp, String key) {
        if (PatchProxy.isSupport(new Object[]{sp, key}, this, changeQuickRedirect, 7617382)) {
            PatchProxy.accessDispatch(new Object[]{sp, key}, this, changeQuickRedirect, 7617382);
        } else if (this.enabled && this.initialized && sp != null) {
            // A null key is not rejected here; string concatenation turns it into the text null,
            // giving metrics_horn_cache_protocol_null.
            String meth = sp.getString("metrics_horn_cache_protocol_" + key, "");
            if (!TextUtils.isEmpty(meth)) {
                boolean lock = !this.reportedKeys.add(key + meth);
                if (lock) {
                    return;
                }
                Set<String> set = this.reportedKeys;
                set.add(key + meth);
                reportHornUsage(key, meth, "sdk", "sp");
                XLog.d("HornCacheSDK", "useWithSharedPreference:", key, meth);
            }
        }
    }

    public final void cacheValue(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 10460094)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 10460094);
            return;
        }
        // The limit is 2048 entries once ready and 100 before, checked against the current size.
        // With 100 entries before ready, a put is dropped even for a key that is already present.
        int maxSize = getInstance().isReady() ? 2048 : 100;
        // The shared static lock guards the HashMap, which is not thread-safe by itself.
        synchronized (lock) {
            if (cache.size() < maxSize) {
                cache.put(key, value);
            }
        }
        markKeyUsed(key);
    }

    private String getCachedValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 7447029)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 7447029);
        }
        synchronized (lock) {
            String value = cache.get(key);
            if (value == null) {
                return null;
            }
            return value;
        }
    }

    public final void reportHornUsage(final String hornKey, final String version, final String channel, final String type) {
        if (PatchProxy.isSupport(new Object[]{hornKey, version, channel, type}, this, changeQuickRedirect, 2329664)) {
            PatchProxy.accessDispatch(new Object[]{hornKey, version, channel, type}, this, changeQuickRedirect, 2329664);
        } else if (this.random.nextInt(10000) >= this.sampleRate) {
            // sampled out: sampleRate is counted per 10000
        } else {
            // Runs on an executor obtained from Jarvis so the calling thread is not held up. The
            // class-level lock serialises these runs with any other code that synchronizes on
            // HornCacheManager.class.
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (HornCacheManager.class) {
                        // The properties are assembled only when a reporter is installed.
                        if (getReporter() != null) {
                            HashMap<String, Object> props = new HashMap<>();
                            props.put("hornKey", hornKey);
                            props.put("version", version);
                            props.put("from", channel);
                            props.put("type", type);
                            getReporter();
                        }
                    }
                }
            });
        }
    }

    private void markKeyUsed(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 388077)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 388077);
        }
    }
}
