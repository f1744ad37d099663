package com.meituan.android.common.aidata.monitor;

import com.dianping.networklog.Logan;

import org.json.JSONObject;

/**
 * The data engine's local log: a record of what it did (its type and data) written to Logan.
 */
public class LoganManager {
    private static final LoganManager INSTANCE = new LoganManager();
    private static final int LOGAN_TYPE = 3;

    public static LoganManager getInstance() {
        return INSTANCE;
    }

    public void commonRecordData(String type, JSONObject data) {
        Logan.w("aidata " + type + ": " + data, LOGAN_TYPE);
    }
}
