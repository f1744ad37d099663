package com.meituan.android.common.locate.log.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body sent to the log server: the log type ("alogType": 0 locate, 1 Bluetooth, 2 AL) and
 * the content JSON as text ("data").
 */
public class LogServerUploadBodyModel {
    public final String data;

    public LogServerUploadBodyModel(String data) {
        this.data = data;
    }

    /** The JSON text, or null when it can't be made. */
    public String getJson(int alogType) {
        try {
            return new JSONObject().put("alogType", alogType).put("data", data).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
