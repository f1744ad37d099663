/*
 * Keeps a stored record of when each cached file version was downloaded and when it was deleted,
 * and once per day reports, per framework, what share of deleted files were downloaded again
 * afterwards. Download and cleanup events arrive through recordEntries and recordGroups, and both
 * first call shouldReport. That call detects the first event of a new day, rotates two stored
 * day-marker timestamps and runs reportDailyStats over the earlier window. All records live in one
 * RecordMap, which RecordSerializer turns into JSON and which is loaded from and saved back to a
 * dedicated storage center under a single key on every event. The event methods and shouldReport
 * are synchronized on the instance, so their load-modify-save sequences do not interleave on one
 * recorder.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 记录CIPS文件的下载与删除时间，每天上报被删除后又被重新下载的文件比例
 */
public final class CIPSRepRecorder {

    /**
     * Created lazily by getCenter and reused afterwards; reportDailyStats reads it directly, which
     * works because shouldReport has just obtained it through getCenter and found it non-null.
     */
    public static CIPStorageCenter cachedCenter;
    /**
     * Robust hot-patch hook: when PatchProxy.isSupport reports a patch for a method id, each
     * method hands its arguments to accessDispatch and returns that result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null while CIPSCore has no application context, so callers must cope with a missing
     * center; once created, the center is cached and the context is not consulted again.
     */
    private static CIPStorageCenter getCenter() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 12904568)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 12904568);
        }
        if (cachedCenter != null) {
            return cachedCenter;
        }
        if (CIPSCore.appContext == null) {
            return null;
        }
        cachedCenter = CIPStorageCenter.instance(CIPSCore.appContext, "cips_metrics_rep_record");
        return cachedCenter;
    }

    //当下载文件时
    public final synchronized void recordEntries(Object framework, CIPSStrategy.FileGroup fileGroup) {
        if (PatchProxy.isSupport(new Object[]{framework, fileGroup}, this, changeQuickRedirect, 16237633)) {
            PatchProxy.accessDispatch(new Object[]{framework, fileGroup}, this, changeQuickRedirect, 16237633);
            return;
        }
        // The switch is checked before shouldReport, so with the switch off no daily rollover or
        // report happens either.
        if (!CIPSStrategy.mainSwitchOn || !shouldReport()) {
            return;
        }

        // shouldReport returns false when there is no center, so reaching this line means one
        // exists.
        CIPStorageCenter center = getCenter();
        long timestamp = System.currentTimeMillis();
        RecordMap records = RecordMap.load(center);
        if (records == null) {
            return;
        }
        if (fileGroup.files != null) {
            for (CIPSStrategy.CacheFile file : fileGroup.files) {
                // The key joins name and version, for example "a.js::3", so each version has its
                // own record; an existing record only gets its download time replaced and keeps
                // the framework it was created with.
                records.setDownloadTime(file.fileName + "::" + file.fileVersion, framework, timestamp);
            }
            // The map is saved only when the group has a file list; a null list leaves storage
            // untouched.
            records.save(center);
        }
    }

    //清理文件时
    public final synchronized void recordGroups(Object framework, CIPSStrategy.CleanResult cleanResult) {
        if (PatchProxy.isSupport(new Object[]{framework, cleanResult}, this, changeQuickRedirect, 10684471)) {
            PatchProxy.accessDispatch(new Object[]{framework, cleanResult}, this, changeQuickRedirect, 10684471);
            return;
        }
        if (!CIPSStrategy.mainSwitchOn || !shouldReport()) {
            return;
        }

        CIPStorageCenter center = getCenter();
        long timestamp = System.currentTimeMillis();
        RecordMap records = RecordMap.load(center);
        if (records == null) {
            return;
        }
        if (cleanResult.removedFiles != null) {
            for (CIPSStrategy.RemovedFile file : cleanResult.removedFiles) {
                // Keys match the ones used for downloads, so a deletion and a later re-download of
                // the same version land in one record.
                records.setDeleteTime(file.fileName + "::" + file.fileVersion, framework, timestamp);
            }
            records.save(center);
        }
    }

    /**
     * Returns true whenever storage exists; its real work is the side effect on the first call of
     * a new day. Days are whole UTC days since the epoch, found by integer division of
     * milliseconds, so 90,000,000 ms and 100,000,000 ms both fall on day 1 and do not trigger a
     * rollover.
     */
    private synchronized boolean shouldReport() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16441147)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16441147);
        }
        CIPStorageCenter center = getCenter();
        if (center == null) {
            //存储还没有初始化
            return false;
        }
        long timestamp = System.currentTimeMillis();
        long lastRecordTime = center.getLong("rep-current-timestamp", 0);
        if (lastRecordTime / 1000 / 60 / 60 / 24 == timestamp / 1000 / 60 / 60 / 24) {
            return true;
        }
        // On a new day the markers shift: the stored current becomes last, now becomes current,
        // and the old last becomes before, giving first-seen times of successive active days.
        long lastRecordTimeBefore = center.getLong("rep-last-timestamp", 0);
        center.setLong("rep-current-timestamp", timestamp);
        center.setLong("rep-last-timestamp", lastRecordTime);
        // The markers are written before reporting, so a report runs at most once per day change
        // even if it returns early.
        reportDailyStats(lastRecordTimeBefore, lastRecordTime, timestamp);

        return true;
    }

    /**
     * On the first rollover before and last are both 0, so the ordering check below returns; on
     * the second, before is 0 and every recorded deletion counts. last is used only in that
     * ordering check.
     */
    private void reportDailyStats(long before, long last, long current) {
        if(PatchProxy.isSupport(new Object[]{before, last, current}, this, changeQuickRedirect, 9898726)){
            PatchProxy.accessDispatch(new Object[]{before, last, current}, this, changeQuickRedirect, 9898726);
            return;
        }
        if (!CIPSCore.configStore.isStatsEnabled()) {
            return;
        }
        // Reads the cached center that shouldReport has just obtained.
        RecordMap records = RecordMap.load(cachedCenter);
        if (records == null) {
            return;
        }

        //before < last < current
        if (!(before < last && last < current)) {
            return;
        }
        CounterMap removedMap = new CounterMap();
        CounterMap notMatchedMap = new CounterMap();
        Set<String> removeKeys = new HashSet<String>();
        for (Map.Entry<Object, Record> entry : records.entrySet()) {
            Record record = entry.getValue();
            long deleteTime = record.delete;
            long downloadTime = record.download;
            boolean canRemove = false;
            //如果在 before 之前，说明这已经不是这个时段的中的活跃文件
            if (deleteTime < before && downloadTime < before) {
                canRemove = true;
            }

            //如果在 before 之后被删除了。
            if (deleteTime > 0 && deleteTime > before) {
                Object framework = record.framework;
                String frameworkString = String.valueOf(framework);
                removedMap.increment(frameworkString);
                if (downloadTime > deleteTime) {
                    notMatchedMap.increment(frameworkString);
                    canRemove = true;
                }
            }
            if (canRemove) {
                removeKeys.add(String.valueOf(entry.getKey()));
            }
        }
        //没用的数据，去掉
        if (!removeKeys.isEmpty()) {
            for (String key : removeKeys) {
                records.remove(key);
            }
            records.save(cachedCenter);
        }

        //按 framework 上报
        for (Object framework : removedMap.keySet()) {
            Map<String, Object> tags = new HashMap<String, Object>();
            tags.put("framework", framework);
            tags.put("user_storage_type", CIPSStrategy.getUserStorageType());
            tags.put("autoCleanABTestKey", CIPSStrategy.defaultAbTestKey(framework));
            int removed = 0;
            if (removedMap.get(framework) != null) {
                removed = removedMap.get(framework);
            }
            tags.put("removed", removed);
            int repeat = 0;
            if (notMatchedMap.get(framework) != null) {
                repeat = notMatchedMap.get(framework);
            }
            tags.put("repeat", repeat);
            double result = (double) repeat / removed;
            CIPSCore.reportMetric("cipsm.filerdr", "", result, tags, true);

            StringBuilder sb = new StringBuilder("cipsm.filerdr ").append(result).append(" ");
            sb.append(tags);
        }
    }

    /**
     * Converts a RecordMap to and from one JSON object keyed by record key, where each value holds
     * framework, download and delete.
     */
    static final class RecordSerializer implements CipsSerializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserializeFromString(String data) {

            return parse(data);
        }

        @Override
        public final String serializeAsString(Object value) {
            return toJson((RecordMap) value);
        }

        /**
         * A parse failure is swallowed and the entries read so far are returned, so bad stored
         * data yields a partial or empty map instead of an exception. Values that are not JSON
         * objects are skipped, a missing framework becomes "-1", and missing times become 0.
         */
        private RecordMap parse(String s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 7944489)) {
                return (RecordMap) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 7944489);
            }
            RecordMap map = new RecordMap();
            try {
                JSONObject jsonObject = new JSONObject(s);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    JSONObject info = jsonObject.optJSONObject(key);
                    if (info != null) {
                        // After a round trip through storage the framework is always a String,
                        // whatever type was recorded.
                        Object framework = String.valueOf("-1");
                        if (info.opt("framework") != null) {
                            framework = String.valueOf("" + info.opt("framework"));
                        }

                        map.addRecord(key, framework, info.optLong("download", 0),
                                info.optLong("delete", 0));
                    }
                }
            } catch (Exception e) {

            }
            return map;
        }

        private String toJson(RecordMap value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 1208325)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 1208325);
            }
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<Object, Record> entry : value.entrySet()) {
                JSONObject info = new JSONObject();
                Record record = entry.getValue();
                // An entry that fails to serialize is left out of the output without any error.
                try {
                    info.put("framework", record.framework);
                    info.put("download", record.download);
                    info.put("delete", record.delete);
                    jsonObject.put(String.valueOf(entry.getKey()), info);
                } catch (Exception e) {

                }
            }
            return jsonObject.toString();
        }

        private RecordSerializer() {
        }
    }

    /**
     * A download or delete time of 0 means that event has not been recorded for the key.
     */
    static final class Record {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * framework
         */
        public Object framework;
        /**
         * 下载的时间
         */
        public long download;
        /**
         * 被删除的时间
         */
        public long delete;

        public Record(Object framework, long downloadTime, long deleteTime) {
            if (PatchProxy.isSupport(new Object[]{framework, downloadTime, deleteTime}, this, changeQuickRedirect, 14585493)) {
                PatchProxy.accessDispatch(new Object[]{framework, downloadTime, deleteTime}, this, changeQuickRedirect, 14585493);
                return;
            }
            this.framework = framework;
            this.download = downloadTime;
            this.delete = deleteTime;
        }
    }

    /**
     * Counts occurrences per key; the first increment stores 1.
     */
    static final class CounterMap extends HashMap<Object, Integer> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CounterMap() {
        }

        public final void increment(Object object) {
            if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 10132424)) {
                PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 10132424);
                return;
            }
            if (get(object) == null) {
                put(object, 1);
            } else {
                put(object, get(object) + 1);
            }
        }
    }

    /**
     * Maps the "fileName::fileVersion" key to its Record; the shown callers always use String keys
     * even though the type is Object.
     */
    static final class RecordMap extends HashMap<Object, Record> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RecordMap() {
        }

        /**
         * Replaces any existing record under the key.
         */
        public final void addRecord(String key, Object framework, long downloadTime, long deleteTime) {
            if (PatchProxy.isSupport(new Object[]{key, framework, downloadTime, deleteTime}, this, changeQuickRedirect, 15817338)) {
                PatchProxy.accessDispatch(new Object[]{key, framework, downloadTime, deleteTime}, this, changeQuickRedirect, 15817338);
                return;
            }
            put(key, new Record(framework, downloadTime, deleteTime));
        }

        public final void setDownloadTime(String key, Object framework, long timestamp) {
            if (PatchProxy.isSupport(new Object[]{key, framework, timestamp}, this, changeQuickRedirect, 1325833)) {
                PatchProxy.accessDispatch(new Object[]{key, framework, timestamp}, this, changeQuickRedirect, 1325833);
                return;
            }
            Record record = get(key);
            if (record == null) {
                put(key, new Record(framework, timestamp, 0));
            } else {
                record.download = timestamp;
            }
        }

        public final void setDeleteTime(String key, Object framework, long timestamp) {
            if (PatchProxy.isSupport(new Object[]{key, framework, timestamp}, this, changeQuickRedirect, 10345981)) {
                PatchProxy.accessDispatch(new Object[]{key, framework, timestamp}, this, changeQuickRedirect, 10345981);
                return;
            }
            Record record = get(key);
            if (record == null) {
                put(key, new Record(framework, 0, timestamp));
            } else {
                record.delete = timestamp;
            }
        }

        /**
         * Returns null when there is no center; otherwise returns the map stored under
         * "rep-record", passing a fresh empty map as the fallback.
         */
        public static RecordMap load(CIPStorageCenter center) {

            if (PatchProxy.isSupport(new Object[]{center}, null, changeQuickRedirect, 1915122)) {
                return (RecordMap) PatchProxy.accessDispatch(new Object[]{center}, null, changeQuickRedirect, 1915122);
            }
            if (center == null) {
                return null;
            }
            return center.getObject("rep-record", new RecordSerializer(), new RecordMap());
        }

        /**
         * Writes the whole map back under the same key, replacing what was stored; a null center
         * makes this a no-op.
         */
        public final void save(CIPStorageCenter center) {
            if (PatchProxy.isSupport(new Object[]{center}, this, changeQuickRedirect, 16035040)) {
                PatchProxy.accessDispatch(new Object[]{center}, this, changeQuickRedirect, 16035040);
                return;
            }
            if (center == null) {
                return;
            }
            center.setObject("rep-record", this, new RecordSerializer());
        }


    }

}
