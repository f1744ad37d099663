package com.meituan.android.common.statistics.ipc.independent;

import android.text.TextUtils;

import com.meituan.android.common.statistics.StatisticsDelegate;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The info that another of the app's processes syncs to this one (a JSON object of environment
 * keys and values): kept for the process's life and put into the default environment when it
 * comes and again when the environment is assembled.
 */
public final class SyncInfoHandler {
    private static final SyncInfoHandler INSTANCE = new SyncInfoHandler();

    private volatile String syncInfoStr;

    private SyncInfoHandler() {
    }

    public static SyncInfoHandler getInstance() {
        return INSTANCE;
    }

    public String getSyncInfoStr() {
        return syncInfoStr;
    }

    public void setSyncInfoStr(String syncInfoStr) {
        this.syncInfoStr = syncInfoStr;
    }

    /** Puts each key of the info into the default environment; empty or malformed info is ignored. */
    public void handleSyncInfoOnStart(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(info);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                StatisticsDelegate.getInstance().updateDefaultEnvironment(key, json.optString(key));
            }
        } catch (JSONException e) {
            // malformed info is ignored
        }
    }
}
