/*
 * Holds the multilingual feature switches parsed from a JSON config, which is loaded lazily by the
 * first getter call. The first load parses the locally cached copy, then registers for remote
 * updates under the same key; each successful non-empty update is cached and applied. parseConfig
 * replaces config only when parsing yields a non-null object, so the defaults of a fresh
 * MultilingualHornBean remain until then.
 */
package com.meituan.passport.i18n;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.passport.pojo.MultilingualHornBean;
import com.meituan.passport.utils.PassportHelper;

/**
 * 多语言模块 Horn 配置。
 */
public final class MultilingualHornConfig {

    /**
     * Volatile so that getters on other threads see a config replaced by the update callback.
     */
    public static volatile MultilingualHornBean config = new MultilingualHornBean();

    /**
     * Set before loading starts, so an empty cache or a failed parse still counts as loaded and is
     * not retried.
     */
    public static boolean configLoaded = false;

    /**
     * This does not set configLoaded, so if it runs before any getter, the first getter's cache
     * load can replace this config with the cached one.
     */
    public static void updateConfig(String configJson) {
        parseConfig(configJson);
    }

    private static void loadConfig() {
        if (configLoaded) {
            return;
        }
        configLoaded = true;

        CIPStorageCenter storage = PassportHelper.getCipStorage();
        // With no storage, null is parsed, which changes nothing and keeps the defaults.
        String cached = storage == null ? null : storage.getString("accountMultilingualConfig_Android", "");
        parseConfig(cached);

        Horn.register("accountMultilingualConfig_Android", new HornCallback() {
            @Override
            public void onChanged(boolean success, String result) {
                // Failed or empty results leave both the cache and the current config as they are.
                if (success && !TextUtils.isEmpty(result)) {
                    if (storage != null) {
                        storage.setString("accountMultilingualConfig_Android", result);
                    }
                    updateConfig(result);
                }
            }
        });
    }

    private static void parseConfig(String json) {
        // Parse errors are swallowed, so malformed JSON keeps the previous config.
        if (!TextUtils.isEmpty(json)) {
            try {
                MultilingualHornBean parsed = new Gson()
                        .fromJson(new JsonParser().parse(json), MultilingualHornBean.class);
                if (parsed != null) {
                    config = parsed;
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isMultilingualEntranceEnabled() {
        loadConfig();
        return config.enableMultilingualEntrance;
    }

    public static boolean isMultilingualTextEnabled() {
        loadConfig();
        return config.enableMultilingualText;
    }

    public static boolean isI18nAgreementUrlDisabled() {
        loadConfig();
        return config.disableI18nAgreementUrl;
    }
}
