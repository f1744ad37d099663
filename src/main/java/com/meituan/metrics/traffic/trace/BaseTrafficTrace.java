/*
 * Keeps one business's or channel's daily traffic counters for the current process and stores them
 * as JSON. Each day has one stored string, an object keyed by process name, so several processes
 * share a day's entry without replacing each other's counters. A record goes from onRecordAdded to
 * handleRecord, which rolls the counters over at a day change, reloads this process's stored
 * counters when counting starts in a day, and then adds the bytes. queryTraffic and finish save
 * first, so stored data includes the running counts. handleRecord, save and setName are
 * synchronized on the instance and guard date and the counters.
 */
package com.meituan.metrics.traffic.trace;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.ProcessUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 汇总流量trace：统计一个业务或通道当天在本进程中的流量（上下行、wifi/移动、前后台、请求数），
 * 按日期和进程存储，上报时按日期区间取出。
 */
public class BaseTrafficTrace extends DefaultTrafficTrace {
    private static final String TAG = "BaseTrafficTrace";

    /** true for a channel's trace (shark, okhttp3, ...), false for a business's. */
    public final boolean channelTrace;
    /** The day (TimeUtil.currentSysDate) that the counters belong to. */
    public String date;
    /**
     * Each record adds its bytes here, splits them into upTotal and downTotal, and adds them to
     * one of wifi/mobile and one of foreground/background. The sums therefore stay consistent with
     * each other.
     */
    public long total;
    public long upTotal;
    public long downTotal;
    public long wifiTotal;
    public long mobileTotal;
    public long foregroundTotal;
    public long backgroundTotal;
    /**
     * Records counted for the day, including the ones reloaded by restore.
     */
    public int count;

    public BaseTrafficTrace(String name, boolean channelTrace) {
        super(name);
        this.channelTrace = channelTrace;
    }

    public boolean isChannelTrace() {
        return channelTrace;
    }

    public String getTraceName() {
        return getName();
    }

    @Override
    public void onRecordAdded(TrafficRecord record, int state) {
        // A disabled trace or a null record leaves the counters untouched.
        if (!isEnabled() || record == null) {
            return;
        }
        addRecord(record, state);
    }

    public void addRecord(TrafficRecord record, int type) {
        handleRecord(record, type);
    }

    /**
     * Counts one record into the day's counters; a new day starts the counters over after the
     * old day's are saved.
     */
    public synchronized void handleRecord(TrafficRecord record, int subType) {
        // When the last record was from an earlier day, that day's counters are first written
        // under that day's key and then zeroed, so they are not lost or mixed into today's.
        String today = TimeUtil.currentSysDate();
        if (date != null && !date.equals(today)) {
            save();
            reset();
        }
        // A null date means no record since construction or since setName cleared the running day.
        // Reloading lets a restarted process continue today's stored counts instead of overwriting
        // them with a fresh start.
        if (date == null) {
            restore(today);
        }
        date = today;
        // rx is received (down) and tx is sent (up); for example, rx 800 and tx 200 add 1000 to
        // total, 200 to upTotal and 800 to downTotal.
        long bytes = record.rxBytes + record.txBytes;
        total += bytes;
        upTotal += record.txBytes;
        downTotal += record.rxBytes;
        Context context = Metrics.getInstance().getContext();
        // When there is no context, the bytes are counted as mobile.
        if (context != null && NetworkUtils.isWifiConnected(context)) {
            wifiTotal += bytes;
        } else {
            mobileTotal += bytes;
        }
        // The foreground state is read at counting time, not when the request was made.
        if (AppBus.getInstance().isForeground()) {
            foregroundTotal += bytes;
        } else {
            backgroundTotal += bytes;
        }
        count++;
    }

    private void reset() {
        // date is left as it is; callers set or clear it themselves.
        total = upTotal = downTotal = wifiTotal = mobileTotal = foregroundTotal = backgroundTotal = 0;
        count = 0;
    }

    private void restore(String day) {
        CIPStorageCenter storage = storage();
        if (storage == null) {
            return;
        }
        try {
            // A missing day gives "", so nothing is reloaded and the counters stay at their
            // current values.
            String stored = storage.getString(keyOf(day), "");
            if (TextUtils.isEmpty(stored)) {
                return;
            }
            // String.valueOf turns a null process name into "null", the same key that save writes
            // under, so the two still match.
            JSONObject json = new JSONObject(stored).optJSONObject(String.valueOf(ProcessUtils.getCurrentProcessName()));
            if (json == null) {
                return;
            }
            // A field missing from the stored entry reads as 0 through optLong and overwrites the
            // running value.
            total = json.optLong("total");
            upTotal = json.optLong("upTotal");
            downTotal = json.optLong("downTotal");
            wifiTotal = json.optLong("wifiTotal");
            mobileTotal = json.optLong("mobileTotal");
            foregroundTotal = json.optLong("foregroundTotal");
            backgroundTotal = json.optLong("backgroundTotal");
            count = json.optInt("count");
        } catch (Throwable e) {
            // On a parse error the fields read so far keep their reloaded values.
            XLog.e(TAG, "restore name:", getName(), "，error:", e.getLocalizedMessage());
        }
    }

    @Override
    public synchronized void save() {
        CIPStorageCenter storage = storage();
        // Before the first record date is null, so there is nothing to write.
        if (storage == null || date == null) {
            return;
        }
        try {
            String processName = ProcessUtils.getCurrentProcessName();
            JSONObject json = new JSONObject();
            json.put("name", getName());
            json.put("processName", processName);
            json.put("date", date);
            json.put("total", total);
            json.put("upTotal", upTotal);
            json.put("downTotal", downTotal);
            json.put("wifiTotal", wifiTotal);
            json.put("mobileTotal", mobileTotal);
            json.put("foregroundTotal", foregroundTotal);
            json.put("backgroundTotal", backgroundTotal);
            json.put("count", count);
            // The day's whole object is read, this process's key is replaced, and the object is
            // written back, so entries of other processes are kept.
            String stored = storage.getString(keyOf(date), "");
            JSONObject processes = TextUtils.isEmpty(stored) ? new JSONObject() : new JSONObject(stored);
            processes.put(String.valueOf(processName), json);
            storage.setString(keyOf(date), processes.toString());
        } catch (Throwable e) {
            XLog.e(TAG, "save name:", getName(), "，error:", e.getLocalizedMessage());
        }
    }

    @Override
    public void finish() {
        save();
    }

    /**
     * The stored counters of every process for each day from startTime's to endTime's, one object
     * a day and process; this process's counters are saved first.
     */
    @Override
    public Object queryTraffic(ReportProvider.ReportRequest request, long startTime, long endTime) {
        // Writing the running counters first makes today's unsaved records part of the result.
        save();
        JSONArray result = new JSONArray();
        CIPStorageCenter storage = storage();
        if (storage == null) {
            return result;
        }
        for (String day : TimeUtil.getDatesBetween(TimeUtil.getSysDate(startTime), TimeUtil.getSysDate(endTime))) {
            try {
                String stored = storage.getString(keyOf(day), "");
                if (TextUtils.isEmpty(stored)) {
                    continue;
                }
                JSONObject processes = new JSONObject(stored);
                Iterator<String> names = processes.keys();
                while (names.hasNext()) {
                    // Each process's object is added as it is, so a day stored by two processes
                    // gives two entries; they are not summed here.
                    result.put(processes.getJSONObject(names.next()));
                }
            } catch (Throwable e) {
                // A day whose string can't be parsed is logged and skipped; the other days are
                // still returned.
                XLog.e(TAG, "queryTraffic name:", getName(), "，date:", day, "，error:", e.getLocalizedMessage());
            }
        }
        return result;
    }

    /**
     * Removes the stored counters of the given day (the traffic manager passes a day whose
     * traffic has been reported); the running counters go too when they are that day's.
     */
    @Override
    public synchronized void setName(String day) {
        // The running counters are cleared only when they belong to that day. The null date makes
        // the next record call restore, which then finds nothing and counts from zero.
        if (TextUtils.equals(day, date)) {
            reset();
            date = null;
        }
        CIPStorageCenter storage = storage();
        if (storage != null) {
            // The stored day is removed whether or not it is the running one.
            storage.remove(keyOf(day));
        }
    }

    @Override
    public String getTraceInfo() {
        return super.getTraceInfo() + "，date:" + date + "，total:" + total + "，count:" + count;
    }
}
