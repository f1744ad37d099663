/*
 * Stores pending statistics lines as a JSON array string under KEY in the default push
 * preferences. report and getPending lock the singleton, so concurrent appends do not lose each
 * other's lines.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Queues push statistics lines in the push preferences until the push connection sends them;
 * the queue keeps the latest MAX_PENDING lines.
 */
public final class PushStatReporter {
    public static final int MAX_PENDING = 50;
    static final String KEY = "pending_stats";

    private static PushStatReporter instance;
    private final Context context;

    private PushStatReporter(Context context) {
        this.context = context;
    }

    public static synchronized PushStatReporter getInstance(Context context) {
        if (instance == null) {
            instance = new PushStatReporter(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void report(String stat) {
        // A null line is ignored, but an empty string would be queued.
        if (stat == null) {
            return;
        }
        JSONArray pending = getPending();
        pending.put(stat);
        JSONArray kept = new JSONArray();
        // Same trim as the message history: adding a 51st line moves the start to index 1,
        // dropping the oldest.
        for (int i = Math.max(0, pending.length() - MAX_PENDING); i < pending.length(); i++) {
            kept.put(pending.optString(i));
        }
        PushPreferences.getInstance(context).putString(KEY, kept.toString());
    }

    /**
     * Parses the stored string on each call, so changes to the returned array are not saved;
     * unparseable data reads as empty.
     */
    public synchronized JSONArray getPending() {
        try {
            return new JSONArray(PushPreferences.getInstance(context).getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
