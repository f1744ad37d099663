/*
 * Decides whether a feature key is enabled, optionally for a given bundle id, using a HornConfig
 * parsed from JSON and published through a volatile static field. A check first applies rollback
 * (a listed key is turned off for bundles in its rollback group), then the per-key flag (absent
 * means on, false means off), then the grayscale bundle group for keys set to true. parse maps
 * three reserved JSON fields to the rollback set and the two bundle-group maps, and turns every
 * other key into a boolean flag.
 */
package com.meituan.msi.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.meituan.msi.Msi;
import com.meituan.msi.log.MsiLogger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HornKeyChecker {

    /**
     * Volatile so that a config assigned on one thread is visible to readers on others.
     */
    public static volatile HornConfig hornConfig;

    public static boolean isHornKeyEnabled(String hornKey) {
        return isHornKeyEnabledForBundle(hornKey, null);
    }
    
    public static boolean isHornKeyEnabledForBundle(String hornKey, String bundleId) {
        if (TextUtils.isEmpty(hornKey)) {
            if (Msi.isDebugMode()) {
                throw new IllegalArgumentException("hornKey is empty");
            }
            return false;
        }
        // Reads the field once, so one check never mixes two configs if the field is replaced
        // midway.
        HornConfig localConfig = hornConfig;
        if (localConfig == null) {
            return false;
        }
        if (localConfig.rollBackSet != null && 
                localConfig.rollBackSet.contains(hornKey)) {
            // With no rollback group map or an empty bundleId, isInGroup returns true, so a key in
            // the rollback list is turned off for every caller.
            if (isInGroup(localConfig.rollbackBundleId, hornKey, bundleId)) {
                return false;
            }
        }
        if (localConfig.hornKeyMap == null) {
            //未配置horn key均为灰度白名单
            return true;
        }
        final Boolean enable = localConfig.hornKeyMap.get(hornKey);
        if (enable == null) {
            //不在配置中均开放
            return true;
        } else if (!enable) {
            // 能力配置为不开放
            return false;
        }
        // Example: with map {"a": true} and grayscale groups {"a": ["b1"]}, bundle "b1" gives
        // true, "b2" gives false and a null bundleId gives true.
        return isInGroup(localConfig.grayscaleBundleId, hornKey, bundleId);
    }

    /**
     * Serves both rollback, where true means turn off, and grayscale, where true means enabled, so
     * its permissive defaults widen rollback as much as they widen enablement.
     */
    private static boolean isInGroup(Map<String, Set<String>> bundleIdsMap,
                                     String hornKey, String bundleId) {
        if (bundleIdsMap == null) {
            //未配置灰度分组规则均为全量
            return true;
        }
        if (TextUtils.isEmpty(bundleId)) {
            //客户端跳过灰度分组规则
            return true;
        }
        final Set<String> idsSet = bundleIdsMap.get(hornKey);
        if (idsSet == null || idsSet.isEmpty()) {
            //能力未在灰度分组规则中,全量
            return true;
        }
        return idsSet.contains(bundleId);
    }

    protected static final class HornConfig {
        public static final String FIELD_ROLL_BACK_LIST = "roll_back_list";
        public static final String FIELD_ROLL_BACK_BUNDLE_IDS = "roll_back_bundle_ids";
        public static final String FIELD_GRAYSCALE_BUNDLE_IDS = "grayscale_bundle_ids";


        public Map<String, Boolean> hornKeyMap;
        public Set<String> rollBackSet;
        public Map<String, Set<String>> rollbackBundleId;
        public Map<String, Set<String>> grayscaleBundleId;

        public HornConfig() {
        }

        /**
         * Returns null for empty input; malformed JSON or a root that is not an object makes the
         * Gson parser calls throw.
         */
        public static HornConfig parse(String str) {
            HornConfig config = new HornConfig();

            if (TextUtils.isEmpty(str)) {
                MsiLogger.log("get empty grayscale config");
                return null;
            }

            JsonParser parser = new JsonParser();
            JsonObject wholeMap = parser.parse(str).getAsJsonObject();

            Type bundleScopeType = new TypeToken<Map<String, Set<String>>>() {
            }.getType();
            Type rollbackSetType = new TypeToken<Set<String>>() {
            }.getType();
            Gson gson = new Gson();
            // Always non-null after parse, so the null-map branch in isHornKeyEnabledForBundle is
            // reached only for configs built some other way.
            config.hornKeyMap = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : wholeMap.entrySet()) {
                final String key = entry.getKey();
                final JsonElement value = entry.getValue();
                switch (key) {
                    case FIELD_ROLL_BACK_LIST:
                        config.rollBackSet = gson.fromJson(value, rollbackSetType);
                        break;

                    case FIELD_ROLL_BACK_BUNDLE_IDS:
                        config.rollbackBundleId = gson.fromJson(value, bundleScopeType);
                        break;

                    case FIELD_GRAYSCALE_BUNDLE_IDS:
                        config.grayscaleBundleId = gson.fromJson(value, bundleScopeType);
                        break;

                    default:
                        if (value.isJsonPrimitive()){
                            final JsonPrimitive primitive = value.getAsJsonPrimitive();
                            // Only a JSON boolean counts: "k": true gives true, while "k": "true",
                            // "k": 1, or an object, array or null gives false.
                            config.hornKeyMap.put(key, primitive.isBoolean() && primitive.getAsBoolean());
                        } else {
                            config.hornKeyMap.put(key, false);
                        }
                        break;

                }
            }
            return config;
        }
    }
}
