package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one push statistics line: the event type, the app, the time and the event's body.
 */
public final class PushStatBuilder {
    private PushStatBuilder() {
    }

    public static String build(Context context, int type, JSONObject body) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("stattype", type);
            stat.put("app", context.getPackageName());
            stat.put("time", System.currentTimeMillis());
            stat.put("body", body != null ? body : new JSONObject());
        } catch (JSONException e) {
            PushLogger.error("PushStatBuilder", e.toString());
        }
        return stat.toString();
    }
}
