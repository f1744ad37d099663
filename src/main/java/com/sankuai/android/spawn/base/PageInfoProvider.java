package com.sankuai.android.spawn.base;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * A screen that names its page path and parameters; fragments append their own path to it and
 * report the page each time they resume.
 */
public interface PageInfoProvider {
    String TAG = "PageInfo";

    String getPagePath();

    Map<String, String> getPageParams();

    static void trackPage(String pagePath, String pageInfo) {
        Log.d(TAG, pagePath + " " + pageInfo);
    }

    static String formatParams(Map<String, String> params) {
        return params == null ? "{}" : new JSONObject(params).toString();
    }
}
