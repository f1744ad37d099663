package com.sankuai.waimai.alita.core.feature;

import org.json.JSONObject;

/**
 * Hears a JSON answer or the failure in its place.
 */
public interface JsonCallback {
    void onSuccess(JSONObject jsonObject);

    void onError(Exception e);
}
