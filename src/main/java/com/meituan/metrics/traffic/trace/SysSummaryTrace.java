/*
 * Adds up device-wide traffic per day from successive NetworkInfo2 snapshots. Each accepted
 * snapshot adds its difference from the previous one to the day's counters. The counters are
 * stored as one JSON object per day, not split by process, and reloaded when counting resumes in a
 * day. queryTraffic saves and then returns each stored day in the range; setName removes a day.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.util.NetworkInfo2;
import com.meituan.metrics.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统流量汇总trace：按天累计系统流量快照之间的增量（上下行，以及所有进程都在后台时的移动网络流量），
 * 按日期存储，上报时按日期区间取出。
 */
public final class SysSummaryTrace extends DefaultTrafficTrace {
    private static final String TAG = "SysSummaryTrace";

    /**
     * The base for the next difference. Kept only in memory, so after the trace is recreated its
     * first snapshot is used only as the base.
     */
    public NetworkInfo2 lastSnapshot;
    public String date;
    public long rxBytes;
    public long txBytes;
    public long rxBgMobileBytes;
    public long txBgMobileBytes;

    public SysSummaryTrace() {
        super("sysSummary");
    }

    /**
     * Adds what the system counted since the last snapshot to the day's counters; a counter that
     * went back (a new boot) only sets the new base.
     */
    @Override
    public synchronized void onNetworkStateChanged(NetworkInfo2 snapshot, boolean allProcessBg) {
        if (!isEnabled() || snapshot == null) {
            return;
        }
        NetworkInfo2 last = lastSnapshot;
        lastSnapshot = snapshot;
        // The snapshot is the new base even when nothing is added. For example, last rx 5000 and
        // new rx 1200 add nothing, and the next snapshot is compared with 1200.
        if (last == null || snapshot.rxBytes < last.rxBytes || snapshot.txBytes < last.txBytes) {
            return;
        }
        String today = TimeUtil.currentSysDate();
        // An earlier day's counters are written under that day's key before being zeroed.
        if (date != null && !date.equals(today)) {
            save();
            rxBytes = txBytes = rxBgMobileBytes = txBgMobileBytes = 0;
        }
        // A null date means nothing counted since construction or since setName cleared the
        // running day, so today's stored counters are reloaded before adding.
        if (date == null) {
            restore(today);
        }
        date = today;
        // For example, last rx 1000 and new rx 1500 add 500.
        rxBytes += snapshot.rxBytes - last.rxBytes;
        txBytes += snapshot.txBytes - last.txBytes;
        // The check above covers only rx and tx, so a background mobile counter that went down
        // adds 0 instead of a negative amount.
        rxBgMobileBytes += Math.max(0, snapshot.rxBgMobileBytes - last.rxBgMobileBytes);
        txBgMobileBytes += Math.max(0, snapshot.txBgMobileBytes - last.txBgMobileBytes);
    }

    private void restore(String day) {
        CIPStorageCenter storage = storage();
        // Without storage or a stored day, the counters keep their current values.
        String stored = storage == null ? "" : storage.getString(keyOf(day), "");
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(stored);
            rxBytes = json.optLong("rxBytes");
            txBytes = json.optLong("txBytes");
            rxBgMobileBytes = json.optLong("rxBgMobileBytes");
            txBgMobileBytes = json.optLong("txBgMobileBytes");
        } catch (Throwable e) {
            XLog.e(TAG, "restore error:", e.getLocalizedMessage());
        }
    }

    @Override
    public synchronized void save() {
        CIPStorageCenter storage = storage();
        if (storage == null || date == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("date", date);
            json.put("rxBytes", rxBytes);
            json.put("txBytes", txBytes);
            // total is derived as rx plus tx for the report and is not kept as a field.
            json.put("total", rxBytes + txBytes);
            json.put("rxBgMobileBytes", rxBgMobileBytes);
            json.put("txBgMobileBytes", txBgMobileBytes);
            // The day's whole object is replaced by this process's counters.
            storage.setString(keyOf(date), json.toString());
        } catch (Throwable e) {
            XLog.e(TAG, "save error:", e.getLocalizedMessage());
        }
    }

    @Override
    public void finish() {
        save();
    }

    @Override
    public Object queryTraffic(ReportProvider.ReportRequest request, long startTime, long endTime) {
        // Saving first puts today's running counters into the result.
        save();
        JSONArray result = new JSONArray();
        CIPStorageCenter storage = storage();
        if (storage == null) {
            return result;
        }
        for (String day : TimeUtil.getDatesBetween(TimeUtil.getSysDate(startTime), TimeUtil.getSysDate(endTime))) {
            String stored = storage.getString(keyOf(day), "");
            if (TextUtils.isEmpty(stored)) {
                continue;
            }
            try {
                result.put(new JSONObject(stored));
            } catch (Throwable e) {
                // A day that can't be parsed is logged and skipped.
                XLog.e(TAG, "queryTraffic date:", day, "，error:", e.getLocalizedMessage());
            }
        }
        return result;
    }

    /** Removes the stored counters of the given day; the running ones go too when they are that day's. */
    @Override
    public synchronized void setName(String day) {
        // The running counters are zeroed only when they belong to the given day; the stored day
        // is removed in either case.
        if (TextUtils.equals(day, date)) {
            rxBytes = txBytes = rxBgMobileBytes = txBgMobileBytes = 0;
            date = null;
        }
        CIPStorageCenter storage = storage();
        if (storage != null) {
            storage.remove(keyOf(day));
        }
    }
}
