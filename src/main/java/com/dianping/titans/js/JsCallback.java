package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * Gets a bridge handler's answer as JSON (status, and the handler's fields) where no page script
 * takes it: the answer of a call that a native container made through a BridgeManager.
 */
public interface JsCallback {
    void jsCallback(JSONObject param);
}
