package com.meituan.android.common.performance.statistics.anr;

import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ANR as the performance SDK keeps it until it is reported: its trace text and its time, as a
 * CrashEntity keeps a crash's log and time.
 */
public class AnrEntity extends Entity {
    private String log;
    private long ts;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("log", log);
            obj.put("ts", ts);
        } catch (JSONException e) {
            // a string and a whole number
        }
        return obj;
    }
}
