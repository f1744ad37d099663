package com.meituan.android.common.aidata.feature;

import org.json.JSONObject;

/**
 * The caller's own parameters for a JS-produced feature, by feature name (null for none).
 */
public interface JSFeatureOutParamsCallback {
    JSONObject getOutParams(String feature);
}
