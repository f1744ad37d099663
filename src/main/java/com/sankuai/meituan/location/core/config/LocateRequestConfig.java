/*
 * Holds the timing settings for locate requests, read once from the "location_horn_config" shared
 * preferences, where the "locateOption" entry holds a JSON string. getInstance creates the single
 * shared object, and its constructor reads and parses that JSON. Global values come from the
 * top-level keys, and per-business overrides come from the nested "bizConfig" object. The per-biz
 * getters look up the biz name in bizOptionMap and fall back to the global value when no entry
 * exists. The auto cache time and auto timeout have no per-biz form. When the preferences are
 * absent, empty or malformed, every setting keeps its built-in default.
 */
package com.sankuai.meituan.location.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class LocateRequestConfig {

    public static final String TAG = LocateRequestConfig.class.getSimpleName() + " ";
    public static final String LOCATE_REQUEST_CONFIG = "locateOption";

    /**
     * Each short JSON key is paired with the default used when that key is missing from the stored
     * config.
     */
    public static final String CACHE_VALID_TIME = "cvt";
    public static final int CACHE_VALID_TIME_DEFAULT = 30000;
    public static final String BUSINESS_CONFIG = "bizConfig";
    public static final String GPS_WAIT_TIME = "gwt";
    public static final int GPS_WAIT_TIME_DEFAULT = -1;
    public static final String TIME_OUT = "to";
    public static final int TIME_OUT_DEFAULT = 30000;
    public static final String AUTO_CACHE_TIME = "act";
    public static final int AUTO_CACHE_TIME_DEFAULT = 1000;
    public static final String AUTO_TIME_OUT = "ato";
    public static final int AUTO_TIME_OUT_DEFAULT = 6000;
    public static final int LOCATE_SCENE_DEFAULT = -1;

    /**
     * These initial values equal the *_DEFAULT constants and stay in effect whenever parsing is
     * skipped or fails.
     */
    public int cacheValidTime = 30000;
    public int autoCacheTime = 1000;
    public int timeout = 30000;
    public int gpsWaitTime = -1;
    public int autoTimeout = 6000;
    /**
     * Keys are single biz names; one JSON key such as "a,b" stores the same BizOption object under
     * both "a" and "b".
     */
    public ConcurrentHashMap<String, BizOption> bizOptionMap = new ConcurrentHashMap<>();

    /**
     * Each override starts from the fixed defaults, not from the parsed globals, so a biz entry
     * without "cvt" yields 30000 even if the global "cvt" is 10000.
     */
    static class BizOption {
        public static final String CACHE_VALID_TIME = "cvt";
        public static final String GPS_WAIT_TIME = "gwt";
        public static final String TIME_OUT = "to";
        public static final String LOCATE_SCENE = "sc";

        public int cacheValidTime = 30000;
        public int gpsWaitTime = -1;
        public int timeout = 30000;
        public int scene = -1;

        private BizOption() {
        }
    }

    public static volatile LocateRequestConfig instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built object, and the second check inside the lock stops two threads from both constructing
     * one.
     */
    public static LocateRequestConfig getInstance() {
        if (instance == null) {
            synchronized (LocateRequestConfig.class) {
                if (instance == null) {
                    instance = new LocateRequestConfig();
                }
            }
        }
        return instance;
    }

    public LocateRequestConfig() {
        // With no preferences object, nothing is parsed and all fields keep their defaults.
        SharedPreferences spf = LocationStorage.getSharedPreferences("location_horn_config");
        if (spf != null) {
            initConfig(spf);
        }
    }

    private void initConfig(SharedPreferences spf) {
        String cfgString = spf.getString(LOCATE_REQUEST_CONFIG, "");
        if (TextUtils.isEmpty(cfgString)) {
            return;
        }
        JSONObject configJson = null;
        try {
            configJson = new JSONObject(cfgString);
        } catch (Throwable e) {
            LocateLog.d(TAG + "locateOption new json exception");
            LocateLog.reportException(getClass().getName(), e);
            return;
        }
        parseConfig(configJson);
    }

    private void parseConfig(final JSONObject configJson) {
        if (configJson == null) {
            return;
        }
        // optInt returns the given default when a key is missing or its value cannot be read as a
        // number.
        cacheValidTime = configJson.optInt(CACHE_VALID_TIME, 30000);
        autoCacheTime = configJson.optInt(AUTO_CACHE_TIME, 1000);
        timeout = configJson.optInt(TIME_OUT, 30000);
        gpsWaitTime = configJson.optInt(GPS_WAIT_TIME, -1);

        autoTimeout = configJson.optInt(AUTO_TIME_OUT, 6000);

        // optString also turns a nested JSON object into its text form, so "bizConfig" may be
        // stored either as an object or as an escaped string; both are reparsed below.
        String bizConfig = configJson.optString(BUSINESS_CONFIG, "");
        if (TextUtils.isEmpty(bizConfig)) {
            return;
        }
        try {
            final JSONObject bizConfigJson = new JSONObject(bizConfig);

            Iterator<String> iterator = bizConfigJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each biz entry has its own try block, so one bad entry is reported and skipped
                // while the rest still load.
                try {
                    BizOption bizOption = parseBizOption(bizConfigJson.optString(key, ""));
                    if (bizOption != null) {
                        // Example: key "a,b" with value {"to":5000} maps "a" and "b" to one option
                        // with timeout 5000, cvt 30000, gwt -1 and sc -1.
                        String[] bizs = key.split(",");
                        for (String biz : bizs) {
                            bizOptionMap.put(biz, bizOption);
                        }
                    }
                } catch (Throwable e) {
                    LocateLog.d("LocateRequestConfig::parseBizConfig key=" + key + ", e=" + e.getLocalizedMessage());
                    LocateLog.reportException(getClass().getName(), e);
                }
            }
        } catch (Throwable e) {
            LocateLog.d("LocateRequestConfig::parseBizConfig e=" + e.getLocalizedMessage());
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    /**
     * Returns null only for an empty string; if the text fails to parse, a BizOption holding all
     * defaults is still returned and registered.
     */
    private BizOption parseBizOption(String optionStr) {
        if (TextUtils.isEmpty(optionStr)) {
            return null;
        }
        BizOption bizOption = new BizOption();
        try {
            JSONObject optionJson = new JSONObject(optionStr);
            // The has() checks leave absent keys at the field defaults; the optInt fallbacks match
            // those same values.
            if (optionJson.has(BizOption.CACHE_VALID_TIME)) {
                bizOption.cacheValidTime = optionJson.optInt(BizOption.CACHE_VALID_TIME, 30000);
            }
            if (optionJson.has(BizOption.GPS_WAIT_TIME)) {
                bizOption.gpsWaitTime = optionJson.optInt(BizOption.GPS_WAIT_TIME, -1);
            }
            if (optionJson.has(BizOption.TIME_OUT)) {
                bizOption.timeout = optionJson.optInt(BizOption.TIME_OUT, 30000);
            }
            if (optionJson.has(BizOption.LOCATE_SCENE)) {
                bizOption.scene = optionJson.optInt(BizOption.LOCATE_SCENE, -1);
            }
        } catch (Throwable e) {
            LocateLog.d("LocateRequestConfig::parseBizOption exception=" + e.getLocalizedMessage());
            LocateLog.reportException(getClass().getName(), e);
        }
        return bizOption;
    }

    /**
     * A biz with an entry always gets its own value, even the 30000 default, never the global
     * cacheValidTime.
     */
    public int getCacheValidTime(String biz) {
        if (bizOptionMap.containsKey(biz)) {
            BizOption bizOption = bizOptionMap.get(biz);
            if (bizOption != null) {
                return bizOption.cacheValidTime;
            } else {
                return cacheValidTime;
            }
        } else {
            return cacheValidTime;
        }
    }

    public int getAutoCacheTime() {
        return autoCacheTime;
    }

    public int getTimeout(String biz) {
        if (bizOptionMap.containsKey(biz)) {
            BizOption bizOption = bizOptionMap.get(biz);
            if (bizOption != null) {
                // A biz timeout of 0 falls back to the global: {"to":0} with global "to" 20000
                // gives 20000, while {"to":5000} gives 5000.
                if (bizOption.timeout == 0) {
                    return timeout;
                } else {
                    return bizOption.timeout;
                }
            } else {
                return timeout;
            }
        } else {
            return timeout;
        }
    }

    /**
     * The biz value, including the default -1, is returned as is; there is no fallback to the
     * global for -1.
     */
    public int getGpsWaitTime(String biz) {
        if (bizOptionMap.containsKey(biz)) {
            BizOption bizOption = bizOptionMap.get(biz);
            if (bizOption != null) {
                return bizOption.gpsWaitTime;
            } else {
                return gpsWaitTime;
            }
        } else {
            return gpsWaitTime;
        }
    }

    /**
     * 获取biz配置的定位场景，-1代表未配置
     * @param biz
     * @return
     */
    public int getLocateScene(String biz) {
        if (bizOptionMap.containsKey(biz)) {
            BizOption bizOption = bizOptionMap.get(biz);
            if (bizOption != null) {
                return bizOption.scene;
            }
        }
        return -1;
    }

    /**
     * Like getAutoCacheTime, this returns only the global value, with no per-biz lookup.
     */
    public int getAutoTimeout() {
        return autoTimeout;
    }
}
