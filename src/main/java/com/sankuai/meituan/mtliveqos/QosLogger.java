package com.sankuai.meituan.mtliveqos;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The local QoS log: each entry under its tag in the system log while QoS is enabled.
 */
public final class QosLogger {

    private QosLogger() {
    }

    public static void log(Context context, Map<String, String> entry, String tag) {
        if (QosMonitor.enabled && entry != null) {
            Log.i(tag == null ? "MtLiveQos" : tag, entry.toString());
        }
    }
}
