/*
 * Every write method appends one Record whose kind is a fixed string, or comes from the event
 * itself. Each method is synchronized on the channel, so records from several threads keep a
 * single order. Tags are kept apart from records and are merged per key. Events that DriftHelper
 * held back arrive as JSON and are turned into records the same way as direct writes. getRecords
 * and getTag are how callers read back what was written.
 */
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.utils.JsonUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 一个埋点通道：写入的事件按顺序留在本地列表中，标签按键合并保存。
 */
public class Channel {

    /**
     * 一条已写入的记录：类别、页面键、事件 id、页面标识与参数
     */
    public static final class Record {
        /**
         * For writeEvent this is String.valueOf of the event name, so a null name gives "null".
         * For JSON events it is the "nm" field, or "" when that field is absent.
         */
        public final String kind;
        public final String pageKey;
        public final String bid;
        public final String cid;
        /**
         * Holds the map the writer passed, by reference, so later changes to that map show in the
         * record.
         */
        public final Map<String, Object> lab;

        Record(String kind, String pageKey, String bid, String cid, Map<String, Object> lab) {
            this.kind = kind;
            this.pageKey = pageKey;
            this.bid = bid;
            this.cid = cid;
            this.lab = lab;
        }
    }

    public final String name;
    /**
     * Only ever appended to; readers get copies through getRecords.
     */
    private final List<Record> records = new ArrayList<>();
    /**
     * For each key, holds the union of all maps passed to updateTag for that key.
     */
    private final Map<String, Map<String, Object>> tags = new HashMap<>();

    public Channel(String name) {
        this.name = name;
    }

    /**
     * Copies the name, bid, cid and lab out of eventInfo at write time; later changes to
     * eventInfo's fields do not reach the record.
     */
    public synchronized void writeEvent(String pageKey, EventInfo eventInfo) {
        records.add(new Record(String.valueOf(eventInfo.nm), pageKey, eventInfo.val_bid, eventInfo.val_cid, eventInfo.val_lab));
    }

    public synchronized void writeModeViewMergable(String pageKey, String bid, Map<String, Object> lab, String cid) {
        records.add(new Record("MODEL_VIEW_LIST", pageKey, bid, cid, lab));
    }

    public synchronized void writeModelClick(String pageKey, String bid, Map<String, Object> lab, String cid) {
        records.add(new Record("MODEL_CLICK", pageKey, bid, cid, lab));
    }

    public synchronized void writeModelClick(String pageKey, String bid, Map<String, Object> lab, String cid, int index) {
        records.add(new Record("MODEL_CLICK", pageKey, bid, cid, lab));
    }

    public synchronized void writeModelView(String pageKey, String bid, Map<String, Object> lab, String cid) {
        records.add(new Record("MODEL_VIEW", pageKey, bid, cid, lab));
    }

    public synchronized void writeModelView(String pageKey, String bid, Map<String, Object> lab, String cid, int index) {
        records.add(new Record("MODEL_VIEW", pageKey, bid, cid, lab));
    }

    public synchronized void writeSystemCheck(String pageKey, String bid, Map<String, Object> lab, String cid) {
        records.add(new Record("SYSTEM_CHECK", pageKey, bid, cid, lab));
    }

    public synchronized void writeBizOrder(String pageKey, String bid, Map<String, Object> lab, String cid) {
        records.add(new Record("ORDER", pageKey, bid, cid, lab));
    }

    /**
     * Page events carry no bid, so bid is null.
     */
    public synchronized void writePageView(String pageKey, String cid, Map<String, Object> lab) {
        records.add(new Record("PAGE_VIEW", pageKey, null, cid, lab));
    }

    public synchronized void writePageDisappear(String pageKey, String cid, Map<String, Object> lab) {
        records.add(new Record("PAGE_DISAPPEAR", pageKey, null, cid, lab));
    }

    /**
     * Writes the same record as the three-argument form with a null lab.
     */
    public synchronized void writePageDisappear(String pageKey, String cid) {
        records.add(new Record("PAGE_DISAPPEAR", pageKey, null, cid, null));
    }

    /**
     * Later values win per entry. For example, updateTag("k", {a:1}) then updateTag("k", {a:2,
     * b:3}) leaves {a:2, b:3}.
     */
    public synchronized void updateTag(String key, Map<String, Object> tag) {
        Map<String, Object> merged = tags.get(key);
        if (merged == null) {
            merged = new HashMap<>();
            tags.put(key, merged);
        }
        // A null tag still creates the key's empty map, so getTag then returns {} rather than
        // null.
        if (tag != null) {
            merged.putAll(tag);
        }
    }

    /**
     * Writes the events that {@link DriftHelper} held back, in the order they were cached; a null
     * list writes nothing. The page view they waited for, if given, is written before them.
     */
    public synchronized void reportCacheEventListAfterPv(Queue<DriftHelper.CacheItem> items, JSONObject pv, boolean timeout) {
        // The page view goes first, so the held-back events land after the view they waited for.
        if (pv != null) {
            records.add(recordOf(pv));
        }
        if (items == null) {
            return;
        }
        for (DriftHelper.CacheItem item : items) {
            // Items that are null or have no event JSON are skipped without a record.
            if (item != null && item.eventJsonObj != null) {
                records.add(recordOf(item.eventJsonObj));
            }
        }
    }

    private static Record recordOf(JSONObject event) {
        // A missing bid, cid or page key becomes null, while a missing name becomes "".
        return new Record(event.optString("nm"), event.optString("page_info_key", null), event.optString("val_bid", null),
                event.optString("val_cid", null), JsonUtil.jsonObjectToMap(event.optJSONObject("val_lab")));
    }

    public synchronized List<Record> getRecords() {
        // Takes a snapshot under the lock; writes made afterwards do not appear in it, and it
        // cannot be modified.
        return Collections.unmodifiableList(new ArrayList<>(records));
    }

    public synchronized Map<String, Object> getTag(String key) {
        // Returns null for a key never passed to updateTag, otherwise the merged map itself.
        return tags.get(key);
    }
}
