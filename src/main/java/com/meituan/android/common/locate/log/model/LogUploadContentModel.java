package com.meituan.android.common.locate.log.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One uploaded log file: its Base32 text under "content".
 */
public class LogUploadContentModel {
    public final String content;

    public LogUploadContentModel(String content) {
        this.content = content;
    }

    /** The JSON text, or null when it can't be made. */
    public String getJson() {
        try {
            return new JSONObject().put("content", content).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
