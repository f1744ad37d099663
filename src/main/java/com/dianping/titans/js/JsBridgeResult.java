package com.dianping.titans.js;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge answer: an error code and message, and the named values it carries.
 */
public class JsBridgeResult {
    public int errorCode;
    public String errorMsg;
    public final JSONObject properties = new JSONObject();

    public void putProperty(String name, Object value) {
        try {
            this.properties.put(name, value);
        } catch (JSONException ignored) {
        }
    }
}
