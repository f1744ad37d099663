package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * Answers the web pages that wait for a native step's outcome: the answer goes to every subscribed
 * page as a "publish" event, whose data names the page's action.
 */
public final class JsResponder {
    private JsResponder() {
    }

    public static void respond(JSONObject response) {
        JsHandlerFactory.publish(response);
    }
}
