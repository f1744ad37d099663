/*
 * Caches one SharedPreferences per channel name in a concurrent map and offers typed string, int,
 * boolean and long readers and writers on top of it. Every accessor first resolves its channel
 * through getSharedPreferences, which returns the cached instance or opens the file named by the
 * prefix plus the channel and caches it when non-null. When no SharedPreferences can be obtained,
 * readers return the caller's default and writers do nothing, so a storage failure never reaches
 * callers as an exception from these helpers. Each method first offers its call to PatchProxy,
 * which may run a replacement body and return that result instead.
 */
package com.sankuai.meituan.location.core.storage;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.file.MapFileUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocationStorage {
    /**
     * Shared by every PatchProxy check in this class; a method runs its own body only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prefix joined to every channel to form the file name, so channel "config" is stored in
     * "map_locate_config"; changing it points all readers at different files and leaves data
     * already written behind.
     */
    public static String CHANNEL = "map_locate_";
    /**
     * Keyed by the bare channel, not the prefixed file name; entries are only added, never
     * removed, and a null SharedPreferences is never stored, so a failed open is retried on the
     * next call.
     */
    public static Map<String, SharedPreferences> spMap = new ConcurrentHashMap<>();

    /**
     * spMap getSharedPreferences
     *
     * @param channel 渠道名
     * @return SharedPreference
     */
    public static SharedPreferences getSharedPreferences(String channel) {
        // When a redirect applies to this method, its result is returned and the cache lookup
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{channel}, null, changeQuickRedirect, 3459531)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{channel}, null, changeQuickRedirect, 3459531);
        }
        // A cache hit returns the same instance for every later call on this channel and skips
        // AppContext initialisation.
        if (spMap.containsKey(channel)) {
            return spMap.get(channel);
        }
        // Runs on every cache miss, ahead of the MapFileUtil call, with whatever context
        // ContextProvider holds at that moment.
        AppContext.init(ContextProvider.getContext());
        SharedPreferences sp = MapFileUtil.getSharedPreferences(CHANNEL + channel, 2);
        // Only a non-null result for a non-null channel is cached; otherwise the failure is logged
        // and null is returned, so callers must handle null.
        if (channel != null && sp != null) {
            spMap.put(channel, sp);
        } else {
            LocateLog.d("LocationStorage.getSharedPreferences return sp == null with channel = " + channel + ", sp = " + sp);
        }
        return sp;
    }

    /**
     * 在SP里写入字符串
     *
     * @param channel 渠道名
     * @param key     所写入数据的key
     * @param value   所写入数据的value
     */
    private static void putString(String channel, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{channel, key, value}, null, changeQuickRedirect, 2606709)) {
            PatchProxy.accessDispatch(new Object[]{channel, key, value}, null, changeQuickRedirect, 2606709);
            return;
        }
        // Resolves through the shared cache, so the first write on a channel may open the file; if
        // that yields null, the value is silently dropped.
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putString(key, value);
                // apply() updates the in-memory map at once and writes to disk asynchronously, so
                // a following getString on the same channel sees the value before it is persisted;
                // nothing reports a failed disk write.
                editor.apply();
            }
        }
    }

    /**
     * 在SP里读取字符串
     *
     * @param channel      渠道名
     * @param key          所读取数据的key
     * @param defaultValue 默认值
     */
    private static String getString(String channel, final String key, final String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{channel, key, defaultValue}, null, changeQuickRedirect, 16135764)) {
            return (String) PatchProxy.accessDispatch(new Object[]{channel, key, defaultValue}, null, changeQuickRedirect, 16135764);
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (null != sharedPreferences) {
            // A value stored under this key with another type makes getString throw
            // ClassCastException; defaultValue is returned both for an absent key and, below, for
            // an unopenable file, so callers cannot tell the two apart.
            return sharedPreferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 在SP里写入int
     *
     * @param channel 渠道名
     * @param key     所写入数据的key
     * @param value   所写入数据的value
     */
    private static void putInt(String channel, final String key, final int value) {
        if (PatchProxy.isSupport(new Object[]{channel, key, value}, null, changeQuickRedirect, 8853808)) {
            PatchProxy.accessDispatch(new Object[]{channel, key, value}, null, changeQuickRedirect, 8853808);
            return;
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                // Same flow as putString; an int stored here must be read back with getInt, since
                // reading the key as another type throws ClassCastException.
                editor.putInt(key, value);
                editor.apply();
            }
        }
    }

    /**
     * 在SP里读取int
     *
     * @param channel      渠道名
     * @param key          所读取数据的key
     * @param defaultValue 默认值
     */
    private static int getInt(String channel, final String key, final int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{channel, key, defaultValue}, null, changeQuickRedirect, 6864884)) {
            return (int) PatchProxy.accessDispatch(new Object[]{channel, key, defaultValue}, null, changeQuickRedirect, 6864884);
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (sharedPreferences != null) {
            // No range check is applied; the stored int comes back as written, or defaultValue
            // when the key is absent.
            return sharedPreferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 在SP里写入boolean
     *
     * @param channel 渠道名
     * @param key     所写入数据的key
     * @param value   所写入数据的value
     */
    private static void putBoolean(String channel, final String key, final boolean value) {
        // The boolean is handed to PatchProxy as byte 1 or 0, matching how getBoolean encodes its
        // default.
        if (PatchProxy.isSupport(new Object[]{channel, key, value ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 5043029)) {
            PatchProxy.accessDispatch(new Object[]{channel, key, value ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 5043029);
            return;
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean(key, value);
                editor.apply();
            }
        }
    }

    /**
     * 在SP里读取boolean
     *
     * @param channel      渠道名
     * @param key          所读取数据的key
     * @param defaultValue 默认值
     */
    private static boolean getBoolean(String channel, final String key, final boolean defaultValue) {
        if (PatchProxy.isSupport(new Object[]{channel, key, defaultValue ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 4544027)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{channel, key, defaultValue ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 4544027);
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 在SP里写入Long
     *
     * @param channel 渠道名
     * @param key     所写入数据的key
     * @param value   所写入数据的value
     */
    private static void putLong(String channel, final String key, final long value) {
        // The long is boxed only for the PatchProxy argument array; the stored value is
        // unaffected.
        if (PatchProxy.isSupport(new Object[]{channel, key, new Long(value)}, null, changeQuickRedirect, 8950652)) {
            PatchProxy.accessDispatch(new Object[]{channel, key, new Long(value)}, null, changeQuickRedirect, 8950652);
            return;
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putLong(key, value);
                editor.apply();
            }
        }
    }

    /**
     * 在SP里读取long
     *
     * @param channel      渠道名
     * @param key          所读取数据的key
     * @param defaultValue 默认值
     */
    private static long getLong(String channel, final String key, final long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{channel, key, new Long(defaultValue)}, null, changeQuickRedirect, 15509105)) {
            return (long) PatchProxy.accessDispatch(new Object[]{channel, key, new Long(defaultValue)}, null, changeQuickRedirect, 15509105);
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(channel);
        if (sharedPreferences != null) {
            // Same fallback as the other readers: defaultValue for a missing key or when no
            // SharedPreferences could be opened.
            return sharedPreferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

}
