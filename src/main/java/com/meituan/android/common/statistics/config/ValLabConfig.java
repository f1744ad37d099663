package com.meituan.android.common.statistics.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of the quick-check channel (Horn module {@link ConfigManager#FLOW_VAL_LAB_CONFIG}):
 * the last JSON object that Horn gave; a text that is not a JSON object keeps the one before.
 */
public final class ValLabConfig {
    private static final ValLabConfig INSTANCE = new ValLabConfig();

    private volatile JSONObject mConfig = new JSONObject();

    private ValLabConfig() {
    }

    public static ValLabConfig getInstance() {
        return INSTANCE;
    }

    public void updateValLabConfig(String config) {
        try {
            mConfig = new JSONObject(config);
        } catch (JSONException e) {
            // not a JSON object: the earlier config stays
        }
    }

    public JSONObject getConfig() {
        return mConfig;
    }
}
