/*
 * Resolves each storage-cleanup setting of the CipsConfig.StrategyBase contract from the JSON
 * object in config, with one fixed key per setting. Scalar reads go through getStrategyValue into
 * optStrategy, which picks the JSON accessor from the runtime type of the default. Map reads go
 * through getStrategyMap and toTypedMap, and the builder methods turn nested objects into
 * FileRule, PredownloadConfig, BaseStrategyConfig and LruConfig values. init must attach a Context
 * before the "mtplatform_cipsMetrics" store is read or written; until then every persisted step is
 * skipped. Each method first asks PatchProxy.isSupport and, when it is true, returns
 * PatchProxy.accessDispatch's result instead of running its own body.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads storage-cleanup settings from the JSON object in config and falls back to the
 * CipsConfig.StrategyBase value when a key is absent or config is null. The map-valued
 * settings from "predownloadConfig" and "businessLRUConfig" are cached in fields and persisted in
 * the "mtplatform_cipsMetrics" store, so a later lookup without those keys can reuse them.
 */
public final class StrategyController extends CipsConfig.StrategyBase {
    /**
     * Single instance, created lazily by getInstance.
     */
    public static StrategyController instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards only the cache check at the start of loadPredownloadConfigs; the synchronized methods
     * lock on this instance instead.
     */
    public static final Object LOCK = new Object();
    /**
     * Application context set by init. While it is null, the "mtplatform_cipsMetrics" store is
     * neither read nor written, and the class defaults are used.
     */
    public Context context;
    /**
     * Settings object read by every lookup; when it is null, each getter returns its default.
     */
    public JSONObject config;
    /**
     * When non-null, isMigrationEnabled returns this value and ignores both config and the
     * persisted flag.
     */
    public Boolean fileDownloadReportOverride;
    /**
     * Cache for getDirRules. Once it holds any non-null map, even an empty one, it is returned
     * without reading config again.
     */
    public Map<String, CipsConfig.BaseStrategyConfig> lruConfigs;
    /**
     * Cache for getAccessRules. It is reused only when it has at least one entry, so an empty
     * result is rebuilt on the next call.
     */
    public Map<String, CipsConfig.PredownloadConfig> predownloadConfigs;

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls share one object. A context is still needed through init.
     */
    public static synchronized StrategyController getInstance() {
        synchronized (StrategyController.class) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4113969)) {
                return (StrategyController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4113969);
            } else if (instance == null) {
                instance = new StrategyController();
            }
            return instance;
        }
    }

    /**
     * Keeps the application context, not the context passed in, and returns this so the call can
     * chain after getInstance(). A null context, or one whose getApplicationContext() is null,
     * leaves any earlier context in place.
     */
    public final StrategyController init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10818115)) {
            return (StrategyController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10818115);
        } else if (context == null || context.getApplicationContext() == null) {
            return this;
        } else {
            this.context = context.getApplicationContext();
            return this;
        }
    }

    /**
     * Runs synchronized on this instance; all type conversion and defaulting happens in
     * optStrategy.
     */
    private synchronized <T> T getStrategyValue(String str, T t) {
        Object[] objArr = {str, t};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2245839)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2245839);
        }
        return optStrategy(this.config, str, t);
    }

    /**
     * The runtime type of the default t fixes both the accessor used and the type returned. The
     * supported types are Boolean, Integer, Long, Double, String, JSONObject, JSONArray and
     * String[]. A null object returns t directly.
     */
    private <T> T optStrategy(JSONObject jSONObject, String str, T t) {
        Object[] objArr = {jSONObject, str, t};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8658220)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8658220);
        }
        if (jSONObject == null) {
            return t;
        }
        // Logs the raw stored value only while CIPSCore.enabled is set.
        if (CIPSCore.enabled) {
            LoggerHolder.getLogger().log("CIPSStrategyController", "optStrategy key: " + str + " val:" + jSONObject.opt(str));
        }
        try {
            if (t instanceof Boolean) {
                return (T) Boolean.valueOf(jSONObject.optBoolean(str, ((Boolean) t).booleanValue()));
            } else if (t instanceof Integer) {
                return (T) Integer.valueOf(jSONObject.optInt(str, ((Integer) t).intValue()));
            } else {
                if (t instanceof Long) {
                    return (T) Long.valueOf(jSONObject.optLong(str, ((Long) t).longValue()));
                }
                if (t instanceof Double) {
                    return (T) Double.valueOf(jSONObject.optDouble(str, ((Double) t).doubleValue()));
                }
                if (t instanceof String) {
                    return (T) jSONObject.optString(str, (String) t);
                }
                // For objects and arrays, a missing key or a value of another JSON type returns
                // the default instance itself.
                if (t instanceof JSONObject) {
                    JSONObject optJSONObject = jSONObject.optJSONObject(str);
                    return optJSONObject == null ? t : (T) optJSONObject;
                } else if (t instanceof JSONArray) {
                    JSONArray optJSONArray = jSONObject.optJSONArray(str);
                    return optJSONArray == null ? t : (T) optJSONArray;
                } else if (!(t instanceof String[])) {
                    throw new CIPRuntimeException((short) 1, "key:" + str + " def:" + t);
                } else {
                    // An absent or empty array yields the default. Elements are read with
                    // optString, so ["a",1] becomes {"a","1"}.
                    JSONArray optJSONArray2 = jSONObject.optJSONArray(str);
                    if (optJSONArray2 != null && optJSONArray2.length() != 0) {
                        int length = optJSONArray2.length();
                        String[] strArr = new String[length];
                        for (int i = 0; i < length; i++) {
                            strArr[i] = optJSONArray2.optString(i);
                        }
                        return (T) strArr;
                    }
                    return t;
                }
            }
        } catch (Throwable th) {
            // Errors, including the unsupported-type throw above, propagate only while
            // CIPSCore.enabled is set; otherwise the default is returned silently.
            if (CIPSCore.enabled) {
                throw th;
            }
            return t;
        }
    }

    /**
     * Returns list when the key is missing, is not an array, or is empty. Otherwise it builds a
     * new list of every element as a string, e.g. ["a","b"] gives [a, b], with "" for any slot
     * that cannot be read.
     */
    private List<String> getStringList(String str, List<String> list) {
        Object[] objArr = {str, list};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3477788)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3477788);
        }
        JSONArray jSONArray = getStrategyValue(str, new JSONArray());
        int length = jSONArray.length();
        if (length > 0) {
            ArrayList arrayList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                arrayList.add(jSONArray.optString(i, ""));
            }
            return arrayList;
        }
        return list;
    }

    /**
     * Returns map, which callers may pass as null, when the key is missing, is not an object, or
     * is {}. Otherwise it converts every entry using t. For example, {"a":5,"b":"x"} with t = 1
     * gives {a=5, b=1}, because "x" cannot be read as an int.
     */
    private synchronized <T> Map<String, T> getStrategyMap(String str, Map<String, T> map, T t) {
        Object[] objArr = {str, map, t};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10841796)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10841796);
        }
        JSONObject jSONObject = getStrategyValue(str, new JSONObject());
        return jSONObject.length() == 0 ? map : toTypedMap(jSONObject, t);
    }

    /**
     * Converts every key with optStrategy, using t as the fallback for each entry. A value of the
     * wrong type therefore becomes t rather than being dropped. The result is a HashMap, so it
     * does not keep the JSON order.
     */
    private <T> Map<String, T> toTypedMap(JSONObject jSONObject, T t) {
        Object[] objArr = {jSONObject, t};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4176186)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4176186);
        }
        HashMap hashMap = new HashMap();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            hashMap.put(next, optStrategy(jSONObject, next, t));
        }
        return hashMap;
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5570038)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5570038)).booleanValue();
        }
        return getStrategyValue("enableIdleTask", Boolean.valueOf(super.isEnabled())).booleanValue();
    }

    @Override
    public final long getMaxAge() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9941155)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9941155)).longValue();
        }
        // The stored value is read with optLong, so a whole number or a numeric string is
        // accepted; anything else gives the base max age.
        return getStrategyValue("cacheCleanMinInterval", Long.valueOf(super.getMaxAge())).longValue();
    }

    @Override
    public final boolean isAutoClean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8265460)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8265460)).booleanValue();
        }
        // Reads "enableZombieClean"; when the key is missing or unreadable, the base isAutoClean
        // value applies.
        return getStrategyValue("enableZombieClean", Boolean.valueOf(super.isAutoClean())).booleanValue();
    }

    @Override
    public final List<String> getWhitelist() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        // The "zombieFiles" array replaces the base whitelist only when it has at least one
        // element.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12655937) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12655937) : getStringList("zombieFiles", super.getWhitelist());
    }

    public final boolean isStorageReportDelay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10937612)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10937612)).booleanValue();
        }
        // Defaults to false on its own, without consulting the base class.
        return getStrategyValue("storageReportDelay", Boolean.FALSE).booleanValue();
    }

    @Override
    public final boolean isDebug() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7738418)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7738418)).booleanValue();
        }
        // Reads "enableBusinessLimit", defaulting to the base isDebug value.
        return getStrategyValue("enableBusinessLimit", Boolean.valueOf(super.isDebug())).booleanValue();
    }

    @Override
    public final Map<String, CipsConfig.FileRule> getFileRules() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15800586)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15800586);
        }
        // The null default lets a missing or empty "businessConfiguration" fall back to the base
        // rules.
        Map<String, Object> strategyMap = getStrategyMap("businessConfiguration", null, new JSONObject());
        if (strategyMap == null) {
            return super.getFileRules();
        }
        HashMap hashMap = new HashMap(strategyMap.size());
        for (Map.Entry<String, Object> entry : strategyMap.entrySet()) {
            // toTypedMap turns any non-object entry into an empty JSONObject, so this cast holds.
            // Such an entry gets all defaults: size Long.MAX_VALUE, empty config, data and cache
            // arrays, enableClearData false and enableClearCache true.
            JSONObject jSONObject = (JSONObject) entry.getValue();
            CipsConfig.FileRule fileRule = new CipsConfig.FileRule(optStrategy(jSONObject, "size", Long.valueOf(Long.MAX_VALUE)).longValue(), optStrategy(jSONObject, "config", new String[0]), optStrategy(jSONObject, "data", new String[0]), optStrategy(jSONObject, "enableClearData", Boolean.FALSE).booleanValue(), optStrategy(jSONObject, "cache", new String[0]), optStrategy(jSONObject, "enableClearCache", Boolean.TRUE).booleanValue());
            hashMap.put(entry.getKey(), fileRule);
        }
        return hashMap;
    }

    @Override
    public final Map<String, CipsConfig.BaseStrategyConfig> getDirRules() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        // Delegates to the cached loading of "businessLRUConfig" in loadBusinessLruConfigs.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4811684) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4811684) : loadBusinessLruConfigs(true);
    }

    @Override
    public final CipsConfig.BaseStrategyConfig getDefaultDirRule() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 424897)) {
            return (CipsConfig.BaseStrategyConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 424897);
        }
        // Holds this instance's lock while reading config, as the synchronized readers do. A
        // missing or empty "cacheLRUConfig" object falls back to the base rule.
        synchronized (this) {
            if (this.config != null) {
                JSONObject optJSONObject = this.config.optJSONObject("cacheLRUConfig");
                if (optJSONObject != null && optJSONObject.length() != 0) {
                    return buildLruConfig(optJSONObject);
                }
            }
        }
        return super.getDefaultDirRule();
    }

    @Override
    public final Map<String, CipsConfig.BaseStrategyConfig> getDeleteRules() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        // "customLRUConfig" is an array whose elements are keyed by their own "path" field, unlike
        // "businessLRUConfig", which is an object keyed by name.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7080592) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7080592) : getLruConfigsFromArray("customLRUConfig", super.getDeleteRules());
    }

    /**
     * Returns map only when config is null or the array is missing or empty. Otherwise it returns
     * a new map built from the elements.
     */
    private Map<String, CipsConfig.BaseStrategyConfig> getLruConfigsFromArray(String str, Map<String, CipsConfig.BaseStrategyConfig> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13813361)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13813361);
        }
        synchronized (this) {
            if (this.config != null) {
                JSONArray optJSONArray = this.config.optJSONArray(str);
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    HashMap hashMap = new HashMap();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        try {
                            // getJSONObject throws for a non-object element; the exception is
                            // printed and the element is skipped. Elements with an empty path are
                            // skipped too, and a repeated path keeps the later element.
                            JSONObject jSONObject = optJSONArray.getJSONObject(i);
                            String optString = jSONObject.optString("path");
                            if (!TextUtils.isEmpty(optString)) {
                                hashMap.put(optString, buildLruConfig(jSONObject));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A non-empty array whose elements were all skipped still returns an empty
                    // map, not the default.
                    return hashMap;
                }
            }
            return map;
        }
    }

    @Override
    public final Map<String, CipsConfig.PredownloadConfig> getAccessRules() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        // Delegates to loadPredownloadConfigs for the "predownloadConfig" rules.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11116696) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11116696) : loadPredownloadConfigs(true);
    }

    /**
     * Sources are tried in order: the cached non-empty map, then config, then the persisted copy,
     * then the base rules. Whichever step succeeds also stores its result in predownloadConfigs.
     */
    private Map<String, CipsConfig.PredownloadConfig> loadPredownloadConfigs(boolean z) {
        Object[] objArr = {Byte.valueOf((byte) 1)};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11126651)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11126651);
        }
        synchronized (LOCK) {
            if (this.predownloadConfigs != null && this.predownloadConfigs.size() > 0) {
                return this.predownloadConfigs;
            }
        }
        // Non-null only when config holds a non-empty "predownloadConfig" object; that object is
        // also written to the store in the background.
        Map<String, JSONObject> fetchAndCacheConfig = fetchAndCacheConfig("predownloadConfig");
        if (fetchAndCacheConfig != null) {
            Map<String, CipsConfig.PredownloadConfig> buildPredownloadConfigs = buildPredownloadConfigs(fetchAndCacheConfig);
            this.predownloadConfigs = buildPredownloadConfigs;
            return buildPredownloadConfigs;
        }
        // Fall back to the copy persisted from an earlier remote config
        if (this.context != null) {
            String string = CIPStorageCenter.instance(this.context, "mtplatform_cipsMetrics").getString("predownloadConfig", null);
            if (!TextUtils.isEmpty(string)) {
                // Stored text that fails to parse gives null here, so the lookup falls through to
                // the base rules.
                Map<String, CipsConfig.PredownloadConfig> parsePredownloadJson = parsePredownloadJson(string);
                if (parsePredownloadJson != null) {
                    this.predownloadConfigs = parsePredownloadJson;
                    return parsePredownloadJson;
                }
            }
        }
        // The base rules are cached as well. If they are empty, the cache check at the top fails
        // again, and the next call repeats the whole chain.
        Map<String, CipsConfig.PredownloadConfig> accessRules = super.getAccessRules();
        this.predownloadConfigs = accessRules;
        return accessRules;
    }

    // Reads the config object under the given key and persists it in the background for later fallback
    private Map<String, JSONObject> fetchAndCacheConfig(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8546391)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8546391);
        }
        // Null when the key is missing or empty. In that case nothing is written, and the stored
        // copy from an earlier config survives.
        Map<String, JSONObject> strategyMap = getStrategyMap(str, null, new JSONObject());
        if (strategyMap != null && this.context != null) {
            // Reads the same object again so that the raw JSON, not the converted map, is stored.
            // The write runs on a separate thread, so the caller does not wait, and an immediate
            // read of the store may still return the older string.
            final JSONObject jSONObject = getStrategyValue(str, new JSONObject());
            Jarvis.newThread(str, new Runnable() {
                @Override
                public final void run() {
                    CIPStorageCenter.instance(StrategyController.this.context, "mtplatform_cipsMetrics").setString(str, jSONObject.toString());
                }
            }).start();
        }
        return strategyMap;
    }

    /**
     * Follows the same order as loadPredownloadConfigs, except that the cache check takes no lock
     * and accepts any non-null map. Once a result is cached, config is not read again.
     */
    private Map<String, CipsConfig.BaseStrategyConfig> loadBusinessLruConfigs(boolean z) {
        Object[] objArr = {Byte.valueOf((byte) 1)};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3094712)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3094712);
        }
        Map<String, CipsConfig.BaseStrategyConfig> map = this.lruConfigs;
        if (map != null) {
            return map;
        }
        Map<String, JSONObject> fetchAndCacheConfig = fetchAndCacheConfig("businessLRUConfig");
        if (fetchAndCacheConfig != null) {
            Map<String, CipsConfig.BaseStrategyConfig> buildBusinessLruConfigs = buildBusinessLruConfigs(fetchAndCacheConfig);
            this.lruConfigs = buildBusinessLruConfigs;
            return buildBusinessLruConfigs;
        }
        if (this.context != null) {
            String string = CIPStorageCenter.instance(this.context, "mtplatform_cipsMetrics").getString("businessLRUConfig", null);
            if (!TextUtils.isEmpty(string)) {
                Map<String, CipsConfig.BaseStrategyConfig> parseBusinessLruJson = parseBusinessLruJson(string);
                if (parseBusinessLruJson != null) {
                    this.lruConfigs = parseBusinessLruJson;
                    return parseBusinessLruJson;
                }
            }
        }
        // Caches the base dir rules too. Unless the base returns null, later calls return them
        // without looking at config or the store.
        Map<String, CipsConfig.BaseStrategyConfig> dirRules = super.getDirRules();
        this.lruConfigs = dirRules;
        return dirRules;
    }

    /**
     * Parses the stored text into an object map, turning non-object values into empty objects. Any
     * exception, such as malformed JSON, gives null.
     */
    private Map<String, CipsConfig.PredownloadConfig> parsePredownloadJson(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12681684)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12681684);
        }
        try {
            return buildPredownloadConfigs(toTypedMap(new JSONObject(str), new JSONObject()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Defaults are enable false, duration -1 passed to setLevel, and an empty white_list. For
     * example, {"biz":{"enable":true,"duration":3}} gives an enabled rule with level 3 and no
     * paths.
     */
    private Map<String, CipsConfig.PredownloadConfig> buildPredownloadConfigs(Map<String, JSONObject> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4689092)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4689092);
        }
        HashMap hashMap = new HashMap(map.size());
        for (Map.Entry<String, JSONObject> entry : map.entrySet()) {
            JSONObject value = entry.getValue();
            CipsConfig.PredownloadConfig accessRule = new CipsConfig.PredownloadConfig();
            accessRule.setEnabled(optStrategy(value, "enable", Boolean.FALSE).booleanValue());
            accessRule.setLevel(optStrategy(value, "duration", -1).intValue());
            accessRule.addPaths(optStrategy(value, "white_list", new String[0]));
            hashMap.put(entry.getKey(), accessRule);
        }
        return hashMap;
    }

    /**
     * Mirrors parsePredownloadJson for business LRU rules: a parse failure gives null, so the
     * caller falls back to the base rules.
     */
    private Map<String, CipsConfig.BaseStrategyConfig> parseBusinessLruJson(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3075181)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3075181);
        }
        try {
            return buildBusinessLruConfigs(toTypedMap(new JSONObject(str), new JSONObject()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs synchronized on this instance and builds each value with buildLruConfig, keeping the
     * JSON key.
     */
    private synchronized Map<String, CipsConfig.BaseStrategyConfig> buildBusinessLruConfigs(Map<String, JSONObject> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4731951)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4731951);
        }
        HashMap hashMap = new HashMap(map.size());
        for (Map.Entry<String, JSONObject> entry : map.entrySet()) {
            hashMap.put(entry.getKey(), buildLruConfig(entry.getValue()));
        }
        return hashMap;
    }

    /**
     * A null object gives null. The top-level "whitelist" is passed to every level, and "enable"
     * defaults to true. Levels are read from "lfls", "normal", "lf", "mf" and "hf"; any level that
     * is missing is null in the result.
     */
    private CipsConfig.BaseStrategyConfig buildLruConfig(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7033231)) {
            return (CipsConfig.BaseStrategyConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7033231);
        }
        if (jSONObject == null) {
            return null;
        }
        String[] strArr = optStrategy(jSONObject, "whitelist", new String[0]);
        return new CipsConfig.BaseStrategyConfig(optStrategy(jSONObject, "enable", Boolean.TRUE).booleanValue(), buildLevelConfig(jSONObject.optJSONObject("lfls"), strArr), buildLevelConfig(jSONObject.optJSONObject("normal"), strArr), buildLevelConfig(jSONObject.optJSONObject("lf"), strArr), buildLevelConfig(jSONObject.optJSONObject("mf"), strArr), buildLevelConfig(jSONObject.optJSONObject("hf"), strArr), Arrays.asList(strArr));
    }

    /**
     * Defaults are maxSize 0, duration 0 and strategy "". The whitelist is the top-level list
     * followed by the level's own list: top ["a"] with level ["b"] gives [a, b].
     */
    private CIPSStrategy.LruConfig buildLevelConfig(JSONObject jSONObject, String[] strArr) {
        Object[] objArr = {jSONObject, strArr};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8265049)) {
            return (CIPSStrategy.LruConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8265049);
        } else if (jSONObject == null) {
            return null;
        } else {
            List<String> mergeLists = mergeLists(strArr, optStrategy(jSONObject, "whitelist", new String[0]));
            return new CIPSStrategy.LruConfig(optStrategy(jSONObject, "maxSize", 0).intValue(), optStrategy(jSONObject, "duration", 0).intValue(), mergeLists, optStrategy(jSONObject, "strategy", ""));
        }
    }

    private List<String> mergeLists(String[] strArr, String[] strArr2) {
        Object[] objArr = {strArr, strArr2};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15039998)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15039998);
        }
        // Builds a new mutable list and keeps duplicates, so ["a"] and ["a","b"] give [a, a, b].
        List<String> list = new ArrayList<>(Arrays.asList(strArr));
        list.addAll(Arrays.asList(strArr2));
        return list;
    }

    @Override
    public final long getMaxSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4245741)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4245741)).longValue();
        }
        // Reads "configLimit" as a long, defaulting to the base max size.
        return getStrategyValue("configLimit", Long.valueOf(super.getMaxSize())).longValue();
    }

    @Override
    public final double getRatio() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5503785)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5503785)).doubleValue();
        }
        // Reads "businessCleanStorageRate" with optDouble, defaulting to the base ratio.
        return getStrategyValue("businessCleanStorageRate", Double.valueOf(super.getRatio())).doubleValue();
    }

    @Override
    public final Map<String, Integer> getPathQuotas() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2451090)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2451090);
        }
        // Any entry in "storageOwnerReportConfig" that cannot be read as an int becomes 1. A
        // missing or empty object returns the base quotas.
        return getStrategyMap("storageOwnerReportConfig", super.getPathQuotas(), Integer.valueOf(1));
    }

    @Override
    public final double getDefaultLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8907996)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8907996)).doubleValue();
        }
        // Reads "storageOwnerReportRate" as a double, defaulting to the base limit.
        return getStrategyValue("storageOwnerReportRate", Double.valueOf(super.getDefaultLimit())).doubleValue();
    }

    @Override
    public final boolean isMigrationEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4606048)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4606048)).booleanValue();
        }
        Boolean bool = this.fileDownloadReportOverride;
        // The override field wins; otherwise the persisted "fileDownloadReportEnabled" flag
        // decides.
        return bool != null ? bool.booleanValue() : getPersistedBoolean("fileDownloadReportEnabled", super.isMigrationEnabled());
    }

    @Override
    public final boolean isEncryptionEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9860550)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9860550)).booleanValue();
        }
        // Uses the persisted "lruCleanReportEnabled" flag, which falls back to the base value only
        // when neither config nor the store has it.
        return getPersistedBoolean("lruCleanReportEnabled", super.isEncryptionEnabled());
    }

    @Override
    public final boolean isStatsEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9204263)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9204263)).booleanValue();
        }
        // Uses the persisted "repeatDownloadReportEnabled" flag, resolved the same way.
        return getPersistedBoolean("repeatDownloadReportEnabled", super.isStatsEnabled());
    }

    // The key counts as configured only when both defaults yield the same value; then it is persisted,
    // otherwise the previously persisted value is used.
    private boolean getPersistedBoolean(String str, boolean z) {
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1155269)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1155269)).booleanValue();
        }
        // With {"x":false}, both reads give false, so false is stored and returned. With the key
        // absent, the reads give true and false, so the stored value is used.
        boolean booleanValue = getStrategyValue(str, Boolean.TRUE).booleanValue();
        if (booleanValue == getStrategyValue(str, Boolean.FALSE).booleanValue()) {
            if (this.context != null) {
                // The write happens on the calling thread, on every call that finds the key.
                CIPStorageCenter.instance(this.context, "mtplatform_cipsMetrics").setBoolean(str, booleanValue);
            }
            return booleanValue;
        }
        Context context = this.context;
        // Without a context, the base default z is returned.
        return context != null ? CIPStorageCenter.instance(context, "mtplatform_cipsMetrics").getBoolean(str, z) : z;
    }

    @Override
    public final boolean isLegacyMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9759513)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9759513)).booleanValue();
        }
        // Defaults to false on its own, without consulting the base class.
        return getStrategyValue("user_one_touch_clean_enabled", Boolean.FALSE).booleanValue();
    }

    @Override
    public final boolean isLruEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15875485)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15875485)).booleanValue();
        }
        // Defaults to true on its own, without consulting the base class.
        return getStrategyValue("enableLargeStorageDetailsReport", Boolean.TRUE).booleanValue();
    }

    @Override
    public final CIPSStrategy.StorageConfig getLruStrategy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 604091)) {
            return (CIPSStrategy.StorageConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 604091);
        }
        // A missing "lflsTransConfig" gives an empty object, so all three defaults apply: enabled,
        // a 0.13 storage percent and 7 active days.
        JSONObject jSONObject = getStrategyValue("lflsTransConfig", new JSONObject());
        return new CIPSStrategy.StorageConfig(optStrategy(jSONObject, "enable", Boolean.TRUE).booleanValue(), optStrategy(jSONObject, "storage_percent", Double.valueOf(0.13d)).doubleValue(), optStrategy(jSONObject, "active_day", 7).intValue());
    }

    @Override
    public final <T> T getValue(String str, T t) {
        Object[] objArr = {str, t};
        ChangeQuickRedirect changeQuickRedirect = StrategyController.changeQuickRedirect;
        // Public generic lookup with the type rules of optStrategy. For a default of an
        // unsupported type, it returns that default, or throws while CIPSCore.enabled is set.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6650823) ? (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6650823) : getStrategyValue(str, t);
    }
}
