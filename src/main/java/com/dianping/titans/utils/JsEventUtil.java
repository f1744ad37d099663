package com.dianping.titans.utils;

/**
 * Native events sent to a page: script that dispatches a document event under the event's name.
 */
public final class JsEventUtil {

    private JsEventUtil() {
    }

    /**
     * Script that dispatches the event named name on the page's document, its data the JSON text
     * given (null or empty gives an empty object).
     */
    public static String buildEvent(String name, String json) {
        String data = json == null || json.isEmpty() ? "{}" : json;
        return "javascript:(function(){var e=document.createEvent('Events');e.initEvent("
                + org.json.JSONObject.quote(name) + ",false,false);e.data=" + data
                + ";document.dispatchEvent(e);})()";
    }
}
