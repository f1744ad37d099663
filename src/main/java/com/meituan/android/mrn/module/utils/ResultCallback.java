package com.meituan.android.mrn.module.utils;

import org.json.JSONObject;

/**
 * The outcome of a router call that opens a page for its result: the page's result, or why the
 * page could not be opened (an error code, the cause and data about the call).
 */
public interface ResultCallback {
    void onSuccess(JSONObject result);

    void onError(String errorCode, Throwable error, JSONObject errorData);
}
