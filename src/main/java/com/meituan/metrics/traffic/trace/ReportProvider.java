package com.meituan.metrics.traffic.trace;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;

/**
 * The traffic report's schedule: which report a trace's traffic is asked for, and the state of
 * each report (the day and the reason of the last start of its window), kept with the traffic
 * traces' settings.
 */
public class ReportProvider {
    private static final String TAG = "ReportProvider";
    private static final ReportProvider INSTANCE = new ReportProvider();

    public Context context;

    /** The report asked: at start, every ten minutes, over the last run, or in the background. */
    public enum ReportRequest {
        START("start"),
        TEN_MIN("tenMin"),
        PROCESS("process"),
        BACKGROUND("background");

        private final String key;

        ReportRequest(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static ReportProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    private CIPStorageCenter storage(Context context) {
        Context ctx = context != null ? context : this.context != null ? this.context : Metrics.getInstance().getContext();
        return ctx == null ? null : CIPStorageCenter.instance(ctx, "new_metrics_trace_config", 2);
    }

    /** Records that the report's window (re)started on the day, and why. */
    public void updateReportState(ReportRequest request, String date, String reason) {
        CIPStorageCenter storage = storage(null);
        if (storage == null) {
            return;
        }
        storage.setString("report_state_" + request.getKey(), date);
        storage.setString("report_reason_" + request.getKey(), reason);
        XLog.d(TAG, "updateReportState ", request.getKey(), date, reason);
    }

    /** The day of the report's last window start, "" when none was recorded. */
    public String getReportState(ReportRequest request) {
        CIPStorageCenter storage = storage(null);
        return storage == null ? "" : storage.getString("report_state_" + request.getKey(), "");
    }

    /** The report is switched off by its threshold: its state is dropped. */
    public void onThresholdDisabled(Context context, String key, String tag) {
        CIPStorageCenter storage = storage(context);
        if (storage == null) {
            return;
        }
        storage.remove("report_state_" + key);
        storage.remove("report_reason_" + key);
        XLog.i(TAG, tag, "阈值配置关闭，清除上报状态:", key);
    }
}
