/*
 * Converts loosely typed bridge values into the JSON and header forms used to build requests and
 * responses. A Map is wrapped directly, and any other object is parsed from its toString text.
 */
package com.dianping.mapi.msi.convert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConvertUtils {

    public static JSONObject toJsonObject(Object object) throws JSONException {
        if (object instanceof Map) {
            return new JSONObject((Map<?, ?>) object);
        } else {
            // Non-map input must print as JSON object text, for example a JSONObject or a JSON
            // string; other text throws JSONException, and null throws NullPointerException.
            return new JSONObject(object.toString());
        }
    }

    public static Map<String, String> toHeaderMap(List<com.dianping.net.http.Header> headers) {
        HashMap<String, String> ret = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            for (com.dianping.net.http.Header header : headers) {
                // When a header name repeats, the later value replaces the earlier one.
                ret.put(header.getName(), header.getValue());
            }
        }
        return ret;
    }
}
