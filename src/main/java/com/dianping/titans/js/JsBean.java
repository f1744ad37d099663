package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * One call from the page: the method named, its arguments (as sent and as parsed) and the id its
 * answer goes back under.
 */
public class JsBean {
    public String method;
    public String args;
    public JSONObject argsJson;
    public String callbackId;

    public JsBean(String method, JSONObject argsJson, String callbackId) {
        this.method = method;
        this.argsJson = argsJson == null ? new JSONObject() : argsJson;
        this.args = this.argsJson.toString();
        this.callbackId = callbackId;
    }
}
