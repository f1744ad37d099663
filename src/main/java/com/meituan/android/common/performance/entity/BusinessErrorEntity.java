package com.meituan.android.common.performance.entity;

import com.meituan.android.common.performance.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务错误数据: a business error that the app reports for a url, with its code, message and domain (type).
 */
public class BusinessErrorEntity {
    private final String LOG_TAG = "BusinessErrorEntity";

    private String url;

    private int code;

    private String message;

    private String domain;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public JSONObject toJson() {
        // A null url, message or domain drops that key.
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("code", code);
            json.put("message", message);
            json.put("domain", domain);
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "JsonException:" + e.getMessage(), e);
        }
        return json;
    }
}
