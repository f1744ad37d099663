/*
 * Counts traffic per page. Each record is filed through DetailTrafficTrace under the page that
 * AppBus reports as current when the record arrives. The trace is named "pageDetail" and puts the
 * key in the "page" field. Reports are the merged entries, sorted by total with the largest first.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.metrics.traffic.TrafficRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 页面流量trace：按请求发生时的当前页面统计流量，上报时按流量从大到小排列。
 */
public final class PageTrafficTrace extends DetailTrafficTrace {

    public PageTrafficTrace() {
        super("pageDetail", "page");
    }

    @Override
    public void onRecordAdded(TrafficRecord record, int state) {
        if (!isEnabled() || record == null) {
            return;
        }
        String page = AppBus.getInstance().getCurrentPageName();
        // An empty or null page name is counted under "unknown".
        addRecord(TextUtils.isEmpty(page) ? "unknown" : page, record);
    }

    @Override
    public Object queryTraffic(ReportProvider.ReportRequest request, long startTime, long endTime) {
        JSONArray pages = (JSONArray) super.queryTraffic(request, startTime, endTime);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < pages.length(); i++) {
            list.add(pages.optJSONObject(i));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                long ta = a.optLong("total");
                long tb = b.optLong("total");
                // Comparing instead of subtracting keeps long totals from overflowing an int
                // result. For example, 900 against 300 returns -1, so 900 comes first.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        JSONArray sorted = new JSONArray();
        for (JSONObject page : list) {
            sorted.put(page);
        }
        return sorted;
    }
}
