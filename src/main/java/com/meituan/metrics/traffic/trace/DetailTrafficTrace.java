/*
 * Counts traffic per key for the current day in memory, then on save merges it into the day's
 * stored JSON object, adding to the entry already stored under the same key. Running units are
 * never reloaded from storage. A successful save clears them, so each record is written once and
 * later records start new units. queryTraffic saves first and then sums each key over the
 * requested days into one entry. addRecord, save and setName are synchronized on the instance and
 * guard date and units.
 */
package com.meituan.metrics.traffic.trace;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficTraceUtil;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 明细流量trace：按key（如uri）统计当天的流量，连同请求的业务、通道和后台播放标记，按日期存储，
 * 上报时按日期区间取出，同一key的流量跨日期累加。
 */
public class DetailTrafficTrace extends DefaultTrafficTrace {
    private static final String TAG = "DetailTrafficTrace";

    /** What the keys are ("uri"): the field name of the key in the reported entries. */
    public final String type;
    /** The day (TimeUtil.currentSysDate) that the units belong to. */
    public String date;
    /**
     * Key to a unit not yet written to storage. It is emptied by a successful save, by a day
     * change and by setName of the running day.
     */
    public final Map<String, BusinessDetailUnit> units = new HashMap<>();

    public DetailTrafficTrace(String name, String type) {
        super(name);
        this.type = type;
    }

    /**
     * Counts one record under the key; a new day starts the units over after the old day's are
     * saved.
     */
    public synchronized void addRecord(String key, TrafficRecord record) {
        String today = TimeUtil.currentSysDate();
        if (date != null && !date.equals(today)) {
            save();
            // save already clears units after a successful write; clearing here also drops them
            // when there is no storage or the write failed, so an old day's bytes never go into
            // today's.
            units.clear();
        }
        date = today;
        Context context = Metrics.getInstance().getContext();
        boolean wifi = context != null && NetworkUtils.isWifiConnected(context);
        boolean background = !AppBus.getInstance().isForeground();
        // The background-play flag comes from the record detail's extra only when that extra is a
        // Map.
        boolean enableBgPlay = record.getDetail() != null && record.getDetail().extra instanceof Map
                && TrafficTraceUtil.isBgPlayEnabled((Map<String, Object>) record.getDetail().extra);
        BusinessDetailUnit unit = units.get(key);
        // The first record of a key fixes the unit's business, channel and flag. Later records of
        // that key only add bytes and one request.
        if (unit == null) {
            units.put(key, new BusinessDetailUnit(record.rxBytes, record.txBytes, wifi, background,
                    record.businessName, record.channel, enableBgPlay, true));
        } else {
            unit.updateNewTraffic(record.rxBytes, record.txBytes, wifi, background, true);
        }
    }

    /**
     * The key is stored under the field named by type, such as "uri", or "page" for
     * PageTrafficTrace. A null business or channel is left out.
     */
    private static JSONObject toJson(String type, String key, long total, long upTotal, long downTotal, int count,
                                     String business, String channel, boolean enableBgPlay) throws Exception {
        JSONObject json = new JSONObject();
        json.put(type, key);
        json.put("total", total);
        json.put("upTotal", upTotal);
        json.put("downTotal", downTotal);
        json.put("count", count);
        if (business != null) {
            json.put("business", business);
        }
        if (channel != null) {
            json.put("channel", channel);
        }
        json.put("enableBgPlay", enableBgPlay);
        return json;
    }

    /** Adds the running units to the day's stored ones (a unit is stored once, then dropped). */
    @Override
    public synchronized void save() {
        CIPStorageCenter storage = storage();
        // Nothing to write when there is no storage, no record yet, or everything has already been
        // saved.
        if (storage == null || date == null || units.isEmpty()) {
            return;
        }
        try {
            String stored = storage.getString(keyOf(date), "");
            JSONObject all = TextUtils.isEmpty(stored) ? new JSONObject() : new JSONObject(stored);
            for (Map.Entry<String, BusinessDetailUnit> entry : units.entrySet()) {
                BusinessDetailUnit unit = entry.getValue();
                // For example, stored total 300 and count 2 plus a unit with total 200 and count 1
                // give 500 and 3. enableBgPlay is true if either side has it, and business and
                // channel come from the running unit.
                JSONObject old = all.optJSONObject(entry.getKey());
                all.put(entry.getKey(), toJson(type, entry.getKey(),
                        unit.total + (old == null ? 0 : old.optLong("total")),
                        unit.upTotal + (old == null ? 0 : old.optLong("upTotal")),
                        unit.downTotal + (old == null ? 0 : old.optLong("downTotal")),
                        unit.count + (old == null ? 0 : old.optInt("count")),
                        unit.business, unit.channel, unit.enableBgPlay || (old != null && old.optBoolean("enableBgPlay"))));
            }
            storage.setString(keyOf(date), all.toString());
            // Cleared only after the write; when an exception is thrown before this, the units
            // stay for the next save.
            units.clear();
        } catch (Throwable e) {
            XLog.e(TAG, "save name:", getName(), "，error:", e.getLocalizedMessage());
        }
    }

    @Override
    public void finish() {
        save();
    }

    /**
     * One entry a key with its traffic summed over the days from startTime's to endTime's; the
     * running units are saved first.
     */
    @Override
    public Object queryTraffic(ReportProvider.ReportRequest request, long startTime, long endTime) {
        // Writes the running units first, so the days read below include them.
        save();
        Map<String, JSONObject> merged = new HashMap<>();
        CIPStorageCenter storage = storage();
        if (storage != null) {
            for (String day : TimeUtil.getDatesBetween(TimeUtil.getSysDate(startTime), TimeUtil.getSysDate(endTime))) {
                try {
                    String stored = storage.getString(keyOf(day), "");
                    if (TextUtils.isEmpty(stored)) {
                        continue;
                    }
                    JSONObject all = new JSONObject(stored);
                    Iterator<String> keys = all.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject item = all.getJSONObject(key);
                        JSONObject sum = merged.get(key);
                        if (sum == null) {
                            // The first day's parsed object for a key becomes the running sum, and
                            // later days add their totals, count and flag into it. Business and
                            // channel stay those of the first day read.
                            merged.put(key, item);
                        } else {
                            sum.put("total", sum.optLong("total") + item.optLong("total"));
                            sum.put("upTotal", sum.optLong("upTotal") + item.optLong("upTotal"));
                            sum.put("downTotal", sum.optLong("downTotal") + item.optLong("downTotal"));
                            sum.put("count", sum.optInt("count") + item.optInt("count"));
                            sum.put("enableBgPlay", sum.optBoolean("enableBgPlay") || item.optBoolean("enableBgPlay"));
                        }
                    }
                } catch (Throwable e) {
                    // A day whose string can't be parsed is logged and skipped.
                    XLog.e(TAG, "queryTraffic name:", getName(), "，date:", day, "，error:", e.getLocalizedMessage());
                }
            }
        }
        // Entries come out in HashMap order; PageTrafficTrace sorts its own.
        JSONArray result = new JSONArray();
        for (JSONObject item : merged.values()) {
            result.put(item);
        }
        return result;
    }

    /** Removes the stored units of the given day; the running ones go too when they are that day's. */
    @Override
    public synchronized void setName(String day) {
        // The running units go only when they belong to the given day; the stored day is removed
        // in either case.
        if (TextUtils.equals(day, date)) {
            units.clear();
            date = null;
        }
        CIPStorageCenter storage = storage();
        if (storage != null) {
            storage.remove(keyOf(day));
        }
    }
}
