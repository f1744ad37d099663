package com.meituan.android.common.performance.entity;

import com.meituan.android.common.performance.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口错误数据: an API call that failed (its HTTP status and url) or that answered with an error object
 * (the error's code and message, and the caller's parameters).
 */
public class ApiErrorEntity {
    private final String LOG_TAG = "ApiErrorEntity";

    private int statusCode;

    private String url;

    private int code;

    private String message;

    private Map<String, Object> params;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public JSONObject toJson() {
        // A null url, message or params drops that key.
        JSONObject json = new JSONObject();
        try {
            json.put("statusCode", statusCode);
            json.put("url", url);
            json.put("code", code);
            json.put("message", message);
            if (params != null) {
                json.put("params", new JSONObject(params));
            }
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "JsonException:" + e.getMessage(), e);
        }
        return json;
    }
}
